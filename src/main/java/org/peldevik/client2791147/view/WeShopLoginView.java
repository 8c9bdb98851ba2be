/*
 * Builds a phone login form in the constructor: a phone field, a code field with a send button
 * beside it, a login button and two further login buttons. The buttons get their click listeners
 * only in bind, so taps before bind do nothing. Each listener is given this view and reads the
 * fields, handler and input manager through the static helpers.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.DensityUtil;
import unnamed.EmptyDialogClickListener3;
import unnamed.FirstShopListClickListener;
import unnamed.LoginButtonClickListener;
import unnamed.LoginSendCodeClickListener;
import unnamed.SecondShopListClickListener;

/**
 * 手机号登录页（"我的"）：手机号、短信验证码（发送后倒计时）、登录按钮，以及两个第三方账号登录入口
 * （未配置时只提示）。
 */
public class WeShopLoginView extends LinearLayout {

	private BaseActivity activity;
	private Handler handler = new Handler();
	private InputMethodManager inputManager;

	private EditText phoneEdit;
	private EditText codeEdit;
	private TextView sendButton;
	private TextView loginButton;
	private TextView firstLoginButton;
	private TextView secondLoginButton;

	public WeShopLoginView(BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		// 16dp is converted to pixels for the current screen and used on all four sides.
		int pad = DensityUtil.dipToPx(context, 16);
		setPadding(pad, pad, pad, pad);

		phoneEdit = new EditText(context);
		phoneEdit.setHint("手机号码");
		// The phone input type brings up a dial-pad keyboard; the code field below uses the number
		// type.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneEdit.setSingleLine(true);
		addView(phoneEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout codeRow = new LinearLayout(context);
		codeRow.setOrientation(HORIZONTAL);
		codeRow.setGravity(Gravity.CENTER_VERTICAL);
		codeEdit = new EditText(context);
		codeEdit.setHint("验证码");
		codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit.setSingleLine(true);
		// Width 0 with weight 1 gives the code field all the row width the send button leaves.
		codeRow.addView(codeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(context);
		sendButton.setText("获取验证码");
		codeRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		loginButton = new Button(context);
		loginButton.setText(R.string.login);
		addView(loginButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		firstLoginButton = new Button(context);
		firstLoginButton.setText("其他账号登录");
		addView(firstLoginButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		secondLoginButton = new Button(context);
		secondLoginButton.setText("微信账号登录");
		addView(secondLoginButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * bind needs the activity, so the input manager and the listeners are set here rather than in
	 * the constructor.
	 */
	public final void bind(BaseActivity activity) {
		this.activity = activity;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		sendButton.setOnClickListener(new LoginSendCodeClickListener(this));
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		firstLoginButton.setOnClickListener(new FirstShopListClickListener(this));
		secondLoginButton.setOnClickListener(new SecondShopListClickListener(this));
		activity.showTitledList(activity.getString(R.string.userlogin), null);
	}

	/** Shows a server message in a dialog with one close button. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog's single neutral button closes it through the given listener.
		new AlertDialog.Builder(activity)
			.setIcon(R.drawable.icon32x32)
			.setTitle(R.string.prompt)
			.setMessage(message)
			.setNeutralButton(R.string.close, new EmptyDialogClickListener3(view))
			.show();
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	/**
	 * The handler is created with the view on the thread that built it, so runnables posted to it
	 * run on that thread.
	 */
	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	public static EditText getPhoneEdit(WeShopLoginView view) {
		return view.phoneEdit;
	}

	public static EditText getCodeEdit(WeShopLoginView view) {
		return view.codeEdit;
	}

	/**
	 * The send button is a Button, returned under its TextView supertype.
	 */
	public static TextView getSendButton(WeShopLoginView view) {
		return view.sendButton;
	}
}
