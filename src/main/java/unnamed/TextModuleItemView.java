/*
 * Inflates the same text module layout as TextModuleView and exposes its FrameTextView; styling is
 * left to the caller.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.FrameTextView;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class TextModuleItemView extends LinearLayout {

	public FrameTextView textView;

	public TextModuleItemView(ModulePageLayout pl, Context context)
	{
		super(context);
		inflate(context, R.layout.module_text, this);
		textView = (FrameTextView)findViewById(R.id.moduleimage_text);
	}
}
