/*
 * Shows a bottom-aligned dialog with a three-column grid of items, from which the user picks one.
 * The Builder gathers the items into a list that the dialog keeps. initView hands that list to
 * DialogGridAdapter, and setNewData later refills the same list and notifies the adapter. Tapping
 * an item marks it as the only selected entry and passes it to the grid listener, while tapping
 * the layout's parent view dismisses the dialog. The isChoose flag is reset in show and set on an
 * item tap, and it decides whether dismiss reports to the dismiss listener.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.Been.GridEntity;
import com.ixvador.uilibrary.dialog.adapter.DialogGridAdapter;
import com.ixvador.uilibrary.dialog.listener.OnDialogDismissListener;
import com.ixvador.uilibrary.dialog.listener.OnGridListener;

import java.util.ArrayList;
import java.util.List;

public class PublicGridDialog<T extends GridEntity> extends UiDialog {

    private RecyclerView recyclerView;
    private DialogGridAdapter adapter;
    private ArrayList<T> items;
    private ConstraintLayout parent;

    /**
     * True once an item has been tapped since the last show; it keeps dismiss from reporting a
     * dismissal without a choice.
     */
    private boolean isChoose = false;
    private boolean isOutTouchCancel = true;

    private OnDialogDismissListener dismissListener;
    private OnGridListener listener;

    private PublicGridDialog(Context context) {
        super(context);
    }

    private PublicGridDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private PublicGridDialog(Builder builder) {
        super(builder.context, R.style.StartChooseChatDialogTheme);
        this.dismissListener = builder.dismisListener;
        this.isOutTouchCancel = builder.isOutTouchCancel;
        this.listener = builder.listener;
        // The dialog keeps the Builder's own list, so items added through the Builder before build
        // are the ones shown.
        this.items = builder.beens;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Refills the list held by the dialog and notifies the adapter, so it needs initView to have
     * created the adapter first.
     */
    public void setNewData(List<T> newList) {
        items.clear();
        items.addAll(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_grid_bottom;
    }

    @Override
    protected void findView() {
        recyclerView = findViewById(R.id.recyclerView);
        parent = findViewById(R.id.parent);
    }

    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        setGravityType(GravityType.BOTTOM);
        // Three columns per row: for example, seven items fill two full rows and one item on a
        // third row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContent, 3));
        adapter = new DialogGridAdapter((List) items);
        recyclerView.setAdapter(adapter);
        // The tap selects exactly one item. For example, with three items, tapping position 1 sets
        // item 1 to selected and items 0 and 2 to unselected, then redraws the grid.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                isChoose = true;
                int size = items.size();
                GridEntity bean = null;
                // If position is not an index of items, every item is unselected and bean stays
                // null when it reaches the listener.
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        items.get(i).setSelect(true);
                        bean = items.get(i);
                    } else items.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                // The listener receives the chosen entry and the dialog; this handler does not
                // dismiss, so closing is left to the listener.
                if (listener != null)
                    listener.onClick(bean, PublicGridDialog.this, mContent);
            }
        });
        // Taps on the parent view dismiss the dialog; those taps do not set isChoose, so the
        // dismiss listener is told.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The dismiss listener runs only when no item was chosen since the last show, then the
        // base dismiss runs in either case.
        if (dismissListener != null && !isChoose) dismissListener.onDismiss();
        super.dismiss();
    }

    @Override
    public void show() {
        // The flag is cleared on every show, so a choice made during an earlier showing does not
        // silence the next dismissal.
        isChoose = false;
        super.show();
    }

    public static class Builder<T extends GridEntity> {
        private Context context;
        private ArrayList<T> beens;
        private OnDialogDismissListener dismisListener;
        private boolean isOutTouchCancel = true;
        private OnGridListener listener;

        /**
         * The list starts empty, so addItem and addAll work right away and build with no items
         * gives an empty grid.
         */
        public Builder(Context context) {
            this.context = context;
            beens = new ArrayList<>();
        }

        public Builder setOutTouchCancel(boolean outTouchCancel) {
            isOutTouchCancel = outTouchCancel;
            return this;
        }

        public Builder setListener(OnGridListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addItem(T bean) {
            beens.add(bean);
            return this;
        }

        public Builder addAll(List<T> list) {
            // A null or empty list is ignored instead of raising an error.
            if (list != null && list.size() > 0) beens.addAll(list);
            return this;
        }

        public Builder addDismissListener(OnDialogDismissListener listener) {
            this.dismisListener = listener;
            return this;
        }

        public PublicGridDialog build() {
            return new PublicGridDialog(this);
        }
    }

}
