/*
 * Shows five message rows from a fixed string array and, on a tap, opens the screen found at the
 * same index in a parallel array of classes.
 */
package com.ixvador.qijianghelp.fragment;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.message.FanActivity;
import com.ixvador.qijianghelp.activity.message.LikeActivity;
import com.ixvador.qijianghelp.activity.message.ReplyCommentActivity;
import com.ixvador.qijianghelp.activity.message.SillyHelperActivity;
import com.ixvador.qijianghelp.activity.message.SystemMsgActivity;
import com.ixvador.qijianghelp.base.BaseFragment;

/**
 * Messages tab: one row per message-centre screen.
 */
public class MessageFragment extends BaseFragment {
    private static final String[] ROWS = {"粉丝", "赞", "评论回复", "系统通知", "傻帮助手"};
    /**
     * Must stay index-aligned with ROWS: position 2, the third row, opens ReplyCommentActivity,
     * and a row with no class at its index would throw ArrayIndexOutOfBoundsException when tapped.
     */
    private static final Class<?>[] SCREENS = {FanActivity.class, LikeActivity.class,
            ReplyCommentActivity.class, SystemMsgActivity.class, SillyHelperActivity.class};
    private ListView msgList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View root) {
        msgList = root.findViewById(R.id.msgList);
        // simple_list_item_1 shows each string as a one-line text row, with mActivity from
        // BaseFragment as the context.
        msgList.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, ROWS));
    }

    @Override
    protected void initListener() {
        // msgList is assigned in initView, so this listener relies on initView having run first.
        msgList.setOnItemClickListener((parent, view, position, id) -> toNextActivity(SCREENS[position]));
    }
}
