/*
 * Bottom-aligned recharge dialog that shows the user's coin balance and a three-column grid of
 * charge options. The constructor copies the given lists into its own, so later changes to the
 * caller's lists do not reach the grid. Tapping an option sends its id to the callback listener in
 * an Intent under "valueId" with code 4098. The dialog then closes, whether or not a listener was
 * given.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.base.BaseDialog;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.RechargeDialogAdapter;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class ChargeDialog extends BaseDialog {
    private TextView mBalanceTv;
    private LinearLayout mRechargeLl;
    private RecyclerView mRecyclerView;
    private RechargeDialogAdapter adapter;
    private LinearLayout mRechargeAgreementLl;
    private BBCoinChargeBean.ChargeBean selectedBean = null;
    private List<BBCoinChargeBean.ChargeBean> mDataList = new ArrayList<>();
    private List<BBCoinChargeBean.PayTypeBean> mPayList = new ArrayList<>();
    OnDialogCallbackListener listener;


    public ChargeDialog(Context context, List<BBCoinChargeBean.ChargeBean> list1, List<BBCoinChargeBean.PayTypeBean> list2, OnDialogCallbackListener listener) {
        super(context);
        // Null lists would throw here, since addAll needs a non-null collection.
        mDataList.addAll(list1);
        mPayList.addAll(list2);
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_recharge;
    }

    @Override
    protected void findView() {
        mBalanceTv = (TextView) findViewById(R.id.mBalanceTv);
        mRechargeLl = (LinearLayout) findViewById(R.id.mRechargeLl);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRechargeAgreementLl = (LinearLayout) findViewById(R.id.mRechargeAgreementLl);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The balance is read again on every onStart, so reopening the dialog shows the current
        // value.
        mBalanceTv.setText(UserHelper.getUserBBCoin());
    }

    @Override
    protected void setListener() {
        mRechargeAgreementLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //充值协议
            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);

        adapter = new RechargeDialogAdapter(mDataList);
        // Three charge options per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContent, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // mDataList is the same list handed to the adapter, so position i maps directly to
                // the tapped option.
                BBCoinChargeBean.ChargeBean chargeBean = mDataList.get(i);
                if (listener != null) {
                    Intent intent = new Intent();
                    intent.putExtra("valueId", chargeBean.getId());
                    // The receiver has to match on 4098 and read the chosen option's id from
                    // "valueId".
                    listener.onCallback(intent, 4098);
                }
                // The dialog closes even when listener is null, in which case the tap has no other
                // effect.
                dismiss();
            }
        });
    }
}
