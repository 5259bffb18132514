/*
 * Shows banks fetched from the server and hands the bank the user taps to subscribers on the
 * default EventBus, then closes. initView first builds an empty list and adapter, then starts the
 * request, and the response callback swaps the server's list into both bankList and the adapter.
 * Because replaceData fills the adapter from that same list in order, a tapped position indexes
 * bankList correctly.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.BankBean;
import com.ixvador.qijianghelp.bean.BankListBean;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseBankActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts null; initBank must run before getBankList so the click listener and the response
     * handler have a list to read.
     */
    List<BankBean> bankList = null;
    BankAdapter bankAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_bank;
    }
    @Override
    protected void initView() {
        initBank();
        getBankList();

    }
    private void initBank(){
        bankList = new ArrayList<>();
        bankAdapter = new BankAdapter(bankList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bankAdapter);
        bankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //发布选中的银行
                EventBus.getDefault().post(bankList.get(position));
                // The post is not sticky, so only subscribers registered at this moment receive
                // the bank before the screen closes.
                finish();
            }
        });
    }

    private void getBankList() {
        // Paired with dissmissLoading in onFinish, which OkGo calls after both success and
        // failure.
        showLoading();
        // Sent as query parameters with the GET request; only the session token from APIS is
        // included.
        ArrayMap<String, String> loginMap = new ArrayMap<>();
        loginMap.put("token", APIS.getTOKEN());
        MyOKUtils.get("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.bank", loginMap, new JsonCallback<ResponseBean<BankListBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dissmissLoading();
            }
            @Override
            protected void onResult(ResponseBean<BankListBean> result) {
                // With no data the adapter is refilled from the current list, which on a first
                // load is still the empty one, so the screen stays empty instead of failing.
                if(result.data!=null){
                    bankList = result.data.getList();
                }
                bankAdapter.replaceData(bankList);
            }

            @Override
            public void onError(Response<ResponseBean<BankListBean>> response) {
                super.onError(response);
                // The body can be null when the failure happened before a response was parsed, and
                // the toast is skipped in that case.
                if(response.body()!=null){
                    toast(response.body().msg);
                }
                dissmissLoading();
            }
        });
    }

    class BankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
        public BankAdapter(List<BankBean> list) {
            super(R.layout.item_account, list);
        }
        @Override
        protected void convert(BaseViewHolder holder, BankBean item) {
           // The selection mark in the item_account layout is hidden for every row, because this
           // list has no selected state.
           holder.setGone(R.id.img_select,true);
            if (item != null) {
                // A blank logo or name leaves that part of the row untouched; otherwise the logo
                // path is passed through APIS.replaceImageUrl before Glide loads it.
                if(!TextUtils.isEmpty(item.getLogo())) {
                    Glide.with(getContext()).load(APIS.replaceImageUrl(item.getLogo())).into((ImageView)holder.getView(R.id.img_bank));
                }
                if(!StringUtil.isEmpty(item.getBank_name())) {
                    ((TextView)holder.getView(R.id.back_name)).setText(item.getBank_name());
                }
            }
        }
    }

    /**
     * Nothing to register here; the item click listener is attached in initBank.
     */
    @Override
    protected void initListener() {

    }
}
