/*
 * Exercises the wallet screens against the test server. signIn() creates an account with known
 * coin and money balances and logs in. wallet() starts the wallet screen directly, and action()
 * opens its coin or money screen from there. The tests check the shown balances, the recharge
 * packs and payment choices, the withdrawal account dialog and code countdown, the record lists,
 * the bill pages across re-creation, and setting and saving a receive QR code. Payment results are
 * checked by reading the server account's credit fields.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.utils.AppConfig;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Reply;
import server.State;

public class WalletJobsTest extends BackendTest {
    /**
     * The server-side account of the logged-in user. Tests change its credit fields before a
     * screen fetches them and read them back after a payment.
     */
    private State.Account me;

    /** Logs in with 300 coins and 20.00 money. */
    private void signIn() {
        // credit1 holds the coin count and credit2 the money, both as strings, as the server keeps
        // them.
        me = server.state().createAccount("13900000001");
        me.credit1 = "300";
        me.credit2 = "20.00";
        login("13900000001");
    }

    /** Logs in, then starts the wallet by an intent, as nothing in the app opens it. */
    private WalletActivity wallet() {
        signIn();
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(WalletActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        return text(a, R.id.topBarTitle);
    }

    /** Opens the coin (tx_bbCoin) or money (tx_money) screen from the wallet. */
    private WalletActionActivity action(int row) {
        // Each call signs in again through wallet(), which creates the same account, so a test
        // calls it only once.
        wallet().findViewById(row).performClick();
        return started(WalletActionActivity.class);
    }

    @Test
    public void walletShowsCachedThenServerBalancesAndOpensItsRows() {
        signIn();
        // The server now holds 360 while the app still has 300 from login.
        me.credit1 = "360";
        // Only create() runs, so the first read sees the 300 held from login before the server
        // reply replaces it with 360.
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).create().get();
        assertEquals("300", text(w, R.id.tx_bbCoin));
        waitFor(() -> "360".equals(text(w, R.id.tx_bbCoin)));
        // Money is unchanged at 20.00 because only credit1 was raised.
        assertEquals("20.00", text(w, R.id.tx_money));
        w.findViewById(R.id.my_bill).performClick();
        assertEquals("我的账单", title(started(BillActivity.class)));
        w.findViewById(R.id.bill_detail).performClick();
        assertEquals("收益记录", title(started(EarnDetailActivity.class)));
        w.findViewById(R.id.tx_money).performClick();
        // The money row opens the same action screen class as the coin row, titled for money.
        assertEquals("零钱", title(started(WalletActionActivity.class)));
    }

    @Test
    public void coinScreenShowsTheCoinsAndOpensTheCoinRecharge() {
        WalletActionActivity coins = action(R.id.tx_bbCoin);
        assertEquals("帮帮币", title(coins));
        assertEquals("300", text(coins, R.id.money_num));
        // The coin screen shows the consumption record row and hides the QR receive button while
        // keeping its space.
        assertEquals(View.VISIBLE, coins.findViewById(R.id.consume_detail).getVisibility());
        assertEquals(View.INVISIBLE, coins.findViewById(R.id.QRCode_sale).getVisibility());
        coins.findViewById(R.id.btn_charge).performClick();
        ChargeActivity charge = started(ChargeActivity.class);
        assertEquals("充值帮帮币", title(charge));
        RecyclerView packs = charge.findViewById(R.id.recyclerView);
        // The first pack costs 5.00 for 50 coins.
        assertEquals("50帮帮币", text(packs.getChildAt(0), R.id.showNum));
        assertEquals("5.00元", text(packs.getChildAt(0), R.id.value));
        charge.findViewById(R.id.wx_pay).performClick();
        ImageView mark = charge.findViewById(R.id.wx_pay).findViewById(R.id.rightImg);
        // The chosen payment row shows the selected mark in its rightImg.
        assertEquals(R.mipmap.selected, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chargeScreenPaysTheAmountByTheChosenWay() {
        WalletActionActivity coins = action(R.id.tx_bbCoin);
        // Raising the money balance lets the balance payment cover the pack.
        me.credit2 = "100.00";
        coins.findViewById(R.id.btn_charge).performClick();
        ChargeActivity charge = started(ChargeActivity.class);
        ((RecyclerView) charge.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        charge.findViewById(R.id.wx_pay).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        // WeChat pay stops with the install-WeChat toast, since no WeChat app is installed.
        waitFor(() -> "请先安装微信APP".equals(ShadowToast.getTextOfLatestToast()));
        // With Alipay installed the payment still fails with the retry toast, and both balances
        // stay put.
        installAlipay();
        charge.findViewById(R.id.ali_pay).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> "操作失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300", me.credit1);
        assertEquals("100.00", me.credit2);
        // charge_pay pays from the money balance, which is the path that succeeds here.
        charge.findViewById(R.id.charge_pay).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500", me.credit1);
        assertEquals("80.00", me.credit2);
    }

    @Test
    public void moneyRechargeHasNoBalancePayment() {
        action(R.id.tx_money).findViewById(R.id.btn_charge).performClick();
        ChargeActivity charge = started(ChargeActivity.class);
        assertEquals("充值零钱", title(charge));
        // The balance payment row is gone on the money recharge screen.
        assertEquals(View.GONE, charge.findViewById(R.id.charge_pay).getVisibility());
        // The order asked for is one of change (type 2), not of coins.
        List<String> asked = new CopyOnWriteArrayList<>();
        // The override records the type parameter and always fails, so no order is made and the
        // app shows its failure toast.
        server.route("chargeValue", call -> {
            asked.add(call.param("type"));
            return Reply.fail("充值套餐不存在");
        });
        charge.findViewById(R.id.ali_pay).performClick();
        charge.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> "充值失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one order request was sent, with type "2".
        assertEquals(Collections.singletonList("2"), asked);
    }

    @Test
    public void depositPicksAnAccountAndCountsDownTheCode() {
        action(R.id.tx_money).findViewById(R.id.btn_deposit).performClick();
        DepositActivity deposit = started(DepositActivity.class);
        deposit.findViewById(R.id.to_account).performClick();
        // Idling the looper lets the account dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog accounts = ShadowDialog.getLatestDialog();
        // Confirming without a choice fills in the first bank in the list.
        accounts.findViewById(R.id.btn_done).performClick();
        assertEquals("中国建设银行", text(deposit, R.id.to_account));
        deposit.findViewById(R.id.to_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) accounts.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        accounts.findViewById(R.id.btn_done).performClick();
        assertEquals("中国农业银行", text(deposit, R.id.to_account));
        // Confirming also closes the dialog.
        assertFalse(accounts.isShowing());
        deposit.findViewById(R.id.get_val_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", ShadowToast.getTextOfLatestToast());
        // Asking for a code starts the countdown at 60s and disables the button until it ends.
        assertEquals("60s", text(deposit, R.id.get_val_code));
        assertFalse(deposit.findViewById(R.id.get_val_code).isEnabled());
    }

    @Test
    public void recordListsShowTheirKindAndClear() {
        WalletActionActivity coins = action(R.id.tx_bbCoin);
        coins.findViewById(R.id.deposit_detail).performClick();
        AccountDetailActivity detail = started(AccountDetailActivity.class);
        assertEquals("提现明细", title(detail));
        RecyclerView list = detail.findViewById(R.id.detail_recycler);
        // The second record row shows the withdraw-failed status.
        assertEquals("提现失败", text(list.getChildAt(1), R.id.tx_status));
        // The top bar's right text clears the list down to zero items.
        detail.findViewById(R.id.topBarRightText).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        coins.findViewById(R.id.consume_detail).performClick();
        // The consumption row opens the same detail class with the consumption title.
        assertEquals("消费明细", title(started(AccountDetailActivity.class)));
    }

    @Test
    public void billPagesOpenTheBillDetail() {
        wallet().findViewById(R.id.my_bill).performClick();
        BillActivity bills = started(BillActivity.class);
        ViewPager pager = bills.findViewById(R.id.contentViewPager);
        pager.setCurrentItem(1);
        // Idling lets the pager build page 1's fragment and its view.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1's fragment is taken from the pager's BillAdapter to reach its list.
        RecyclerView list = ((BillFragment) ((com.ixvador.qijianghelp.adapter.BillAdapter) pager.getAdapter()).getItem(1)).getView().findViewById(R.id.detail_recycler);
        assertEquals(6, list.getAdapter().getItemCount());
        // The first expense row shows -500.0.
        assertEquals("-500.0", text(list.getChildAt(0), R.id.bill_money));
        list.getChildAt(0).performClick();
        BillDetailActivity detail = started(BillDetailActivity.class);
        assertEquals("账单详情", title(detail));
        // The row's id from the server reply is passed on under BILL_ID.
        assertEquals("order id", detail.getIntent().getStringExtra(BillDetailActivity.BILL_ID));
        // Turning the device re-creates the screen, and each page comes back with its own kind.
        BillActivity turned = Robolectric.buildActivity(BillActivity.class, bills.getIntent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Restored pages are found by the "android:switcher:<pager id>:<position>" tag that
        // fragment pager adapters use.
        View expenses = turned.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":1").getView();
        // The restored page 1 still loads its 6 expense rows, so it kept its kind.
        assertEquals(6, ((RecyclerView) expenses.findViewById(R.id.detail_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void qrReceiveTakesTheAmountBackAndSavesTheCode() {
        action(R.id.tx_money).findViewById(R.id.QRCode_sale).performClick();
        QRReceiveActivity qr = started(QRReceiveActivity.class);
        // The QR image is drawn as soon as the screen opens.
        assertNotNull(((ImageView) qr.findViewById(R.id.img_qr)).getDrawable());
        qr.findViewById(R.id.tx_setNum).performClick();
        SetReceiveActivity set = started(SetReceiveActivity.class);
        assertEquals("设置收款金额", title(set));
        // These click handlers take a View, and the test calls them directly with null.
        set.openMark(null);
        // An eleven-digit amount is refused with the set-amount toast, and the screen stays open.
        type(set, R.id.et_num, "99999999999");
        set.setDone(null);
        assertEquals("请设置金额", toast());
        assertFalse(set.isFinishing());
        type(set, R.id.et_num, "88");
        type(set, R.id.et_mark, "午饭");
        set.setDone(null);
        assertTrue(set.isFinishing());
        // The set screen's result is handed back to the QR screen by hand, together with the
        // intent that started it.
        shadowOf(qr).receiveResult(shadowOf(qr).getNextStartedActivityForResult().intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("88", text(qr, R.id.tx_setNum));
        assertEquals("午饭", qr.remark);
        File dir = new File(AppConfig.CAMERA_IMAGE_PATH);
        // The directory may not exist before the first save, so zero files are counted then.
        int saved = dir.exists() ? dir.list().length : 0;
        qr.saveQRImage(null);
        // Saving adds exactly one image file.
        assertEquals(saved + 1, dir.list().length);
    }
}
