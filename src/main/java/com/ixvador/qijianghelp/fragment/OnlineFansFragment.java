/*
 * Lists the members of an instant-messaging group inside a gift list dialog and opens a member's
 * detail screen when one is tapped; the stored user id is passed as the group id. Each resume runs
 * a two-step lookup through the Tencent IM SDK. It fetches the group's members first, then the
 * profiles of those members, and the profiles replace the adapter's contents. A failure at either
 * step is only logged, so the list shown before stays in place. Tapping a row also dismisses the
 * dialog given to the constructor.
 */
package com.ixvador.qijianghelp.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.LogUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.UserDetailActivity;
import com.ixvador.qijianghelp.adapter.OnlineFansAdapter;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.OnlineFansBean;
import com.ixvador.qijianghelp.dialog.GiftListDialog;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class OnlineFansFragment extends BaseFragment {
    private static final String TAG = "OnlineFansFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OnlineFansAdapter adapter;
    private String userId;
    private List<OnlineFansBean> fansListBeans=new ArrayList<>();
    private GiftListDialog dialog;
    private OnDialogCallbackListener listener;

    /**
     * Only this constructor sets the dialog, user id and listener; an instance built with the
     * empty constructor has all three null.
     */
    public OnlineFansFragment(GiftListDialog dialog, String userId, OnDialogCallbackListener listener) {
        this.dialog = dialog;
        this.userId = userId;
        this.listener = listener;
    }

    public OnlineFansFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getFansData();
    }

    private void getFansData() {
        TIMGroupManager.getInstance().getGroupMembers(userId,cb);

    }

    @Override
    protected void initView(View view) {

        adapter=new OnlineFansAdapter();
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mActivity, UserDetailActivity.class);
                // Rows hold the profiles set in cb, so getIdentifier gives the tapped member's
                // account id, which is passed to UserDetailActivity as its user id.
                intent.putExtra("userId", OnlineFansFragment.this.adapter.getData().get(position).getIdentifier());
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_fans_fragement;
    }

    /**
     * Held in a field, so every resume reuses this one callback instance.
     */
    private TIMValueCallBack<List<TIMGroupMemberInfo>> cb=new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
        @Override
        public void onError(int i, String s) {
            LogUtils.e(TAG, "getGroupMembers onError: " + i + "--" + s);
        }

        @Override
        public void onSuccess(List<TIMGroupMemberInfo> memberInfos) {

            // Collects only the member account ids, in member order, for a single batch profile
            // request.
            List<String> users = new ArrayList<>();
            for (TIMGroupMemberInfo user : memberInfos) {
                users.add(user.getUser());
            }

            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e(TAG, "getUsersProfile onError: " + i + "--" + s);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // setList replaces whatever the adapter already holds.
                    adapter.setList(timUserProfiles);

                }
            });

        }
    };



}
