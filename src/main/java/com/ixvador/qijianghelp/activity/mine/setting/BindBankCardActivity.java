/*
 * Form for binding a new bank card. The bank is chosen as a BankBean delivered over the default
 * EventBus. Its name fills mTvBankName, and its logo is downloaded on a background AsyncTask and
 * shown beside the name. Tapping the code button sends an SMS to the entered phone and starts a
 * countdown on that button only after the send succeeds. saveBank checks every field in a fixed
 * order. It then posts the form, the token and the chosen bank's id, and closes the screen on
 * success. Registration with EventBus happens in initView and is undone in onDestroy.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.BankBean;
import com.ixvador.qijianghelp.listener.OnSendSmsListener;
import com.ixvador.qijianghelp.utils.LoginCountDownTimerUtils;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.PublicUtils;
import com.ixvador.qijianghelp.view.TopBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtIDCard)
    EditText mEtIDCard;
    @BindView(R.id.mEtBankCard)
    EditText mEtBankCard;
    @BindView(R.id.mTvBankName)
    TextView mTvBankName;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtCode)
    EditText mEtCode;
    @BindView(R.id.mGetCodeBtn)
    TextView mGetCodeBtn;

    private LoginCountDownTimerUtils timerUtils;

    /**
     * Last bank received via onEvent; its id is sent as bank_id.
     */
    private BankBean mBankBean;

    /**
     * Delivered on the main thread, so it can update views directly; objects of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof BankBean) {
            BankBean bean = (BankBean) o;
            mBankBean = bean;
            this.setTextToTv(mTvBankName, bean.getBank_name());
            // The logo URL is passed through APIS.replaceImageUrl and fetched off the main thread
            // by the task.
            new DownloadImageTask().execute(APIS.replaceImageUrl(bean.getLogo()));
        }
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {
        @Override
        protected Drawable doInBackground(String... urls) {
            // Only the first URL is used; execute is always called with one.
            return loadImageFromNetwork(urls[0]);
        }
        @Override
        protected void onPostExecute(Drawable drawable) {
            // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables, so the arrow is
            // set again on the right. A null download result leaves the left side empty.
            Drawable arrowDrawble = getResources().getDrawable(R.mipmap.arrow);
            mTvBankName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, arrowDrawble, null);
        }
    }

    private Drawable loadImageFromNetwork(String url) {
        Drawable d = null;
        // try-with-resources closes the stream; an IOException is logged and null is returned.
        try (InputStream is = new URL(url).openStream()) {
            d = Drawable.createFromStream(is, "image.jpg");
        } catch (IOException e) {
            LogUtils.d("test", e.getMessage());
        }
        if (d == null) {
            LogUtils.d("test", "null drawable");
        } else {
            LogUtils.d("test", "not null drawable");
        }

        return d ;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timerUtils != null) {
            // Ends the code-button countdown when the screen is destroyed.
            timerUtils.onFinish();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_bank_card;
    }
    @Override
    protected void initView() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTopBar.setTitle("绑定银行卡");
        mTopBar.initListener();

        // The countdown is tied to mGetCodeBtn, the button that requests the SMS code.
        timerUtils = new LoginCountDownTimerUtils(mGetCodeBtn);
    }

    @Override
    protected void initListener() {

    }

    public void saveBank(View view) {
        bindBank();
    }

    @OnClick({R.id.mTvBankName, R.id.mGetCodeBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.mTvBankName:
                toNextActivity(ChooseBankActivity.class);
                break;
            case R.id.mGetCodeBtn:
                // A phone number is needed before any SMS is sent; the code is sent to the number
                // as typed.
                if (TextUtils.isEmpty(mEtPhone.getText())) {
                    toast("请输入您的银行预留手机号码");
                } else {
                    PublicUtils.sendSms(this, mEtPhone.getText().toString(), new OnSendSmsListener() {
                        @Override
                        public void onSendSuccess() {
                            // The countdown starts only on a successful send, so a failed send
                            // leaves the button usable.
                            timerUtils.start();
                        }
                    });
                }
                break;
        }
    }

    private void bindBank(){
        // Checks run in form order and stop at the first empty field, so only one hint is shown at
        // a time.
        if(TextUtils.isEmpty(mEtName.getText())){
            toast("请填写持卡人的真实姓名");
            return;
        }
        if(TextUtils.isEmpty(mEtIDCard.getText())){
            toast("请填写身份证号");
            return;
        }
        if(TextUtils.isEmpty(mEtBankCard.getText())){
            toast("请填写您的卡号");
            return;
        }
        if(TextUtils.isEmpty(mTvBankName.getText())){
            toast("请选择银行卡类型");
            return;
        }
        if(TextUtils.isEmpty(mEtPhone.getText())){
            toast("请输入您的银行预留手机号码");
            return;
        }
        if(TextUtils.isEmpty(mEtCode.getText())){
            toast("请填写验证码");
            return;
        }

        showLoading();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", APIS.getTOKEN());
        map.put("real_name", mEtName.getText().toString());
        map.put("id_card", mEtIDCard.getText().toString());
        map.put("card_no", mEtBankCard.getText().toString());
        // bank_id comes from mBankBean, which is set only by a BankBean event, not by the text in
        // mTvBankName.
        map.put("bank_id", mBankBean.getId());
        map.put("mobile", mEtPhone.getText().toString());
        map.put("captcha", mEtCode.getText().toString());
        MyOKUtils.post("https://api.mall.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.bind_bank", map, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean responseBean) {
                toast(responseBean.msg);
                // On success the screen closes; BankCardActivity refetches its list in onStart.
                finish();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                if(response.body()!=null){
                    toast(response.body().msg);
                }
                // Loading is dismissed on error as well as in onFinish.
                dissmissLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissmissLoading();
            }
        });
    }
}
