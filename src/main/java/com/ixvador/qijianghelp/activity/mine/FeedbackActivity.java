/*
 * Collects written feedback and picked images, and posts the text to the feedback endpoint.
 * initView builds the three-column image grid whose add tile opens the album, and initListener
 * keeps emoji out of the text box. The submit button rejects empty text or calls submit, which on
 * a result shows a dialog whose button closes the screen. fileList is shared by the album callback
 * and the adapter, so initView must create it before any add tap.
 */
package com.ixvador.qijianghelp.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.OkUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.GridImageAdapter;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.view.TopBar;
import com.ixvador.uilibrary.dialog.DialogManager;
import com.ixvador.uilibrary.dialog.listener.OnDialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mContent)
    EditText mContent;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mPhoneNumEv)
    EditText mPhoneNumEv;
    private GridImageAdapter adapter;

    /**
     * Holds the current image selection; each album result replaces it in full before it goes to
     * the adapter.
     */
    private ArrayList<LocalMedia> fileList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("意见反馈");
        mTopBar.initListener();
        fileList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridImageAdapter(this, onAddClickListener);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        mContent.addTextChangedListener(new TextWatcher() {
            // last accepted text, restored when an emoji is entered
            private String editTxt = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (null == editable) {
                    return;
                }
                // This local shadows the field, so the field is reached as this.editTxt.
                String editTxt = editable.toString();
                boolean b = StringUtil.containsEmoji(editTxt);
                if (b) {
                    // Restoring the last accepted text rejects the whole edit: typing an emoji
                    // after "ok" sets the box back to "ok" and moves the cursor to its end.
                    // setText runs afterTextChanged again, but that pass finds no emoji and only
                    // stores the same text.
                    mContent.setText(this.editTxt);
                    mContent.setSelection(this.editTxt.length());
                    Toast.makeText(FeedbackActivity.this, "不能输入表情", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.editTxt = editTxt;
            }
        });

    }

    private GridImageAdapter.onAddPicClickListener onAddClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The result clears fileList and refills it instead of appending, and the adapter is
            // given that same list object.
            openAlbum(9, fileList, 2, new OnOpenAlbumResultListener() {
                @Override
                public void onResult(int selectCount, List<LocalMedia> files) {
                    fileList.clear();
                    fileList.addAll(files);
                    adapter.setList(fileList);
                }
            });
        }
    };



    /**
     * Puts the content into a one-entry map and posts it as JSON through OkUtil; onResult gets the
     * parsed ResponseBean, and the dialog's right button finishes the activity.
     */
    private void submit(String content) {
        String url = "http://api.app.example/api/user/feedback";
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("content", content);
        OkUtil.postJsonStr(url, paramsMap, new JsonCallback<ResponseBean>() {
            @Override
            protected void onResult(ResponseBean bean) {

                DialogManager.getPublicNoticeCircleDialogBuilder(FeedbackActivity.this)
                        .setContentTxt("提交成功，我们会在1-3个工作日内进行处理！")
                        .setRightBtnTxt("返回上一级")
                        .setRightListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, Context context, View view) {
                                FeedbackActivity.this.finish();
                            }
                        }).build().show();

            }
        });
    }

    @OnClick(R.id.mSubmitBtn)
    public void onViewClicked() {
        String content = mContent.getText().toString();
        // Empty text never reaches the network; it only shows a toast.
        if (!StringUtil.isEmpty(content)) {
            submit(content);
        } else {
            toast("意见或反馈不能为空!");
        }

    }
}
