/*
 * Inflates the text module layout into this LinearLayout and exposes the FrameTextView it contains
 * for the caller to fill and style.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.FrameTextView;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class TextModuleView extends LinearLayout {

	public FrameTextView textView;

	public TextModuleView(ModulePageLayout pl, Context context)
	{
		super(context);
		inflate(context, R.layout.module_text, this);
		textView = (FrameTextView)findViewById(R.id.moduleimage_text);
	}
}
