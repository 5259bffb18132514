/*
 * Bottom sheet that, on each start, fetches the gift list and splits it into pages of pageSize
 * gifts. Each page is a GridView in a ViewPager, with one dot per page below it, and the user's
 * coin balance is shown alongside. Taps on any page toggle a single selection, kept both in the
 * beans' selected flags and in selectedBean. The send button hands that gift to
 * SelectGiftNumDialog, which closes this dialog through its dismiss callback once the gift is
 * sent. The recharge row only forwards code 4097 to the listener.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.koloce.kulibrary.base.BaseDialog;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.adapter.gift.GridViewAdapter;
import com.ixvador.qijianghelp.adapter.gift.ViewPagerAdapter;
import com.ixvador.qijianghelp.bean.net.GiftBean;
import com.ixvador.qijianghelp.listener.OnDialogCallbackListener;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends BaseDialog {

    private static final String TAG = "GiftDialog";

    private List<GiftBean> mDataList;
    private ViewPager mViewPager;
    private List<View> mPagerList;

    /**
     * One grid adapter per page, indexed by page number. The three-slot array is replaced by one
     * sized to pageCount whenever gifts arrive, and onPageSelected reads it by position.
     */
    private GridViewAdapter[] arr = new GridViewAdapter[3];
    private int pageSize = 8;//每页显示个数
    private int currPage;//当前页
    private int pageCount;//总页数
    /**
     * Dot currently lit, so the next page change can reset it before lighting the new one.
     */
    private int curIndex = 0;//当前页卡编号
    private LayoutInflater mInflater;
    private LinearLayout llDot;
    private LinearLayout mRechargeLl;
    private QMUIRoundButton mSendGiftBtn;
    private String userId;
    private Context mContext;
    OnDialogCallbackListener listener;
    private GiftBean selectedBean;
    private TextView txBbCoin;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public GiftDialog(Context context, String userId, OnDialogCallbackListener listener) {
        super(context);
        this.userId = userId;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_gift;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so reopening the dialog reloads the gifts and rebuilds all pages
        // and dots.
        getGiftList();
        LogUtils.e("giftdev", UserHelper.getUserBBCoin());
        txBbCoin.setText(UserHelper.getUserBBCoin());
    }

    /**
     * 请求礼物
     */
    private void getGiftList() {
        HttpUtil.getGiftList(new JsonCallback<ResponseBean<List<GiftBean>>>() {
            @Override
            protected void onResult(ResponseBean<List<GiftBean>> responseBean) {
                // A reply without data leaves the pages from any earlier load in place.
                if (responseBean.data != null) initGifts(responseBean.data);
            }
        });
    }

    @Override
    protected void findView() {
        mViewPager = findViewById(R.id.mViewPager);
        llDot = findViewById(R.id.ll_dot);
        mRechargeLl = findViewById(R.id.mRechargeLl);// 充值
        mSendGiftBtn = findViewById(R.id.mSendGiftBtn);//赠送礼物
        txBbCoin = findViewById(R.id.myBBCoin);

    }

    @Override
    protected void setListener() {

        mRechargeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCallback(null, 4097);
            }
        });

        mSendGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedBean stays null until a gift is tapped, and returns to null when the
                // selected gift is tapped again.
                if (selectedBean == null) {
                    ToastUtils.showShort("请选择礼物赠送");
                    return;
                }
                SelectGiftNumDialog selectGiftNumDialog = new SelectGiftNumDialog(mContext, userId, selectedBean, listener);
                // When the quantity dialog reports a successful send, this gift dialog closes as
                // well.
                selectGiftNumDialog.setOnClickDismiss(() -> dismiss());
                selectGiftNumDialog.show();
            }
        });
    }

    @Override
    protected void initView() {
        setGravityType(GravityType.BOTTOM);
        mDataList = new ArrayList<>();
    }

    /**
     * 显示每一页的礼物gridview
     *
     * @param list
     */
    private void initGifts(List<GiftBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mInflater = LayoutInflater.from(mContent);
        // Rounds up so a partial last page still gets a grid. For example, 17 gifts with pageSize
        // 8 give ceil(2.125) = 3 pages, the last holding one gift; an empty list gives 0 pages.
        pageCount = (int) Math.ceil(mDataList.size() * 1.0 / pageSize);
        // 每页一个适配器
        arr = new GridViewAdapter[pageCount];
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            //  每个页面都是inflate出一个新实例
            GridView gridView = (GridView) mInflater.inflate(R.layout.bottom_vp_gridview, mViewPager, false);

            //每个页面的gridview
            GridViewAdapter gridAdapter = new GridViewAdapter(mContent, mDataList, i);
            gridView.setAdapter(gridAdapter);
            arr[i] = gridAdapter;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Walks the whole list, not just this page. The bean whose index equals the
                    // tapped row's id flips its selection and every other bean is cleared, so at
                    // most one gift is selected. This relies on the page adapter reporting the
                    // gift's list index as the item id.
                    for (int k = 0; k < mDataList.size(); k++) {
                        GiftBean bean = mDataList.get(k);
                        if (k == id) {
                            if (bean.isSelected()) {
                                selectedBean = null;
                                bean.setSelected(false);
                            } else {
                                selectedBean = bean;
                                bean.setSelected(true);
                            }
                        } else {
                            bean.setSelected(false);
                        }
                    }
                    // Only this page is redrawn here; other pages pick up the cleared flags when
                    // they are next selected.
                    gridAdapter.notifyDataSetChanged();
                }
            });
            mPagerList.add(gridView);
        }

        mViewPager.setAdapter(new ViewPagerAdapter(mPagerList, mContent));
        setOvalLayout();

    }

    private void setOvalLayout() {
        // Old dots are removed because a reload rebuilds the indicator. One dot is added before
        // the loop and pageCount - 1 inside it, so there is always at least one dot, even for zero
        // pages, which getChildAt(0) relies on.
        llDot.removeAllViews();
        View dotView = mInflater.inflate(R.layout.dot, null);
        llDot.addView(dotView);
        //  添加小圆点的视图
        for (int i = 0; i < pageCount - 1; i++) {
            View view = mInflater.inflate(R.layout.dot, null);
            llDot.addView(view);
        }
        //  给第一个小圆点设置选中效果
        llDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        /**
         * 注册viewpager分页滑动监听事件
         */
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            /**
             * 设置页面滚动监听
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 设置选中页面
             * @param position  目标页面的listIndex的值
             */
            @Override
            public void onPageSelected(int position) {
                //获取当前页面gridView,并刷新
                arr[position].notifyDataSetChanged();
                //  取消圆点选中
                llDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                //  圆点选中
                llDot.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
