/*
 * Builds a new, unchecked FilterBean for the default recording filter on every call, pairing its
 * thumbnail with its filter image.
 */
package com.ixvador.qijianghelp.activity.videorecord.utils;

import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.bean.FilterBean;

/**
 * 录制用的默认滤镜
 */
public class VideoHelper {
    public static FilterBean getDefaultFilter() {
        return new FilterBean(R.mipmap.biaozhun, R.drawable.filter_biaozhun);
    }
}
