/*
 * Lists the user's bank cards and lets each one be unbound or a new one be added. Every onStart
 * posts the token to the card-list endpoint and swaps the returned list into the adapter. The data
 * field is shared between that fetch and the row click listener, which looks up the card id by
 * position. An unbind request reloads the list through onStart again. addBank opens
 * BindBankCardActivity.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

/**
 * 银行卡
 */
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list for the adapter and the source of card ids for unbind clicks; replaced by each
     * successful fetch.
     */
    List<BankBean> data = null;

    private BankCardAdaper adaper = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("我的银行卡");
        mTopBar.initListener();
        // The list is created only if nothing has been assigned yet, so the adapter always starts
        // with a non-null list.
        if (data == null) {
            data = new ArrayList<>();
        }
        adaper = new BankCardAdaper(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adaper);

        adaper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //解绑银行卡
                unbindBank(data.get(position).getId());
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetching here means the list also refreshes whenever the screen becomes visible again,
        // for example after returning from the bind-card screen.
        getData();
    }

    private void getData(){

        showLoading();

        ArrayMap<String, String> map = new ArrayMap<>();
        // The card list is scoped to the logged-in user through the token.
        map.put("token", APIS.getTOKEN());
        MyOKUtils.post("https://api.mall.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.card_list", map, new JsonCallback<ResponseBean<BankListBean>>() {
            @Override
            protected void onResult(ResponseBean<BankListBean> bankListBeanResponseBean) {
                // A null data body leaves the current list and adapter unchanged.
                if(bankListBeanResponseBean.data!=null){
                    // The field and the adapter get the same new list, so click positions keep
                    // matching displayed rows.
                    data = bankListBeanResponseBean.data.getList();
                    adaper.replaceData(data);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissmissLoading();
            }

            @Override
            public void onError(Response<ResponseBean<BankListBean>> response) {
                super.onError(response);
                // The body can be null when the failure happened before a response was parsed, so
                // msg is read only when present.
                if(response.body()!=null){
                    toast(response.body().msg);
                }
                // Loading is dismissed here as well as in onFinish.
                dissmissLoading();
            }
        });
    }

    private void unbindBank(String bankId){

        showLoading();

        ArrayMap<String, String> map = new ArrayMap<>();
        // Only the card id is sent to the unbind endpoint, without the token.
        map.put("id", bankId);
        MyOKUtils.post("https://api.mall.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.unbind_card", map, new JsonCallback<ResponseBean<String>>() {
            @Override
            protected void onResult(ResponseBean<String> stringResponseBean) {
                dissmissLoading();
                toast(stringResponseBean.msg);
                // Calling onStart reruns getData, so the list shows the server state after the
                // unbind.
                BankCardActivity.this.onStart();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // On failure, the exception message is toasted if an exception is present.
                if(response.getException()!=null){
                    toast(response.getException().getMessage());
                }
                dissmissLoading();
            }
        });

    }

    public void addBank(View view) {
        // Once the new card is bound and this screen returns, onStart reloads the list.
        toNextActivity(BindBankCardActivity.class);
    }

    class BankCardAdaper extends BaseQuickAdapter<BankBean, BaseViewHolder> {

        public BankCardAdaper(List<BankBean> data) {
            super(R.layout.item_bank_card, data);
            // Registers the unbind button as a child-click view; without this, taps never reach
            // the listener set in initView.
            addChildClickViewIds(R.id.mBtnUnbind);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankBean item) {
            String card_no = item.getCard_no();
            // Only the last four characters are shown; for card_no "6222000011112222" the text is
            // "2222". card_no must hold at least four characters, or substring throws.
            String substring = card_no.substring(card_no.length() - 4, card_no.length());
            ((TextView) helper.getView(R.id.num)).setText(substring);
            ((TextView) helper.getView(R.id.tv_bank)).setText(item.getBank_name());
            // The placeholder image shows until the logo has loaded, and also if it fails to load.
            Glide.with(getContext()).load(item.getLogo()).placeholder(R.mipmap.ccb_bank).into(((ImageView) helper.getView(R.id.img_bank)));
        }
    }

}
