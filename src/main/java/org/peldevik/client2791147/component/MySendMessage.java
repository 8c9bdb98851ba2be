/*
 * A horizontal bar with an input field beside a send button. The click listener is given this bar
 * and reaches its private parts through the static accessors: the send listener, the input method
 * manager and the input field. The owner registers a send listener and reads or clears the text
 * with getMessage and setMessage.
 */
package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.SendMessageClickListener;

/**
 * 消息输入栏: a text field and a send button. The button runs the send listener and then hides
 * the keyboard.
 */
public class MySendMessage extends LinearLayout
{
	/** What the send button does; it reads the text with getMessage. */
	public interface OnSendListener
	{
		void send();
	}

	private EditText inputView;
	private InputMethodManager inputMethodManager;
	private OnSendListener listener;

	public MySendMessage(Context context)
	{
		super(context);
		init(context);
	}

	public MySendMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Fetched once here and kept, so the click handling can hide the keyboard without looking
		// the service up again.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = new EditText(context);
		// Width 0 with weight 1 lets the field take all the space the button leaves.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
		Button sendButton = new Button(context);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new SendMessageClickListener(this));
		addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Until this is called the listener is null, and getListener returns null.
	 */
	public final void setOnSendListener(OnSendListener listener)
	{
		this.listener = listener;
	}

	public final String getMessage()
	{
		return inputView.getText().toString();
	}

	public final void setMessage(String message)
	{
		inputView.setText(message);
	}

	/**
	 * These static getters exist so the click listener, which holds only this bar, can reach its
	 * private fields.
	 */
	public static OnSendListener getListener(MySendMessage view)
	{
		return view.listener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view)
	{
		return view.inputMethodManager;
	}

	public static EditText getInputView(MySendMessage view)
	{
		return view.inputView;
	}
}
