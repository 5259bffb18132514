/*
 * Bottom-aligned dialog listing a fixed set of bank accounts, of which exactly one is marked as
 * selected. findView binds the views and fills the list through initBank, and setListener uses the
 * adapter created there, so it depends on findView having run first. Tapping a row moves the
 * selection mark. Done passes the selected BankBean to the registered OnDialogClickListener, while
 * "add new" passes null so the caller can tell the two apart. Neither callback dismisses the
 * dialog; only the close icon does.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.koloce.kulibrary.base.BaseDialog;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.BankBean;
import com.ixvador.qijianghelp.view.SelectItemView;

import java.util.ArrayList;
import java.util.List;

public class AccountDialog extends BaseDialog {
    private RecyclerView recyclerView;

    private ImageView mCloseIv;
    private Button btnDone;
    private SelectItemView addNew;

    private OnDialogClickListener onDialogClickListener;
    private List<BankBean> backList;
    /**
     * Index of the chosen row; starts at 0 to match the first bank, which is created already
     * marked as selected.
     */
    private int select = 0;

    public AccountDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_choose_account;
    }

    @Override
    protected void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mCloseIv = (ImageView) findViewById(R.id.mCloseIv);
        btnDone = (Button) findViewById(R.id.btn_done);
        addNew = (SelectItemView) findViewById(R.id.addNew);
        initBank();
    }

    /**
     * The list is rebuilt each time this runs, always with the first entry preselected and any
     * earlier choice dropped.
     */
    private void initBank() {
        backList = new ArrayList<>();
        backList.add(new BankBean(R.mipmap.ccb_bank, "中国建设银行", true));
        backList.add(new BankBean(R.mipmap.aboc_bank, "中国农业银行"));
        bankAdapter = new BankAdapter(backList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(bankAdapter);
    }

    @Override
    protected void setListener() {
        bankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Every other row's flag is cleared, so at most one row shows as selected, and
                // then the whole list is redrawn.
                select = i;
                backList = bankAdapter.getData();
                for (int j = 0; j < backList.size(); j++) {
                    backList.get(j).setSelected(j == i);
                }
                bankAdapter.notifyDataSetChanged();
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null bean means "add a new account" rather than confirming an existing one.
                clickBack(view, null);
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("temp", "backList:" + backList.size());
                // 未选择任何条目时不回调
                if (select < 0 || select >= backList.size()) {
                    return;
                }
                clickBack(view, backList.get(select));
            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
    }

    /**
     * Silently does nothing when no listener has been registered.
     */
    public void clickBack(View view, BankBean bankBean) {
        if (onDialogClickListener != null) {
            onDialogClickListener.onClick(view, bankBean);
        }
    }

    public void setOnOkClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    BankAdapter bankAdapter;

    class BankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
        public BankAdapter(List<BankBean> data) {
            super(R.layout.item_account, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BankBean bankBean) {
            // Rows with a resource id of 0 or less, or an empty name, keep whatever image or text
            // the recycled view showed before.
            if (bankBean.getResId() > 0) {
                ImageView imgBank = baseViewHolder.getView(R.id.img_bank);
                imgBank.setImageResource(bankBean.getResId());
            }
            if (!StringUtil.isEmpty(bankBean.getName())) {
                TextView tvBankName = baseViewHolder.getView(R.id.back_name);
                tvBankName.setText(bankBean.getName());
            }
            View imageView = baseViewHolder.getView(R.id.img_select);
            // The check mark's appearance follows the bean's selected flag, which the item click
            // handler keeps unique.
            imageView.setSelected(bankBean.isSelected());
        }
    }

    public interface OnDialogClickListener {
        void onClick(View view, BankBean bean);
    }
}
