/*
 * Shows the signed-in user's profile card: avatar, nickname, age, province, a gender icon and a QR
 * code encoding the user id. initView creates a UserMsgPresenter with this activity as its view.
 * Each onStart asks the presenter for the user data. The presenter reports back through
 * getUserMsg(UserMsgBean), which fills the views, and through onHttpStart/onHttpFinish, which show
 * and hide the loading indicator.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.mine.chang.presenter.IUserMsgView;
import com.ixvador.qijianghelp.activity.mine.chang.presenter.UserMsgPresenter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class QRCodeCardActivity extends BaseActivity implements IUserMsgView {

    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.iv_header)
    QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_qrCode)
    QMUIRadiusImageView ivQrCode;
    /**
     * Created in initView, so onStart relies on initView having run first.
     */
    private UserMsgPresenter mPresenter;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.icSex)
    ImageView icSex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_card;
    }

    @Override
    protected void initView() {
        mPresenter = new UserMsgPresenter(this, this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetching on every onStart refreshes the card whenever the screen returns to the
        // foreground, such as after the profile was edited.
        mPresenter.getUserMsg();
    }

    @OnClick(R.id.iv_left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 生成二维码
     */
    private void creatQrCode(String userID) {
        // Encodes the id text into a 400 by 400 pixel bitmap; the id string is the QR content as
        // is.
        Bitmap bitmap = CodeCreator.createQRCode(userID, 400, 400, null);
        ivQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void getUserMsg(UserMsgBean mUserMsgBean) {
        // With a null bean nothing is updated and the views keep whatever they showed before.
        if (mUserMsgBean != null) {
            Glide.with(this).load(mUserMsgBean.getAvatar()).placeholder(R.mipmap.icon_edit_profile)
                    .into(ivHeader);
            tvNickname.setText(mUserMsgBean.getNickname());
            // An age of 20 shows as "20岁"; the unknown-gender branch below replaces this text.
            mTvAge.setText(mUserMsgBean.getAge() + "岁");
            tvAddress.setText(mUserMsgBean.getProvince());
            creatQrCode(mUserMsgBean.getId());


            // Calling equals on the constant means a null gender does not throw and falls to the
            // last branch: "0" shows the girl icon, "1" the boy icon, and anything else hides the
            // icon.
            if ("0".equals(mUserMsgBean.getGender())) {
                icSex.setVisibility(View.VISIBLE);
                icSex.setImageResource(R.mipmap.icon_mine_girl);
            } else if ("1".equals(mUserMsgBean.getGender())) {
                icSex.setVisibility(View.VISIBLE);
                icSex.setImageResource(R.mipmap.icon_mine_boy);
            } else { //gender未知
                icSex.setVisibility(View.GONE);
                mTvAge.setText("保密");
            }
            tvAddress.setText(mUserMsgBean.getProvince());
        }
    }


    @Override
    public void onHttpStart() {
        // Paired with dissmissLoading in onHttpFinish; the presenter decides when each is called.
        showLoading();
    }

    @Override
    public void onHttpSuccess(Object message) {

    }

    @Override
    public void onHttpFinish() {
        dissmissLoading();
    }
}
