/*
 * Lets the user pick a product from one of two lists and hands it back to the calling screen as a
 * result. The tvNormal and tvGroup tabs set currentType to "p" or "t". changeData then recolors
 * the tabs and either shows the cached list for that type or, when the cache is empty, fetches it
 * through HttpUtil.listShowCase. Each type has its own response bean, and both are mapped into
 * ShowCaseItemBean so one adapter can render them. Tapping a row returns that item under
 * "goods_item" with Constants.RESULT_ADD_SHOWCASE and closes the screen.
 */
package com.ixvador.qijianghelp.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.bean.net.GroupGoodsBean;
import com.ixvador.qijianghelp.bean.net.ShowCaseGoodBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.view.TopBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowcaseActivity extends BaseActivity {

    private static final String TAG = "ShowcaseActivity";
    private TopBar mTopBar;
    private RecyclerView recycler;
    private TextView tvGroup;
    private TextView tvNormal;
    private List<ShowCaseItemBean> normalGoods;
    private List<ShowCaseItemBean> groupGoods;
    /**
     * "p" selects the normal list. Any other value selects the group list, because every branch
     * tests only for "p".
     */
    private String currentType = "p";

    private ItemAdapter  itemAdapter;
    @Override
    protected void initView() {
        findView();
        // Both caches must exist before onResume calls changeData, which reads isEmpty on them.
        normalGoods = new ArrayList<>();
        groupGoods = new ArrayList<>();
        mTopBar.setTitle("添加商品");
        mTopBar.initListener();
        // The adapter starts with an empty list, and every later display goes through setList.
        itemAdapter = new ItemAdapter(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(itemAdapter);
    }

    private void findView() {
        mTopBar = findViewById(R.id.mTopBar);
        recycler = findViewById(R.id.showcaseRecycler);
        tvGroup = findViewById(R.id.tvGroup);
        tvNormal = findViewById(R.id.tvNormal);

    }

    @Override
    protected void initListener() {

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ShowCaseItemBean itemBean = itemAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("goods_item",itemBean);
                setResult(Constants.RESULT_ADD_SHOWCASE,intent);
                finish();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. The network is used only when the cache for
        // currentType is empty, so a list that has loaded once is reused rather than refreshed.
        changeData(currentType);
    }

    private void getGoodsData() {
        if ("p".equals(currentType)) {
            HttpUtil.listShowCase(currentType, UserHelper.getUserId(), new NetStringCallback<ShowCaseGoodBean>() {
                @Override
                public void onResult(ShowCaseGoodBean bean) {
                    // Logs the number of items received, or 0 when the list is null.
                    LogUtils.e(TAG , "ShowCaseGoodBean onResult: "+(bean.getData().getList() == null ? 0 : bean.getData().getList().size()));
                    List<ShowCaseGoodBean.GoodsBean> goods = bean.getData().getList();
                    // A null list leaves both the cache and the adapter unchanged.
                    if (null == goods)return;
                    // The cache is cleared only after a non-null list has arrived, then rebuilt in
                    // server order.
                    normalGoods.clear();
                    for (ShowCaseGoodBean.GoodsBean goodsBean : goods) {
                        ShowCaseItemBean itemBean = new ShowCaseItemBean(goodsBean.getId(),goodsBean.getThumb(),goodsBean.getTitle(),goodsBean.getProductprice(),goodsBean.getType());
                        normalGoods.add(itemBean);
                    }
                    // The user may have switched tabs while the request was running. The list is
                    // shown only if "p" is still selected; otherwise it just fills the cache for
                    // later.
                    if ("p".equals(currentType)) itemAdapter.setList(normalGoods);

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public Type getType() {
                    // Gives the callback the concrete bean type to parse the response into.
                    return new TypeToken<ShowCaseGoodBean>() {}.getType();
                }
            });
        } else {
            HttpUtil.listShowCase(currentType, UserHelper.getUserId(), new NetStringCallback<GroupGoodsBean>() {
                @Override
                public void onResult(GroupGoodsBean bean) {
                    List<GroupGoodsBean.GoodsBean> goods = bean.getData().getList();
                    if (null == goods)return;
                    groupGoods.clear();
                    for (GroupGoodsBean.GoodsBean goodsBean : goods) {
                        // Group items take their price from getPrice, while normal items use
                        // getProductprice. Both end up in the same price slot of ShowCaseItemBean.
                        ShowCaseItemBean itemBean = new ShowCaseItemBean(goodsBean.getId(),goodsBean.getThumb(),goodsBean.getTitle(),goodsBean.getPrice(),goodsBean.getType());
                        groupGoods.add(itemBean);
                    }
                    // Same guard as the normal branch: the adapter is updated only if the group
                    // tab is still selected when the response arrives.
                    if (!"p".equals(currentType)) itemAdapter.setList(groupGoods);

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public Type getType() {
                    return new TypeToken<GroupGoodsBean>() {}.getType();
                }
            });
        }
    }

    /**
     * For example, on the first switch to "t" the group cache is empty, so a request is sent and
     * its onResult fills the list. A later changeData("t") shows the cached groupGoods without any
     * network call.
     */
    public void changeData(String type) {
        currentType=type;
        changeUI();
        if (currentType.equals("p")) {
            if (normalGoods.isEmpty()) {
                getGoodsData();
            }else {
                itemAdapter.setList(normalGoods);
            }
        } else {
            if (groupGoods.isEmpty()) {
                getGoodsData();
            }else {
                itemAdapter.setList(groupGoods);
            }
        }
    }

    /**
     * The selected tab is drawn in bg_orange and the other in black.
     */
    private void changeUI() {
        if (currentType.equals("p")) {
            tvNormal.setTextColor(getResources().getColor(R.color.bg_orange));
            tvGroup.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvNormal.setTextColor(getResources().getColor(R.color.black));
            tvGroup.setTextColor(getResources().getColor(R.color.bg_orange));
        }
    }


    /**
     * Maps the two tab views to their types. Clicks on any other view id are ignored.
     */
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tvNormal:
                changeData("p");
                break;
            case R.id.tvGroup:
                changeData("t");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showcase;
    }


    /**
     * Binds each ShowCaseItemBean to the item_showcase_good row: the thumbnail goes into goodIcon,
     * the title into txDes and the price text into tvPrice.
     */
    class ItemAdapter extends BaseQuickAdapter<ShowCaseItemBean, BaseViewHolder> {

        public ItemAdapter(List<ShowCaseItemBean> data) {
            super(R.layout.item_showcase_good, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ShowCaseItemBean item) {
            QMUIRadiusImageView icon = helper.getView(R.id.goodIcon);
            // Glide shows the jzsb placeholder until the image at item.getUrl() has loaded.
            Glide.with(getContext()).load(item.getUrl()).placeholder(R.mipmap.jzsb).into(icon);
            helper.setText(R.id.txDes,item.getTitle());
            helper.setText(R.id.tvPrice,item.getPrice());
        }
    }
}
