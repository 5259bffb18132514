/*
 * Partial OnPostFileListener that never cancels and ignores progress, leaving the other callbacks
 * abstract.
 */
package com.ixvador.qijianghelp.listener;

public abstract class OnSimplePostFileListener implements OnPostFileListener{
    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void onProgress(double progress) {

    }
}
