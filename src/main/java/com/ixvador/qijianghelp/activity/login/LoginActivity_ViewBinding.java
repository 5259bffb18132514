/*
 * Finds the login screen's views inside a given root view, stores them into the LoginActivity's
 * fields, and routes clicks on nine of them to the activity's single onViewClicked method. The
 * constructor does every lookup and sets every listener in one pass. unbind reverses this by
 * nulling the activity's fields and detaching each listener it attached. The private View fields
 * hold the clicked views so unbind can still reach them, including one the activity keeps no field
 * for. Construction must come first, and unbind may run only once.
 */
package com.ixvador.qijianghelp.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvador.qijianghelp.R;

public class LoginActivity_ViewBinding implements Unbinder {
	/**
	 * Null once unbind has run; unbind uses that to detect a second call.
	 */
	private LoginActivity target;

	/**
	 * Views whose click listeners were set here, kept only so unbind can remove those listeners.
	 */
	private View mPhoneLoginTabView;
	private View mAccountLoginTabView;
	private View mGetCodeBtnView;
	private View mPhoneLoginButtonView;
	private View mAccountLoginButtonView;
	private View mRegisterTvView;
	private View mForgetPwdTvView;
	private View mWxLoginLlView;
	/**
	 * The agreement link has no matching field on LoginActivity, so this is the only reference to
	 * it.
	 */
	private View tvPactView;

	public LoginActivity_ViewBinding(LoginActivity target) {
		// Uses the window's decor view as the root, so the activity's content must already be set
		// or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent from source, and the typed variants also
		// throw if the view is not of the requested class; the quoted text only feeds those error
		// messages.
		target.mPhoneLoginTv = Utils.findRequiredViewAsType(source, R.id.mPhoneLoginTv, "field 'mPhoneLoginTv'", TextView.class);
		target.mPhoneLoginLine = Utils.findRequiredView(source, R.id.mPhoneLoginLine, "field 'mPhoneLoginLine'");
		// For a clickable view, the view is found once, cast into the activity field, kept here
		// for unbind, and then given a listener.
		view = Utils.findRequiredView(source, R.id.mPhoneLoginTab, "field 'mPhoneLoginTab' and method 'onViewClicked'");
		target.mPhoneLoginTab = Utils.castView(view, R.id.mPhoneLoginTab, "field 'mPhoneLoginTab'", LinearLayout.class);
		mPhoneLoginTabView = view;
		// The debouncing listener drops a repeat click that comes before it re-enables itself,
		// then hands the clicked view to onViewClicked, which must tell the sources apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mAccountLoginTv = Utils.findRequiredViewAsType(source, R.id.mAccountLoginTv, "field 'mAccountLoginTv'", TextView.class);
		target.mAccountLoginLine = Utils.findRequiredView(source, R.id.mAccountLoginLine, "field 'mAccountLoginLine'");
		view = Utils.findRequiredView(source, R.id.mAccountLoginTab, "field 'mAccountLoginTab' and method 'onViewClicked'");
		target.mAccountLoginTab = Utils.castView(view, R.id.mAccountLoginTab, "field 'mAccountLoginTab'", LinearLayout.class);
		mAccountLoginTabView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mPhoneEv = Utils.findRequiredViewAsType(source, R.id.mPhoneEv, "field 'mPhoneEv'", EditText.class);
		target.mValidateCode = Utils.findRequiredViewAsType(source, R.id.mValidateCode, "field 'mValidateCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mGetCodeBtn, "field 'mGetCodeBtn' and method 'onViewClicked'");
		target.mGetCodeBtn = Utils.castView(view, R.id.mGetCodeBtn, "field 'mGetCodeBtn'", TextView.class);
		mGetCodeBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mPhoneLoginView = Utils.findRequiredViewAsType(source, R.id.mPhoneLoginView, "field 'mPhoneLoginView'", LinearLayout.class);
		target.mPhonePwd = Utils.findRequiredViewAsType(source, R.id.mPhonePwd, "field 'mPhonePwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.mPhoneLoginButton, "field 'mPhoneLoginButton' and method 'onViewClicked'");
		target.mPhoneLoginButton = Utils.castView(view, R.id.mPhoneLoginButton, "field 'mPhoneLoginButton'", TextView.class);
		mPhoneLoginButtonView = view;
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
		view = Utils.findRequiredView(source, R.id.mRegisterTv, "field 'mRegisterTv' and method 'onViewClicked'");
		target.mRegisterTv = Utils.castView(view, R.id.mRegisterTv, "field 'mRegisterTv'", TextView.class);
		mRegisterTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mForgetPwdTv, "field 'mForgetPwdTv' and method 'onViewClicked'");
		target.mForgetPwdTv = Utils.castView(view, R.id.mForgetPwdTv, "field 'mForgetPwdTv'", TextView.class);
		mForgetPwdTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mWxLoginLl, "field 'mWxLoginLl' and method 'onViewClicked'");
		target.mWxLoginLl = Utils.castView(view, R.id.mWxLoginLl, "field 'mWxLoginLl'", LinearLayout.class);
		mWxLoginLlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mAccountLoginView = Utils.findRequiredViewAsType(source, R.id.mAccountLoginView, "field 'mAccountLoginView'", LinearLayout.class);
		target.ckSelect = Utils.findRequiredViewAsType(source, R.id.ckSelect, "field 'ckSelect'", CheckBox.class);
		// Only a click handler is bound here; the view is not assigned to any activity field.
		view = Utils.findRequiredView(source, R.id.tvPact, "method 'onViewClicked'");
		tvPactView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Clears this.target before anything else, so a second unbind hits the exception instead
		// of running the clearing again.
		LoginActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPhoneLoginTv = null;
		target.mPhoneLoginLine = null;
		target.mPhoneLoginTab = null;
		target.mAccountLoginTv = null;
		target.mAccountLoginLine = null;
		target.mAccountLoginTab = null;
		target.mPhoneEv = null;
		target.mValidateCode = null;
		target.mGetCodeBtn = null;
		target.mPhoneLoginView = null;
		target.mPhonePwd = null;
		target.mPhoneLoginButton = null;
		target.mAccountLoginButton = null;
		target.mRegisterTv = null;
		target.mForgetPwdTv = null;
		target.mWxLoginLl = null;
		target.mAccountLoginView = null;
		target.ckSelect = null;

		// Removing the listeners drops the anonymous handlers that hold the activity, and nulling
		// the stored views lets them be released with the layout.
		mPhoneLoginTabView.setOnClickListener(null);
		mPhoneLoginTabView = null;
		mAccountLoginTabView.setOnClickListener(null);
		mAccountLoginTabView = null;
		mGetCodeBtnView.setOnClickListener(null);
		mGetCodeBtnView = null;
		mPhoneLoginButtonView.setOnClickListener(null);
		mPhoneLoginButtonView = null;
		mAccountLoginButtonView.setOnClickListener(null);
		mAccountLoginButtonView = null;
		mRegisterTvView.setOnClickListener(null);
		mRegisterTvView = null;
		mForgetPwdTvView.setOnClickListener(null);
		mForgetPwdTvView = null;
		mWxLoginLlView.setOnClickListener(null);
		mWxLoginLlView = null;
		tvPactView.setOnClickListener(null);
		tvPactView = null;
	}
}
