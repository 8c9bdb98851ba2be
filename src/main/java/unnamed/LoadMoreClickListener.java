/*
 * Click handler that calls loadMore on the XListView it was built with.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.XListView;

public final class LoadMoreClickListener implements View.OnClickListener {
	private XListView listView;

	public LoadMoreClickListener(XListView paramXListView){
		this.listView=paramXListView;
	}

  @Override
  public final void onClick(View paramView)
  {
    this.listView.loadMore();
  }
}
