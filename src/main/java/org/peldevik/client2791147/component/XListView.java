package org.peldevik.client2791147.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.DensityUtil;
import unnamed.LoadMoreClickListener;
import unnamed.XListViewFooter;
import unnamed.XListViewHeader;
import unnamed.XListViewListener;

/**
 * List with pull-to-refresh (pull the top row down) and load-more (pull the last row up or tap
 * the footer). The owner sets isLastPage once the last page is shown; then no more loads start.
 */
public class XListView extends ListView
{
	/** Set by the owner: true when the last page is shown. */
	public boolean isLastPage = false;

	private XListViewListener listener;
	private XListViewHeader header;
	private XListViewFooter footer;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean footerAdded = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private int footerState = -1;
	private float lastY = -1;
	/** Pull distance that starts a refresh or a load. */
	private int triggerHeight;

	public XListView(Context context)
	{
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		triggerHeight = DensityUtil.dipToPx(context, 60);
		header = new XListViewHeader(this, context);
		addHeaderView(header);
		footer = new XListViewFooter(this, context);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		// the footer must be in place before the adapter is wrapped
		if (!footerAdded)
		{
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	public final void setXListViewListener(XListViewListener listener)
	{
		this.listener = listener;
	}

	public final void setPullRefreshEnable(boolean enable)
	{
		pullRefreshEnabled = enable;
		if (!enable)
		{
			header.setVisibleHeight(0);
		}
	}

	public final void setPullLoadEnable(boolean enable)
	{
		pullLoadEnabled = enable;
		if (enable)
		{
			footer.showContent();
			footer.setOnClickListener(new LoadMoreClickListener(this));
		}
		else
		{
			footer.hideContent();
			footer.setOnClickListener(null);
		}
		updateFooter();
	}

	/** The header has no time line, so the time of the last refresh is not shown. */
	public final void setRefreshTime(String time)
	{
	}

	/** Starts loading the next page, unless loading is off, running, or the last page is shown. */
	public final void loadMore()
	{
		if (!pullLoadEnabled || loadingMore || isLastPage)
		{
			return;
		}
		loadingMore = true;
		updateFooter();
		if (listener != null)
		{
			listener.onLoadMore();
		}
	}

	public final void stopRefresh()
	{
		if (refreshing)
		{
			refreshing = false;
			header.setState(0);
			header.setVisibleHeight(0);
		}
	}

	public final void stopLoadMore()
	{
		loadingMore = false;
		updateFooter();
	}

	/** Footer: hidden on the last page, "loading" while loading, else the tap hint. */
	private void updateFooter()
	{
		int state = !pullLoadEnabled || isLastPage ? 0 : loadingMore ? 2 : 3;
		if (state != footerState)
		{
			footerState = state;
			footer.setState(state);
		}
	}

	@Override
	protected void layoutChildren()
	{
		super.layoutChildren();
		// isLastPage is a plain field, so the footer follows it at each layout
		updateFooter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (lastY == -1)
		{
			lastY = event.getRawY();
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0))
			{
				// the header follows the finger at half speed
				header.setVisibleHeight((int) (header.getVisibleHeight() + deltaY / 2));
				header.setState(header.getVisibleHeight() > triggerHeight ? 1 : 0);
				setSelection(0);
			}
			else if (pullLoadEnabled && !loadingMore && !isLastPage && getLastVisiblePosition() == getCount() - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0))
			{
				int margin = (int) (footer.getBottomMargin() - deltaY / 2);
				footer.setBottomMargin(margin);
				footerState = margin > triggerHeight ? 1 : 3;
				footer.setState(footerState);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pullRefreshEnabled && !refreshing && header.getVisibleHeight() > triggerHeight)
			{
				refreshing = true;
				header.setState(2);
				header.setVisibleHeight(triggerHeight);
				if (listener != null)
				{
					listener.onRefresh();
				}
			}
			else if (!refreshing)
			{
				header.setState(0);
				header.setVisibleHeight(0);
			}
			if (footer.getBottomMargin() > 0)
			{
				boolean load = footer.getBottomMargin() > triggerHeight;
				footer.setBottomMargin(0);
				footerState = -1;
				if (load)
				{
					loadMore();
				}
				else
				{
					updateFooter();
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}
}
