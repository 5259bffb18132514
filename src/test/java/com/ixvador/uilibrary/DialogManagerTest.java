/*
 * Exercises each DialogManager builder under Robolectric on a bare AppCompatActivity. Each step
 * builds a dialog, shows it and idles the main looper. It then reads views by id, clicks buttons,
 * edits fields or turns wheels, and each listener appends what it receives to the shared got list.
 * Each test ends by comparing got with the full expected sequence. That comparison checks the
 * order of the calls and also that listeners which must stay silent added nothing. Small helpers
 * wrap show-and-idle, lookup by id, clicking and selecting a wheel item by value.
 */
package com.ixvador.uilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.PublicGridDialog;
import com.ixvador.uilibrary.dialog.TimeWheelChooseDialog;
import com.ixvador.uilibrary.dialog.Been.GridEntity;
import com.ixvador.uilibrary.dialog.Been.ItemBeen;
import com.ixvador.uilibrary.dialog.address.TYPE;
import com.koloce.kulibrary.base.BaseApp;
import com.koloce.kulibrary.utils.CalendarUtils;
import com.koloce.kulibrary.view.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class DialogManagerTest {
    private AppCompatActivity activity;
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompatActivity needs a Theme.AppCompat theme, and it has to be set before setup()
        // runs onCreate and inflates the decor.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    private Dialog show(Dialog dialog) {
        dialog.show();
        // Idling runs the work that show() posted to the main looper, such as show listeners and
        // layout, so views can be read and clicked right away.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static View view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static WheelView wheel(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Selects by value, not position; the item must be in the wheel's data, or indexOf gives -1.
     */
    private static void select(Dialog dialog, int id, Object item) {
        WheelView wheel = wheel(dialog, id);
        wheel.setSelectedItemPosition(wheel.getData().indexOf(item));
    }

    @Test
    public void noticeDialogsHandTheButtonToTheirListeners() {
        Dialog universal = show(DialogManager.getUniversalDialogBuilder(activity).setContentTxt("确定退出当前账号吗？")
                .setRightListener((d, c, v) -> got.add("right")).build());
        assertEquals("确定退出当前账号吗？", text(universal, R.id.contextText));
        assertEquals(Arrays.asList("取消", "确定"), Arrays.asList(text(universal, R.id.leftBtn), text(universal, R.id.rightBtn)));
        // The test expects the right button to call its listener and leave the dialog open, while
        // the left button, with no listener set, closes it.
        click(universal, R.id.rightBtn);
        assertTrue(universal.isShowing());
        click(universal, R.id.leftBtn);
        assertFalse(universal.isShowing());

        Dialog circle = show(DialogManager.getPublicNoticeCircleDialogBuilder(activity).setContentTxt("退出录制")
                .setRightBtnTxt("确定").setLeftListener((d, c, v) -> got.add("left")).build());
        assertEquals("确定", text(circle, R.id.rightBtn));
        click(circle, R.id.leftBtn);

        Dialog gps = show(DialogManager.getPublicNoticeOneBtnDialogBuilder(activity).setTitle("定位").setBtnTxt("去开启")
                .setOutTouchCancel(false).setCloseImgVisibility(false).setBtnListener((d, c, v) -> got.add("open")).build());
        assertEquals(View.GONE, view(gps, R.id.close).getVisibility());
        // Neither the back press nor the button is expected to close this dialog, as the isShowing
        // check after both shows; the button still records "open".
        gps.onBackPressed();
        click(gps, R.id.btn);
        assertTrue(gps.isShowing());

        Dialog pay = show(DialogManager.getPublicNoticePayDialogBuilder(activity).setBtnTxt("支付")
                .setBtnListener((d, c, v) -> got.add("pay")).build());
        // No title was set, so the title view is expected to be gone.
        assertEquals(View.GONE, view(pay, R.id.mTitleTv).getVisibility());
        click(pay, R.id.btn);
        click(pay, R.id.close);
        assertFalse(pay.isShowing());

        show(DialogManager.getPublicNoticeWithBigImgDialogBuilder(activity).setRightListener((d, c, v) -> got.add("big")).build())
                .findViewById(R.id.rightBtn).performClick();
        Dialog in = show(DialogManager.getPublicNoticeWithInImgDialogBuilder(activity).setImgResourcesId(R.mipmap.icon_success)
                .setRightListener((d, c, v) -> got.add("in")).build());
        click(in, R.id.rightBtn);
        Dialog small = show(DialogManager.getPublicNoticeWithSmallImgDialogBuilder(activity).setContentTxt("<b>余额</b>不足")
                .setImgResourcesId(R.mipmap.icon_failed).setLeftListener((d, c, v) -> got.add("small")).build());
        // The content is given as HTML, and the view is expected to show only the text, with the
        // bold tags stripped.
        assertEquals("余额不足", text(small, R.id.contextText));
        click(small, R.id.leftBtn);
        // Built with an image and no listeners, then only dismissed; the final list shows it adds
        // nothing.
        show(DialogManager.getPublicNoticeWithSmallImgDialogBuilder(activity).setImgResourcesId(R.mipmap.icon_success).build()).dismiss();
        // Each listener fired exactly once, in click order; the left buttons of the universal and
        // big-image dialogs, clicked with no listener, add nothing.
        assertEquals(Arrays.asList("right", "left", "open", "pay", "big", "in", "small"), got);
    }

    @Test
    public void listGridInputStatesAndQrDialogsHandOnTheChoice() {
        Dialog list = show(DialogManager.getPublicListDialogBuilder(activity)
                .addItem(new ItemBeen("拍照", (d, c, v) -> got.add("拍照")))
                .addItem(new ItemBeen("相册", (d, c, v) -> got.add("相册"))).build());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 1 is the second item, "相册", so only its listener records.
        rows.getChildAt(1).performClick();
        // Row 1 is the last of the two rows, and its divider is expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.dialogLine).getVisibility());
        click(list, R.id.bottomBtn);
        assertFalse(list.isShowing());
        Dialog list2 = show(DialogManager.getPublicListDialogBuilder2(activity).addItem(new ItemBeen("举报", null))
                .setBottomTxt("关闭").setBottomListener((d, c, v) -> got.add("关闭")).build());
        click(list2, R.id.bottomBtn);

        // Plain items whose select flag the grid sets; Item has no equals, so got must hold this
        // very object b.
        Item a = new Item("10元"), b = new Item("20元");
        List<Object> dismissed = new ArrayList<>();
        PublicGridDialog grid = DialogManager.getPublicGridDialogBuilder(activity).addItem(a).addItem(b)
                .setListener((entity, d, c) -> got.add(entity)).addDismissListener(() -> dismissed.add("closed")).build();
        show(grid);
        ((RecyclerView) grid.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        assertTrue(b.select && !a.select);
        grid.dismiss();
        show(grid).dismiss();
        // The grid was dismissed, shown again and dismissed again, yet the dismiss listener is
        // expected to have run only once.
        assertEquals(1, dismissed.size());

        Dialog input = show(DialogManager.getInputDialogBuilder(activity).setTitle("昵称")
                .setRightListener((d, c, v, s) -> got.add(s)).build());
        EditText edit = input.findViewById(R.id.inputEdit);
        edit.setText("小明");
        // Setting text that ends in a surrogate-pair character is expected to be filtered, leaving
        // the earlier text.
        edit.setText("小明\uD83D\uDE00");
        assertEquals("小明", edit.getText().toString());
        click(input, R.id.rightBtn);
        Dialog amount = show(DialogManager.getInputDialogBuilder(activity).setIsInputNumber(true).setMaxNumber(100).build());
        EditText number = amount.findViewById(R.id.inputEdit);
        number.append("50");
        // With a maximum of 100, "50" is accepted but appending "0" would make 500, which exceeds
        // 100, so that keystroke is expected to be dropped.
        number.append("0");
        assertEquals("50", number.getText().toString());
        amount.dismiss();

        Dialog states = show(DialogManager.getPublicStatesDialogBuilder(activity).setStates(false).setContentTxt("支付失败").build());
        assertEquals("支付失败", text(states, R.id.text));
        ImageView icon = states.findViewById(R.id.img);
        // setStates(false) is expected to pick the failure icon; getCreatedFromResId reports the
        // resource the drawable came from.
        assertEquals(R.mipmap.icon_failed, shadowOf(icon.getDrawable()).getCreatedFromResId());

        Dialog qr = show(DialogManager.getQrcodeDialogBuilder(activity).setQrCodeNumber("NO.8")
                .setSaveListener((d, c, v) -> got.add("save")).build());
        assertEquals("NO.8", text(qr, R.id.qrCodeNumber));
        click(qr, R.id.save);
        // Save is clicked twice, but the expected list holds one "save", so the second click must
        // not reach the listener again.
        click(qr, R.id.save);
        assertEquals(Arrays.asList("相册", "关闭", b, "小明", "save"), got);
    }

    @Test
    public void wheelPickersHandOnTheChosenValues() {
        ArrayList<String> genders = new ArrayList<>(Arrays.asList("女", "男", "保密"));
        Dialog gender = show(DialogManager.getOneWheelChooseDialogBuilder(activity).setTitle("选择性别").setDatas(genders)
                .setRightListener((d, c, v, s, p) -> got.add(s + p)).build());
        WheelView wheel = wheel(gender, R.id.wheel);
        // A hand-made drag: step takes a fifth of the wheel height as one row. Moving from row 3
        // to row 2 scrolls up by one item, and the expected "男1" shows the selection going from 0
        // to 1. Idling for a second lets the wheel settle before the button is read.
        long t = SystemClock.uptimeMillis();
        float step = wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 2 * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 2 * step, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(gender, R.id.rightBtn);
        // setSelectPosition(2) is read without any touch, giving "保密" with position 2, that is
        // "保密2".
        show(DialogManager.getOneWheelChooseDialogBuilder(activity).setType(TYPE.BOTTOM).setDatas(genders).setSelectPosition(2)
                .setRightListener((d, c, v, s, p) -> got.add(s + p)).build()).findViewById(R.id.rightBtn).performClick();

        // android.util.ArrayMap orders keys by hash, not by insertion, so the wheels are set by
        // value through select rather than by position.
        ArrayMap<String, ArrayMap<String, ArrayList<String>>> tree = new ArrayMap<>();
        tree.put("A", new ArrayMap<>());
        tree.get("A").put("A1", new ArrayList<>(Arrays.asList("a")));
        tree.put("B", new ArrayMap<>());
        tree.get("B").put("B1", new ArrayList<>(Arrays.asList("b1")));
        tree.get("B").put("B2", new ArrayList<>(Arrays.asList("b2", "b3")));
        Dialog more = show(DialogManager.getMoreWheelChooseDialogDialogBuilder(activity).setThreeWheelDatas(tree)
                .setRightListener((d, c, x, y, z, i, j, k) -> got.add(x + "/" + y + "/" + z)).build());
        select(more, R.id.wheel1, "B");
        select(more, R.id.wheel2, "B2");
        select(more, R.id.wheel3, "b3");
        click(more, R.id.rightBtn);

        // Each right-button click records the province, city and area. The expected strings show
        // that moving an upper wheel refreshes the wheels below it. After the province wheel goes
        // to 0, the city and area read from that province's data.
        Dialog address = show(DialogManager.getAddressChooseDialogBuilder(activity).setDefaultProvince("重庆").setType(TYPE.BOTTOM)
                .setOnRightListener((d, c, bean, p, city, area) -> got.add(p + city + area)).build());
        click(address, R.id.rightBtn);
        wheel(address, R.id.wheel2).setSelectedItemPosition(1);
        click(address, R.id.rightBtn);
        wheel(address, R.id.wheel1).setSelectedItemPosition(0);
        click(address, R.id.rightBtn);

        TimeWheelChooseDialog birthday = DialogManager.getTimeChooseDialogBuilder(activity).setIsShowHour(false).setIsBeyondNow(true)
                .setOnTimeChooseListener((c, d, y, m, day, h, min) -> got.add(y + "-" + m + "-" + day)).build();
        show(birthday);
        List<?> years = wheel(birthday, R.id.wheel1).getData();
        // With the beyond-now option, the year wheel is expected to run from 1900 up to the
        // current year.
        assertEquals(Arrays.asList("1900年", CalendarUtils.getYear() + "年"), Arrays.asList(years.get(0), years.get(years.size() - 1)));
        // The first submit, before any change, is expected to report today's date.
        click(birthday, R.id.submit);
        select(birthday, R.id.wheel1, "2000年");
        select(birthday, R.id.wheel2, "2月");
        // Position 99 is past any month's length; the expected "2000-2-29" shows it lands on the
        // last day, and 2000 is a leap year.
        wheel(birthday, R.id.wheel3).setSelectedItemPosition(99);
        click(birthday, R.id.submit);

        // Built in the same year-month-day form the listener uses for its entries.
        String today = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth() + "-" + CalendarUtils.getDay();
        assertEquals(Arrays.asList("男1", "保密2", "B/B2/b3", "重庆市重庆市万州区", "重庆市县城口县", "北京市北京市东城区",
                today, "2000-2-29"), got);
    }

    /**
     * Minimal GridEntity for the grid dialog, whose click is expected to set select on the tapped
     * item and clear it on the others.
     */
    private static class Item implements GridEntity {
        final String title;
        boolean select;

        Item(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
