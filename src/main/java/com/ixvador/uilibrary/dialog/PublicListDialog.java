/*
 * Shows a dialog anchored to the bottom that lists ItemBeen entries in a vertical RecyclerView
 * above a single bottom button. The Builder collects items in call order with addItem, and the
 * dialog keeps that same list object and hands it to a DialogListAdapter in initView. Tapping a
 * row runs that row's own listener. Tapping the bottom button runs bottomListener or, when there
 * is none, dismisses the dialog.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.Been.ItemBeen;
import com.ixvador.uilibrary.dialog.adapter.DialogListAdapter;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

import java.util.ArrayList;

public class PublicListDialog extends UiDialog {
    private boolean isOutTouchCancel = true;
    private String bottomTxt;
    private TextView bottomBtn;
    private OnDialogClickListener bottomListener;
    private RecyclerView recyclerView;
    /**
     * This is the same ArrayList object the Builder filled, so addItem calls made on that Builder
     * after build change this list too.
     */
    private ArrayList<ItemBeen> items;
    private DialogListAdapter adapter;

    private PublicListDialog(Builder builder) {
        super(builder.context);
        isOutTouchCancel = builder.isOutTouchCancel;
        // The bottom text goes through DialogStringUtils.isEmpty with the cancel string resource
        // as the fallback.
        bottomTxt = DialogStringUtils.isEmpty(builder.bottomTxt, R.string.cancel);
        this.bottomListener = builder.bottomListener;
        items = builder.beens;
    }

    /**
     * Dialog使用
     */
    private PublicListDialog(Context context) {
        super(context);
    }

    /**
     * Dialog使用
     */
    private PublicListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 布局，需要用到的子控件初始化
     */
    @Override
    protected int getLayout() {
        return R.layout.dialog_list_bottom;
    }

    @Override
    protected void findView() {
        bottomBtn = findViewById(R.id.bottomBtn);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void setListener() {
        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomListener != null) {
                    // With a listener set, the dialog does not dismiss itself, so closing is left
                    // to the listener.
                    bottomListener.onClick(PublicListDialog.this, mContent, v);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 逻辑实现
     */
    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        setGravityType(GravityType.BOTTOM);
        bottomBtn.setText(bottomTxt);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContent));
        // The adapter is created from items, so rows appear in the order the items were added.
        adapter = new DialogListAdapter(items);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes straight into items. Each ItemBeen needs a non-null listener,
                // because it is called without a check. A row click does not dismiss the dialog by
                // itself.
                items.get(position).listener.onClick(PublicListDialog.this, mContent, view);
            }
        });
    }

    public static class Builder {
        private String bottomTxt;
        private boolean isOutTouchCancel = true;
        private OnDialogClickListener bottomListener;

        private Context context;
        private ArrayList<ItemBeen> beens;

        public Builder(Context context) {
            this.context = context;
            // Each Builder starts with its own empty list, which the built dialog then shares.
            beens = new ArrayList<>();
        }

        public Builder setBottomTxt(String bottomTxt) {
            this.bottomTxt = bottomTxt;
            return this;
        }

        public Builder setOutTouchCancel(boolean outTouchCancel) {
            isOutTouchCancel = outTouchCancel;
            return this;
        }

        public Builder setBottomListener(OnDialogClickListener bottomListener) {
            this.bottomListener = bottomListener;
            return this;
        }

        /**
         * Items are appended in call order, which becomes the display order, and duplicates are
         * kept as separate rows.
         */
        public Builder addItem(ItemBeen been){
            beens.add(been);
            return this;
        }

        public PublicListDialog build() {
            return new PublicListDialog(this);
        }
    }
}
