/*
 * Shows a receive-payment QR code and lets the user set an amount through SetReceiveActivity.
 * initView renders a 300 by 300 code with a logo into img, which saveQRImage later writes out.
 * setNum starts SetReceiveActivity for a result, and onActivityResult copies the returned amount
 * and remark into receiveNum and remark. Scan results under REQUEST_CODE_SCAN are read from a
 * "codedContent" extra and shown in a toast.
 */
package com.ixvador.qijianghelp.activity.mine.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.utils.BitmapUtil;
import com.ixvador.qijianghelp.view.TopBar;
import com.yzq.zxinglibrary.encode.CodeCreator;

/**
 * 二维码收款
 */
public class QRReceiveActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.img_qr)
    ImageView imgQR;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.tx_setNum)
    TextView tvReceive;

    public static final int REQUEST_CODE_SCAN = 0x01;
    public static final int REQUEST_CODE_SETTING = 0x02;

    /**
     * Last amount returned by SetReceiveActivity; 0 until one arrives.
     */
    int receiveNum = 0;
    String remark = null;
    Bitmap img = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_receive;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("二维码收款");

        String qrStr = "这是我二维码";
        Bitmap logo = BitmapUtil.getInstance().decodeBitmap(R.mipmap.icon_lq);
        // The QR content is a fixed text. img stays null if creation fails, so both this check and
        // the one in saveQRImage skip it.
        img = CodeCreator.createQRCode(qrStr, 300, 300, logo);
        if (img != null)
            imgQR.setImageBitmap(img);

        // Renders as "(￥1254)".
        value.setText(String.format("(￥%s)", 1254));
    }

    // 获取扫码结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                String result = data.getStringExtra("codedContent");
                toast("扫描结果为：" + result);
            }
        } else if (requestCode == REQUEST_CODE_SETTING && data != null) {
            receiveNum = data.getIntExtra(SetReceiveActivity.SET_NUM, 0);
            remark = data.getStringExtra(SetReceiveActivity.SET_REMARK);
            // A zero or negative amount, e.g. -5, or a missing extra that defaults to 0, leaves
            // the displayed amount unchanged even though receiveNum still holds it.
            if (receiveNum > 0)
                tvReceive.setText(String.valueOf(receiveNum));
        }
    }

    public void setNum(View view) {
        startActivityForResult(new Intent(this, SetReceiveActivity.class), REQUEST_CODE_SETTING);
    }

    public void saveQRImage(View view) {
        toast("保存收款码");
        // The toast shows even when there is no image to save.
        if (img != null)
            BitmapUtil.getInstance().saveBitmap(img);
    }
}
