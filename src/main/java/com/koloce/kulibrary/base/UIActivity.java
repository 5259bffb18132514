/*
 * Every instance registers with ActivityManager on creation and is removed on destroy. Beyond the
 * layout it offers toasts callable from any thread, one reused loading dialog, navigation with
 * string extras, status-bar text colour and a permission flow. That flow stores one pending
 * callback until onRequestPermissionsResult answers it. The media-picker methods do nothing here.
 */
package com.koloce.kulibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.koloce.kulibrary.dialog.LoadingDialog;
import com.koloce.kulibrary.libbeen.StringKeyValue;
import com.koloce.kulibrary.listener.OnOpenAlbumResultListener;
import com.koloce.kulibrary.utils.ActivityManager;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.PermissionsUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import static android.Manifest.permission.*;

/**
 * Base activity: inflates getLayoutId() into mView and runs the hooks in order
 * initBeforeSetContentView, setContentView, initBeforeInitView, initView, afterInitView, initListener.
 */
public abstract class UIActivity extends AppCompatActivity {
    /**
     * This same object, typed for code that needs an activity reference.
     */
    protected AppCompatActivity mActivity;
    protected View mView;
    private LoadingDialog loadingDialog;
    private PermissionsUtils.IPermissionsResult permissionsResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityManager.getInstance().addActivity(this);
        // Inflated against the content frame for its layout params but not attached, so
        // setContentView attaches it after initBeforeSetContentView runs.
        mView = getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(android.R.id.content), false);
        initBeforeSetContentView();
        setContentView(mView);
        initBeforeInitView();
        initView();
        afterInitView();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected void initBeforeSetContentView() {
    }

    protected void initBeforeInitView() {
    }

    protected void afterInitView() {
    }

    protected boolean followSkin() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed first so it is not left showing over a destroyed
        // activity.
        dissmissLoading();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doOnBackPressed, which finishes by default; subclasses override
        // it to intercept back.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        finish();
    }

    /**
     * Casts the inflated root, so each layout's root must be a ViewGroup.
     */
    public ViewGroup getParentView() {
        return (ViewGroup) mView;
    }

    public void toast(String msg) {
        // runOnUiThread lets background threads call this; on the UI thread it shows at once.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // Does nothing while finishing; otherwise the dialog is created once and reused, updating
        // the message each call and showing only when hidden, so repeated calls never stack
        // dialogs.
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.setMsg(msg);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dissmissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void toNextActivity(Class<?> cls, StringKeyValue... extras) {
        Intent intent = new Intent(this, cls);
        // Each pair becomes one extra; with no pairs the intent carries none.
        for (StringKeyValue kv : extras) intent.putExtra(kv.key, kv.value);
        startActivity(intent);
    }

    public void setTextToTv(TextView tv, String text) {
        // null becomes empty text.
        tv.setText(text == null ? "" : text);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached for the keyboard to close.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void logE(String msg) {
        LogUtils.e(getClass().getSimpleName(), msg);
    }

    public void setStatusTxtBlack() {
        View decor = getWindow().getDecorView();
        // Adds the light-status-bar flag while keeping the other flags, so status icons draw dark;
        // setStatusTxtWhite clears only that flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setStatusTxtWhite() {
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setWindowBg(int colorRes) {
        getWindow().setBackgroundDrawableResource(colorRes);
    }

    /** Calls passPermissons at once when every permission is held, else asks for them. */
    protected void checkPermissions(PermissionsUtils.IPermissionsResult result, String[] permissions) {
        if (PermissionsUtils.hasPermissions(this, permissions)) {
            result.passPermissons();
            return;
        }
        // Only one callback is stored; a second request before the answer replaces the first.
        permissionsResult = result;
        ActivityCompat.requestPermissions(this, permissions, PermissionsUtils.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionsUtils.REQUEST_CODE || permissionsResult == null) return;
        // Clears the stored callback before calling it, so the callback can start a new request
        // without having it cleared afterwards.
        PermissionsUtils.IPermissionsResult result = permissionsResult;
        permissionsResult = null;
        // Success needs every result granted; any denial sends the whole request to
        // forbitPermissons.
        if (PermissionsUtils.allGranted(grantResults)) result.passPermissons();
        else result.forbitPermissons();
    }

    protected void getInitPermissions(PermissionsUtils.IPermissionsResult result) {
        // Asks for location, storage and phone-state permissions as one request, so one denial
        // fails the group.
        checkPermissions(result, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE});
    }

    protected void getLocationPermissions(PermissionsUtils.IPermissionsResult result) {
        checkPermissions(result, new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION});
    }

    protected void getCameraAndRecordAudioPermissions(PermissionsUtils.IPermissionsResult result) {
        checkPermissions(result, new String[]{CAMERA, RECORD_AUDIO});
    }

    protected void getCameraPermissions(PermissionsUtils.IPermissionsResult result) {
        checkPermissions(result, new String[]{CAMERA});
    }

    protected void getRecordAudioPermissions(PermissionsUtils.IPermissionsResult result) {
        checkPermissions(result, new String[]{RECORD_AUDIO});
    }

    protected void getReadPhonePermissions(PermissionsUtils.IPermissionsResult result) {
        checkPermissions(result, new String[]{READ_PHONE_STATE});
    }

    /** Picker entry points; screens that pick media override them. */
    public void openAlbum(int maxNum, List<LocalMedia> selectedList, int requestCode, OnOpenAlbumResultListener listener) {
    }

    public void openVideo(int maxNum, List<LocalMedia> selectedList, int requestCode, OnOpenAlbumResultListener listener) {
    }

    public void openVideo(int maxNum, boolean camera, List<LocalMedia> selectedList, int requestCode, OnOpenAlbumResultListener listener) {
    }

    public void openCamera(int requestCode, OnOpenAlbumResultListener listener) {
    }
}
