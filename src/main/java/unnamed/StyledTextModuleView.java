/*
 * Inflates a text module cell and styles it from a ModuleConfig. Width comes from the column
 * count, display type 3 forces single-line text, and the frame style and text color follow the
 * selection state. Text size is fixed at 15 sp with 10 px padding, and gravity comes from the
 * alignment.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.view.Gravity;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.FrameTextView;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class StyledTextModuleView extends LinearLayout {

	public FrameTextView textView;

	public StyledTextModuleView(ModulePageLayout pl, Context context, ModuleConfig styleConfig, boolean isSelected)
	{
		super(context);
		inflate(context, R.layout.module_text, this);
		textView = (FrameTextView)findViewById(R.id.moduleimage_text);
		if (styleConfig.columnCount > 0 && styleConfig.displayType > 1)
		{
			// The width divides the screen minus 20 px by the column count and takes 3 px off each
			// column: on a 1080 px screen with 3 columns, (1080 - 20) / 3 - 3 = 350.
			textView.getLayoutParams().width = (ModulePageLayout.getScreenWidth(pl) - 20) / styleConfig.columnCount - 3;
			if (styleConfig.displayType == 3)
				textView.setSingleLine(true);
		}
		FrameTextView frametextview = textView;
		int i;
		if (isSelected)
			i = 1;
		else
			i = 2;
		frametextview.applyStyle(styleConfig, i, ModulePageLayout.getPageStyle(pl));
		if (isSelected)
			textView.setTextColor(styleConfig.selectedTextColor);
		else
			textView.setTextColor(styleConfig.textColor);
		textView.setTextSize(15F);
		textView.setPadding(10, 10, 10, 10);
		// Alignment 1 centres, 2 aligns left and 3 aligns right, all centred vertically. Any other
		// alignment keeps the layout's gravity.
		switch (styleConfig.alignment)
		{
		case 1:
			textView.setGravity(Gravity.CENTER);
			break;

		case 2:
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			break;

		case 3:
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			break;
		}
	}
}
