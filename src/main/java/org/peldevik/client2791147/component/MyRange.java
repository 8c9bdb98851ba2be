package org.peldevik.client2791147.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.CountChangeListener;
import unnamed.DecrementClickListener;
import unnamed.DensityUtil;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/**
 * 数量选择: a number field between a "-" and a "+" button. The value stays between 1 and the
 * maximum; every valid value typed or stepped is reported to the change listener.
 */
public class MyRange extends LinearLayout
{
	private EditText editText;
	private int max = 99999;
	private CountChangeListener changeListener;

	public MyRange(Context context)
	{
		super(context);
		init(context);
	}

	public MyRange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int buttonSize = DensityUtil.dipToPx(context, 40);

		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new DecrementClickListener(this));
		addView(minus, new LayoutParams(buttonSize, buttonSize));

		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setGravity(Gravity.CENTER);
		editText.setSingleLine(true);
		editText.setText("1");
		editText.addTextChangedListener(new RangeTextWatcher(this));
		addView(editText, new LayoutParams(DensityUtil.dipToPx(context, 64), LayoutParams.WRAP_CONTENT));

		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new IncrementClickListener(this));
		addView(plus, new LayoutParams(buttonSize, buttonSize));
	}

	/** The number shown, 0 while the field is empty. */
	public final int getValue()
	{
		try {
			return Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public final void setCount(int count)
	{
		editText.setText("" + count);
	}

	/** The largest value; a larger value shown is lowered to it. */
	public final void setMax(int max)
	{
		this.max = max;
		if (getValue() > max)
		{
			editText.setText("" + max);
		}
	}

	/** false: the number can be changed only with the buttons. */
	public final void setEditable(boolean editable)
	{
		editText.setFocusable(editable);
		editText.setFocusableInTouchMode(editable);
		editText.setCursorVisible(editable);
	}

	public final void setOnChange(CountChangeListener listener)
	{
		changeListener = listener;
	}

	public static EditText getEditText(MyRange range)
	{
		return range.editText;
	}

	public static int getMax(MyRange range)
	{
		return range.max;
	}

	/** The change listener; the buttons change the text, which reports through it. */
	public static CountChangeListener getValueListener(MyRange range)
	{
		return range.changeListener;
	}

	public static CountChangeListener getIncrementListener(MyRange range)
	{
		return range.changeListener;
	}

	public static CountChangeListener getDecrementListener(MyRange range)
	{
		return range.changeListener;
	}
}
