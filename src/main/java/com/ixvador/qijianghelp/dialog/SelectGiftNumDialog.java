/*
 * Bottom dialog for choosing how many of an already chosen gift to send, from 1 to 100. Tapping a
 * row sets num and highlights it, and Send posts the receiver id, gift id and count while a
 * loading dialog shows. On success the gift goes back to the listener as the "gift" extra with
 * code 4103, the opener is asked to close through onClickDismiss, and this dialog closes. On
 * failure the server message is shown and the dialog stays open for another try.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.base.BaseDialog;
import com.koloce.kulibrary.dialog.LoadingDialog;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.koloce.kulibrary.utils.http.exception.MyException;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.SelectGiftNumAdapter;
import com.ixvador.qijianghelp.bean.net.GiftBean;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGiftNumDialog extends BaseDialog {
    private TextView tvDismiss,tvSend;

    private LoadingDialog loadingDialog;

    private RecyclerView recyclerView;

    private List<String> dataList = new ArrayList<>();
    private SelectGiftNumAdapter adapter;
    private Context mContext;
    private String userId;
    OnDialogCallbackListener listener;
    /**
     * Zero until a row is tapped; rows run from 1 to 100, so zero means no count has been chosen.
     */
    private int num;
    /**
     * Set by the opener so it is told when a send succeeds.
     */
    private onClickDismiss  onClickDismiss;
    private GiftBean selectedBean;

    public SelectGiftNumDialog(Context context, String userId,  GiftBean selectedBean,OnDialogCallbackListener listener) {
        super(context);
        this.mContext = context;
        this.userId = userId;
        this.listener = listener;
        this.selectedBean = selectedBean;
    }
    public void setOnClickDismiss(onClickDismiss  onClickDismiss){
        this.onClickDismiss =onClickDismiss;
    }

    @Override
    protected int getLayout() {
        return R.layout.select_gift_num;
    }

    @Override
    protected void findView() {
        tvDismiss = findViewById(R.id.tvDismiss);
        tvSend = findViewById(R.id.tvSend);
        recyclerView = findViewById(R.id.recyclerView);
     }

    @Override
    protected void setListener() {
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks sending until a count is picked.
                if(num==0){
                    ToastUtils.showShort("请选择赠送礼物数量");
                    return;
                }
                showLoading();
                HttpUtil.sendGift(userId, selectedBean.getId(),num, new JsonCallback<ResponseBean>() {
                            @Override
                            protected void onResult(ResponseBean bean) {
                                // The opener's dismiss callback runs only inside this check, so
                                // with no listener the opener stays open while this dialog still
                                // closes.
                                if (listener != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("gift", selectedBean);
                                    listener.onCallback(intent, 4103);

                                    if (onClickDismiss != null) {
                                        onClickDismiss.dismissDialog();
                                    }
                                }
                                dismissLoading();
                                dismiss();

                            }

                            @Override
                            public void onError(Response<ResponseBean> response) {
                                super.onError(response);
                                // The failure's exception is read as the library's MyException,
                                // whose error bean carries the server's message.
                                MyException exception = (MyException) response.getException();
                                String msg = exception.getErrorBean().msg;
                                ToastUtil.showToast(SelectGiftNumDialog.this.getContext(), msg);
                                // Only the loading indicator closes, so the chosen count is kept
                                // for a retry.
                                dismissLoading();
                            }
                        });

            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);

        adapter = new SelectGiftNumAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Rows are the strings "1" (i = 0) through "100" (i = 99).
        for(int i=0;i<100;i++){
          dataList.add((i+1)+"");
        }
        adapter.addData(dataList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                String pos = SelectGiftNumDialog.this.adapter.getData().get(position);
                // Turns the tapped label back into the count; for example, position 4 holds "5",
                // giving num 5.
                num = Integer.parseInt(pos);
                SelectGiftNumDialog.this.adapter.selectChange(position);
            }
        });
    }

    /**
     * Creates the loading dialog on first use and reuses it afterwards.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if loading never showed; any exception from dismissing is caught and dropped.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
    /**
     * Lets the opener close itself once a gift has been sent.
     */
    public interface onClickDismiss{
        void dismissDialog();
    }
}
