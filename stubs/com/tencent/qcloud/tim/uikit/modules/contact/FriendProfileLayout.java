// Stand-in for Tencent TUIKit: a friend's profile with "start chat" and "delete friend" buttons; the chat issue completes the real work (deleting over the backend stand-in).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FriendProfileLayout extends LinearLayout {
    private final TextView name;
    private ContactItemBean contact;
    private OnButtonClickListener listener;

    public FriendProfileLayout(Context context) {
        this(context, null);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = new TextView(context);
        Button chat = new Button(context);
        chat.setText("发送消息");
        chat.setOnClickListener(v -> {
            if (listener != null && contact != null) listener.onStartConversationClick(contact);
        });
        Button delete = new Button(context);
        delete.setText("删除好友");
        delete.setOnClickListener(v -> {
            if (listener != null && contact != null) listener.onDeleteFriendClick(contact.getId());
        });
        addView(name);
        addView(chat);
        addView(delete);
    }

    public void initData(Object data) {
        if (data instanceof ContactItemBean) {
            contact = (ContactItemBean) data;
            name.setText(contact.getNickname() != null ? contact.getNickname() : contact.getId());
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean contact);

        void onDeleteFriendClick(String id);
    }
}
