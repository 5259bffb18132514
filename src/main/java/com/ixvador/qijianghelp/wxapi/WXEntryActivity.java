/*
 * Receives WeChat SDK responses through Umeng's WXCallbackActivity and passes each one, unchanged,
 * to the parent handler.
 */
package com.ixvador.qijianghelp.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
	@Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
    }
}
