/*
 * Row view that inflates the action_checkbox layout into itself and exposes its check box for the
 * caller to read or set.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class CheckBoxItemView extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxItemView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.action_checkbox, this);
		this.checkBox = ((CheckBox) findViewById(R.id.action_checkbox));
	}
}
