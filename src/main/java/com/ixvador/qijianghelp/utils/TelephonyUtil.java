/*
 * Lazily created singleton that pauses PlayerManagerKit playback while a call is ringing or active
 * and resumes it when the line goes idle. initPhoneListener creates the listener once and
 * registers it for call-state changes. uninitPhoneListener unregisters it but keeps it, so a later
 * init reuses the same listener and its state.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.activity.videorecord.PlayerManagerKit;

/**
 * 来电时停止视频预览，挂断后继续
 */
public class TelephonyUtil {
    private static TelephonyUtil instance;
    private PhoneStateListener phoneListener;

    public static synchronized TelephonyUtil getInstance() {
        if (instance == null) {
            instance = new TelephonyUtil();
        }
        return instance;
    }

    public void initPhoneListener() {
        if (phoneListener == null) {
            phoneListener = new PhoneStateListener() {
                // Tracks whether a call is under way, so stopPlay runs once per call and startPlay
                // runs only after a call. An idle report with no call before it does nothing.
                private boolean inCall;

                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    // Ringing followed by off-hook stops playback once, at ringing; idle
                    // afterwards restarts it.
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (inCall) {
                            PlayerManagerKit.getInstance().startPlay();
                        }
                        inCall = false;
                    } else if (!inCall) {
                        inCall = true;
                        PlayerManagerKit.getInstance().stopPlay();
                    }
                }
            };
        }
        listen(PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void uninitPhoneListener() {
        if (phoneListener != null) {
            listen(PhoneStateListener.LISTEN_NONE);
        }
    }

    private void listen(int events) {
        TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the listener is simply not registered.
        if (tm != null) {
            tm.listen(phoneListener, events);
        }
    }
}
