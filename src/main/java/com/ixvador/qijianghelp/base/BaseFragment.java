/*
 * Base fragment that keeps a reference to the activity it is attached to. In onCreateView it
 * inflates getLayoutId without attaching it to the container, binds ButterKnife views to the
 * result, then calls initView, afterInitView and initListener in that order. The unbinder is
 * released in onDestroyView. Helpers show toasts, start activities, and show or hide a loading
 * dialog that is created only when first needed.
 */
package com.ixvador.qijianghelp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.koloce.kulibrary.dialog.LoadingDialog;

/**
 * Base for fragments: inflates getLayoutId, binds ButterKnife views, then runs initView,
 * afterInitView and initListener.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View root);

    protected abstract void initListener();

    protected void afterInitView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the fragment must be hosted by an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so subclasses can use the bound views there.
        mUnbinder = ButterKnife.bind(this, root);
        initView(root);
        afterInitView();
        initListener();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    protected void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(Context context) {
        // Created once with the first context passed in and reused after that. show is skipped
        // when the dialog is already visible.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dissmissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void toNextActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }
}
