/*
 * Withdrawal request screen. initView reads the deposit type from the intent, sets the title and
 * builds a countdown helper bound to the get-code view. Clicks go through depositClick to the
 * account chooser dialog, to the code request, which toasts and starts the countdown, and to
 * applyDeposit. The activity is AccountDialog's listener, and confirming with a bank card stores
 * it in account and shows its name. onDestroy finishes the countdown, so initView must have built
 * helper first.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.koloce.kulibrary.utils.CountDownTimerHelper;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.BankBean;
import com.ixvador.qijianghelp.dialog.AccountDialog;
import com.ixvador.qijianghelp.view.TopBar;

/**
 * 申请提现
 */
public class DepositActivity extends BaseActivity implements AccountDialog.OnDialogClickListener {


    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.to_account)
    TextView toAccount;
    @BindView(R.id.et_deposit)
    EditText etDeposit;
    @BindView(R.id.validate_code)
    EditText validateCode;
    @BindView(R.id.btn_deposit)
    Button btnDeposit;
    @BindView(R.id.get_val_code)
    TextView btnGetCode;

    private CountDownTimerHelper helper;

    /**
     * 1 picks the coin balance branch in initView, any other value the money branch; read from the
     * DEPOSIT_TYPE extra.
     */
    private int coinType = 1;
    private int duration = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void initView() {
        coinType = getIntent().getIntExtra(DEPOSIT_TYPE, 1);

        mTopBar.setTitle("申请提现");

        // Go To Deposit
        if (coinType == 1) showBBCoinBalance();
        else showMoneyBalance();

        //初始化CountDown Helper
        helper = new CountDownTimerHelper.Builder(btnGetCode, getString(R.string.getCode))
                .setCanClickTextColor(Color.parseColor("#FF5A60"))
                .setCannotClickTextColor(getResources().getColor(R.color.textHint))
                .setMaxTime(60)
                .build();
    }

    @Override
    protected void initListener() {

    }

    private void showBBCoinBalance() {
        // 帮帮币余额
    }

    private void showMoneyBalance() {

    }

    int depositType = 1;
    int depositNum = 0;// 提现金额
    int valCode = 0;// 短信验证码

    /**
     * Public, with one View parameter, the shape an XML android:onClick handler needs.
     */
    public void depositClick(View view) {
        switch (view.getId()) {
            case R.id.to_account:
                // 进入选择弹窗
                showChooseAccountDialog();
                break;
            case R.id.get_val_code:
                // 获取短信验证码
                getValidateCode();
                break;
            case R.id.btn_deposit:
                // 申请提现
                applyDeposit();
                break;
        }
    }

    private void getValidateCode() {
        toast("获取验证码");
        helper.start();
    }

    @Override
    protected void onDestroy() {
        // 释放倒计时
        helper.onFinish();
        super.onDestroy();
    }

    /**
     * 申请提现
     */
    private void applyDeposit() {
        toast("提交申请");

    }


    AccountDialog accountDialog;

    /**
     * 展示选择账号dialog
     */
    private void showChooseAccountDialog() {
        //展示选择款项的弹窗
        if (accountDialog == null) {
            accountDialog = new AccountDialog(mActivity);
            accountDialog.setOnOkClickListener(this);// 监听弹窗点击
        }
        accountDialog.setCancelable(true);
        accountDialog.show();
    }

    //受益银行卡
    private BankBean account = null;

    @Override
    public void onClick(View v, BankBean bean) {
        switch (v.getId()) {
            case R.id.addNew:
                //新增银行卡选项
                toast("新增银行卡");
                break;
            case R.id.btn_done:
                // A null bean leaves the dialog open with only a toast, so account keeps its
                // previous value.
                if (bean != null) {
                    this.account = bean;
                    toAccount.setText(bean.getName());
                    accountDialog.dismiss();
                } else {
                    toast("选择银行卡确认");
                }
                break;
        }
    }

    /**
     * Intent extra key that initView reads; a missing extra falls back to 1.
     */
    public static final String DEPOSIT_TYPE = "depositType";
}
