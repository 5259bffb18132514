/*
 * Runs the mine tab and the screens it opens against the test server. Where a screen needs an
 * account the test logs in first; otherwise it builds the activity directly with Robolectric.
 * Static helpers read view text, pop started intents, find the MineFragment and force a
 * RecyclerView layout so row holders exist, while pick feeds a fixture image back as an album
 * result. Most tests seed or read server.state(), server.files and server.profile around the UI
 * steps, so each assertion compares a screen with what the server stored. Started intents come off
 * one shared queue through next(), so a test drains stale ones before it checks the one it
 * expects.
 */
package com.ixvador.qijianghelp.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.mine.chang.ChangeSignatureActivity;
import com.ixvador.qijianghelp.activity.mine.chang.ChangeUserNameActivity;
import com.ixvador.qijianghelp.activity.mine.chang.EditProfileActivity;
import com.ixvador.qijianghelp.activity.mine.chang.QRCodeCardActivity;
import com.ixvador.qijianghelp.activity.mine.setting.AddAddressActivity;
import com.ixvador.qijianghelp.activity.mine.setting.BankCardActivity;
import com.ixvador.qijianghelp.activity.mine.setting.BindBankCardActivity;
import com.ixvador.qijianghelp.activity.mine.setting.ChooseBankActivity;
import com.ixvador.qijianghelp.activity.mine.setting.EditAddressActivity;
import com.ixvador.qijianghelp.activity.mine.setting.ReceiceAddressActivity;
import com.ixvador.qijianghelp.activity.mine.setting.ChangeBindPhoneActivity;
import com.ixvador.qijianghelp.activity.mine.setting.ChangeLoginPwdActivity;
import com.ixvador.qijianghelp.activity.mine.setting.SettingActivity;
import com.ixvador.qijianghelp.activity.mine.validate.UserValidateActivity;
import com.ixvador.qijianghelp.activity.mine.validate.ValidateInfoActivity;
import com.ixvador.qijianghelp.activity.mine.validate.ValidateSubmitActivity;
import com.ixvador.qijianghelp.fragment.MineFragment;
import com.ixvador.qijianghelp.fragment.MyLoveFragment;
import com.ixvador.qijianghelp.outlink.OutLinkActivity;
import com.koloce.kulibrary.view.wheelview.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/** The mine tab and its screens: profile and its editing, the QR card, scanning, the settings rows, bank cards, the real-name check, addresses, about and feedback. */
public class MineJobsTest extends BackendTest {
    /**
     * Looks up from the window's decor view, so any view in the activity's window can be read.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        View v = root.findViewById(id);
        // A TextView gives its text; any other view is cast to SelectItemView and gives its
        // right-hand text. If the id is not found, v is null, the cast passes and getRightTxt
        // throws a NullPointerException.
        return v instanceof TextView ? ((TextView) v).getText().toString() : ((com.ixvador.qijianghelp.view.SelectItemView) v).getRightTxt();
    }

    static Intent next() {
        // Each call removes one intent from the application's queue of started activities and
        // returns null once the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static MineFragment mine(MainActivity main) {
        // Returns null until a MineFragment is attached to the activity, so callers check for null
        // before using it.
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().orElse(null);
    }

    /** Logs in from the start and opens the mine tab once it shows the profile. */
    MainActivity openMine(String phone) {
        MainActivity main = login(phone);
        click(main, R.id.tabMine);
        // "ID:" alone is three characters, so a length over 3 means the user id has arrived from
        // the server.
        waitFor(() -> mine(main) != null && mine(main).getView() != null && text(mine(main).getView(), R.id.user_id).length() > 3);
        return main;
    }

    /** Hands the album picker's answer (one image file) to the activity that asked for it, then waits out the picker's double-click guard (real time). */
    public static void pick(Activity a) throws Exception {
        Path file = Files.createTempFile("pick", ".png");
        // createTempFile has already made the file, so REPLACE_EXISTING is needed or Files.copy
        // would throw FileAlreadyExistsException.
        Files.copy(Path.of("stubs/server/banks/icbc.png"), file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(file.toString());
        // Both the plain path and the compressed path point at the same copy.
        media.setCompressPath(file.toString());
        // onActivityResult is protected, so it is called by reflection. It is given the request
        // code of the activity's last startActivityForResult; if none was started this throws a
        // NullPointerException, so the caller must click the picker first.
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult", from(int.class, shadowOf(a).getNextStartedActivityForResult().requestCode),
                from(int.class, Activity.RESULT_OK), from(Intent.class, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)))));
        Thread.sleep(1000);
    }

    @Test
    public void mineTabShowsProfileCountsAndPages() {
        State.Account a = server.state().createAccount("13800000021");
        a.gender = "1";
        a.age = 30;
        a.province = "重庆市";
        a.city = "重庆市";
        a.area = "渝北区";
        a.ordermoney = 5;
        // "me" owns the account under test; "other" publishes a video and trades follows with it.
        String me = tokenOf("13800000021"), other = tokenOf("13800000022");
        String mine = publish(me, "我的作品"), theirs = publish(other, "别人的作品");
        // Three different fans like "mine", which the likes counter must show as 3.
        for (String fan : new String[]{other, tokenOf("13800000023"), tokenOf("13800000024")}) call("likeVideo", "token", fan, "video_id", mine);
        call("followUser", "token", other, "user_id", a.id);
        // One follow each way gives this user one follow and one fan; a like and a collect on
        // "theirs" give one loved and one collected video.
        call("followUser", "token", me, "user_id", server.state().account("13800000022").id);
        call("likeVideo", "token", me, "video_id", theirs);
        call("collectVideo", "token", me, "video_id", theirs);

        MineFragment fragment = mine(openMine("13800000021"));
        View main = fragment.getView();
        assertEquals("ID:" + a.id, text(main, R.id.user_id));
        assertEquals("30岁", text(main, R.id.mTvAge));
        // Province, city and area are joined with no separator.
        assertEquals("重庆市重庆市渝北区", text(main, R.id.mTvCity));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icSex).getVisibility());
        assertEquals("3", text(main, R.id.mTvGiveUp));
        for (int id : new int[]{R.id.mTvFollow, R.id.mTvShop, R.id.mTvFans}) assertEquals("1", text(main, id));
        assertEquals("作品 1", text(main, R.id.mWorksTabTv));
        assertEquals("收藏 1", text(main, R.id.mCollectTabTv));
        assertEquals("喜欢 1", text(main, R.id.mLoveTabTv));
        assertEquals(View.GONE, main.findViewById(R.id.shopIcon).getVisibility());

        main.findViewById(R.id.mLoveTabTv).performClick();
        // The love tab is the third page, index 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        View love = fragment.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MyLoveFragment).findFirst().get().getView();
        waitFor(() -> ((RecyclerView) love.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 1);

        // Turning the device re-creates the tab's pages, which still list this user's videos.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        click(turned.get(), R.id.tabMine);
        waitFor(() -> text(mine(turned.get()).getView(), R.id.user_id).length() > 3);
        turned.recreate();
        // Runs the main looper's pending work so the re-created fragments attach before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View loved = mine(turned.get()).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof MyLoveFragment).findFirst().get().getView();
        waitFor(() -> ((RecyclerView) loved.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void editProfileSavesToServerAndMineTabShowsIt() throws Exception {
        MainActivity main = openMine("13800000031");
        State.Account a = server.state().account("13800000031");
        click(main, R.id.mUserInfoLl);
        EditProfileActivity edit = started(EditProfileActivity.class);
        waitFor(() -> text(edit, R.id.mItem2).contains(a.nickname));

        // Counts stored objects before the uploads, so exactly two new ones prove both picks were
        // uploaded.
        int stored = server.files.objects.size();
        // Each row must be clicked before pick, because pick reads the request code from the
        // picker the click started.
        click(edit, R.id.mItem1);
        pick(edit);
        click(edit, R.id.mItem7);
        pick(edit);
        waitFor(() -> server.files.objects.size() == stored + 2);

        click(edit, R.id.mItem2);
        ChangeUserNameActivity name = started(ChangeUserNameActivity.class);
        type(name, R.id.mUserNameEv, "小明");
        click(name, R.id.mSaveTv);
        click(edit, R.id.mItem4);
        ChangeSignatureActivity sign = started(ChangeSignatureActivity.class);
        type(sign, R.id.mSignatureEv, "今天也要开开心心地过");
        click(sign, R.id.mSaveTv);

        click(edit, R.id.mItem5);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel1)).setSelectedItemPosition(90);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        click(edit, R.id.mItem6);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        click(edit, R.id.mItem8);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel)).setSelectedItemPosition(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();

        click(edit, R.id.mSaveTv);
        waitFor(edit::isFinishing);
        // The server updates this same State.Account object, so its fields are read directly after
        // the save.
        assertEquals("小明", a.nickname);
        assertEquals("今天也要开开心心地过", a.content);
        assertEquals("1990", a.birthyear);
        assertEquals("1", a.gender);
        assertTrue(a.province.startsWith("重庆"));
        // Each image URL's path must be a key in the file store, so the saved avatar points at an
        // uploaded file.
        assertTrue(server.files.objects.containsKey(URI.create(a.avatar).getPath()));
        assertTrue(server.files.objects.containsKey(URI.create(a.avatar_wechat).getPath()));

        // Pausing main and resuming it through Activity's performResume stands in for coming back
        // from the edit screen, after which the tab must show the new name.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", from(boolean.class, false), from(String.class, "back"));
        waitFor(() -> text(main, R.id.mTvName).equals("小明"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.icSex).getVisibility());
    }

    @Test
    public void qrCardEncodesUserId() throws Exception {
        MainActivity main = openMine("13800000041");
        click(main, R.id.mUserInfoLl);
        EditProfileActivity edit = started(EditProfileActivity.class);
        click(edit, R.id.mItem3);
        QRCodeCardActivity card = started(QRCodeCardActivity.class);
        waitFor(() -> text(card, R.id.tv_nickname).equals(server.state().account("13800000041").nickname));
        // This account has no age set, so the card shows the withheld-age text.
        assertEquals("保密", text(card, R.id.tv_age));
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        // Reads the ARGB pixels row by row into an array of width × height.
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing decodes the image; its text must be exactly the account id.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals(server.state().account("13800000041").id, decoded);
    }

    @Test
    public void scanOpensLinkAndCancelDoesNothing() {
        MainActivity main = openMine("13800000051");
        // Drops the intent left from opening the tab, so the next call returns the scanner.
        next();
        click(main, R.id.mQrCodeLl);
        Intent scan = next();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's result reaches main as if CaptureActivity had finished with the scanned
        // text under "codedContent".
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "http://shop.example/item/7"));
        Intent open = next();
        assertEquals(OutLinkActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(OutLinkActivity.HTML_LINK, open.getIntExtra("type", 0));
        assertEquals("http://shop.example/item/7", open.getStringExtra("link"));
        click(main, R.id.mQrCodeLl);
        // A cancelled scan with no data must start nothing, so the queue is empty afterwards.
        shadowOf(main).receiveResult(next(), Activity.RESULT_CANCELED, null);
        assertNull(next());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        MainActivity main = openMine("13800000061");
        click(main, R.id.mSettingIv);
        SettingActivity settings = started(SettingActivity.class);
        // Rows and screens are parallel arrays. mItem2 asks for confirmation first, so its
        // dialog's right button is pressed before the intent is checked.
        int[] rows = {R.id.mItem1, R.id.mItem3, R.id.mItem4, R.id.mItem2};
        Class<?>[] screens = {EditProfileActivity.class, ChangeLoginPwdActivity.class, BankCardActivity.class, ChangeBindPhoneActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            if (rows[i] == R.id.mItem2) ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Only the type extra is checked for this row.
        click(settings, R.id.mItem5);
        assertEquals(OutLinkActivity.UPDATE_ADDRESS, next().getIntExtra("type", 0));
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Without measure and layout the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null; measure(0, 0) passes unspecified specs
        // and layout gives it a 1080×1920 area.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View row(Activity a, int list, int position, int child) {
        // Throws a NullPointerException if the position is not laid out, for example past the end
        // of the list.
        return list(a, list).findViewHolderForAdapterPosition(position).itemView.findViewById(child);
    }

    @Test
    public void bindBankCardThenUnbindIt() {
        MainActivity main = openMine("13800000071");
        click(main, R.id.mSettingIv);
        click(started(SettingActivity.class), R.id.mItem4);
        BankCardActivity cards = started(BankCardActivity.class);
        // The click handlers are public and take a View; they are called with null.
        cards.addBank(null);
        BindBankCardActivity bind = started(BindBankCardActivity.class);
        type(bind, R.id.mEtName, "张三");
        type(bind, R.id.mEtIDCard, "500101199001011234");
        type(bind, R.id.mEtBankCard, "6222021234567890");
        click(bind, R.id.mTvBankName);
        ChooseBankActivity choose = started(ChooseBankActivity.class);
        // Waits for all five banks to load; position 1 is the bank asserted next.
        waitFor(() -> list(choose, R.id.recyclerView).getAdapter().getItemCount() == 5);
        list(choose, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("中国建设银行", text(bind, R.id.mTvBankName));
        type(bind, R.id.mEtPhone, "13800000072");
        click(bind, R.id.mGetCodeBtn);
        waitFor(() -> server.state().smsCode("13800000072") != null);
        type(bind, R.id.mEtCode, server.state().smsCode("13800000072"));
        bind.saveBank(null);
        waitFor(bind::isFinishing);

        // Starting the cards screen again makes it reload the list now that the card is saved.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(cards);
        waitFor(() -> list(cards, R.id.recyclerView).getAdapter().getItemCount() == 1);
        // Only the last four digits show: card 6222021234567890 gives "7890".
        assertEquals("7890", ((TextView) row(cards, R.id.recyclerView, 0, R.id.num)).getText().toString());
        assertEquals("中国建设银行", ((TextView) row(cards, R.id.recyclerView, 0, R.id.tv_bank)).getText().toString());
        row(cards, R.id.recyclerView, 0, R.id.mBtnUnbind).performClick();
        waitFor(() -> "解绑成功".equals(toast()));
        waitFor(() -> list(cards, R.id.recyclerView).getAdapter().getItemCount() == 0);
        // Unbinding must also remove the card from the server's profile store.
        assertTrue(server.profile.cards(server.state().account("13800000071").id).isEmpty());
    }

    @Test
    public void realNameCheckIsSubmittedAndThenReadsChecking() throws Exception {
        MainActivity main = openMine("13800000081");
        click(main, R.id.id_validate);
        UserValidateActivity status = started(UserValidateActivity.class);
        // With no check on file the status text is hidden and the start button is enabled.
        waitFor(() -> status.findViewById(R.id.tv_status1).getVisibility() == View.GONE);
        assertTrue(status.findViewById(R.id.btn_goto).isEnabled());
        status.gotoValidate(null);
        ValidateInfoActivity form = started(ValidateInfoActivity.class);
        int stored = server.files.objects.size();
        click(form, R.id.img_front);
        pick(form);
        click(form, R.id.img_back);
        pick(form);
        // Both ID images must be uploaded before the form is submitted.
        waitFor(() -> server.files.objects.size() == stored + 2);
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_id, "50010119900101123X");
        form.submitValidate(null);
        // Going back from the submitted screen starts MainActivity.
        started(ValidateSubmitActivity.class).backClick(null);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Status "2" is the one the reopened screen shows as under review, with its start button
        // disabled.
        assertEquals("2", server.profile.certification(server.state().account("13800000081").id).status);

        click(main, R.id.id_validate);
        UserValidateActivity again = started(UserValidateActivity.class);
        waitFor(() -> "您的实名认证正在审核中请耐心等待...".equals(text(again, R.id.tv_status1)));
        assertTrue(!again.findViewById(R.id.btn_goto).isEnabled());
    }

    @Test
    public void addressScreensByIntent() {
        ReceiceAddressActivity addresses = Robolectric.buildActivity(ReceiceAddressActivity.class).setup().get();
        // No login was done here, yet the list still shows two addresses.
        assertEquals(2, list(addresses, R.id.recyclerView).getAdapter().getItemCount());
        assertEquals("张三", ((TextView) row(addresses, R.id.recyclerView, 0, R.id.mTvName)).getText().toString());
        row(addresses, R.id.recyclerView, 0, R.id.mTvEdit).performClick();
        EditAddressActivity edit = started(EditAddressActivity.class);
        click(edit, R.id.mTvCity);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cities = picker.findViewById(R.id.mRecyclerView);
        // Each step lists the places inside the one picked before it.
        for (int i = 0; i < 3; i++) {
            // The list's content changes after each pick, so it is measured and laid out again
            // before its first holder is taken.
            cities.measure(0, 0);
            cities.layout(0, 0, 1080, 1920);
            cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Three picks of the first entry give province, city and district joined with no
        // separator.
        assertEquals("北京市北京市东城区", text(edit, R.id.mTvCity));
        click(edit, R.id.topBarRightText);
        ShadowDialog.getLatestDialog().findViewById(R.id.mMakeSureBtn).performClick();
        // Confirming the delete dialog shows the delete toast.
        assertEquals("确认删除", toast());
        addresses.addAress(null);
        assertEquals(AddAddressActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aboutContactAndFeedbackByIntent() throws Exception {
        AboutPlatformActivity about = Robolectric.buildActivity(AboutPlatformActivity.class).setup().get();
        click(about, R.id.item2);
        PlatformInfoActivity info = started(PlatformInfoActivity.class);
        assertEquals("https://www.baidu.com/", ((com.ixvador.qijianghelp.view.ProgressWebView) info.findViewById(R.id.mWebView)).getUrl());
        // The contact screen only has to show its top bar.
        assertTrue(Robolectric.buildActivity(ContactUsActivity.class).setup().get().findViewById(R.id.mTopBar).isShown());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.mSubmitBtn);
        // An empty message is refused.
        assertEquals("意见或反馈不能为空!", toast());
        type(feedback, R.id.mContent, "界面");
        // Typing the plain text first gives a known value to fall back to when the surrogate-pair
        // character is refused with a toast.
        type(feedback, R.id.mContent, "界面\uD83D\uDE00");
        assertEquals("不能输入表情", toast());
        assertEquals("界面", text(feedback, R.id.mContent));
        // Position 0 is the slot that opens the picker; one picked image brings the list to 2
        // items.
        list(feedback, R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(feedback);
        assertEquals(2, list(feedback, R.id.mRecyclerView).getAdapter().getItemCount());
        type(feedback, R.id.mContent, "界面很好用");
        click(feedback, R.id.mSubmitBtn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The server must hold exactly this one feedback text.
        assertEquals(Collections.singletonList("界面很好用"), server.profile.feedback);
        // The dialog's right button closes the feedback screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        assertTrue(feedback.isFinishing());
    }
}
