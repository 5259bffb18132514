/*
 * Base activity that binds ButterKnife views, sets black status-bar text and wraps the
 * PictureSelector picker. openAlbum, openVideo and openCamera store a result listener and launch
 * the picker with a request code, and onActivityResult hands the picked LocalMedia list back to
 * that listener. A shared IM listener watches system ProfileTips messages, fetches the sender's
 * profile and stores its face URL in SPUtils. It also shows or hides one reusable dialog asking
 * the user to turn on location, guarded by isGpsDialogShowing.
 */
package com.ixvador.qijianghelp.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.koloce.kulibrary.base.UIActivity;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.ixvador.qijianghelp.utils.GpsUtil;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.PublicNoticeOneBtnDialog;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends UIActivity {

    /**
     * Set by each open call and read in onActivityResult; it is not cleared after dispatch, so it
     * gets every later OK result, whatever the request code, until another open call replaces it.
     */
    private OnOpenAlbumResultListener openAlbumResultListener;

    /**
     * Static, so one instance is shared by all activities; onCreate adds it to TUIKit each time an
     * activity of this type is created.
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            if(msgs != null && msgs.size() > 0){
                for(TIMMessage item : msgs){
                    // Only system-conversation messages whose first element is a profile-change
                    // tip lead to a profile fetch; other messages are ignored.
                    if(item.getConversation().getType() == TIMConversationType.System && item.getElement(0).getType() == TIMElemType.ProfileTips){
                        List<String> ids = new ArrayList<>();
                        for(int i = 0;i < msgs.size(); ++i){
                            ids.add(item.getSender()); // 获取用户的id
                        }
                        TIMFriendshipManager.getInstance().getUsersProfile(ids, true, new TIMValueCallBack<List<TIMUserProfile>>() {//获取此用户资料

                            @Override
                            public void onError(int i, String s) {
                                LogUtils.e("UsersProfile","getUsersProfile failed:"+i+"desc:"+s);
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                for (TIMUserProfile timUserProfile : timUserProfiles) {
                                    LogUtils.e("UsersProfile","获取用户资料成功"+timUserProfile.getFaceUrl());
                                    // 此处需要将头像等放在本地保存
                                    SPUtils.getInstance().put("FaceUrl",timUserProfile.getFaceUrl());
                                }
                                LogUtils.e("UsersProfile","获取用户资料成功");
                            }
                        });
                    }
                }
            }

        }

    };

    private Unbinder mUnbinder;

    @Override
    protected boolean followSkin() {
        return false;
    }

    @Override
    protected void initBeforeInitView() {
        // onDestroy calls unbind on this Unbinder with no null check, so this hook must have run
        // before the activity is destroyed.
        mUnbinder = ButterKnife.bind(this);

        setStatusTxtBlack();
    }

    @Override
    protected void initBeforeSetContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the static IM listener after the UIActivity setup in super.onCreate.
        TUIKit.addIMEventListener(mIMEventListener);
    }

    @Override
    protected void afterInitView() {
        setStatusTxtBlack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mUnbinder.unbind();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh Configuration reset to defaults (font scale 1 among them) is pushed into the
        // resources on every call, so the system font-size setting does not scale this activity's
        // sp-based text.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void openAlbum(int maxNum, List<LocalMedia> selectedlist, int requestCode, OnOpenAlbumResultListener openAlbumResultListener) {
        this.openAlbumResultListener = openAlbumResultListener;
        // Image picker: maxNum 9 gives multiple mode capped at 9 by maxSelectNum below, while
        // maxNum 1, 0 or negative gives single mode with no cap set. selectedlist is shown
        // preselected, and the result comes back through onActivityResult with requestCode.
        PictureSelectionModel modelPic = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll() 相册.PictureMimeType.ofImage()视频.PictureMimeType.ofVideo()音频.PictureMimeType.ofAudio()
                .imageSpanCount(3)//每行显示个数
                .previewImage(true)//是否可预览图片
                .isCamera(true)//是否显示拍照按钮
                .compress(true)//是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)//多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .sizeMultiplier(0.5f)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")//自定义拍照保存路径
                .selectionMedia(selectedlist)
                .previewEggs(true);

        if (maxNum > 1) {
            modelPic.maxSelectNum(maxNum);
        }
        modelPic.forResult(requestCode);
    }

    @Override
    public void openVideo(int maxNum, List<LocalMedia> selectedlist, int requestCode, OnOpenAlbumResultListener openAlbumResultListener) {
        // Shortcut that keeps the camera button shown.
        openVideo(maxNum, true, selectedlist, requestCode, openAlbumResultListener);
    }

    @Override
    public void openVideo(int maxNum, boolean camera, List<LocalMedia> selectedlist, int requestCode, OnOpenAlbumResultListener openAlbumResultListener) {
        this.openAlbumResultListener = openAlbumResultListener;
        // Same setup as openAlbum but for videos, with the camera button controlled by camera and
        // the recording and length limits below.
        PictureSelectionModel modelPic = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll() 相册.PictureMimeType.ofImage()视频.PictureMimeType.ofVideo()音频.PictureMimeType.ofAudio()
                .imageSpanCount(3)//每行显示个数
                .previewImage(true)//是否可预览图片
                .isCamera(camera)//是否显示拍照按钮
                .compress(true)//是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)//多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .sizeMultiplier(0.5f)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")//自定义拍照保存路径
                .selectionMedia(selectedlist)
                .previewEggs(true)
                .videoQuality(0)//视频录制质量 0 or 1
                .videoMaxSecond(900)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(10);
        if (maxNum > 1) {
            modelPic.maxSelectNum(maxNum);
        }
        modelPic.forResult(requestCode);
    }

    @Override
    public void openCamera(int requestCode, OnOpenAlbumResultListener openAlbumResultListener){
        this.openAlbumResultListener = openAlbumResultListener;
        // Opens the camera directly for one compressed photo; the shot comes back through
        // onActivityResult like a gallery pick.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)//是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the listener is not called at all in that
        // case.
        if (resultCode == RESULT_OK) {
            if (openAlbumResultListener != null) {
                // obtainMultipleResult reads the picked LocalMedia list out of the returned
                // Intent.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                openAlbumResultListener.onResult(requestCode, selectList);
            }
        }
    }

    /**
     * Set before the dialog is posted to the UI thread, so repeated showGpsDialog calls that
     * arrive before it appears return early; dismissGpsDialog clears it.
     */
    protected boolean isGpsDialogShowing = false;
    private PublicNoticeOneBtnDialog gpsDialog;
    public void showGpsDialog(){
        // mActivity comes from UIActivity; when it is null no dialog is built, since the builder
        // below needs it.
        if (mActivity == null || isGpsDialogShowing){
            return;
        }

        isGpsDialogShowing = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once on first use and reused. It cannot be closed by an outside touch or a
                // close icon, and its button calls GpsUtil.openGPS with the dialog's context.
                if (gpsDialog == null){
                    gpsDialog = DialogManager.getPublicNoticeOneBtnDialogBuilder(mActivity)
                            .setBtnTxt("去开启")
                            .setContentTxt("你现在无法使用定位功能，去设置开启定位。请在「手机设置」-「应用」中打开允许权限")
                            .setCloseImgVisibility(false)
                            .setOutTouchCancel(false)
                            .setBtnListener(new OnDialogClickListener(){
                                @Override
                                public void onClick(Dialog dialog, Context context, View view) {
                                    GpsUtil.openGPS(context);
                                }
                            }).build();
                }

                gpsDialog.show();
            }
        });
    }

    public void dismissGpsDialog(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An exception from dismiss is printed and the flag is still reset, so a later
                // showGpsDialog can show the dialog again.
                try{
                    if (gpsDialog != null) {
                        isGpsDialogShowing = false;
                        gpsDialog.dismiss();;
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    isGpsDialogShowing = false;
                }
            }
        });
    }
}
