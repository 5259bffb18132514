/*
 * Shows the user's coin and money balances and opens the wallet sub-screens. initView fills both
 * text views from UserHelper's cached values and sends a POST whose onResult writes credit1 and
 * credit2 from the response into the same views. showDetail maps the clicked view to the bill
 * screen, the earnings screen or WalletActionActivity with a type. TYPE_BB_COIN and TYPE_MONEY
 * pick the balance WalletActionActivity shows, while TYPE_CHARGE, TYPE_DEPOSIT and TYPE_CONSUME
 * are detail types, so the equal values across the two groups mean different things.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.http.OkUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.MoneyBean;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.TopBar;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tx_bbCoin)
    TextView txBbCoin;
    @BindView(R.id.tx_money)
    TextView txMoney;

    public static final int TYPE_BB_COIN = 0x01;
    public static final int TYPE_MONEY = 0x02;
    public static final int TYPE_CHARGE = 0x01;
    public static final int TYPE_DEPOSIT = 0x02;
    public static final int TYPE_CONSUME = 0x03;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("我的钱包");

        // Both views receive UserHelper's cached balances here and the response balances in
        // onResult.
        getMoneyInfo();
        txBbCoin.setText(UserHelper.getUserBBCoin());
        txMoney.setText(UserHelper.getUserMoney());
    }

    private void getMoneyInfo() {
        // The same query parameters appear both in the form body and in the URL, and the body also
        // carries the token from APIS.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("i", "2");
        arrayMap.put("c", "entry");
        arrayMap.put("m", "ewei_shopv2");
        arrayMap.put("do", "mobile");
        arrayMap.put("r", "member.info.credit");
        arrayMap.put("token", APIS.getTOKEN());
        String url = "https://api.wallet.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.credit";
        OkUtil.post(url, null, arrayMap, new JsonCallback<ResponseBean<MoneyBean>>() {
            @Override
            protected void onResult(ResponseBean bean) {
                // The raw ResponseBean's data is cast to MoneyBean; credit1 is shown as the coin
                // balance and credit2 as money.
                MoneyBean credit = (MoneyBean) bean.data;
                String bbCoin = credit.getCredit1();
                String money = credit.getCredit2();
                txBbCoin.setText(bbCoin);
                txMoney.setText(money);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish is overridden only to add this log entry after the base handling.
                LogUtils.e("postWithBody", "fail");
            }
        });
    }

    /**
     * Shared click handler: each id picks a target screen, and the two balance views also pass a
     * type that WalletActionActivity reads under WALLET_ACTION_TYPE.
     */
    public void showDetail(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.my_bill:
                intent = new Intent(this, BillActivity.class);
                break;
            case R.id.bill_detail:
                intent = new Intent(this, EarnDetailActivity.class);
                break;
            case R.id.tx_bbCoin:
                // 进入BB币详情界面
                intent = new Intent(this, WalletActionActivity.class);
                intent.putExtra(WalletActionActivity.WALLET_ACTION_TYPE, TYPE_BB_COIN);
                break;
            case R.id.tx_money:
                // 进入零钱详情界面
                intent = new Intent(this, WalletActionActivity.class);
                intent.putExtra(WalletActionActivity.WALLET_ACTION_TYPE, TYPE_MONEY);
                break;
        }
        startActivity(intent);
    }
}
