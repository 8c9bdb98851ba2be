/*
 * Compose row inflated from action_model_1 that exposes its icon, send button, text input and
 * character counter; TextLimitWatcher reads the input and updates the counter.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class TextModelView extends LinearLayout {
	public EditText textInput;
	public ImageView iconView;
	public Button sendButton;
	public TextView counterView;
	
	public TextModelView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.action_model_1, this);
		this.iconView = ((ImageView) findViewById(R.id.action_model_img));
		this.sendButton = ((Button) findViewById(R.id.action_model_send));
		this.textInput = ((EditText) findViewById(R.id.action_model_text));
		this.counterView = ((TextView) findViewById(R.id.action_model_textnum));
	}
}
