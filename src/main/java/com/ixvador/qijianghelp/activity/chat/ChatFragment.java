/*
 * Shows one conversation in the chat library's `ChatLayout`. `initView` applies the layout's
 * defaults, and `initListener` adds a long-press message menu. On each `onResume`, the `ChatInfo`
 * stored under "chatWith" in the arguments is applied to the layout and title bar. `onPause` stops
 * any audio playback, and `onDestroy` exits the chat.
 */
package com.ixvador.qijianghelp.activity.chat;

import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseFragment;

public class ChatFragment extends BaseFragment {

    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView(View view) {
        mChatLayout =view.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
    }

    @Override
    protected void initListener() {
        // Dereferences `mChatLayout`, so it relies on `initView` having already run.
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The popup is shown for the index one below the reported position.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // Re-read on every resume, so the chat info is reapplied each time the fragment comes back
        // to the foreground. Without it the layout stays unbound.
        mChatInfo = (ChatInfo) bundle.getSerializable("chatWith");
        if (mChatInfo == null) {
            return;
        }
        initChatView();
    }

    private void initChatView(){
        mChatLayout.setChatInfo(mChatInfo);
        
        //通过顶部导航设置信息
        TitleBarLayout mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.getRightIcon().setVisibility(View.GONE);

        // The title bar's left button closes the whole hosting activity, not just this fragment.
        mTitleBar.setOnLeftClickListener(v -> mActivity.finish());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The audio player is a shared singleton, so playback is stopped whenever this fragment
        // leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * 退出当前页面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before `initView` assigned the layout.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }
}
