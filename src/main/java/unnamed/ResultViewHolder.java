/*
 * Holds a row's icon and label views; its constructor ignores the owner argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ResultViewHolder
{
	ImageView icon;
	TextView label;

	ResultViewHolder(MenuBarAdapter owner)
	{

	}
}
