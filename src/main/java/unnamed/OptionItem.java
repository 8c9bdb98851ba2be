/*
 * Holds the label and int value of one option row; the activity argument is not stored.
 */
package unnamed;

import org.peldevik.client2791147.OptionListActivity;

public final class OptionItem
{
  String label = "";
  int value = 0;
  
  public OptionItem(OptionListActivity activity, String label, int value)
  {
    this.label = label;
    this.value = value;
  }
}
