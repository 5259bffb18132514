/*
 * Checks coin recharges through the gift dialog and an order paid through an app link, against the
 * test backend's account record me. payTypes logs in with a chosen money balance in credit2, opens
 * a video card's gift and recharge dialogs, picks a package and returns the pay-type dialog. pay
 * then picks a type and confirms. Assertions read credit2 and credit1 straight off the server's
 * account object, so they see each payment's outcome.
 */
package com.ixvador.qijianghelp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.BackendTest;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.fragment.home.RecommendFragment;
import com.ixvador.qijianghelp.outlink.OutLinkHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class PayJobsTest extends BackendTest {
    /**
     * The viewer's server-side account. As the tests' arithmetic shows, credit2 is its money
     * balance and credit1 its coin count.
     */
    private State.Account me;

    /** Logs in with the money given, then opens a video card's gift dialog and its recharge dialog, and picks the package. */
    private Dialog payTypes(String money, int pack) {
        publish(tokenOf("13900000002"), "风景");
        me = server.state().createAccount("13900000001");
        me.credit2 = money;
        MainActivity main = login("13900000001");
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) list = f.getView().findViewById(R.id.mRecyclerView);
        }
        RecyclerView cards = list;
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        click(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mInvitationLl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mRechargeLl));
        Dialog charge = ShadowDialog.getLatestDialog();
        // The dialog shows the coin balance, which starts at 0 whatever money credit2 holds.
        assertEquals("0", ((TextView) charge.findViewById(R.id.mBalanceTv)).getText().toString());
        RecyclerView packs = charge.findViewById(R.id.mRecyclerView);
        assertEquals(6, packs.getAdapter().getItemCount());
        assertEquals("30元", ((TextView) packs.getChildAt(1).findViewById(R.id.txValueReal)).getText().toString());
        click(packs.findViewHolderForAdapterPosition(pack).itemView);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View v) {
        v.performClick();
        // Draining the looper lets the next dialog or toast appear before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pay(Dialog types, int type) {
        RecyclerView list = types.findViewById(R.id.typeRecycle);
        click(list.findViewHolderForAdapterPosition(type).itemView);
        click(types.findViewById(R.id.btnConfirm));
    }

    @Test
    public void rechargeFromTheBalanceMovesMoneyToCoins() {
        // Package 1 is paid from the balance with type 0: 50.00 minus 30 leaves 20.00, and 30 yuan
        // buys 300 coins.
        pay(payTypes("50.00", 1), 0);
        waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "300".equals(UserHelper.getUserBBCoin()));
        assertEquals("20.00", me.credit2);
        assertEquals("300", me.credit1);
    }

    @Test
    public void aBalanceTooSmallIsRefused() {
        // A 10.00 balance cannot cover the 30 package, so the server refuses and neither credit
        // changes.
        pay(payTypes("10.00", 1), 0);
        waitFor(() -> "支付失败,清扫后重试!result error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10.00", me.credit2);
        assertEquals("0", me.credit1);
    }

    @Test
    public void weChatNeedsItsAppAndAlipayAnswersUnpaid() throws InterruptedException {
        Dialog types = payTypes("0", 0);
        // Type 1 stops at the install prompt because its app is missing. Type 2 goes ahead after
        // installAlipay but ends in the failure toast, so no coins arrive.
        pay(types, 1);
        waitFor(() -> "请先安装微信APP".equals(ShadowToast.getTextOfLatestToast()));
        installAlipay();
        Thread.sleep(500); // the confirm button ignores a second click within 500 ms
        pay(types, 2);
        waitFor(() -> "操作失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", me.credit1);
    }

    @Test
    public void payLinkPaysAnOrderOnceFromTheBalance() {
        me = server.state().createAccount("13900000001");
        me.credit2 = "50.00";
        MainActivity main = login("13900000001");
        // A credit order for value_id 1 is created directly on the server, and its order number is
        // put into a pay link.
        String sn = call("chargeBBCoin", "token", APIS.getTOKEN(), "value_id", "1", "pay_type", "credit").getAsJsonObject("data").get("ordersn").getAsString();
        Uri link = Uri.parse("shabang://pay?type=credit&pay_type=credit&order_sn=" + sn);
        OutLinkHelper.doNext(main, link);
        waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // Paying value_id 1 costs 6.00 (50.00 down to 44.00) and yields 60 coins. Following the
        // same link again fails, and the balance stays put.
        assertEquals("44.00", me.credit2);
        assertEquals("60", me.credit1);
        OutLinkHelper.doNext(main, link);
        waitFor(() -> "生成订单失败:result error===-1===credit".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("44.00", me.credit2);
    }
}
