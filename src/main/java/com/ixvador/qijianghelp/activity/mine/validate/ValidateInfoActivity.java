/*
 * Collects a real name, an ID number and up to four ID photos, uploads each photo as soon as it is
 * picked, and submits the form. Clicking a photo slot records the slot in requestCode and opens
 * the album. The chosen image is previewed in that slot and passed to uploadOss, whose callback
 * stores the returned URL in photoStrMap under the slot's constant. submitValidate reads only
 * photoStrMap, so a photo counts once its upload has returned, not when it is previewed. A
 * successful submit moves on to ValidateSubmitActivity.
 */
package com.ixvador.qijianghelp.activity.mine.validate;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.APIS;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.CertificationStatusBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.utils.MyOKUtils;
import com.ixvador.qijianghelp.utils.PublicUtils;
import com.ixvador.qijianghelp.view.TopBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValidateInfoActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_hand_front)
    ImageView imgHandFront;
    @BindView(R.id.img_hand_back)
    ImageView imgHandBack;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id)
    EditText mEtIdCard;

    /**
     * Slot constants, used both as album request codes and as photoStrMap keys.
     */
    public static final int FRONT = 0;
    public static final int BACK = 1;
    public static final int HAND_FRONT = 2;
    public static final int HAND_BACK = 3;

    /**
     * Holds the slot of the last clicked image and is passed to openAlbum as the request code.
     */
    private int requestCode = -1;

    /**
     * Uploaded URL for each slot. A slot has no entry until its upload callback runs, and a later
     * upload for the same slot replaces the URL.
     */
    private Map<Integer, String> photoStrMap = new HashMap<>(4);
    /**
     * One selection list shared by all four slots; it is handed to openAlbum and replaced with
     * each new pick.
     */
    private List<LocalMedia> photoWallList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_info;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("认证信息");
        mTopBar.initListener();
    }

    public void submitValidate(View v) {
        // Checks run in order and stop at the first gap, toasting that field's hint text. Front
        // and back photos are required; the two hand-held photos are not.
        if (TextUtils.isEmpty(mEtName.getText())) {
            toast(mEtName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mEtIdCard.getText())) {
            toast(mEtIdCard.getHint().toString());
            return;
        }
        // A photo that is picked but still uploading has no map entry yet, so it also fails this
        // check.
        if (TextUtils.isEmpty(photoStrMap.get(FRONT)) || TextUtils.isEmpty(photoStrMap.get(BACK))) {
            toast("请上传身份证正反面照片");
            return;
        }
        showLoading();
        Map<String, String> map = new ArrayMap<>();
        map.put("token", APIS.getTOKEN());
        map.put("realname", mEtName.getText().toString());
        map.put("idcard", mEtIdCard.getText().toString());
        map.put("idcard_front_photo", photoStrMap.get(FRONT));
        map.put("idcard_behind_photo", photoStrMap.get(BACK));
        // The hand-held photos are sent as their uploaded URLs, or as empty strings if not uploaded.
        map.put("idcard_front_photo_hold", photoStrMap.get(HAND_FRONT) != null ? photoStrMap.get(HAND_FRONT) : "");
        map.put("idcard_behind_photo_hold", photoStrMap.get(HAND_BACK) != null ? photoStrMap.get(HAND_BACK) : "");
        MyOKUtils.post("https://api.shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile&r=member.certification.apply",
                map, new NetStringCallback<CertificationStatusBean>() {
            @Override
            public void onResult(CertificationStatusBean bean) {
                dissmissLoading();
                // On success, the state text from data (if present) is toasted and this screen
                // finishes, so it is not returned to. Other codes toast the server message and
                // keep the form filled in.
                if (bean.getCode() == App.SUCCESS_CODE) {
                    if (bean.getData() != null) {
                        toast(bean.getData().getState());
                    }
                    toNextActivity(ValidateSubmitActivity.class);
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // An error only hides the loader; the entered data stays for another try.
                super.onError(response);
                dissmissLoading();
            }

            @Override
            public Type getType() {
                return new TypeToken<CertificationStatusBean>() {
                }.getType();
            }
        });
    }

    @OnClick({R.id.img_front, R.id.img_back, R.id.img_hand_front, R.id.img_hand_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_front:
                requestCode = FRONT;
                break;
            case R.id.img_back:
                requestCode = BACK;
                break;
            case R.id.img_hand_front:
                requestCode = HAND_FRONT;
                break;
            case R.id.img_hand_back:
                requestCode = HAND_BACK;
                break;
        }

        openAlbum(1, photoWallList, requestCode, new OnOpenAlbumResultListener() {
            @Override
            public void onResult(int requestCode, List<LocalMedia> result) {
                photoWallList.clear();
                photoWallList.addAll(result);
                // The compressed path is used both for the preview and for the upload.
                String localPath = result.get(0).getCompressPath();
                switch (requestCode) {
                    case FRONT:
                        Glide.with(mActivity).load(localPath).into(imgFront);
                        break;
                    case BACK:
                        Glide.with(mActivity).load(localPath).into(imgBack);
                        break;
                    case HAND_FRONT:
                        Glide.with(mActivity).load(localPath).into(imgHandFront);
                        break;
                    case HAND_BACK:
                        Glide.with(mActivity).load(localPath).into(imgHandBack);
                        break;
                }
                uploadOss(localPath, requestCode);
            }
        });
    }

    /**
     * The callback captures requestCode, so an upload that finishes late still fills the slot it
     * was started for, even if another slot has been clicked since.
     */
    private void uploadOss(String localPath, int requestCode) {
        PublicUtils.uploadOss(this, localPath, new PublicUtils.UpLoadOssResult() {
            @Override
            public void onResult(String url) {
                System.out.println("------------ oss url " + url);
                photoStrMap.put(requestCode, url);
            }
        });
    }
}
