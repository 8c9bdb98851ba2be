/*
 * List adapter that binds each row, a map from string keys to values, onto views. The i-th key in
 * from fills the view whose id is the i-th entry in to. Each inflated row keeps its looked-up
 * child views in a weak cache keyed by the row view, so recycled rows skip findViewById. getView
 * and getDropDownView share bindView with the same layout. getFilter lazily creates a
 * MapListFilter, which reads originalData, from and to directly and replaces data with the
 * filtered rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SimpleMapAdapter
  extends BaseAdapter
  implements Filterable
{
  private LayoutInflater inflater;
  /**
   * Rows currently shown. The filter replaces this list, so getCount and getItem follow the latest
   * filter result.
   */
  List<? extends Map<String, ?>> data;
  private int dropDownResource;
  private int resource;
  /**
   * Weak keys let a row view's cached children be dropped once nothing else holds that view.
   */
  private final WeakHashMap<View, View[]> viewCache = new WeakHashMap();
  String[] from;
  int[] to;
  /**
   * Copy of the unfiltered rows, created by the filter on its first run and null until then.
   */
  ArrayList originalData;
  private MapListFilter filter;
  
  public SimpleMapAdapter(Context context, List<? extends Map<String, ?>> data, int layoutResource, String[] from, int[] to)
  {
    this.data = data;
    dropDownResource = layoutResource;
    resource = layoutResource;
    this.from = from;
    this.to = to;
    inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  @Override
  public final int getCount()
  {
    return data.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return data.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    return bindView(position, convertView, parent, resource);
  }
  
  private View bindView(int position, View view, ViewGroup parent, int layoutResource)
  {
    // A passed-in view must be one this adapter inflated, because only those have an entry in
    // viewCache.
    if (view == null)
    {
      view = inflater.inflate(layoutResource, parent, false);
      int[] ids = to;
      int idCount = ids.length;
      View[] children = new View[idCount];
      for (int k = 0; k < idCount; k++) {
        children[k] = view.findViewById(ids[k]);
      }
      viewCache.put(view, children);
    }
    Map item = (Map)data.get(position);
    // A null row returns the view unchanged, with whatever an earlier row bound into it.
    if (item == null) {
      return view;
    }
    View[] cachedViews = viewCache.get(view);
    String[] keys = from;
    int count = to.length;
    for (int i = 0; i < count; i++)
    {
      View child = cachedViews[i];
      if (child != null)
      {
        // A missing key binds as empty text.
        Object value = item.get(keys[i]);
        String text;
        if (value == null) {
          text = "";
        } else {
          text = value.toString();
        }
        // Covers a value whose toString returns null.
        if (text == null) {
          text = "";
        }
        // Checkable is tested first, so a view that is both Checkable and a TextView, such as a
        // CheckBox, takes the Boolean branch.
        if ((child instanceof Checkable))
        {
          if ((value instanceof Boolean))
          {
            ((Checkable)child).setChecked(((Boolean)value).booleanValue());
          }
          else
          {
            // A non-Boolean value bound to a Checkable view is a setup error and throws.
            throw new IllegalStateException(child.getClass().getName() + " should be bound to a Boolean, not a " + String.valueOf(value.getClass()));
          }
        }
        else if ((child instanceof TextView))
        {
          // The ItemUnread key is never bound as text, so that view keeps whatever the layout or
          // an earlier row left in it.
          if (!keys[i].equals("ItemUnread")) {
            ((TextView)child).setText(Html.fromHtml(text));
            // Text is parsed as HTML, so "<b>New</b>" shows a bold "New"; an empty value also
            // hides the view with GONE.
            if (text.equals("")) {
              child.setVisibility(View.GONE);
            }
          }
        }
        else if ((child instanceof ImageView))
        {
          // An Integer is used as a drawable resource id, a String goes through loadImage, and any
          // other value is cast to Bitmap.
          if ((value instanceof Integer)) {
            ((ImageView)child).setImageResource(((Integer)value).intValue());
          } else if ((value instanceof String)) {
            loadImage((ImageView)child, text);
          } else {
            ((ImageView)child).setImageBitmap((Bitmap)value);
          }
        }
        else
        {
          throw new IllegalStateException(child.getClass().getName() + " is not a  view that can be bounds by this SimpleAdapter");
        }
      }
    }
    return view;
  }
  
  @Override
  public final View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    return bindView(position, convertView, parent, dropDownResource);
  }
  
  private static void loadImage(ImageView imageView, String value)
  {
    try
    {
      // Example: "123" parses and is used as a resource id, while a non-numeric string fails to
      // parse and is loaded as a URI instead.
      imageView.setImageResource(Integer.parseInt(value));
    }
    catch (NumberFormatException e)
    {
      imageView.setImageURI(Uri.parse(value));
    }
  }
  
  @Override
  public final Filter getFilter()
  {
    if (filter == null) {
      // Created once and reused, so the filter and its originalData copy live as long as the
      // adapter.
      filter = new MapListFilter(this, (byte)0);
    }
    return filter;
  }
}
