/*
 * Edit screen for a delivery address. It wires a delete action in the top bar to a confirmation
 * dialog and the city field to a region picker. Each dialog is created on first use and then
 * reused, and this activity acts as the listener for both. A confirmed delete only shows a toast,
 * and a picked region is written into the city field.
 */
package com.ixvador.qijianghelp.activity.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.dialog.DeleteDialog;
import com.ixvador.qijianghelp.dialog.SelectorCityAreaDialog;
import com.ixvador.qijianghelp.view.TopBar;

public class EditAddressActivity extends BaseActivity implements DeleteDialog.OnDialogClickListener, SelectorCityAreaDialog.GetCityListener {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mTvCity)
    TextView mTvCity;
    @BindView(R.id.mEtAddress)
    EditText mEtAddress;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    private SelectorCityAreaDialog mAreaDialog;
    private DeleteDialog mDeleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("编辑收货地址");
        mTopBar.setRightText("删除");
        mTopBar.initListener();
        mTopBar.setOnRightTextClickListener(new TopBar.onRightTextClickListener() {
            @Override
            public void onRightTextClickListener(View view) {
                showDelDialog();
            }
        });
    }

    private void showDelDialog() {
        // Created lazily and kept, so repeated taps reuse one dialog; the isShowing check prevents
        // a second show while it is already open.
        if (mDeleteDialog == null) {
            mDeleteDialog = new DeleteDialog(mActivity);
        }
        mDeleteDialog.setOnOkClickListener(this);
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    @OnClick(R.id.mTvCity)
    public void click(View view) {
        if (mAreaDialog == null) {
            mAreaDialog = new SelectorCityAreaDialog(mActivity);
        }
        // The listener is set again on each open, before show, so the picker reports back to this
        // activity.
        mAreaDialog.setmCityListener(this);
        if (!mAreaDialog.isShowing()) {
            mAreaDialog.show();
        }
    }

    @Override
    protected void initListener() {
    }

    public void save(View v) {
    }

    @Override
    public void onClick(Dialog dialog, Context context, View view, boolean isConfirm) {
        if (isConfirm) {
            toast("确认删除");
        }
    }

    @Override
    public void getCity(CharSequence city, CharSequence area, CharSequence road) {
        // The leading empty string makes the + operator build a String from the three CharSequence
        // parts, which are joined with no separator.
        mTvCity.setText("" + city + area + road);
    }

}
