// Stand-in for the zxing library's CaptureActivity (camera scanner): no camera here, so it shows a plain screen and returns RESULT_CANCELED; a caller reads "codedContent" from a RESULT_OK answer.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("扫一扫：没有可用的相机");
        setContentView(tv);
        setResult(RESULT_CANCELED);
    }
}
