/*
 * Shows one wallet balance, either coins or money, chosen by the WALLET_ACTION_TYPE extra, and
 * routes clicks to the charge, deposit, detail and QR receive screens. initBeforeInitView reads
 * the type and both cached balances from UserHelper. initView then calls showBBCoin or showMoney,
 * which set the title, amount, labels and which detail entry is visible. viewClick passes actType
 * on to the charge and deposit screens.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

/*
 * 钱包详情
 */
public class WalletActionActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.coin_title)
    TextView coinTitle;
    @BindView(R.id.money_num)
    TextView moneyNum;
    @BindView(R.id.tx_left)
    TextView txLeft;
    @BindView(R.id.left_num)
    TextView leftNum;
    @BindView(R.id.right_num)
    TextView rightNum;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.consume_detail)
    SelectItemView consumeDetail;
    @BindView(R.id.QRCode_sale)
    SelectItemView QRCodeSale;

    /**
     * Holds TYPE_BB_COIN or TYPE_MONEY from WalletActivity; any value other than TYPE_BB_COIN is
     * shown as money.
     */
    private int actType = 1;

    private String bbCoin = null;
    private String money = null;
    public static final String WALLET_ACTION_TYPE = "type";

    @Override
    protected void initBeforeInitView() {
        super.initBeforeInitView();
        // Defaults to the coin view when the extra is absent.
        actType = getIntent().getIntExtra(WALLET_ACTION_TYPE, WalletActivity.TYPE_BB_COIN);

        // Both balances come from UserHelper's cached values; no request is made here.
        bbCoin = UserHelper.getUserBBCoin();
        money = UserHelper.getUserMoney();
    }

    @Override
    protected void initView() {
        if (actType == WalletActivity.TYPE_BB_COIN) {
            showBBCoin();
        } else {
            showMoney();
        }
    }

    private void showMoney() {
        mTopBar.setTitle("零钱");

        moneyNum.setText(money);
        txLeft.setText("本月收益:");
        txRight.setText("累计收益:");

        // INVISIBLE rather than GONE keeps the hidden entry's space, so the layout does not shift
        // between the two views.
        consumeDetail.setVisibility(View.INVISIBLE);
        QRCodeSale.setVisibility(View.VISIBLE);
    }

    private void showBBCoin() {
        mTopBar.setTitle("帮帮币");

        moneyNum.setText(bbCoin);
        txLeft.setText("本月充值:");
        txRight.setText("本月消费:");

        consumeDetail.setVisibility(View.VISIBLE);
        QRCodeSale.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared click handler. Charge and deposit forward the current type under their own keys,
     * while the three detail entries pass WalletActivity's TYPE_CHARGE, TYPE_DEPOSIT or
     * TYPE_CONSUME as detailType.
     */
    public void viewClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_charge:
                intent = new Intent(mActivity, ChargeActivity.class);
                intent.putExtra("coinType", actType);
                break;
            case R.id.btn_deposit:
                intent = new Intent(mActivity, DepositActivity.class);
                intent.putExtra("depositType", actType);
                break;
            case R.id.charge_detail:
                intent = new Intent(mActivity, AccountDetailActivity.class);
                intent.putExtra("detailType", WalletActivity.TYPE_CHARGE);
                break;
            case R.id.deposit_detail:
                intent = new Intent(mActivity, AccountDetailActivity.class);
                intent.putExtra("detailType", WalletActivity.TYPE_DEPOSIT);
                break;
            case R.id.consume_detail:
                intent = new Intent(mActivity, AccountDetailActivity.class);
                intent.putExtra("detailType", WalletActivity.TYPE_CONSUME);
                break;
            case R.id.QRCode_sale:
                // Goes through toNextActivity and returns early, skipping the startActivity below.
                toNextActivity(QRReceiveActivity.class);
                return;
            default:
                break;
        }
        // Unknown ids leave intent null and start nothing.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_avtion;
    }

    @Override
    protected void initListener() {

    }
}
