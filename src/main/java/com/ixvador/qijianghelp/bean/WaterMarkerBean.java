/*
 * Holds a single video_url string, readable through its getter and not settable by any method.
 */
package com.ixvador.qijianghelp.bean;

public class WaterMarkerBean {
    private String video_url;

    public String getVideo_url() {
        return video_url;
    }
}
