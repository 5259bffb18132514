// Stand-in for Tencent TUIKit: a friend's name and id with "start chat" and "delete friend" buttons; deleting goes through
// the IM SDK stand-in to the backend stand-in.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.Collections;

/**
 * Shows remark, else nickname, else id; buttons act only after initData receives a
 * ContactItemBean. Delete asks the friendship manager first, toasts its error text, and calls
 * onDeleteFriendClick only on success.
 */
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
            if (contact != null) TIMFriendshipManager.getInstance().deleteFriends(Collections.singletonList(contact.getId()), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    if (listener != null) listener.onDeleteFriendClick(contact.getId());
                }
            });
        });
        addView(name);
        addView(chat);
        addView(delete);
    }

    public void initData(Object data) {
        if (data instanceof ContactItemBean) {
            contact = (ContactItemBean) data;
            String shown = !TextUtils.isEmpty(contact.getRemark()) ? contact.getRemark()
                    : !TextUtils.isEmpty(contact.getNickname()) ? contact.getNickname() : contact.getId();
            name.setText(shown + "\nID: " + contact.getId());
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
