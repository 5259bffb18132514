/*
 * Shows a centered popup that pages through a contact list eight at a time in a four-column grid,
 * and lets the user follow contacts. onCreate computes the page count from the list passed to the
 * constructor, wires up the views and calls loadData. loadData copies the current page's slice
 * into showList and hands it to the adapter. Tapping the change text moves to the next page,
 * wrapping back to the first. Tapping a follow button sends a request and updates only that button
 * when it succeeds.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.ContactPopupAdapter;
import com.ixvador.qijianghelp.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class CustomContactPopup extends CenterPopupView {
    private RecyclerView recyclerView;
    private TextView tvChange;
    private ImageView ivCancel;
    private Context mContext;
    private ContactPopupAdapter adapter;
    private List<ContactBean> data;
    //总页数
    private int pages;
    private ArrayList<ContactBean> showList = new ArrayList<>();
    //默认第一页
    private int currentPage = 0;
    //每页条目数量
    private int count = 8;

    public CustomContactPopup(Context context, List<ContactBean> list) {
        super(context);
        mContext = context;
        data = list;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Ceiling division: 17 contacts gives 17/8 + 1 = 3 pages, 16 gives 2, and an empty list
        // gives 0, so loadData then shows nothing.
        if (data.size() == 0) {
            pages = 0;
        } else if (data.size() % 8 != 0) {
            pages = data.size() / 8 + 1;
        } else {
            pages = data.size() / 8;
        }
        ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvChange = findViewById(R.id.tvChange);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ContactPopupAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the first page is visible as soon as the popup
        // opens.
        loadData();
        adapter.addChildClickViewIds(R.id.txFollow);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the popup's adapter field, which holds only the current page, so
                // position indexes within that page.
                ContactBean contactBean = CustomContactPopup.this.adapter.getData().get(position);
                TextView tvFollow = (TextView) view;
                String id = contactBean.getId();
                // A contact without an id is skipped and no request is sent.
                if (!TextUtils.isEmpty(id)) {
                    HttpUtil.followUser(id, new JsonCallback<ResponseBean<String>>() {
                        @Override
                        protected void onResult(ResponseBean<String> bean) {
                            if (bean.code == App.SUCCESS_CODE) {
                                // Changes only the tapped view; the ContactBean itself is left as
                                // it was.
                                tvFollow.setBackgroundResource(R.drawable.shape_corner_bg_grey_20);
                                tvFollow.setText("已关注");
                            } else {
                                ToastUtils.showShort("操作失败请稍后重试!");
                            }
                        }
                    });
                }
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // May step past the last page; loadData wraps it back to 0.
                currentPage++;
                loadData();
            }
        });
    }

    private void loadData() {
        // With 3 pages, a tap on the last page (index 2) makes currentPage 3, which is reset to 0
        // here.
        if (currentPage >= pages) {
            currentPage = 0;
        }
        if (pages != 0) {
            showList.clear();
            // Takes a full page when more items follow it, otherwise the tail: with 17 items, page
            // 2 copies subList(16, 17).
            if (data.size() > (currentPage + 1) * count) {
                showList.addAll(data.subList(currentPage * count, (currentPage + 1) * count));
            } else {
                showList.addAll(data.subList(currentPage * count, data.size()));
            }
            // The same showList instance is cleared and refilled for every page.
            adapter.setNewInstance(showList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.contact_custom_view;
    }
}
