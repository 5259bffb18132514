/*
 * Shows a contact's profile by passing the "content" extra to `FriendProfileLayout.initData`.
 * Starting a conversation builds a one-to-one `ChatInfo` and opens `ChatActivity` with it under
 * the "chatInfo" key. Deleting the friend sends the user to `MainActivity`.
 */
package com.ixvador.qijianghelp.activity.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;

import java.io.Serializable;

public class FriendProfileActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_profile;
    }

    @Override
    protected void initView() {
        FriendProfileLayout profile = findViewById(R.id.friend_profile);
        Serializable object = getIntent().getSerializableExtra("content");
        profile.initData(object);

        profile.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                // The display name prefers the remark, then the nickname, and falls back to the
                // id. Example: an empty remark and a non-empty nickname give the nickname; if both
                // are empty, the id is used.
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(contact.getId());
                String name = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    name = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    name = contact.getNickname();
                }
                info.setChatName(name);
                // This is started from the application context, which requires
                // `FLAG_ACTIVITY_NEW_TASK`. The extra key must stay "chatInfo" for `ChatActivity`
                // to read it.
                Intent intent = new Intent(App.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(String id) {
                // Opens `MainActivity` with the argument 1 after a friend is deleted.
                MainActivity.invoke(mActivity, 1);
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
