/*
 * Main screen that holds four tab fragments in one container and a record button that opens the
 * video recorder. Each fragment is created the first time its tab is chosen; after that it is
 * hidden and shown rather than replaced, so it keeps its state. current tracks the visible tab,
 * and fragments[current] is set whenever current is not -1. The first tab comes from the "tab"
 * extra, and onNewIntent picks the tab again from any later intent.
 */
package com.ixvador.qijianghelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvador.qijianghelp.activity.videorecord.VideoRecordActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.fragment.HomeFragment;
import com.ixvador.qijianghelp.fragment.MallFragment;
import com.ixvador.qijianghelp.fragment.MessageFragment;
import com.ixvador.qijianghelp.fragment.MineFragment;

/**
 * The main screen: tabs 0 home, 1 messages, 2 mall, 3 mine, and the record button between them.
 */
public class MainActivity extends BaseActivity {
    private static final String TAB = "tab";
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab call has nothing to hide.
     */
    private int current = -1;

    /** Opens the main screen on the given tab; a running one switches to it. */
    public static void invoke(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class).putExtra(TAB, tab);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabMessage),
                findViewById(R.id.tabMall), findViewById(R.id.tabMine)};
        // Falls back to tab 0, home, when the intent has no extra.
        selectTab(getIntent().getIntExtra(TAB, 0));
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabs.length; i++) {
            // The loop index is copied into a final local so the click lambda can capture it.
            final int tab = i;
            tabs[i].setOnClickListener(v -> selectTab(tab));
        }
        findViewById(R.id.tabRecord).setOnClickListener(v -> toNextActivity(VideoRecordActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matching the latest intent. A missing extra falls back to
        // current, which selectTab ignores, so the visible tab stays.
        setIntent(intent);
        selectTab(intent.getIntExtra(TAB, current));
    }

    private void selectTab(int tab) {
        // Choosing the tab that is already shown does nothing.
        if (tab == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[tab] == null) {
            // tab must be 0 to 3, the array's length. 0 builds home, 1 messages, 2 mall, and 3
            // falls through to mine.
            fragments[tab] = tab == 0 ? new HomeFragment() : tab == 1 ? new MessageFragment()
                    : tab == 2 ? new MallFragment() : new MineFragment();
            ft.add(R.id.mainContainer, fragments[tab]);
        } else {
            ft.show(fragments[tab]);
        }
        ft.commit();
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab's label turns dark and the others turn gray.
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.textBlack33 : R.color.textGray99));
        }
        current = tab;
    }
}
