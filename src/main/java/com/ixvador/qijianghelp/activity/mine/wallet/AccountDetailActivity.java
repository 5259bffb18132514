/*
 * Fills three in-memory record lists, picks one by an int intent extra, and hands it to a
 * BaseQuickAdapter that lays out each row according to the record's own type. initView must call
 * initData before the switch, because the switch copies list references into currentData. The
 * clear action then empties that same list object, so cleared records stay gone for the life of
 * this activity instance. The row adapter shows types 1 and 3 in one set of text views, and type 2
 * in a second set with a coloured status label.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of three record lists, chosen by the DETAIL_TYPE extra: 1 charge, 2 deposit, 3
 * consume. Tapping the top bar's right text empties the list being shown.
 */
public class AccountDetailActivity extends BaseActivity implements TopBar.onRightTextClickListener {
    /**
     * Intent key for an int that selects the list; values other than 1, 2 or 3 set no title and
     * select no list.
     */
    public static final String DETAIL_TYPE = "detailType";
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.detail_recycler)
    RecyclerView detailRecycler;
    /**
     * Starts at 1, matching the default passed to getIntExtra, so a missing extra shows the charge
     * list.
     */
    private int detailType = 1;

    List<AccountRecordBean> chargeData;
    List<AccountRecordBean> depositData;
    List<AccountRecordBean> consumeData;
    /**
     * Points at one of the three lists above rather than a copy of it, so clearing through this
     * field empties that backing list as well.
     */
    List<AccountRecordBean> currentData;
    RecordAdapter adapter = null;

    @Override
    protected void initView() {
        // Must run before the switch below; otherwise currentData would be assigned null
        // references.
        initData();
        detailType = getIntent().
                getIntExtra(DETAIL_TYPE, 1);
        mTopBar.setRightText(getResources().getString(R.string.clear));
        detailRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with an empty list and receives the chosen records only after the
        // switch has picked them.
        adapter = new RecordAdapter(new ArrayList<>());
        detailRecycler.setAdapter(adapter);
        switch (detailType) {
            case 1:
                mTopBar.setTitle(getResources().getString(R.string.charge_record));
                currentData = chargeData;
                break;
            case 2:
                mTopBar.setTitle(getResources().getString(R.string.deposit_detail));
                currentData = depositData;
                break;
            case 3:
                mTopBar.setTitle(getResources().getString(R.string.consume_detail));
                currentData = consumeData;
                break;
            default:
                break;
        }
        // With detailType 2, for example, this passes depositData, whose four rows all render
        // through changeToDeposit.
        adapter.setNewData(currentData);
    }

    /**
     * Builds fixed sample records; each factory tags its bean with the type that convert later
     * switches on.
     */
    private void initData() {
        chargeData = new ArrayList<>();
        chargeData.add(AccountRecordBean.createChargeBean("2019-09-18 17:00", "+1000", "充值帮帮币"));
        chargeData.add(AccountRecordBean.createChargeBean("2019-09-18 18:00", "+1000", "充值帮帮币"));
        chargeData.add(AccountRecordBean.createChargeBean("2019-09-18 19:00", "+1000", "充值帮帮币"));
        chargeData.add(AccountRecordBean.createChargeBean("2019-09-18 20:00", "+1000", "充值帮帮币"));

        depositData = new ArrayList<>();
        // The third argument is the state read by changeToDeposit: 1 shows success in black, 2
        // shows failure in red, and 3 shows the checking label in yellow.
        depositData.add(AccountRecordBean.createDepositBean("2019-09-18 17:00", "-1000", 1, "提现到支付宝"));
        depositData.add(AccountRecordBean.createDepositBean("2019-09-18 19:00", "-100", 2, "提现到微信"));
        depositData.add(AccountRecordBean.createDepositBean("2019-09-18 19:00", "-100", 3, "提现到微信"));
        depositData.add(AccountRecordBean.createDepositBean("2019-09-18 19:00", "-100", 3, "提现到微信"));

        consumeData = new ArrayList<>();
        consumeData.add(AccountRecordBean.createConsumeBean("2019-09-18 17:00", "-500", "送给某某某一个蛋糕"));
        consumeData.add(AccountRecordBean.createConsumeBean("2019-09-18 18:00", "-500", "送给某某某一个蛋糕"));
        consumeData.add(AccountRecordBean.createConsumeBean("2019-09-18 19:00", "-500", "送给某某某一个蛋糕"));
        consumeData.add(AccountRecordBean.createConsumeBean("2019-09-18 20:00", "-500", "送给某某某一个蛋糕"));
    }

    @Override
    protected void initListener() {
        // The activity itself implements the callback, so a tap on the right text lands in
        // onRightTextClickListener below.
        mTopBar.setOnRightTextClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onRightTextClickListener(View v) {
        // Clearing in place and then passing the same list again makes the adapter redraw from the
        // now-empty data.
        currentData.clear();
        adapter.setNewData(currentData);
    }

    /**
     * Inner class, so it can be built inside the activity; every row inflates item_account_record,
     * which holds two sets of text views plus a status label.
     */
    class RecordAdapter extends BaseQuickAdapter<AccountRecordBean, BaseViewHolder> {

        public RecordAdapter(List<AccountRecordBean> data) {
            super(R.layout.item_account_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountRecordBean item) {
            // The layout follows each item's own type, not detailType, so any list renders row by
            // row; other type values leave the row as it was inflated or recycled.
            switch (item.getType()) {
                case 1:
                case 3:
                    changeToSimplePage(helper, item);
                    break;
                case 2:
                    changeToDeposit(helper, item);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills and shows the first text set and hides the deposit set and status, so a recycled
         * holder that last showed a deposit row does not keep its old text.
         */
        private void changeToSimplePage(BaseViewHolder helper, AccountRecordBean accountRecordBean) {
            TextView txtDes = (TextView) helper.getView(R.id.tx_des_1);
            txtDes.setText(accountRecordBean.getDescription());
            txtDes.setVisibility(View.VISIBLE);
            TextView txtTime = (TextView) helper.getView(R.id.tx_time_1);
            txtTime.setText(accountRecordBean.getTime());
            txtTime.setVisibility(View.VISIBLE);
            TextView txtMoney = (TextView) helper.getView(R.id.tx_money_1);
            txtMoney.setText(accountRecordBean.getNum());
            txtMoney.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden views' space in the row layout.
            helper.getView(R.id.tx_des_2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tx_num_2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tx_time_2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tx_status).setVisibility(View.INVISIBLE);
        }

        /**
         * Fills and shows the second text set and the status label; the first set's visibility is
         * left as it is.
         */
        private void changeToDeposit(BaseViewHolder helper, AccountRecordBean accountRecordBean) {
            TextView txtDes = (TextView) helper.getView(R.id.tx_des_2);
            txtDes.setText(accountRecordBean.getDescription());
            txtDes.setVisibility(View.VISIBLE);
            TextView txtTime = (TextView) helper.getView(R.id.tx_time_2);
            txtTime.setText(accountRecordBean.getTime());
            txtTime.setVisibility(View.VISIBLE);
            TextView txtMoney = (TextView) helper.getView(R.id.tx_num_2);
            txtMoney.setText(accountRecordBean.getNum());
            txtMoney.setVisibility(View.VISIBLE);
            TextView txState = (TextView) helper.getView(R.id.tx_status);
            txState.setVisibility(View.VISIBLE);
            // A state outside 1 to 3 leaves the status label visible with whatever text and colour
            // it already had.
            switch (accountRecordBean.getState()) {
                case 1:
                    txState.setText(getContext().getString(R.string.deposit_success));
                    txState.setTextColor(Color.BLACK);
                    break;
                case 2:
                    txState.setText(getContext().getString(R.string.deposit_fail));
                    txState.setTextColor(Color.RED);
                    break;
                case 3:
                    txState.setText(getContext().getString(R.string.deposit_check));
                    txState.setTextColor(Color.YELLOW);
                default:
                    break;
            }
        }
    }
}
