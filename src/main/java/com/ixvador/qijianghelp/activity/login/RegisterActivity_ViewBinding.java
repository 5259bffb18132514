/*
 * Finds the registration screen's views inside a root view, stores them into RegisterActivity's
 * fields, and routes clicks on seven of them to the activity's onViewClicked. The constructor
 * binds everything in one pass. unbind undoes it, clearing the activity's fields and detaching
 * each listener through the View references kept here. unbind may be called only once, after
 * construction.
 */
package com.ixvador.qijianghelp.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared at the start of unbind, which is how a repeated unbind is
	 * detected.
	 */
	private RegisterActivity target;

	/**
	 * References to the seven clickable views, held only so unbind can remove their listeners.
	 */
	private View mBackIvView;
	private View mGetCodeBtnView;
	private View mPwdLawsIvView;
	private View mPwd2LawsIvView;
	private View mAccountLoginButtonView;
	private View mIsCheckUserXieYiTvView;
	private View mUserXieYiTvView;

	public RegisterActivity_ViewBinding(RegisterActivity target) {
		// Binds against the window's decor view, which needs the activity's content set first so
		// every required id can be found.
		this(target, target.getWindow().getDecorView());
	}

	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;

		View view;
		// Throws if mBackIv is missing under source or is not an ImageView; the quoted text is
		// used only in that error.
		view = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv' and method 'onViewClicked'");
		target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
		mBackIvView = view;
		// Every clickable view gets its own debouncing listener that forwards to onViewClicked, so
		// that method tells the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The text fields get no listener; they are only assigned.
		target.mPhoneEv = Utils.findRequiredViewAsType(source, R.id.mPhoneEv, "field 'mPhoneEv'", EditText.class);
		target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.mPhoneCode, "field 'mPhoneCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'onViewClicked'");
		target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
		mGetCodeBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mPwdEv = Utils.findRequiredViewAsType(source, R.id.mPwdEv, "field 'mPwdEv'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mPwdLawsIv, "field 'mPwdLawsIv' and method 'onViewClicked'");
		target.mPwdLawsIv = Utils.castView(view, R.id.mPwdLawsIv, "field 'mPwdLawsIv'", ImageView.class);
		mPwdLawsIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mPwd2Ev = Utils.findRequiredViewAsType(source, R.id.mPwd2Ev, "field 'mPwd2Ev'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mPwd2LawsIv, "field 'mPwd2LawsIv' and method 'onViewClicked'");
		target.mPwd2LawsIv = Utils.castView(view, R.id.mPwd2LawsIv, "field 'mPwd2LawsIv'", ImageView.class);
		mPwd2LawsIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mAccountLoginButton, "field 'mAccountLoginButton' and method 'onViewClicked'");
		target.mAccountLoginButton = Utils.castView(view, R.id.mAccountLoginButton, "field 'mAccountLoginButton'", TextView.class);
		mAccountLoginButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mIsCheckUserXieYiTv, "field 'mIsCheckUserXieYiTv' and method 'onViewClicked'");
		// Cast to AppCompatCheckedTextView because the activity reads and sets its checked state.
		target.mIsCheckUserXieYiTv = Utils.castView(view, R.id.mIsCheckUserXieYiTv, "field 'mIsCheckUserXieYiTv'", AppCompatCheckedTextView.class);
		mIsCheckUserXieYiTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mUserXieYiTv, "field 'mUserXieYiTv' and method 'onViewClicked'");
		target.mUserXieYiTv = Utils.castView(view, R.id.mUserXieYiTv, "field 'mUserXieYiTv'", TextView.class);
		mUserXieYiTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copies and clears target first, so a second call throws rather than nulling the fields
		// again.
		RegisterActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBackIv = null;
		target.mPhoneEv = null;
		target.mPhoneCode = null;
		target.mGetCodeBtn = null;
		target.mPwdEv = null;
		target.mPwdLawsIv = null;
		target.mPwd2Ev = null;
		target.mPwd2LawsIv = null;
		target.mAccountLoginButton = null;
		target.mIsCheckUserXieYiTv = null;
		target.mUserXieYiTv = null;

		// Detaching the listeners drops the handlers that reference the activity; the stored views
		// are then released.
		mBackIvView.setOnClickListener(null);
		mBackIvView = null;
		mGetCodeBtnView.setOnClickListener(null);
		mGetCodeBtnView = null;
		mPwdLawsIvView.setOnClickListener(null);
		mPwdLawsIvView = null;
		mPwd2LawsIvView.setOnClickListener(null);
		mPwd2LawsIvView = null;
		mAccountLoginButtonView.setOnClickListener(null);
		mAccountLoginButtonView = null;
		mIsCheckUserXieYiTvView.setOnClickListener(null);
		mIsCheckUserXieYiTvView = null;
		mUserXieYiTvView.setOnClickListener(null);
		mUserXieYiTvView = null;
	}
}
