/*
 * Hosts a single chat screen. It reads a `ChatInfo` from the "chatInfo" extra, puts it under the
 * "chatWith" key, and passes it as the arguments of a new `ChatFragment` placed into
 * `R.id.empty_view`. The two key names must match what `FriendProfileActivity` writes and what
 * `ChatFragment` reads.
 */
package com.ixvador.qijianghelp.activity.chat;

import android.content.Intent;
import android.os.Bundle;

import com.koloce.kulibrary.utils.LogUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // If the extra is absent this is null, and the fragment's `onResume` then returns before
        // binding any conversation.
        ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatWith", chatInfo);
        chatFragment.setArguments(bundle);
        // `commitAllowingStateLoss` lets the replacement go through even after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }


    private void chat(Intent intent) {
        // The extras are passed through unchanged, so the fragment only finds its data if the
        // intent itself carries a "chatWith" entry.
        Bundle bundle = intent.getExtras();
        LogUtils.i(TAG, "bundle: " + bundle + " intent: " + intent);

        ChatFragment chat = new ChatFragment();
        chat.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chat).commitAllowingStateLoss();
    }
}
