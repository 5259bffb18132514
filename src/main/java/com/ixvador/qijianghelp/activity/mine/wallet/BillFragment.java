/*
 * Shows a wallet bill list for one of five categories picked by an int type. initView reads the
 * type back from the fragment arguments. getData then fills the data list with fixed BillBean
 * entries for that type, and the inner BillItemAdapter draws that same list in the RecyclerView.
 * Tapping a row opens BillDetailActivity with a billId extra. getIncomeList and getExpenseList
 * post the session token and a server type code through MyOKUtils to a remote endpoint. The order
 * in initView matters: data is filled before the adapter is built, because the adapter takes that
 * list object.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.BillBean;
import com.ixvador.qijianghelp.utils.MyOKUtils;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment {

    /**
     * These category codes serve as the fragment's type argument and as the first BillBean field,
     * and getData and getIncomeList switch on them; a type outside 0..4 leaves the list empty.
     */
    public static final int TYPE_INCOME = 0; //收入
    public static final int TYPE_EXPENSE = 1; //支出
    public static final int TYPE_RIDE_INCOME = 2;
    public static final int TYPE_GIFT_INCOME = 3; //禮物收入
    public static final int TYPE_FIX_INCOME = 4; //維修收入

    /**
     * Assigned by BillFragment_ViewBinding from R.id.detail_recycler and null until that binding
     * has run, so initView relies on binding having happened before it.
     */
    @BindView(R.id.detail_recycler)
    RecyclerView recycler;

    /**
     * Selected category, 0 (TYPE_INCOME) until initView overwrites it from the arguments.
     */
    private int type = 0;

    /**
     * Public no-argument constructor, which the framework uses when it re-creates a fragment.
     */
    public BillFragment() {
    }

    public BillFragment(int type) {
        this.type = type;
        // The type goes into the arguments too, which a fragment the system re-creates gets back.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Created in initView over the same list object as data, so what it shows follows changes made
     * to data once it is notified.
     */
    private BillItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initView(View mRootView) {
        // Reads the category from the arguments rather than the field, so a re-created fragment
        // keeps its category; the key must match the "type" key the constructor writes.
        type = requireArguments().getInt("type");
        // Filling data first means the adapter below is constructed over an already populated
        // list.
        getData();
        adapter = new BillItemAdapter(data);
        // Vertical list laid out with the hosting activity as context.
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
    }

    /**
     * Shared by getData, which refills it in place, and by BillItemAdapter, which holds the same
     * reference.
     */
    private List<BillBean> data;

    /**
     * Clears and refills the existing list instead of replacing it, so the adapter's reference
     * stays valid; for example, TYPE_EXPENSE yields six entries, all marked as not income.
     */
    private void getData() {
        // Data
        if (data == null)
            data = new ArrayList<>();
        data.clear();

        // There is no default branch, so any other type value leaves the list cleared and empty.
        switch (type) {
            case TYPE_INCOME:
                data.add(new BillBean(TYPE_INCOME, "骑手抢单", 2.5f, true, "2019-9-15 12:20:20", R.mipmap.icon_qs));
                data.add(new BillBean(TYPE_INCOME, "电器维修-电脑维修", 150f, true, "2019-9-15 12:20:20", R.mipmap.icon_dqwx));
                break;
            case TYPE_EXPENSE:
                data.add(new BillBean(TYPE_EXPENSE, "易伟吸水海绵挤水免手洗干湿..", 500, false, "2019-9-15 12:20:20", R.mipmap.icon_sc));
                data.add(new BillBean(TYPE_EXPENSE, "易伟吸水海绵挤水免手洗干湿..", 500, false, "2019-9-17 16:20:20", R.mipmap.icon_sc));
                data.add(new BillBean(TYPE_EXPENSE, "书亦烧仙草(重庆江北鲁能巴蜀店)", 26.5f, false, "2019-9-15 12:20:20", R.mipmap.icon_qs));
                data.add(new BillBean(TYPE_EXPENSE, "书亦烧仙草(重庆江北鲁能巴蜀店)", 2.5f, false, "2019-9-15 12:20:20", R.mipmap.icon_qs));
                data.add(new BillBean(TYPE_EXPENSE, "退款-完美日记哑光唇釉", 2.5f, false, "2019-9-15 12:20:20", R.mipmap.icon_qs));
                data.add(new BillBean(TYPE_EXPENSE, "安装服务-家具安装", 88.1f, false, "2019-9-15 12:20:20", R.mipmap.icon_qs));
                break;
            case TYPE_RIDE_INCOME:
                // Ride, gift and fix entries pass 0 as the image resource, which convert reads as
                // "no icon" and hides the icon view.
                data.add(new BillBean(TYPE_RIDE_INCOME, "送XXX到XXXX", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_RIDE_INCOME, "送XXX到XXXX", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_RIDE_INCOME, "送XXX到XXXX", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_RIDE_INCOME, "送XXX到XXXX", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_RIDE_INCOME, "送XXX到XXXX", 500, true, "2019-09-18 17:24", 0));
                break;
            case TYPE_GIFT_INCOME:
                data.add(new BillBean(TYPE_GIFT_INCOME, "收到某某某送的1朵玫瑰花", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_GIFT_INCOME, "收到某某某送的1朵玫瑰花", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_GIFT_INCOME, "收到某某某送的1朵玫瑰花", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_GIFT_INCOME, "收到某某某送的1朵玫瑰花", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_GIFT_INCOME, "收到某某某送的1朵玫瑰花", 500, true, "2019-09-18 17:24", 0));
                data.add(new BillBean(TYPE_GIFT_INCOME, "收到某某某送的1朵玫瑰花", 500, true, "2019-09-18 17:24", 0));
                break;
            case TYPE_FIX_INCOME:
                data.add(new BillBean(TYPE_FIX_INCOME, "电器维修-电脑维修", 2.5f, true, "2019-9-15 12:20:20", 0));
                data.add(new BillBean(TYPE_FIX_INCOME, "电器维修-手机维修", 2.5f, true, "2019-9-15 12:20:20", 0));
                data.add(new BillBean(TYPE_FIX_INCOME, "电器维修-手机维修", 2.5f, true, "2019-9-15 12:20:20", 0));
                data.add(new BillBean(TYPE_FIX_INCOME, "电器维修-手机维修", 2.5f, true, "2019-9-15 12:20:20", 0));
                data.add(new BillBean(TYPE_FIX_INCOME, "电器维修-电脑维修", 2.5f, true, "2019-9-15 12:20:20", 0));

                break;
        }
    }

    // 获取收益列表
    private void getIncomeList() {
        // Request parameters: the session token from APIS plus, for some categories, a server-side
        // type code.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", APIS.getTOKEN());
        // Maps local categories to server codes: fix sends 3, gift 1, ride 2; TYPE_INCOME and
        // TYPE_EXPENSE send no type parameter at all.
        switch (type) {
            case TYPE_FIX_INCOME:
                map.put("type", "3");
                break;
            case TYPE_GIFT_INCOME:
                map.put("type", "1");
                break;
            case TYPE_RIDE_INCOME:
                map.put("type", "2");
                break;
            default:
                break;
        }
        // The post runs asynchronously: this method returns at once, and the response arrives
        // later in the callback methods, not as a return value.
        MyOKUtils.post("http://api.wallet-server.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=index.gift.income_list",
                map, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    // 获取零钱支出记录
    private void getExpenseList() {
        // The expense request sends type "1" with the token, whatever category this fragment
        // shows.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", APIS.getTOKEN());
        map.put("type", "1");
        MyOKUtils.post("http://api.wallet-server.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=index.gift.expend_list",
                map, new JsonCallback<ResponseBean>() {
            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onResult(ResponseBean bean) {
            }
        });
    }

    /**
     * Uses adapter, so it depends on initView having created it first; otherwise this call would
     * hit a null field.
     */
    @Override
    protected void initListener() {
        // A tap on any row opens the detail screen, and neither the position nor the tapped item
        // goes into the intent.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 訂單詳情 , 禮物詳情
                Intent intent = new Intent(mActivity, BillDetailActivity.class);
                intent.putExtra("billId", "order id");
                startActivity(intent);
            }
        });
    }

    /**
     * 内部Adapter
     */
    class BillItemAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
        /**
         * Uses item_bill as the row layout and takes the given list as its data, which here is the
         * fragment's data field.
         */
        public BillItemAdapter(List<BillBean> data) {
            super(R.layout.item_bill, data);
        }

        /**
         * Binds one BillBean to a row: the optional icon, the description, the time, and a signed,
         * coloured amount.
         */
        @Override
        protected void convert(BaseViewHolder helper, BillBean item) {
            ImageView bill_icon = helper.getView(R.id.bill_icon);
            // Valid resource ids are positive, so 0 marks an entry without an icon; GONE also
            // frees the icon's space in the row.
            if (item.getImgSrc() > 0) {
                bill_icon.setBackgroundResource(item.getImgSrc());
                // Visibility is set in both branches because a recycled row keeps the previous
                // item's state otherwise.
                bill_icon.setVisibility(View.VISIBLE);
            } else {
                bill_icon.setVisibility(View.GONE);
            }

            ((TextView) helper.getView(R.id.bill_des))
                    .setText(item.getDes());
            ((TextView) helper.getView(R.id.bill_time))
                    .setText(item.getTime());
            TextView money = helper.getView(R.id.bill_money);
            if (item.isIncome()) {
                // %s prints getMoney() in its string form, so the 2.5 income entries show as
                // "+2.5" in bg_yellow.
                money.setText(String.format("+%s", item.getMoney()));
                money.setTextColor(ContextCompat.getColor(mActivity, R.color.bg_yellow));
            } else {
                money.setText(String.format("-%s", item.getMoney()));
                // The colour is set explicitly in this branch too, for the same row-recycling
                // reason as the icon.
                money.setTextColor(Color.BLACK);
            }
        }
    }
}
