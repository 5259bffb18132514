/*
 * Wraps one shared NIM AudioPlayer behind a singleton so voice files play one at a time. A call to
 * start(path) checks the path, creates the player on first use or swaps its data source
 * afterwards, then starts playback. Player events are forwarded to whichever OnPlayingListener is
 * set at the moment they fire.
 */
package com.ixvador.qijianghelp.utils;

import com.koloce.kulibrary.utils.StringUtil;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.ixvador.qijianghelp.App;

import java.io.File;

//语音播放的Helper
public class AudioPlayerHelper {
    /**
     * Null until the first start(path) with an existing file; before then, every query and control
     * method returns a default or does nothing.
     */
    private AudioPlayer player;
    private OnPlayingListener playListener;
    private static AudioPlayerHelper instance;

    private AudioPlayerHelper() {
    }

    public static AudioPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerHelper.class) {
                if (instance == null) {
                    instance = new AudioPlayerHelper();
                }
            }
        }
        return instance;
    }

    public void setPlayListener(OnPlayingListener listener) {
        this.playListener = listener;
    }

    public void start(String path) {
        start(path, true);
    }

    /**
     * Reports an empty path or a missing file through the listener's onError and returns without
     * touching the player.
     */
    public void start(String path, boolean autoClose) {
        if (StringUtil.isEmpty(path)) {
            if (playListener != null) {
                playListener.onError("是个无效路径");
            }
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (playListener != null) {
                playListener.onError("文件不存在");
            }
            return;
        }


        if (player == null) {
            // The callback reads playListener when each event fires, so calling setPlayListener
            // after creation redirects later events; completion and interruption both end in
            // onPlayEnd.
            player = new AudioPlayer(App.getContext(), path, new OnPlayListener() {


                @Override
                public void onPrepared() {
                    if (playListener != null) {
                        playListener.onStart();
                    }
                }

                @Override
                public void onCompletion() {
                    if (playListener != null) {
                        playListener.onPlayEnd();
                    }
                }

                @Override
                public void onInterrupt() {
                    if (playListener != null) {
                        playListener.onPlayEnd();
                    }

                }

                @Override
                public void onError(String errorMsg) {
                    if (playListener != null) {
                        playListener.onError(errorMsg);
                    }
                }

                @Override
                public void onPlaying(long currTime) {

                }
            });
        } else {
            // Reuses the existing player, pointing it at the new file before starting.
            setVoicePath(path);

        }

        start(autoClose);
    }

    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }


    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public void setVoicePath(String path) {
        if (player == null) {
            return;
        }
        player.setDataSource(path);
    }

    //继续播放，传入的是音频流类型
    public void start(boolean autoClose) {
        if (player == null) {
            return;
        }
        // autoClose true passes 3 to player.start and false passes 0; per the note above, this
        // argument is the audio stream type.
        player.start(autoClose ? 3 : 0);

    }


    public void stop() {
        if (player == null) {
            return;
        }
        // Stops only while playback is running, so calling stop when idle has no effect.
        if (isPlaying()) {
            player.stop();
        }

    }

    public interface OnPlayingListener {
        void onStart();

        void onError(String errorMsg);

        void onPlayEnd();
    }
}
