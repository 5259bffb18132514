/*
 * A reusable settings-row layout: the constructors inflate R.layout.view_select_item into this
 * RelativeLayout, bind its child views, read the SelectItemView XML attributes into fields, and
 * then apply those values once in initView. After construction, the chainable setters change the
 * child views directly and the getters read back from them, so the fields only hold the initial
 * XML values. Both switches are disabled and made non-clickable. Their checked state is set from
 * code through setIsOpe, and taps reach the caller through the paired click views registered by
 * setSwitchClickListener.
 */
package com.ixvador.qijianghelp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koloce.kulibrary.utils.ImageLoaderGlide;
import com.koloce.kulibrary.utils.QMUIUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.qijianghelp.R;

public class SelectItemView extends RelativeLayout {

    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.title)
    TextView     title;
    @BindView(R.id.switchView)
    Switch       switchView;
    @BindView(R.id.switchViewRight)
    Switch       switchViewRight;
    @BindView(R.id.rightImg)
    ImageView    rightImg;
    @BindView(R.id.rightTxt)
    TextView     rightTxtView;
    @BindView(R.id.point)
    ImageView    point;
    @BindView(R.id.line)
    View         line;
    @BindView(R.id.rightView)
    View         rightView;
    @BindView(R.id.switchViewClick)
    View         switchViewClick;
    @BindView(R.id.switchRightViewClick)
    View         switchRightViewClick;
    private Context mContext;

    /**
     * Initial values read by getData and consumed by initView; the int visibility fields hold the
     * codes that setViewVisible interprets.
     */
    private String leftTxt;
    private int    leftTxtVisible;
    private int    leftImgVisible;
    private int    leftImgSrc;

    private int  lineVisible;
    private int  rightPointVisible;
    private int  rightImgVisible;
    private int  rightImgSrc;
    private int  switchViewRightVisible;
    private int  switchVisible;
    /**
     * Applied to both switches, not only the visible one.
     */
    private boolean switchIsOpen;
    private boolean lineRightParent;

    private int    rightTxtVisible;
    private String rightTxt;
    private int    rightTxtColor;
    /**
     * True only when the attribute is present, because the -1 fallback used for rightTxtColor is
     * itself a valid ARGB color (opaque white) and cannot mark absence.
     */
    private boolean rightTxtColorSet;


    public SelectItemView(Context context) {
        this(context, null);
    }

    public SelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        // Inflating with attachToRoot true puts the layout's children directly under this view,
        // which ButterKnife.bind needs to fill the @BindView fields; initView must come after both
        // binding and getData because it writes the read values into those views.
        LayoutInflater.from(context).inflate(R.layout.view_select_item, this, true);
        ButterKnife.bind(this);
        getData(attrs, defStyleAttr);
        initView();
    }


    /**
     * Only a switch that is visible at call time receives the listener, so visibility must be set
     * first; a switch shown later gets no listener. Because the switches are disabled for touch,
     * the listener fires when the checked state changes from code, for example through setIsOpe.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (switchView.getVisibility() == VISIBLE) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        if (switchViewRight.getVisibility() == VISIBLE) {
            switchViewRight.setOnCheckedChangeListener(onCheckedChangeListener);
        }

    }

    public SelectItemView setLeftImage(int left) {
        leftImg.setImageResource(left);
        return this;
    }

    /**
     * An empty string leaves the current image in place rather than clearing it; otherwise loading
     * is handed to ImageLoaderGlide with the stored context.
     */
    public SelectItemView setLeftImage(String left) {

        if (StringUtil.isEmpty(left)) {
            return this;
        }
        ImageLoaderGlide.loadImage(mContext, left, leftImg);
        return this;
    }

    public SelectItemView setRightImage(int right) {
        rightImg.setImageResource(right);
        return this;
    }

    public SelectItemView setRightImage(String right) {
        if (StringUtil.isEmpty(right)) {
            return this;
        }
        ImageLoaderGlide.loadImage(mContext, right, rightImg);
        return this;
    }

    /**
     * Writes the same view as setLeftText; an empty argument keeps the previous text.
     */
    public SelectItemView setTitle(String title) {
        if (StringUtil.isEmpty(title)) {
            return this;
        }
        this.title.setText(title);
        return this;
    }

    /**
     * Sets both switches whatever their visibility, so a switch shown later already carries the
     * state.
     */
    public SelectItemView setIsOpe(boolean isOpe) {
        switchView.setChecked(isOpe);
        switchViewRight.setChecked(isOpe);
        return this;
    }

    /**
     * The left switch is checked first, so when both are visible only its state counts. False is
     * returned when neither is visible, which is the XML default: both switch codes default to 0,
     * and setViewVisible maps 0 to INVISIBLE.
     */
    public boolean isOpen() {
        if (switchView.getVisibility() == VISIBLE) {
            return switchView.isChecked();
        }
        if (switchViewRight.getVisibility() == VISIBLE) {
            return switchViewRight.isChecked();
        }
        return false;
    }

    /**
     * Registers on the click view paired with the visible switch rather than on the switch itself,
     * because the switches are disabled. When both switches are visible only the left pair gets
     * the listener; when neither is visible nothing is registered.
     */
    public SelectItemView setSwitchClickListener(OnClickListener swClickListener) {
        if (switchView.getVisibility() == VISIBLE) {
            switchViewClick.setOnClickListener(swClickListener);
        } else if (switchViewRight.getVisibility() == VISIBLE) {
            switchRightViewClick.setOnClickListener(swClickListener);
        }
        return this;
    }

    public SelectItemView setRightTxt(String rightTxt) {
        if (StringUtil.isEmpty(rightTxt)) {
            return this;
        }
        this.rightTxtView.setText(rightTxt);
        return this;
    }

    /**
     * Takes an ARGB color value, not a color resource id.
     */
    public SelectItemView setRightTxtColor(int color) {
        this.rightTxtView.setTextColor(color);
        return this;
    }


    public SelectItemView setLeftText(String text) {
        if (StringUtil.isEmpty(text)) {
            return this;
        }
        this.title.setText(text);
        return this;
    }

    /**
     * These setters take the View constants VISIBLE, INVISIBLE and GONE directly, unlike the XML
     * codes mapped by setViewVisible.
     */
    public SelectItemView setLeftImgVisible(int visible) {
        this.leftImg.setVisibility(visible);
        return this;
    }


    public SelectItemView setTitleVisible(int visible) {
        this.title.setVisibility(visible);
        return this;
    }

    /**
     * Keeps each switch and its click view in step, so the visibility tests in
     * setSwitchClickListener and isOpen match what actually receives clicks.
     */
    public SelectItemView setSwitchVisible(int visible) {
        this.switchView.setVisibility(visible);
        this.switchViewClick.setVisibility(visible);
        return this;
    }

    public SelectItemView setSwitchViewRightVisible(int visible) {
        this.switchViewRight.setVisibility(visible);
        this.switchRightViewClick.setVisibility(visible);
        return this;
    }

    public SelectItemView setRightTxtVisible(int visible) {
        this.rightTxtView.setVisibility(visible);
        return this;
    }

    public SelectItemView setPointVisible(int visible) {
        this.point.setVisibility(visible);
        return this;
    }

    public SelectItemView setRightImgVisible(int visible) {
        this.rightImg.setVisibility(visible);
        return this;
    }

    /**
     * Reads the state regardless of visibility, unlike isOpen.
     */
    public boolean switchLeftIsOpen() {
        return switchView.isChecked();
    }

    public boolean swItchRightIsOpen() {
        return switchViewRight.isChecked();
    }

    public String getLeftTxt() {
        return title.getText().toString();
    }

    public String getRightTxt() {
        return rightTxtView.getText().toString();
    }

    private void initView() {
        // -1 is the fallback from getData, meaning no image attribute was given; in that case the
        // layout's own image is kept.
        if (leftImgSrc != -1) {
            leftImg.setImageResource(leftImgSrc);
        }
        if (rightImgSrc != -1) {
            rightImg.setImageResource(rightImgSrc);
        }
        setViewVisible(leftImg, leftImgVisible);

        if (!StringUtil.isEmpty(leftTxt)) {
            title.setText(leftTxt);
        }
        setViewVisible(title, leftTxtVisible);

        if (!StringUtil.isEmpty(rightTxt)) {
            rightTxtView.setText(rightTxt);
        }
        // Applied only when a color was given.
        if (rightTxtColorSet) {
            rightTxtView.setTextColor(rightTxtColor);
        }
        setViewVisible(rightTxtView, rightTxtVisible);

        switchView.setChecked(switchIsOpen);
        switchViewRight.setChecked(switchIsOpen);
        setViewVisible(switchView, switchVisible);
        setViewVisible(switchViewClick, switchVisible);

        setViewVisible(point, rightPointVisible);
        // Replaces whatever drawable the point had with one built from the widget_size_9
        // dimension, used for both sizes, a 100dp value and the red config color.
        point.setImageDrawable(QMUIUtils.createDrawableWithSize(mContext,
                (int) mContext.getResources().getDimension(R.dimen.widget_size_9),
                (int) mContext.getResources().getDimension(R.dimen.widget_size_9),
                QMUIUtils.dp2px(mContext, 100), getColor(R.color.qmui_config_color_red)));

        setViewVisible(line, lineVisible);

        setViewVisible(rightImg, rightImgVisible);

        setViewVisible(switchViewRight, switchViewRightVisible);
        setViewVisible(switchRightViewClick, switchViewRightVisible);

        // lineRightParent defaults to true in getData, so rightView is shown unless the attribute
        // is set to false.
        rightView.setVisibility(lineRightParent ? VISIBLE : GONE);
        // Disabling the switches stops touches from toggling them, so their state changes from
        // code while taps are handled through the paired click views.
        switchView.setClickable(false);
        switchView.setEnabled(false);

        switchViewRight.setClickable(false);
        switchViewRight.setEnabled(false);
    }


    // Reads the SelectItemView styleable attributes by their index
    private void getData(AttributeSet attrs, int defStyleAttr) {

        // Values come from attrs first and then from the theme style named by defStyleAttr;
        // passing 0 as the defStyleRes adds no fallback style. The numeric arguments are positions
        // in the R.styleable.SelectItemView array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectItemView, defStyleAttr, 0);
        // The visibility defaults are 1 (VISIBLE) for the texts, images and line, and 0
        // (INVISIBLE) for the point and both switches.
        rightTxtVisible = typedArray.getInt(12, 1);
        rightTxt = typedArray.getString(10);

        leftTxtVisible = typedArray.getInt(4, 1);
        leftTxt = typedArray.getString(3);

        leftImgVisible = typedArray.getInt(2, 1);

        lineVisible = typedArray.getInt(6, 1);
        rightPointVisible = typedArray.getInt(9, 0);
        rightImgVisible = typedArray.getInt(8, 1);
        rightImgSrc = typedArray.getResourceId(7, -1);

        switchViewRightVisible = typedArray.getInt(13, 0);

        switchVisible = typedArray.getInt(14, 0);
        switchIsOpen = typedArray.getBoolean(0, false);

        lineRightParent = typedArray.getBoolean(5, true);

        leftImgSrc = typedArray.getResourceId(1, -1);

        rightTxtColor = typedArray.getColor(11, -1);
        rightTxtColorSet = typedArray.hasValue(11);
        // Returns the TypedArray for reuse; it must not be read after this call.
        typedArray.recycle();
    }

    private int getColor(int resId) {
        return mContext.getResources().getColor(resId);
    }

    /**
     * Maps an XML visibility code to a View constant: 1 gives VISIBLE, 2 gives GONE, and anything
     * else (0, or an unexpected value such as 5) gives INVISIBLE.
     */
    private void setViewVisible(View view, int status) {
        int visible = View.INVISIBLE;
        if (status == 1) {
            visible = VISIBLE;
        } else if (status == 2) {
            visible = GONE;
        }
        view.setVisibility(visible);
    }
}
