/*
 * Base for list screens built on UIWithRecycleActivity. It binds ButterKnife views, sets black
 * status-bar text and passes each permission hook's group of permissions to checkPermissions. It
 * also supplies a lazily built empty-state view whose hint text and optional bottom button
 * subclasses can change.
 */
package com.ixvador.qijianghelp.base;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.koloce.kulibrary.base.UIWithRecycleActivity;
import com.koloce.kulibrary.utils.PermissionsUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixvador.qijianghelp.R;

public abstract class BaseRecycleActivity<T> extends UIWithRecycleActivity<T> {

    private Unbinder mUnbinder;

    @Override
    protected void initBeforeInitView() {
        // Released in onDestroy with no null check, so this hook must have run before destruction.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeSetContentView() {
        setStatusTxtBlack();
    }

    @Override
    protected void getLocationPermissions(PermissionsUtils.IPermissionsResult iPermissionsResult) {
        checkPermissions(iPermissionsResult, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    @Override
    protected void getCameraAndRecordAudioPermissions(PermissionsUtils.IPermissionsResult iPermissionsResult) {
        checkPermissions(iPermissionsResult, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    @Override
    protected void getCameraPermissions(PermissionsUtils.IPermissionsResult iPermissionsResult) {
        checkPermissions(iPermissionsResult, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void getRecordAudioPermissions(PermissionsUtils.IPermissionsResult iPermissionsResult) {
        checkPermissions(iPermissionsResult, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @Override
    protected void getReadPhonePermissions(PermissionsUtils.IPermissionsResult iPermissionsResult) {
        checkPermissions(iPermissionsResult, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    protected void getInitPermissions(PermissionsUtils.IPermissionsResult iPermissionsResult) {
        // The start-up request covers external-storage write and phone-state permissions together
        // in one checkPermissions call.
        checkPermissions(iPermissionsResult, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    private View mEmptyView;

    @Override
    public View getEmptyView() {
        // Inflated once and cached; later calls return the same view, so the margin and hint set
        // here apply only on the first call.
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
            View img = mEmptyView.findViewById(R.id.img);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
            // Gives the image a bottom margin equal to the status-bar height.
            layoutParams.bottomMargin = QMUIStatusBarHelper.getStatusbarHeight(this);
            img.setLayoutParams(layoutParams);

            // An empty getHintTxt keeps the layout's own text in notHasData.
            if (!StringUtil.isEmpty(getHintTxt())) {
                TextView notHasData = (TextView) mEmptyView.findViewById(R.id.notHasData);
                notHasData.setText(getHintTxt());
            }
        }
        return mEmptyView;
    }

    protected abstract String getHintTxt();

    /**
     * Reads mEmptyView directly, so getEmptyView must have been called first; before that the
     * field is null.
     */
    protected void setEmptyViewHintTxt(String text){
        TextView notHasData = (TextView) mEmptyView.findViewById(R.id.notHasData);
        notHasData.setText(text);
    }

    protected void setEmptyViewBottomTxt(String txt, View.OnClickListener listener) {
        // The view is created on demand through getEmptyView, so this can run before the list asks
        // for it.
        QMUIRoundButton btn = (QMUIRoundButton) getEmptyView().findViewById(R.id.btn);
        // An empty text hides the button and leaves its click listener as it was.
        if (StringUtil.isEmpty(txt)) {
            btn.setVisibility(View.GONE);
            return;
        }

        btn.setText(txt);
        btn.setOnClickListener(listener);
        btn.setVisibility(View.VISIBLE);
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
