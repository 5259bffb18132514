/*
 * Shows a bottom dialog for the beauty filter of a live pusher, with three style tabs and three
 * seek bars. Each change sends the whole current set of style and levels to the pusher held in a
 * static field. The pusher must be handed over through the one-argument constructor before the
 * dialog shows. onCreateView wires the tabs, initBeautyView wires the bars, and onStart docks the
 * window at the bottom at full width with no dim. The levels start at zero and live only as long
 * as this instance.
 */
package com.ixvador.qijianghelp.activity.live;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.rtmp.TXLivePusher;
import com.ixvador.qijianghelp.R;

public class BeautyDialog extends DialogFragment {

    /**
     * Static, so every instance uses the pusher set by the last constructed dialog, including an
     * instance the system builds with the empty constructor.
     */
    private static TXLivePusher mLivePusher;
    /**
     * Filter style chosen by the tabs: 0, 1 or 2, starting at 0.
     */
    private int style;
    /**
     * Levels last sent to the pusher. Each one is read from its seek bar only when a drag ends.
     */
    private int beautyLevel, whiteningLevel, ruddyLevel;
    private TextView tvSmooth, tvNature, tvHazy, tvNum1, tvNum2, tvNum3;
    private SeekBar skBeauty, skWhite, skRed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has no pusher of the new screen, so it closes; the
        // beauty button opens it again with the screen's pusher.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = inflater.inflate(R.layout.dialog_beauty_view, container, false);

        tvSmooth = layout.findViewById(R.id.tvSmooth);
        tvSmooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab marks itself, clears the other two and resends all four values, so
                // switching style keeps the current levels.
                style = 0;
                tvSmooth.setBackground(getResources().getDrawable(R.drawable.shape_button_7));
                tvNature.setBackground(null);
                tvHazy.setBackground(null);
                mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
            }
        });
        // tvNature and tvHazy are looked up after the first listener is set, but a click runs
        // later, when all three fields are bound.
        tvNature = layout.findViewById(R.id.tvNature);
        tvNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style = 1;
                tvNature.setBackground(getResources().getDrawable(R.drawable.shape_button_7));
                tvHazy.setBackground(null);
                tvSmooth.setBackground(null);
                mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
            }
        });
        tvHazy = layout.findViewById(R.id.tvHazy);
        tvHazy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style = 2;
                tvNature.setBackground(null);
                tvHazy.setBackground(getResources().getDrawable(R.drawable.shape_button_7));
                tvSmooth.setBackground(null);
                mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
            }
        });

        skBeauty = layout.findViewById(R.id.skBeauty);
        skWhite = layout.findViewById(R.id.skWhite);
        skRed = layout.findViewById(R.id.skRed);
        tvNum1 = layout.findViewById(R.id.tvNum1);
        tvNum2 = layout.findViewById(R.id.tvNum2);
        tvNum3 = layout.findViewById(R.id.tvNum3);
        initBeautyView();
        return layout;
    }

    private void initBeautyView() {
        skBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The number label follows the bar while it moves, but the pusher is updated only
                // in onStopTrackingTouch.
                tvNum1.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level is stored before the call, so the filter gets the new beauty level
                // together with the other stored values.
                beautyLevel = seekBar.getProgress();
                mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
                skBeauty.setProgress(seekBar.getProgress());
            }
        });
        skWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvNum2.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The same order applies to whitening: store the level first, then send all four
                // values.
                whiteningLevel = seekBar.getProgress();
                mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
                skWhite.setProgress(seekBar.getProgress());
            }
        });
        skRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvNum3.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ruddyLevel = seekBar.getProgress();
                mLivePusher.setBeautyFilter(style, beautyLevel, whiteningLevel, ruddyLevel);
                skRed.setProgress(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background lets only the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams windowParams = window.getAttributes();
                    // Docked at the bottom across the full width with no dimming, so the screen
                    // behind stays undimmed.
                    windowParams.gravity = Gravity.BOTTOM;
                    windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    windowParams.dimAmount = 0.0f;
                    window.setAttributes(windowParams);
                }
            }
        }
    }

    /**
     * Opens the dialog with the pusher that every filter change in any instance is sent to.
     */
    public BeautyDialog(TXLivePusher livePusher) {
        mLivePusher = livePusher;
    }

    /**
     * Lets the system re-create the fragment; onCreate then dismisses such an instance.
     */
    public BeautyDialog() {
    }
}
