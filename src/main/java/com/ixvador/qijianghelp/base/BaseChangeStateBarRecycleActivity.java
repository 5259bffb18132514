/*
 * List-screen counterpart of BaseChangeStateBarActivity. It uses the same activity_base frame,
 * appends the subclass's content layout to the parent view, and sets the colorPrimary window
 * background and a title from initTitle; it also offers the same top bar helpers.
 */
package com.ixvador.qijianghelp.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.view.TopBar;

public abstract class BaseChangeStateBarRecycleActivity extends BaseRecycleActivity {
    @Override
    protected void initBeforeSetContentView() {
        super.initBeforeSetContentView();

        // Inflated without a parent and given match-parent params so it fills the frame.
        View child = LayoutInflater.from(this).inflate(getContentLayout(), null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getParentView().addView(child, lp);
    }

    @Override
    protected void initBeforeInitView() {
        super.initBeforeInitView();

        setWindowBg(R.color.colorPrimary);
        setTitle(initTitle());

    }

    protected void setTopBarVisible(boolean isVisible) {
        findViewById(R.id.topBar).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setTitle(String title) {
        // Null or empty titles are skipped, leaving the title set by the layout.
        if (StringUtil.isEmpty(title)) {
            return;
        }

        TopBar topBar = (TopBar) findViewById(R.id.topBar);
        topBar.setTitle(title);
    }

    abstract protected int getContentLayout();

    protected TopBar getTopBar() {
        // Returns null if the current layout has no view with id topBar.
        return (TopBar) findViewById(R.id.topBar);
    }

    abstract protected String initTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
