/*
 * Collects a cover image, a title and an optional product before a live broadcast, then asks the
 * server for a push address and opens LivePushActivity with it. A tap on the cover opens the
 * album, and the add-goods label starts ShowcaseActivity and keeps the product it returns. The
 * start button checks cover and title, then uploads the cover. It sends the cover's URL, the
 * title, the product id and type, and the stored location to the push request. The fields
 * coverUrl, title and goods carry the state between these steps.
 */
package com.ixvador.qijianghelp.activity.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.ShowcaseActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ShowCaseItemBean;
import com.ixvador.qijianghelp.bean.net.UrlBean;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.PublicUtils;
import com.ixvador.qijianghelp.utils.ToastUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 开始推流页面
 */
public class EditPushActivity extends BaseActivity {

    private static final String TAG = "EditPushActivity";
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_cover)
    CustomRoundView imgCover;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.txAddGood)
    TextView txAddGood;
    /**
     * Product picked in ShowcaseActivity. While it is null, the push request sends empty strings
     * for id and type.
     */
    ShowCaseItemBean goods = null;
    /**
     * Set by checkTitle to the trimmed title, which startPush then sends.
     */
    String title = "";
    private List<LocalMedia> photoWallList = new ArrayList<>();
    /**
     * Local compressed path of the chosen cover; the upload turns it into the URL sent with the
     * push request.
     */
    private String coverUrl;

    @Override
    protected void initView() {
        // The add-goods label shows only when UserHelper allows the user to add goods.
        if (UserHelper.canAddGoods()) {
            txAddGood.setVisibility(View.VISIBLE);
        } else {
            txAddGood.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_push;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_cover:
                addCover();
                break;
            case R.id.txAddGood:
                // Request code REQ_ADD_GOODS must match the check in onActivityResult.
                startActivityForResult(new Intent(mActivity, ShowcaseActivity.class), Constants.REQ_ADD_GOODS);
                break;
            case R.id.btn_start:
                startPush();
                break;
        }
    }

    /**
     * 开始推流
     */
    private void startPush() {
        // checkTitle returns true when the cover or title is missing, so the push stops after its
        // toast.
        if (checkTitle()) {
            return;
        }
        showLoading("创建直播间~");
        // The cover is uploaded before the push address is requested. Loading is dismissed once
        // the upload fails or the request returns or fails.
        PublicUtils.uploadOss(mActivity, coverUrl, new PublicUtils.UpLoadOssResult() {
            @Override
            public void onResult(String url) {
                // A failed upload hands no URL, and no room is asked for without its cover. This runs
                // on the upload's thread, where ToastUtils (unlike ToastUtil) may show a toast.
                if (url == null) {
                    dissmissLoading();
                    ToastUtils.showShort("封面上传失败");
                    return;
                }
                // With no product picked, both id and type go out as empty strings.
                String goodsId = goods != null ? goods.getId() : "";
                String goodsType = goods != null ? goods.getType() : "";
                LogUtils.e(TAG, "onResult: 上传头像成功");
                // Longitude and latitude are read from LocationHelper's stored location bean at
                // the moment the upload finishes.
                HttpUtil.getLivePushUrl(url, title, goodsId, goodsType, LocationHelper.getLocationBean().getLongitude(), LocationHelper.getLocationBean().getLatitude(), new NetStringCallback<ResponseBean<UrlBean>>() {
                    @Override
                    public void onResult(ResponseBean<UrlBean> response) {
                        dissmissLoading();
                        // The address is checked before and after trimming. If it passes the first
                        // check but is empty once trimmed, nothing opens and no toast shows.
                        if (response.data != null && !StringUtil.isEmpty(response.data.getPush_url())) {
                            String pushUrl = response.data.getPush_url().trim();
                            if (!StringUtil.isEmpty(pushUrl)) {
                                Intent intent = new Intent(mActivity, LivePushActivity.class);
                                intent.putExtra("push_url", pushUrl);
                                intent.putExtra("goods_item", goods);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToast(mActivity, "获取推流url失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dissmissLoading();
                        ToastUtil.showToast(mActivity, "获取推流url失败:" + response.getException().getMessage());
                    }

                    @Override
                    public Type getType() {
                        return new TypeToken<ResponseBean<UrlBean>>() {
                        }.getType();
                    }
                });
            }
        });
    }

    /**
     * 选择推荐商品
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so only the data and its goods_item extra decide the
        // product. A result without that extra keeps the earlier choice.
        if (requestCode == Constants.REQ_ADD_GOODS && data != null) {
            goods = (ShowCaseItemBean) data.getSerializableExtra("goods_item");
            if (goods == null) return;

            // The label shows the chosen product's title in place of its prompt.
            txAddGood.setText(goods.getTitle());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加封面
     */
    private void addCover() {
        openAlbum(1, photoWallList, 2, new OnOpenAlbumResultListener() {
            @Override
            public void onResult(int requestCode, List<LocalMedia> result) {
                // The list is replaced rather than appended to, and the same list is passed to
                // openAlbum on the next tap.
                photoWallList.clear();
                photoWallList.addAll(result);
                // Only the first item's compressed path is used, so the album must return at least
                // one item.
                coverUrl = result.get(0).getCompressPath();
                Glide.with(mActivity).load(coverUrl).into(imgCover);
            }
        });
    }

    /**
     * 检查标题
     */
    private boolean checkTitle() {
        // The cover is checked before the title, so with both missing only the cover toast shows.
        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtil.showToast(mActivity, "请选择直播封面");
            return true;
        }
        title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(mActivity, "请输入直播标题");
            return true;
        }
        return false;
    }
}
