/*
 * Starts payment of an order by one of several methods: payOrder turns the payType string into a
 * method and hands the order to a helper for it. The wallet helper sends the order number and
 * reports the server's status code. The WeChat and Alipay helpers first check that the matching
 * app is installed, then send the order number and order type, and pass the payment data the
 * server returns on to the caller. Each outcome these three helpers report goes to the same
 * OnPayCallback, tagged with the payType the payment was started with.
 */
package com.ixvador.qijianghelp.utils;

import android.util.ArrayMap;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.activity.videorecord.bean.WXOderBackBean;
import com.ixvador.qijianghelp.bean.net.NetPayBackBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.listener.OnPayCallback;

import java.lang.reflect.Type;

public class PayUtil {
    private static final String TAG = "PayUtil";
    public static final int SDK_PAY_FLAG = 0x1001;
    public static final int SDK_AUTH_FLAG = 0x1002;
    /**
     * Payment method names that payOrder recognises. The match is exact and case-sensitive, so any
     * other string, such as "WxPay", falls through to the unsupported-method log.
     */
    public static final String PAY_WALLET = "credit";
    public static final String PAY_WX = "wxpay";
    public static final String PAY_ALi = "alipay";
    public static final String PAY_BANK_CARD = "unionPay";
    /**
     * Request key that carries the order number in the wallet, WeChat and Alipay requests.
     */
    public static final String PARAMS_ORDER = "ordersn";
    public static final String PARAMS_ORDER_TYPE_GOODS = "goods";
    public static final String PARAMS_ORDER_TYPE_GROUP = "group";
    public static final String PARAMS_ORDER_TYPE_CREDIT = "credit";

    public static void payOrder(String orderType, String payType, String orderSN, OnPayCallback onPay) {

        // -1 stays when payType matches none of the cases, which routes to the default branch
        // below. A null payType throws NullPointerException from the string switch.
        int type = -1;
        switch (payType){
            case PAY_WALLET:
                type = 0;
                break;
            case PAY_WX:
                type = 1;
                break;
            case PAY_ALi:
                type = 2;
                break;
            case PAY_BANK_CARD:
                type = 3;
                break;
        }

        // Unsupported methods are only logged; onPay receives no callback in that case.
        switch (type) {
            case 0:
                payByWalletSDK(orderType, payType, orderSN, onPay);
                break;
            case 1:
                payByWXSDK(orderType, payType, orderSN, onPay);
                break;
            case 2:
                payByAliSDK(orderType, payType, orderSN, onPay);
                break;
            case 3:
                payByBankCardSDK(orderType, payType, orderSN, onPay);
                break;
            default:
                LogUtils.e("payUtils","payOrder:不支持的支付方式!");
                break;
        }
    }

    /**
     * Wallet payment sends only the order number, not orderType. On success an empty string is
     * reported in place of payment data.
     */
    private static void payByWalletSDK(String orderType, final String payType, String orderSN, final OnPayCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(PARAMS_ORDER, orderSN);
        LogUtils.e(TAG, "payByWalletSDK: start PayUtil");
        HttpUtil.payChargeOrderWallet(params, new JsonCallback<ResponseBean>() {

            @Override
            protected void onResult(ResponseBean data) {
                LogUtils.e(TAG, "payByWalletSDK: PayUtil Wallet back  ");
                // A null body, or any code other than App.SUCCESS_CODE, counts as failure and is
                // reported with the fixed text "result error" and code -1.
                if (null != data && data.code == App.SUCCESS_CODE) {
                    callback.onSuccess("", payType);
                } else {
                    callback.onError("result error", -1, payType);
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // Transport errors pass the response message through, with the same -1 code used
                // for every failure in this class.
                callback.onError(response.message(), -1, payType);
            }
        });
    }

    //微信支付流程
    private static void payByWXSDK(String orderType, final String payType, String orderSN, final OnPayCallback callback) {
        // Without WeChat installed the order is never sent to the server; the caller gets an error
        // at once.
        boolean flag = CommonUtil.isWxAppInstalled(App.getContext());
        if (!flag) {
            callback.onError("请安装微信", -1, payType);

            return;
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(PARAMS_ORDER, orderSN);
        // Unlike the wallet call, the order type is sent as well, under the key "type".
        params.put("type", orderType);
        LogUtils.e(TAG, "payByAliSDK: start PayUtil");
        HttpUtil.payChargeOrderByWX(params, new NetStringCallback<WXOderBackBean>() {
            @Override
            public void onResult(WXOderBackBean data) {
                // Only a null data field is an error here. An empty string is passed on to
                // onSuccess, whereas the Alipay path rejects it.
                if (null == data.getData()) {
                    LogUtils.e(TAG, "服务器返回为空");
                    callback.onError("服务器返回为空", -1, payType);
                } else {
                    callback.onSuccess(data.getData(), payType);
                }

            }

            @Override
            public void onError(Response<String> response) {
                callback.onError(response.message(), -1, payType);
                // The caller is notified before the parent class's own error handling runs.
                super.onError(response);
            }

            // Returns the bean's runtime Type through an anonymous Gson TypeToken subclass, the
            // usual way to capture a target type for parsing.
            @Override
            public Type getType() {
                return new TypeToken<WXOderBackBean>() {
                }.getType();
            }
        });
    }

    //阿里支付
    private static void payByAliSDK(String orderType, final String payType, String orderSN, final OnPayCallback callback) {
        // Same install check as the WeChat path, here for the Alipay app.
        boolean flag = CommonUtil.isAliPayInstalled(App.getContext());
        if (!flag) {
            callback.onError("请安装支付宝", -1, payType);
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", orderType);
        params.put(PARAMS_ORDER, orderSN);
        LogUtils.e(TAG, "payByAliSDK: start PayUtil");
        HttpUtil.payChargeOrderByAli(params, new NetStringCallback<NetPayBackBean>() {
            @Override
            public void onResult(NetPayBackBean data) {
                // A null body, and a data string that is null or empty, are both errors; anything
                // else goes to onSuccess unchanged.
                if (null == data || StringUtil.isEmpty(data.getData())) {
                    LogUtils.e(TAG, "服务器返回为空");
                    callback.onError("服务器返回为空", -1, payType);
                } else {
                    callback.onSuccess(data.getData(), payType);
                }
            }

            @Override
            public void onError(Response<String> response) {
                callback.onError(response.message(), -1, payType);
                super.onError(response);
            }

            @Override
            public Type getType() {
                return new TypeToken<NetPayBackBean>() {
                }.getType();
            }
        });
    }

    //银行卡支付
    private static void payByBankCardSDK(String orderType, String payType, String orderSN, OnPayCallback onPay) {

    }

}
