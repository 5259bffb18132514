/*
 * Shows a bottom dialog of payment types, creates a charge order on the server for the chosen type
 * and then hands that order to the matching payment SDK. Tapping a row toggles a single selection
 * kept in selectedBean. Confirm calls chargeBBCoin, which requests an order number and passes it
 * to payChargeOrder. PayUtil's success callback then reaches getOrderBack, which shows a toast for
 * "credit", sends a WeChat PayReq for "wxpay", or runs an Alipay PayTask on a worker thread whose
 * result returns through mHandler. The loading dialog, orderInfo and selectedBean are shared
 * across these steps.
 */
package com.ixvador.qijianghelp.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.internal.LinkedTreeMap;
import com.koloce.kulibrary.base.BaseDialog;
import com.koloce.kulibrary.dialog.LoadingDialog;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.utils.WXHelper;
import com.ixvador.qijianghelp.adapter.RechargeTypeDialogAdapter;
import com.ixvador.qijianghelp.bean.ChargeBean;
import com.ixvador.qijianghelp.bean.PayResult;
import com.ixvador.qijianghelp.bean.net.BBCoinChargeBean;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.listener.OnPayCallback;
import com.ixvador.qijianghelp.utils.CommonUtil;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.PayUtil;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.wxapi.PayReqBean;

import java.util.List;
import java.util.Map;

public class ChargeTypeDialog extends BaseDialog {

    private static final String TAG = "RechargeTypeDialog";

    private RechargeTypeDialogAdapter mAdapter;

    private LoadingDialog loadingDialog;

    private RecyclerView mRecyclerView;

    private Button btnConfirm;

    /**
     * The same list backs the adapter, so the selection flag is stored on the items themselves and
     * the adapter redraws from it.
     */
    private List<BBCoinChargeBean.PayTypeBean> mPayList;

    private String valueId;

    /**
     * Null while nothing is selected; set and cleared by the item click handler and read by the
     * confirm button.
     */
    private BBCoinChargeBean.PayTypeBean selectedBean = null;

    /**
     * Holds the server's "ordersn" after the charge request; in the Alipay branch it is
     * overwritten with the string form of the payment object, which the worker thread then reads.
     */
    private String orderInfo = null;

    private Activity mActivity;

    /**
     * Notified through updateMoney after a successful payment.
     */
    OnDialogCallbackListener listener;

    public ChargeTypeDialog(Activity activity, List<BBCoinChargeBean.PayTypeBean> payList, String valueId,
                            OnDialogCallbackListener listener) {
        super(activity);
        this.mActivity = activity;
        this.mPayList = payList;
        this.valueId = valueId;
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_recharge_type;
    }

    @Override
    protected void findView() {
        mRecyclerView = findViewById(R.id.typeRecycle);
        btnConfirm = findViewById(R.id.btnConfirm);
        mAdapter = new RechargeTypeDialogAdapter(mPayList);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
        // This is the adapter that is actually attached to the RecyclerView and given the click
        // listener.
        mAdapter = new RechargeTypeDialogAdapter(mPayList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other row and toggles the tapped one. For example, with A selected,
                // tapping B leaves A false, B true and selectedBean B; tapping B again makes it
                // false and sets selectedBean to null.
                for (int i = 0; i < mPayList.size(); i++) {
                    BBCoinChargeBean.PayTypeBean item = mPayList.get(i);
                    if (i == position) {
                        if (item.isSelected()) {
                            item.setSelected(false);
                            selectedBean = null;
                        } else {
                            selectedBean = item;
                            item.setSelected(true);
                        }
                    } else {
                        item.setSelected(false);
                    }
                }
                // The whole list is redrawn because up to two rows change state.
                adapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are ignored, so one selection does not start
                // several orders.
                if (ButtonUtils.isFastClick()) {
                    return;
                }
                if (selectedBean != null) {
                    // The zero value and count only reach the server when valueId is null;
                    // otherwise only valueId and the pay code are sent.
                    chargeBBCoin(selectedBean.getCode(), 0, 0, ChargeBean.TYPE_COIN);
                } else {
                    ToastUtils.showShort("请选择支付方式!");
                }
            }
        });
    }

    /**
     * The WeChat install check runs before the request, so no order is created when that app is
     * missing. Without a valueId (the charge screen) the order is for value 元 and num coins, or for
     * value 元 of change when type is ChargeBean.TYPE_MONEY.
     */
    public void chargeBBCoin(final String code, int value, int num, int type) {
        // The loading dialog is shown first, so each early return and each failure path below has
        // to dismiss it.
        showLoading();
        if (!checkAppHaveInstalled(code)) {
            dismissLoading();
            return;
        }

        JsonCallback<ResponseBean> callback = new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean data) {
                // Gson parses an untyped data field into a LinkedTreeMap, which is why it is cast
                // here before "ordersn" is read.
                if (data != null && data.code == App.SUCCESS_CODE) {
                    LinkedTreeMap ltm = (LinkedTreeMap) data.data;
                    orderInfo = (String) ltm.get("ordersn");
                    // A success response without an order number shows the failure toast and never
                    // starts a payment.
                    if (StringUtil.isEmpty(orderInfo)) {
                        ToastUtil.showToast(getContext(), "充值失败,请稍后再试!");
                    } else {
                        LogUtils.e(TAG, "start order: " + orderInfo);
                        payChargeOrder(code, orderInfo);
                    }
                } else {
                    dismissLoading();
                    dismiss();
                    ToastUtil.showToast(getContext(), "充值失败,请稍后再试!");
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                dismissLoading();
                dismiss();
                ToastUtil.showToast(getContext(), "充值失败,请稍后再试!");
            }
        };
        // A set valueId selects the preset charge endpoint; otherwise value, num and type describe
        // the order.
        if (valueId != null) HttpUtil.chargeBBCoin(valueId, code, callback);
        else HttpUtil.chargeValue(value, num, type, code, callback);



    }

    private boolean checkAppHaveInstalled(String code) {
        // Only the "wxpay" code is checked; every other code passes straight through.
        if (code.equals("wxpay")) {
            boolean isWxInstalled = CommonUtil.isWxAppInstalled(mActivity);
            if (!isWxInstalled) {
                ToastUtil.showToast(mActivity, "请先安装微信APP");
                return false;
            }
        }
        return true;
    }

    /**
     * 调起支付
     *
     * @param payType
     * @param orderInfo
     */
    private void payChargeOrder(String payType, String orderInfo) {
        // "credit" is the first argument to PayUtil; the payType handed back to onSuccess decides
        // which branch getOrderBack takes.
        PayUtil.payOrder("credit", payType, orderInfo, new OnPayCallback() {
            @Override
            public void onSuccess(Object obj, String payType) {
                // This runs for every successful PayUtil result, so the listener is notified here
                // for each pay type, and again from mHandler when Alipay reports a successful
                // status.
                getOrderBack(obj, payType);
                updateMoney();
                dismissLoading();
                dismiss();
            }

            @Override
            public void onError(String message, int code, String info) {
                dismissLoading();
                dismiss();
                LogUtils.e(TAG, "onError: " + message);
                ToastUtil.showToast(mActivity, "支付失败,清扫后重试!" + message);
            }
        });
    }

    /**
     * The first switch maps the pay type string to a key and the second acts on it; an unknown
     * string maps to -1 and does nothing.
     */
    private void getOrderBack(Object obj, String payType) {
        int payKey;
        switch (payType) {
            case "credit":
                payKey = 0;
                break;
            case "wxpay":
                payKey = 1;
                break;
            case "alipay":
                payKey = 2;
                break;
            case "unionPay":
                payKey = 3;
                break;
            default:
                payKey = -1;
                break;
        }
        switch (payKey) {
            case 0:
                ToastUtil.showToast(mActivity, "充值成功");
                break;
            case 1:
                // A request goes to WeChat only when the object is a PayReqBean; the timestamp is
                // turned into a string because the PayReq field is a string.
                if (obj instanceof PayReqBean) {
                    PayReqBean bean = (PayReqBean) obj;
                    PayReq req = new PayReq();
                    req.appId = bean.getAppId();
                    req.partnerId = bean.getPartnerId();
                    req.prepayId = bean.getPrepayId();
                    req.nonceStr = bean.getNonceStr();
                    req.timeStamp = String.valueOf(bean.getTimestamp());
                    req.packageValue = bean.getPackageValue();
                    req.sign = bean.getSign();
                    WXHelper.getIwxapi().sendReq(req);
                    LogUtils.e(TAG, "onSuccess: " + bean);
                }
                break;
            case 2:
                orderInfo = String.valueOf(obj);
                showLoading();
                // payV2 blocks until Alipay finishes, so it runs on a new thread and sends its
                // result map to mHandler with what set to 0x1001.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = 0x1001;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // The dialog closes before the thread starts; the result still reaches mHandler,
                // which tells the user through application-context toasts.
                dismissLoading();
                dismiss();
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            default:
                break;
        }
    }

    /**
     * Built when the dialog is constructed, so messages run on that thread's looper; only what
     * 0x1001 is handled, and the loading dialog is dismissed for every message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            switch (msg.what) {
                case 0x1001:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        updateMoney();
                        ToastUtil.showToast(mActivity.getApplication(), "操作成功");
                    } else {
                        ToastUtil.showToast(mActivity.getApplication(), "操作失败,请重试");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void updateMoney() {
        if (listener != null) {
            // The listener receives null data and the code 4099.
            listener.onCallback(null, 4099);
        }
    }

    public void showLoading() {
        // The loading dialog is created once and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // Any exception thrown by dismiss is swallowed, so a failed dismiss does not stop the
            // failure or success path that called it.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {}
        }

    }

    /**
     * Setting this to null makes chargeBBCoin use the value, num and type path instead.
     */
    public void setValueId(String valueId) {
        this.valueId = valueId;
    }
}
