/*
 * Prefix filter for SimpleMapAdapter. performFiltering copies the adapter's rows into originalData
 * on its first run. It keeps each row where any space-separated word of any bound column starts
 * with the lowercased prefix. publishResults then swaps the kept rows into the adapter's data. A
 * null or empty prefix restores the full copy.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MapListFilter
  extends Filter
{
  private SimpleMapAdapter adapter;
  
  private MapListFilter(SimpleMapAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  protected final Filter.FilterResults performFiltering(CharSequence prefix)
  {
    Filter.FilterResults results = new Filter.FilterResults();
    if (adapter.originalData == null) {
      // The copy is taken only once, so later filters search the unfiltered rows instead of the
      // previous result. Changes made to data after the first filter are not seen here.
      adapter.originalData = new ArrayList(adapter.data);
    }
    if ((prefix == null) || (prefix.length() == 0))
    {
      ArrayList list = adapter.originalData;
      results.values = list;
      results.count = list.size();
    }
    else
    {
      String prefixString = prefix.toString().toLowerCase();
      ArrayList values = adapter.originalData;
      int count = values.size();
      ArrayList newValues = new ArrayList(count);
      for (int i = 0; i < count; i++)
      {
        Map map = (Map)values.get(i);
        if (map != null)
        {
          // Loops over to.length and indexes from by the same n, so from needs at least as many
          // keys as to. Each bound value must be a non-null String for the cast and split.
          int columnCount = adapter.to.length;
          columns:
          for (int n = 0; n < columnCount; n++)
          {
            // Example: prefix "ca" matches a value "Red Car" because the word "car" starts with
            // "ca", but not "Scar", since only the start of each word is compared.
            String[] words = ((String)map.get(adapter.from[n])).split(" ");
            int wordCount = words.length;
            for (int k = 0; k < wordCount; k++) {
              if (words[k].toLowerCase().startsWith(prefixString))
              {
                newValues.add(map);
                // Leaving the labeled outer loop adds a row at most once, even when several
                // columns match.
                break columns;
              }
            }
          }
        }
      }
      results.values = newValues;
      results.count = newValues.size();
    }
    return results;
  }
  
  @Override
  protected final void publishResults(CharSequence prefix, Filter.FilterResults results)
  {
    adapter.data = ((List)results.values);
    // An empty result invalidates the adapter instead of only signalling a data change.
    if (results.count > 0) {
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyDataSetInvalidated();
    }
  }
  
  /**
   * Constructor called by SimpleMapAdapter.getFilter; the byte argument is ignored.
   */
  MapListFilter(SimpleMapAdapter adapter, byte unused)
  {
    this(adapter);
  }
}
