/*
 * Builds a vertical form with a centred title, a text box at least four lines tall, and a row
 * holding submit and close buttons of equal width. A missing ActionItem extra is replaced by a new
 * ActionItem, so the order field is always set. The progress dialog is prepared here but not
 * shown. ArgueSubmitListener reads the text box, the order and the dialog through the static
 * getters.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueCloseListener;
import unnamed.ArgueSubmitListener;

/**
 * 订单申诉：输入申诉内容提交（extra ActionItem: the order, its params name it）。
 */
public class WeShopArgueActivity extends Activity {

	private ActionItem order;
	private EditText messageInput;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (order == null) {
			order = new ActionItem();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loadingstring1));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		// An empty order title falls back to "申诉".
		title.setText(order.title.equals("") ? "申诉" : order.title);
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		layout.addView(title);
		messageInput = new EditText(this);
		messageInput.setMinLines(4);
		// TOP gravity keeps the text at the top of the tall box.
		messageInput.setGravity(Gravity.TOP);
		layout.addView(messageInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(this);
		Button submit = new Button(this);
		submit.setText(R.string.ensure);
		submit.setOnClickListener(new ArgueSubmitListener(this));
		// Zero width with weight 1 on both buttons splits the row in half.
		buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(this);
		close.setText(R.string.close);
		close.setOnClickListener(new ArgueCloseListener(this));
		buttons.addView(close, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		setContentView(layout);
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}

	public static ActionItem getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static ProgressDialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
