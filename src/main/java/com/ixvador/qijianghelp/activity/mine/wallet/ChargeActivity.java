/*
 * Top-up screen shared by coin and change charging. initView reads coinType from the intent,
 * gathers the four pay rows into selectItems in a fixed order and adjusts the title and the
 * balance row. It then builds a three-column grid of six amount options with the first
 * preselected. Taps on pay rows go through viewOnclick to changeChargeUI, which records
 * chargeType, and taps on amounts record chargeNum. charge then combines both indices with
 * coinType and hands them to ChargeTypeDialog, so selectItems and payTypes must keep the same
 * order.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.ChargeAdapter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ChargeBean;
import com.ixvador.qijianghelp.dialog.ChargeTypeDialog;
import com.ixvador.qijianghelp.utils.PayUtil;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值BB币  和  充值余额可以共用
 */
public class ChargeActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.charge_pay)
    SelectItemView chargePay;
    @BindView(R.id.wx_pay)
    SelectItemView wxPay;
    @BindView(R.id.ali_pay)
    SelectItemView aliPay;
    @BindView(R.id.bank_pay)
    SelectItemView bankPay;
    @BindView(R.id.btn_charge)
    Button btnCharge;

    /**
     * 1 means coins, the default when the extra is missing; any other value selects the change
     * top-up.
     */
    private int coinType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        // The extra key is COIN_TYPE; a caller that omits it gets the coin screen.
        coinType = getIntent().getIntExtra(COIN_TYPE, 1);
        // Go To Charge

        //添加进选择管理
        selectItems = new ArrayList<>(4);
        // List positions become pay indices for changeChargeUI and charge: 0 chargePay, 1 wxPay, 2
        // aliPay, 3 bankPay.
        selectItems.add(chargePay);
        selectItems.add(wxPay);
        selectItems.add(aliPay);
        selectItems.add(bankPay);

        if (coinType == 1) showBBCoinCharge();
        else showMoneyCharge();// 充值零钱
        initRecycler();
    }


    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // adapter data
        beans = new ArrayList<>();
        ChargeBean chargeBean = ChargeBean.getBBCoinBean(5, 50);
        // Preselecting the first option matches chargeNum's starting value of 0, so the
        // highlighted amount is the one charged if none is tapped.
        chargeBean.setSelected(true); // 預設選項
        beans.add(chargeBean);
        beans.add(ChargeBean.getBBCoinBean(20, 200));
        beans.add(ChargeBean.getBBCoinBean(50, 500));
        beans.add(ChargeBean.getBBCoinBean(100, 1000));
        beans.add(ChargeBean.getBBCoinBean(200, 2000));
        beans.add(ChargeBean.getBBCoinBean(500, 5000));
        chargeAdapter = new ChargeAdapter(beans, this);
        // Three columns, so the six options form two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(chargeAdapter);
        // The activity itself handles amount taps in onItemClick.
        chargeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {

    }


    /**
     * 初始化Money充值
     */
    private void showMoneyCharge() {
        // 充值零钱
        mTopBar.setTitle("充值零钱");
        chargePay.setVisibility(View.GONE);
    }

    private void showBBCoinCharge() {
        // 充值帮帮币
        mTopBar.setTitle("充值帮帮币");
        chargePay.setVisibility(View.VISIBLE);// 余额支付
    }

    /**
     * Starts at 1, the second pay row, so charge uses payTypes[1] until a pay row is tapped.
     */
    private int chargeType = 1;
    /**
     * Position in beans of the chosen amount; onItemClick updates it and charge reads it.
     */
    private int chargeNum = 0;
    ChargeAdapter chargeAdapter;

    List<SelectItemView> selectItems = null;


    /**
     * Public, with one View parameter, which is the shape an XML android:onClick handler needs.
     */
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.charge_pay:
                // 余额充值
                changeChargeUI(0);
                break;
            case R.id.wx_pay:
                changeChargeUI(1);
                break;
            case R.id.ali_pay:
                changeChargeUI(2);
                break;
            case R.id.bank_pay:
                changeChargeUI(3);
                break;
            case R.id.btn_charge:
                // start to pay
                charge();
                break;
        }
    }

    /**
     * 充值改变UI状态
     */
    private void changeChargeUI(int curPos) {
        // Rejects anything outside 0..3, the index range shared by selectItems and payTypes.
        if (curPos < 0 || curPos > 3)
            return;
        chargeType = curPos;

        // Sets the image on all four rows so only one looks selected; for example, curPos 2 marks
        // aliPay and the other three unselected.
        for (int i = 0; i <= 3; i++) {
            if (i == curPos)
                selectItems.get(i).setRightImage(R.mipmap.selected);
            else
                selectItems.get(i).setRightImage(R.mipmap.unselected);
        }
    }


    private List<ChargeBean> beans;

    /**
     * adapter interface
     *
     * @param adapter
     * @param view
     * @param position 充值金额选择
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChargeBean> beans = adapter.getData();
        // Clears every flag except the tapped one, so a single amount stays highlighted;
        // notifyDataSetChanged then redraws all cells.
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelected(i == position);
        }
        chargeAdapter.notifyDataSetChanged();
        // Stored as a position because charge later looks the amount up with beans.get(chargeNum).
        chargeNum = position;
    }

    /**
     * charge
     */
    private void charge() {
        // chargeType is the pay row's index, as changeChargeUI numbers them; chargeNum the amount's
        // position; coinType whether coins or change are topped up.
        String[] payTypes = {PayUtil.PAY_WALLET, PayUtil.PAY_WX, PayUtil.PAY_ALi, PayUtil.PAY_BANK_CARD};
        // Reads from the activity's beans field, whose positions match the grid built in
        // initRecycler.
        ChargeBean bean = beans.get(chargeNum);
        new ChargeTypeDialog(this, null, null, null).chargeBBCoin(payTypes[chargeType], bean.getValue(), bean.getShowNum(), coinType);
    }


    /**
     * Intent extra key read in initView; callers pass 1 for coins.
     */
    public static final String COIN_TYPE = "coinType";
}
