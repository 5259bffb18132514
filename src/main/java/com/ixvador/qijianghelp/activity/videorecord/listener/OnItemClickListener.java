/*
 * Generic click callback that passes back the clicked item and its position.
 */
package com.ixvador.qijianghelp.activity.videorecord.listener;

public interface OnItemClickListener<T> {
    void onItemClick(T data, int pos);
}
