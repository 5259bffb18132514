/*
 * Callback for media picked from an album, with the request code that opened the picker.
 */
package com.koloce.kulibrary.listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnOpenAlbumResultListener {
    void onResult(int requestCode, List<LocalMedia> list);
}
