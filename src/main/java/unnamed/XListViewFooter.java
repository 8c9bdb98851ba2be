/*
 * Footer view for XListView. It inflates the xlistview_footer layout and drives its hint text and
 * progress bar from a numeric state. It also has methods to change the content's bottom margin and
 * to collapse or restore the content's height.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.XListView;

public final class XListViewFooter extends LinearLayout {

	  private Context context;
	  private View contentView;
	  private View progressBar;
	  private TextView hintView;

	  public XListViewFooter(XListView xListView, Context paramContext){
		  super(paramContext);
		  this.context = paramContext;
		  LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		  addView(moreView);
		  // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the height of the
		  // content.
		  moreView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		  this.contentView = moreView.findViewById(R.id.xlistview_footer_content);
		  this.progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		  this.hintView = ((TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview));
	  }

	  /**
	   * State 1 shows the ready hint, and 2 shows the progress bar with the hint's current text.
	   * State 0 hides both with GONE, and any other value shows the normal hint.
	   */
	  public final void setState(int paramInt)
	  {
	    // Both start INVISIBLE, so each state only turns on what it needs.
	    this.hintView.setVisibility(View.INVISIBLE);
	    this.progressBar.setVisibility(View.INVISIBLE);
	    if (paramInt == 1){
	      this.hintView.setVisibility(View.VISIBLE);
	      this.hintView.setText(R.string.xlistview_footer_hint_ready);
	    } else if (paramInt == 2){
	      this.progressBar.setVisibility(View.VISIBLE);
	      this.hintView.setVisibility(View.VISIBLE);
	    } else if (paramInt == 0){
	      this.hintView.setVisibility(View.GONE);
	      this.progressBar.setVisibility(View.GONE);
	    } else {
	      this.hintView.setVisibility(View.VISIBLE);
	      this.hintView.setText(R.string.xlistview_footer_hint_normal);
	    }
	  }

	  public final void setBottomMargin(int paramInt)
	  {
	    // Negative margins are ignored, so -5 leaves the margin unchanged.
	    if (paramInt >= 0) {
	      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
	      localLayoutParams.bottomMargin = paramInt;
	      this.contentView.setLayoutParams(localLayoutParams);
	    }
	  }

	  public final int getBottomMargin()
	  {
	    // Reads the margin from the layout params, so it returns the last value set even before
	    // the next layout.
	    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
	    return localLayoutParams.bottomMargin;
	  }

	  public final void hideContent(){
	    LayoutParams lp = (LayoutParams)this.contentView.getLayoutParams();
	    // Height 0 collapses the content but keeps the footer view itself; showContent restores
	    // WRAP_CONTENT.
	    lp.height = 0;
	    this.contentView.setLayoutParams(lp);
	  }

	  public final void showContent(){
	    LayoutParams lp = (LayoutParams)this.contentView.getLayoutParams();
	    lp.height = LayoutParams.WRAP_CONTENT;
	    this.contentView.setLayoutParams(lp);
	  }

	}
