/*
 * Shows a text input dialog with an optional title, an optional hint in parentheses and two
 * buttons. A nested Builder collects the options, and build copies them into fields. The views are
 * looked up in findView, wired in setListener and filled from those fields in initView, which also
 * sets the input type and the length and range filters. A text watcher rolls back any edit that
 * contains emoji to the last accepted text in editTxt. Button clicks pass the current text to the
 * listeners, and show and dismiss raise and lower the soft keyboard.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.koloce.kulibrary.utils.QMUIUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnInputDialogClickListener;
import com.ixvador.uilibrary.dialog.utils.DialogStringUtils;

import java.util.Arrays;

public class PublicInputDialog extends UiDialog {
    private TextView leftBtn;
    private TextView rightBtn;
    private TextView titleView;
    private EditText inputEdit;
    private String rightBtnTxt, leftBtnTxt, contentTxt, hintTxt, title;
    private boolean isOutTouchCancel = true;
    private boolean isInputNumber = false;
    private String titleHintStr = "";
    private TextView titleHint;
    /**
     * The builder always overwrites this value, and the builder's own default is 0, which sets no
     * limit (see initView).
     */
    private int maxNumber = 999999999;
    /**
     * Zero or less installs no LengthFilter. A positive value caps the character count.
     */
    private int maxLength = 0;

    /**
     * A null listener makes its button just dismiss the dialog; see setListener.
     */
    private OnInputDialogClickListener leftListener, rightListener;

    /**
     * Values are copied once here, so Builder setter calls made after build do not reach this
     * dialog. Button texts go through DialogStringUtils.isEmpty with the confirm and cancel string
     * resources as fallbacks.
     */
    private PublicInputDialog(Builder builder) {
        super(builder.context);
        rightBtnTxt = DialogStringUtils.isEmpty(builder.rightBtnTxt, R.string.confirm);
        leftBtnTxt = DialogStringUtils.isEmpty(builder.leftBtnTxt, R.string.cancel);
        this.contentTxt = builder.contentTxt;
        this.hintTxt = builder.hintTxt;
        this.title = builder.title;
        isOutTouchCancel = builder.isOutTouchCancel;
        isInputNumber = builder.isInputNumber;
        titleHintStr = builder.titleHint;
        leftListener = builder.leftListener;
        rightListener = builder.rightListener;
        this.maxNumber = builder.maxNumber;
        this.maxLength = builder.maxLength;
    }

    /**
     * Dialog使用
     */
    private PublicInputDialog(Context context) {
        super(context);
    }

    /**
     * Dialog使用
     */
    private PublicInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 布局，需要用到的子控件初始化
     */
    @Override
    protected int getLayout() {
        return R.layout.dialog_input;
    }

    @Override
    protected void findView() {
        inputEdit = findViewById(R.id.inputEdit);
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
        titleView = findViewById(R.id.title);
        titleHint = findViewById(R.id.titleHint);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.leftBtn) {
                    // 左边
                    if (leftListener == null) {
                        dismiss();
                    } else {
                        // When a listener is set the dialog stays open, so the listener has to
                        // dismiss it if it should close. The left listener receives the clicked
                        // button as its view argument.
                        leftListener.onClick(PublicInputDialog.this, mContent, v, inputEdit.getText().toString());
                    }
                } else if (id == R.id.rightBtn) {
                    // 右边
                    if (rightListener == null) {
                        dismiss();
                    } else {
                        // Unlike the left button, the right listener receives inputEdit rather
                        // than the clicked button as its view argument.
                        rightListener.onClick(PublicInputDialog.this, mContent, inputEdit, inputEdit.getText().toString());
                    }
                }
            }
        };
        leftBtn.setOnClickListener(listener);
        rightBtn.setOnClickListener(listener);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String editStr = s.toString();
                // When the new text contains emoji, the field is reset to editTxt, the last text
                // that passed. That setText runs this watcher again with the clean text, which is
                // then stored again. The cursor is moved to the end.
                if (StringUtil.containsEmoji(editStr)) {
                    inputEdit.setText(editTxt);
                    inputEdit.setSelection(editTxt.length());
                    Toast.makeText(mContent, "不能输入表情", Toast.LENGTH_SHORT).show();
                } else {
                    editTxt = editStr;
                }
            }
        });

    }

    public void setTitle(String str) {
        // Null or empty input changes nothing. A non-empty title is shown even if initView had
        // hidden the title view.
        if (StringUtil.isEmpty(str))
            return;
        titleView.setText(str);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setContentStr(String str) {
        if (StringUtil.isEmpty(str))
            return;
        // The text still passes through the field's filters, and the cursor is placed after it.
        inputEdit.setText(str);
        inputEdit.setSelection(str.length());
    }

    /**
     * 逻辑实现
     */
    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);
        leftBtn.setText(leftBtnTxt);
        rightBtn.setText(rightBtnTxt);
        // The initial content is set before the filters below are installed, so at that moment it
        // is not checked against maxLength or maxNumber.
        if (!StringUtil.isEmpty(contentTxt)) {
            inputEdit.setText(contentTxt);
            inputEdit.setSelection(contentTxt.length());
        }
        if (!StringUtil.isEmpty(hintTxt)) {
            inputEdit.setHint(hintTxt);
        }
        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // With no title, the title view is removed from the layout with GONE rather than left
            // empty.
            titleView.setVisibility(View.GONE);
        }
        if (isInputNumber) {
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        titleHint.setVisibility(StringUtil.isEmpty(titleHintStr) ? View.GONE : View.VISIBLE);
        // The parentheses are always added. When titleHintStr is empty the view is GONE, so "()"
        // is not seen.
        titleHint.setText("(" + titleHintStr + ")");
        if (maxLength > 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            // This replaces any filters the layout defined with only the length filter.
            inputEdit.setFilters(filters);
        }
        // A positive maxNumber keeps the number between 0 and maxNumber, next to any length filter.
        if (maxNumber > 0) {
            // The current filters are copied and the range filter is appended, so a length filter
            // set above is kept. Because the range check parses the whole text as an int, any
            // non-numeric entry is rejected even when isInputNumber is false.
            InputFilter[] filters = Arrays.copyOf(inputEdit.getFilters(), inputEdit.getFilters().length + 1);
            filters[filters.length - 1] = new InputFilterMinMax(0, maxNumber);
            inputEdit.setFilters(filters);
        }
    }

    @Override
    public void show() {
        super.show();
        // Raises the soft keyboard for inputEdit after the dialog is shown.
        QMUIUtils.showKeyboard(inputEdit, 50);
    }

    @Override
    public void dismiss() {
        // The keyboard for inputEdit is hidden before the dialog itself is dismissed.
        QMUIUtils.hideKeyboard(inputEdit);
        super.dismiss();
    }

    /**
     * Last text that passed the emoji check. It starts empty, so if no text has been accepted yet,
     * a rejected edit clears the field.
     */
    private String editTxt = "";

    public static class Builder {
        private String leftBtnTxt, rightBtnTxt, contentTxt, hintTxt, title;
        private boolean isOutTouchCancel = true;
        private boolean isInputNumber = false;
        private String titleHint = "";
        private OnInputDialogClickListener leftListener, rightListener;
        private int maxNumber;
        private int maxLength = 0;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRightBtnTxt(String rightBtnTxt) {
            this.rightBtnTxt = rightBtnTxt;
            return this;
        }

        public Builder setLeftBtnTxt(String leftBtnTxt) {
            this.leftBtnTxt = leftBtnTxt;
            return this;
        }

        public Builder setHintTxt(String hintTxt) {
            this.hintTxt = hintTxt;
            return this;
        }

        public Builder setIsInputNumber(boolean isInputNumber) {
            this.isInputNumber = isInputNumber;
            return this;
        }

        public Builder setMaxNumber(int maxNumber) {
            this.maxNumber = maxNumber;
            return this;
        }

        public Builder setTitleHintTxt(String titleHint) {
            this.titleHint = titleHint;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTxt(String contentTxt) {
            this.contentTxt = contentTxt;
            return this;
        }

        public Builder setOutTouchCancel(boolean outTouchCancel) {
            isOutTouchCancel = outTouchCancel;
            return this;
        }

        public Builder setLeftListener(OnInputDialogClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setRightListener(OnInputDialogClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * The value is stored as maxLength; see initView for how zero is treated.
         */
        public Builder setMaxLenth(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public PublicInputDialog build() {
            return new PublicInputDialog(this);
        }
    }

    /**
     * Accepts an edit only when the resulting whole text parses as an int inside the bounds, and
     * rejects it otherwise.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Integer.parseInt throws NumberFormatException here for non-numeric bounds, and nothing
         * in this constructor catches it.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // A deletion passes. Otherwise the candidate is the existing text with the new text
                // replacing the edited range: "12" plus "3" at the end gives 123. Text that does not
                // parse, including values beyond int range, falls into the catch and is rejected.
                if (start == end) return null;
                String candidate = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                int input = Integer.parseInt(candidate);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning an empty string drops the inserted text and leaves the field unchanged.
            // For example, with bounds 0 and 100, typing 5 after "10" gives 105, which is out of
            // range, so the 5 is discarded.
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // The check is inclusive and accepts the bounds in either order: (0, 100) and (100, 0)
            // both accept 0 through 100.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
