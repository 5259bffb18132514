/*
 * Base activity whose layout is the shared activity_base frame with a top bar. Before content is
 * set, the subclass's getContentLayout is inflated and appended to the parent view; the title
 * comes from initTitle and the window background uses colorPrimary. It overrides the image picker
 * and camera calls to keep its own result listener, which onActivityResult delivers once and then
 * clears.
 */
package com.ixvador.qijianghelp.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.StringUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

import java.util.List;

public abstract class BaseChangeStateBarActivity extends BaseActivity {

    /**
     * Separate from BaseActivity's private field of the same name. openAlbum and openCamera here
     * set this one, while the inherited openVideo sets BaseActivity's, whose result is delivered
     * by super.onActivityResult instead.
     */
    private OnOpenAlbumResultListener openAlbumResultListener;

    @Override
    protected void initBeforeSetContentView() {
        super.initBeforeSetContentView();

        // Inflated with no parent, so layout params from the XML root are dropped; the params
        // built here make it fill the parent in both directions.
        View child = LayoutInflater.from(this).inflate(getContentLayout(), null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getParentView().addView(child, lp);
    }

    @Override
    protected void initBeforeInitView() {
        super.initBeforeInitView();

        setWindowBg(R.color.colorPrimary);
        // A null or empty initTitle leaves the top bar's title as the layout defines it.
        setTitle(initTitle());

    }

    protected void setTopBarVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the content below takes up the bar's space.
        findViewById(R.id.topBar).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            return;
        }

        TopBar topBar = (TopBar) findViewById(R.id.topBar);
        topBar.setTitle(title);
    }

    abstract protected int getContentLayout();

    protected TopBar getTopBar() {
        return (TopBar) findViewById(R.id.topBar);
    }

    abstract protected String initTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void openAlbum(int maxNum, List<LocalMedia> selectedlist, int requestCode, OnOpenAlbumResultListener openAlbumResultListener) {
        this.openAlbumResultListener = openAlbumResultListener;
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
    public void openCamera(int requestCode, OnOpenAlbumResultListener openAlbumResultListener){
        this.openAlbumResultListener = openAlbumResultListener;
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)//是否压缩
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is copied and cleared before the result is checked, so each open call gets
        // at most one callback, and a cancelled pick also drops it.
        OnOpenAlbumResultListener listener = openAlbumResultListener;
        openAlbumResultListener = null;
        if (resultCode == RESULT_OK) {
            if (listener != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                listener.onResult(requestCode, selectList);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
