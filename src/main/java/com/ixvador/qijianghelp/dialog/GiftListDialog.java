/*
 * Bottom dialog fragment, half the screen tall and full width on a transparent window, holding two
 * tabs: a gift ranking and the online audience. Each tab is a fragment built with this dialog, the
 * anchor id and the callback listener. The tab strip follows a ViewPager whose adapter reads
 * fragments and titles by the same index.
 */
package com.ixvador.qijianghelp.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.bean.AnchorGiftListBean;
import com.ixvador.qijianghelp.fragment.GiftListFragment;
import com.ixvador.qijianghelp.fragment.OnlineFansFragment;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物对话框
 */
public class GiftListDialog extends DialogFragment {

    private int height;

    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = {"礼物榜", "在线观众"};
    private String userId;
    private OnDialogCallbackListener listener;
    private List<AnchorGiftListBean> giftListData;

    /**
     * Used by the system on re-creation; userId and listener then stay null.
     */
    public GiftListDialog() {
    }

    public GiftListDialog(String userId, OnDialogCallbackListener listener) {
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost the anchor id and listener, so it closes;
        // the ranking opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Computed now and applied in onStart once the window exists; for example, a
        // 1920-pixel-tall screen gives a 960-pixel dialog.
        height = (int) (ScreenUtils.getScreenHeight() * 0.5);
        // Requested before the content is added, so the dialog has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.dialog_gift_list, container, false);
        SlidingTabLayout tabLayout = inflate.findViewById(R.id.tabLayout);
        ViewPager viewPager = inflate.findViewById(R.id.viewPager);
        // Added in tab order: index 0 pairs with mTitles[0] and index 1 with mTitles[1].
        mFagments.add(new GiftListFragment(GiftListDialog.this, userId, listener));
        mFagments.add(new OnlineFansFragment(GiftListDialog.this, userId, listener));
        // Child fragment manager, because the pages live inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Fully transparent ARGB colour, so only the layout's own background shows.
            ColorDrawable transparent = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(transparent);
            DisplayMetrics dm = new DisplayMetrics();
            // Without an activity or window manager, the method returns before size and gravity
            // are applied.
            if (getActivity() == null) return;
            WindowManager wm = getActivity().getWindowManager();
            if (wm == null) return;
            wm.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles come from the fixed two-entry array, matched to the fragments by position.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }

}
