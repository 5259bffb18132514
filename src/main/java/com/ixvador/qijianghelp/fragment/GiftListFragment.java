/*
 * Shows a vertical list of gift entries for the id passed in by its dialog, and fetches the list
 * from the server again each time the fragment resumes. The adapter is created in initView, and
 * getGiftData and both click handlers use it, so the code relies on initView running before
 * initListener and before any reply arrives. Tapping an entry's follow view sends a follow request
 * for that entry and flips its label. Tapping the entry itself opens the user detail screen for
 * the entry's id and dismisses the owning dialog.
 */
package com.ixvador.qijianghelp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.adapter.GiftListAdapter;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.AnchorGiftListBean;
import com.ixvador.qijianghelp.dialog.GiftListDialog;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.HttpUtil;

import java.util.List;

public class GiftListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GiftListAdapter adapter;
    private boolean isLiving=false;

    /**
     * The dialog is the one that item clicks dismiss, and id is sent with every gift request. The
     * no-argument constructor below leaves all three fields null.
     */
    public GiftListFragment(GiftListDialog dialog, String id, OnDialogCallbackListener listener) {
        this.dialog = dialog;
        this.id = id;
        this.listener = listener;
    }

    public GiftListFragment() {
    }

    private String id;
    private OnDialogCallbackListener listener;
    private GiftListDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here, and not in initView, refreshes the list every time the fragment comes
        // back to the foreground.
        getGiftData();
    }

    private void getGiftData(){
        HttpUtil.getAnchorGiftList(id, new JsonCallback<ResponseBean<List<AnchorGiftListBean>>>() {
            @Override
            protected void onResult(ResponseBean<List<AnchorGiftListBean>> bean) {
                // setList replaces the whole list, so repeated resumes do not pile up duplicate
                // entries.
                adapter.setList(bean.data);

            }

            @Override
            public void onError(Response<ResponseBean<List<AnchorGiftListBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter=new GiftListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Only views registered here report child clicks, so without this line the follow handler
        // below never runs.
        adapter.addChildClickViewIds(R.id.tvFollow);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tvFollow:
                    HttpUtil.followUser(this.adapter.getData().get(position).getId(), new JsonCallback<ResponseBean<String>>() {
                        @Override
                        protected void onResult(ResponseBean<String> bean) {
                            // getViewByPosition gives null when that row is not currently laid
                            // out, for example after it is scrolled off. In that case the label is
                            // left as it is.
                            TextView textView = (TextView)GiftListFragment.this.adapter.getViewByPosition(position, R.id.tvFollow);
                            if (textView != null) {
                                // The label flips by comparing the current text with one of the
                                // two literals, so each successful reply toggles it; bean.data is
                                // never read.
                                textView.setText(textView.getText().equals("+关注")?"取消关注":"+关注");
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mActivity,UserDetailActivity.class);
                // This uses the fragment's adapter field because the parameter named adapter
                // shadows it and is wildcard-typed, so its items have no getId.
                intent.putExtra("userId",GiftListFragment.this.adapter.getData().get(position).getId());
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_list_fragement;
    }
}
