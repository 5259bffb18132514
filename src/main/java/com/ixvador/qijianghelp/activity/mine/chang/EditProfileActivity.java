/*
 * Profile editing screen. initView registers on EventBus and asks UserMsgPresenter for the stored
 * profile, and getUserMsg fills the rows and the fields that submit later sends. Nickname and
 * signature are edited on separate screens and return as events through onEvent. The avatar and
 * photo are picked from the album and uploaded at once, keeping the returned URLs. Birthday,
 * region and gender come from dialogs built on first use. Save posts every field to the save
 * endpoint and, on success, finishes with a result asking the caller to refresh. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.ixvador.qijianghelp.activity.mine.chang;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.koloce.kulibrary.libbeen.StringKeyValue;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.city.AddressBean;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.mine.chang.presenter.IUserMsgView;
import com.ixvador.qijianghelp.activity.mine.chang.presenter.UserMsgPresenter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.UserMsgBean;
import com.ixvador.qijianghelp.event.ChangeSignatureEvent;
import com.ixvador.qijianghelp.event.ChangeUserNameEvent;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.PublicUtils;
import com.ixvador.qijianghelp.view.SelectItemView;
import com.ixvador.qijianghelp.view.TopBar;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.TimeWheelChooseDialog;
import com.ixvador.uilibrary.dialog.address.TYPE;
import com.ixvador.uilibrary.dialog.listener.OnAddressListener;
import com.ixvador.uilibrary.dialog.listener.OnOneWheelDialogClickListener;
import com.ixvador.uilibrary.dialog.listener.OnTimeChooseListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑资料页面
 */

public class EditProfileActivity extends BaseActivity implements IUserMsgView {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mUserIconIv)
    QMUIRadiusImageView mUserIconIv;
    /**
     * Judging from onViewClicked, the rows are: mItem1 avatar, mItem2 nickname, mItem3 QR card,
     * mItem4 signature, mItem5 birthday, mItem6 region, mItem7 photo, mItem8 gender.
     */
    @BindView(R.id.mItem1)
    RelativeLayout mItem1;
    @BindView(R.id.mItem2)
    SelectItemView mItem2;
    @BindView(R.id.mItem3)
    RelativeLayout mItem3;
    @BindView(R.id.mItem4)
    SelectItemView mItem4;
    @BindView(R.id.mItem5)
    SelectItemView mItem5;
    @BindView(R.id.mItem6)
    SelectItemView mItem6;
    @BindView(R.id.mItem7)
    RelativeLayout mItem7;
    @BindView(R.id.mItem8)
    SelectItemView mItem8;
    @BindView(R.id.mSaveTv)
    TextView mSaveTv;
    @BindView(R.id.mItem7Iv)
    ImageView mItem7Iv;


    /**
     * Each list holds the last album selection, is passed back to openAlbum as the current choice,
     * and is replaced whenever a new result arrives.
     */
    private List<LocalMedia> photoWallList = new ArrayList<>();
    private List<LocalMedia> userIconList = new ArrayList<>();

    /**
     * Stays null until an avatar upload callback sets it, and submit sends whatever it holds at
     * that moment.
     */
    private String mAvatar = null;//头像 oss url
    /**
     * Filled from the mItem7 photo upload, not from the avatar row.
     */
    private String mAvatarWechat = null; //微信头像
    private String mBirthYear;
    private String mBirthMonth;
    /**
     * Holds the gender picker position as text: "0" female, "1" male, "2" undisclosed, the same
     * codes getUserMsg maps back. It is "2" until the profile loads or the user picks.
     */
    private String mGender = "2";//性别
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mBirthDay;
    private String mSignature;

    /**
     * Each dialog is created on first use by its getter and reused afterwards.
     */
    private TimeWheelChooseDialog birthdayChooseDialog;
    private Dialog sexChooseDialog;
    private UiDialog addressChoose;
    private UserMsgPresenter mPresenter;

    /**
     * Because the parameter is Object, every event posted on the bus reaches this method on the
     * main thread, and only the two edit events are acted on. A new nickname only changes the row
     * text, which submit reads back. A signature over 10 characters is shown cut down, for example
     * 12 characters become the first 10 plus "...", while mSignature keeps the full text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof ChangeUserNameEvent) {
            ChangeUserNameEvent e = (ChangeUserNameEvent) event;
            String userName = e.getUserName();
            if (!StringUtil.isEmpty(userName)) {
                mItem2.setRightTxt(userName);
            }
        } else if (event instanceof ChangeSignatureEvent) {
            String content = ((ChangeSignatureEvent) event).getSignature();
            if (!StringUtil.isEmpty(content)) {
                mSignature = content;
                if (content.length() > 10) {
                    String s = content.substring(0, 10);
                    mItem4.setRightTxt(s + "...");
                } else {
                    mItem4.setRightTxt(content);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Registering here pairs with the unregister in onDestroy. Without registering, edits made
        // on the nickname and signature screens would never come back.
        EventBus.getDefault().register(this);

        mTopBar.setTitle("编辑资料");
        mTopBar.initListener();

        // The presenter receives this activity as its IUserMsgView, whose getUserMsg callback
        // fills the screen.
        mPresenter = new UserMsgPresenter(this, this);
        mPresenter.getUserMsg();
    }


    @OnClick({R.id.mItem1, R.id.mItem2, R.id.mItem3, R.id.mItem4, R.id.mItem5, R.id.mItem6, R.id.mItem7, R.id.mSaveTv, R.id.mItem8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItem1://修改头像
                // The compressed file is shown at once as a local preview and uploaded right away.
                // mAvatar changes only when the upload callback returns, so saving earlier sends
                // the previous value.
                openAlbum(1, userIconList, 2, new OnOpenAlbumResultListener() {
                    @Override
                    public void onResult(int maxSize, List<LocalMedia> result) {
                        userIconList.clear();
                        userIconList.addAll(result);
                        String compressPath = result.get(0).getCompressPath();
                        Glide.with(mActivity).load(compressPath).into(mUserIconIv);
                        uploadOss(compressPath, true);
                    }
                });
                break;
            case R.id.mItem2:
                String content1 = "";
                // The nickname screen starts with the row text, which is the loaded or last edited
                // name.
                if (mItem2 != null) {
                    content1 = mItem2.getRightTxt().toString();
                }
                toNextActivity(ChangeUserNameActivity.class, new StringKeyValue("content", content1));
                break;
            case R.id.mItem3:
                toNextActivity(QRCodeCardActivity.class);
                break;
            case R.id.mItem4:
                // The full mSignature is passed instead of the row text, so the editor never
                // starts from the shortened "..." form.
                String content = "";
                if (mItem4 != null) {
                    content = mSignature;
                }

                toNextActivity(ChangeSignatureActivity.class, new StringKeyValue("content", content));
                break;
            case R.id.mItem5://修改生日
                getBirthdayChooseDialog().show();
                break;
            case R.id.mItem6://所在地区
                getAddressChooseDialog().show();
                break;
            case R.id.mItem7://修改晒照片
                // Same flow as the avatar, but the uploaded URL lands in mAvatarWechat and the
                // preview in mItem7Iv.
                openAlbum(1, photoWallList, 2, new OnOpenAlbumResultListener() {
                    @Override
                    public void onResult(int maxSize, List<LocalMedia> result) {
                        photoWallList.clear();
                        photoWallList.addAll(result);
                        String filePath = result.get(0).getCompressPath();
                        Glide.with(mActivity).load(filePath).into(mItem7Iv);
                        uploadOss(filePath, false);
                    }
                });

                break;
            case R.id.mItem8://修改性别
                getChangObjectDialog().show();
                break;

            case R.id.mSaveTv:
                submit();
                break;


        }
    }

    /**
     * Uploading happens when the image is picked, not on save. The callback stores the returned
     * URL in mAvatar when isHeader is true, or in mAvatarWechat otherwise, and submit only sends
     * those stored URLs.
     */
    private void uploadOss(final String filePath, final boolean isHeader) {
        PublicUtils.uploadOss(this, filePath, new PublicUtils.UpLoadOssResult() {
            @Override
            public void onResult(String result) {
                System.out.println("------------ oss url " + result);
                if (isHeader) {
                    mAvatar = result;
                } else {
                    mAvatarWechat = result;
                }
            }
        });
    }

    /**
     * 性别选择对话框
     */
    private Dialog getChangObjectDialog() {
        // The list order fixes the gender codes, because the chosen position is stored as text.
        // For example, picking "男" (male) at position 1 sets mGender to "1".
        if (sexChooseDialog == null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("女");
            list.add("男");
            list.add("保密");
            sexChooseDialog = DialogManager.getOneWheelChooseDialogBuilder(mActivity)
                    .setTitle("选择性别")
                    .setDatas(list)
                    .setRightListener(new OnOneWheelDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, Context context, View v, String content, int position) {
                            mItem8.setRightTxt(content);
                            mGender = position + "";
                            dialog.dismiss();
                        }
                    }).build();
        }

        return sexChooseDialog;
    }

    private Dialog getAddressChooseDialog() {
        if (addressChoose == null) {
            // The listener's street argument is stored as mCity. The row is joined with spaces
            // here, whereas getUserMsg joins the parts without spaces.
            addressChoose = DialogManager.getAddressChooseDialogBuilder(this)
                    .setDefaultProvince("重庆")
                    .setType(TYPE.BOTTOM)//设置样式为底部
                    .setOnRightListener(new OnAddressListener() {
                        @Override
                        public void onClick(Dialog dialog, Context context, AddressBean address, String province, String street, String area) {
                            mProvince = province;
                            mCity = street;
                            mArea = area;
                            mItem6.setRightTxt(province + " " + street + " " + area);
                            dialog.dismiss();
                        }
                    }).build();
        }
        return addressChoose;
    }

    /**
     * 获取日期选择 dialog
     */
    private TimeWheelChooseDialog getBirthdayChooseDialog() {
        if (birthdayChooseDialog == null) {

            // The chosen date is kept as three separate strings, and the row text uses the same
            // year年month月day format as getUserMsg.
            birthdayChooseDialog = DialogManager.getTimeChooseDialogBuilder(this)
                    .setTitle("选择生日")
                    .setIsShowHour(false)
                    .setIsBeyondNow(true)
                    .setOnTimeChooseListener(new OnTimeChooseListener() {
                        @Override
                        public void onSuccess(Context context, TimeWheelChooseDialog dialog, String year, String month, String day, String hour, String minute) {
                            mBirthYear = year;
                            mBirthMonth = month;
                            mBirthDay = day;
                            mItem5.setRightTxt(year + "年" + month + "月" + day);
                            dialog.dismiss();
                        }
                    }).build();
        }

        return birthdayChooseDialog;
    }

    /**
     * Reads every value at tap time, so only choices whose callbacks have already run are
     * included.
     */
    private void submit() {
        showLoading();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("avatar", mAvatar);//头像 oss url
        // The nickname is read back from the displayed row text.
        params.put("nickname", mItem2.getRightTxt());//昵称
        params.put("content", mSignature);//个性签名
        params.put("birthyear", mBirthYear);//生日信息
        params.put("birthmonth", mBirthMonth);
        params.put("birthday", mBirthDay);
        params.put("province", mProvince);//省份
        params.put("city", mCity);//城市
        params.put("area", mArea);//区县
        params.put("gender", mGender);//性别
        params.put("token", APIS.getTOKEN());
        params.put("avatar_wechat", mAvatarWechat);//微信头像

        MyOKUtils.post("https://api.app.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.info.save",
                params, new JsonCallback<ResponseBean>() {
            @Override
            public void onResult(ResponseBean bean) {
                // The server message is shown whatever the code is, before the success check.
                dissmissLoading();
                toast(bean.msg);
                // The screen stays open unless code is 1. On success, the caller receives result
                // code REQ_EDIT_USER_INFO with needFresh=true.
                if (bean.code == App.SUCCESS_CODE) {
                    Intent data = new Intent();
                    data.putExtra("needFresh", true);
                    setResult(Constants.REQ_EDIT_USER_INFO, data);
                    finish();
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // The body can be null, for example when no response was parsed. Then the fixed
                // "修改失败" (update failed) text is shown. The loading view is dismissed before the
                // parent handler runs.
                if (response.body() != null) {
                    toast(response.body().msg);
                } else {
                    toast("修改失败");
                }
                dissmissLoading();
                super.onError(response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHttpStart() {
        showLoading();
    }

    @Override
    public void onHttpFinish() {
        dissmissLoading();
    }

    @Override
    public void getUserMsg(UserMsgBean bean) {
        // A null bean leaves the screen and all fields unchanged.
        if (bean != null) {
            Glide.with(this).load(bean.getAvatar()).placeholder(R.mipmap.icon_edit_profile).into(mUserIconIv);
            Glide.with(this).load(bean.getAvatar_wechat()).into(mItem7Iv);
            mItem2.setRightTxt(bean.getNickname());
            // Mirrors the picker order: "0" female, "1" male, and any other code is shown as
            // undisclosed.
            switch (bean.getGender()) {
                case "0":
                    mItem8.setRightTxt("女");
                    break;
                case "1":
                    mItem8.setRightTxt("男");
                    break;
                default:
                    mItem8.setRightTxt("保密");
                    break;
            }
            mItem4.setRightTxt(bean.getContent());
            mSignature = bean.getContent();
            // The birthday row is blank unless a year is present. For example, year 1990, month 5
            // and day 12 show as "1990年5月12".
            if (!(TextUtils.isEmpty(bean.getBirthyear()))) {
                mItem5.setRightTxt(bean.getBirthyear() + "年" + bean.getBirthmonth() + "月" + bean.getBirthday());
            } else {
                mItem5.setRightTxt(null);
            }
            // These values are copied even when empty, so an untouched birthday is sent back as
            // loaded.
            mBirthYear = bean.getBirthyear();
            mBirthMonth = bean.getBirthmonth();
            mBirthDay = bean.getBirthday();

            mProvince = bean.getProvince();
            mCity = bean.getCity();
            mArea = bean.getArea();
            mGender = bean.getGender();
            // Empty strings replace null here so the space-joined text never shows the word
            // "null".
            if (TextUtils.isEmpty(mProvince)) {
                mProvince = "";
            }
            if (TextUtils.isEmpty(mCity)) {
                mCity = "";
            }
            if (TextUtils.isEmpty(mArea)) {
                mArea = "";
            }
            mItem6.setRightTxt(mProvince + " " + mCity + " " + mArea);
            // When province and city are equal, the province is not repeated. Province "A", city
            // "A" and area "B" show as "AB", while "A", "C", "B" show as "ACB".
            if (!TextUtils.isEmpty(bean.getProvince())) {
                if (TextUtils.equals(bean.getProvince(), bean.getCity())) {
                    mItem6.setRightTxt(bean.getCity() + bean.getArea());
                } else {
                    mItem6.setRightTxt(bean.getProvince() + bean.getCity() + bean.getArea());
                }
            } else {
                mItem6.setRightTxt(null);
            }
        }
    }

    @Override
    public void onHttpSuccess(Object bean) {

    }
}
