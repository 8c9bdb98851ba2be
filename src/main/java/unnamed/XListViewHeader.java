/*
 * Pull-to-refresh header for XListView. Its container height is set directly to follow the pull.
 * setState moves between three states, 0, 1 and 2, which match the normal, ready and loading hint
 * strings. These states drive the arrow's flip animation, the hint text and the progress bar shown
 * while loading.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.Gravity;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.XListView;

public final class XListViewHeader extends LinearLayout {

	  private LinearLayout container;
	  private ImageView arrowView;
	  private ProgressBar progressBar;
	  private TextView hintView;
	  private Animation rotateUpAnimation;
	  private Animation rotateDownAnimation;
	  /**
	   * Starts at 0, so an early setState(0) does nothing.
	   */
	  private int state = 0;



	  public XListViewHeader(XListView xListView, final Context paramContext){
		  super(paramContext);
		  // The container starts at height 0, so the header is hidden until setVisibleHeight grows
		  // it.
		  LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, 0);
		  this.container = ((LinearLayout)LayoutInflater.from(paramContext).inflate(R.layout.xlistview_header, null));
		  addView(this.container, localLayoutParams);
		  // Bottom gravity keeps the inflated content at the bottom edge as the header grows.
		  setGravity(Gravity.BOTTOM);
		  this.arrowView = ((ImageView)findViewById(R.id.xlistview_header_arrow));
		  this.hintView = ((TextView)findViewById(R.id.xlistview_header_hint_textview));
		  this.progressBar=(ProgressBar)findViewById(R.id.xlistview_header_progressbar);

		  // Pivot type 1 is RELATIVE_TO_SELF, so each animation turns the arrow half a turn about
		  // its centre in 180 ms, and fill-after holds the end angle.
		  this.rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		  this.rotateUpAnimation.setDuration(180L);
		  this.rotateUpAnimation.setFillAfter(true);
		  // 初始化旋转动画
		  this.rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		  this.rotateDownAnimation.setDuration(180L);
		  this.rotateDownAnimation.setFillAfter(true);
	  }


	  public final void setState(int state){
	    // Repeating the current state is a no-op, so the animations do not restart on every move.
	    if (state == this.state) return;
	    if (state == 2){
	      this.arrowView.clearAnimation();
	      this.arrowView.setVisibility(View.INVISIBLE);
	      this.progressBar.setVisibility(View.VISIBLE);
	    } else {
	    	this.arrowView.setVisibility(View.VISIBLE);
	    	this.progressBar.setVisibility(View.INVISIBLE);
	    }

	    switch(state) {
	    case 1:
	      if (this.state != 1){
	    	  this.arrowView.clearAnimation();
	    	  this.arrowView.startAnimation(this.rotateUpAnimation);
	    	  this.hintView.setText(R.string.xlistview_header_hint_ready);
	      }
	      break;
	    case 0:
	      // Going back to 0 from 1 turns the arrow back down. Coming from 2, the arrow was hidden,
	      // so its animation is only cleared.
	      if (this.state == 1) this.arrowView.startAnimation(this.rotateDownAnimation);
	      if (this.state == 2) this.arrowView.clearAnimation();
	      this.hintView.setText(R.string.xlistview_header_hint_normal);
	      break;
	    case 2:
	      this.hintView.setText(R.string.xlistview_header_hint_loading);
	    }

	    // The old state is read above before it is replaced here.
	    this.state = state;
	  }

	  public final void setVisibleHeight(int paramInt){
	    int height = paramInt;
	    // Negative heights are clamped to 0, so -20 gives 0.
	    if (height < 0) height = 0;
	    LinearLayout.LayoutParams  lp = (LinearLayout.LayoutParams)this.container.getLayoutParams();
	    lp.height = height;
	    this.container.setLayoutParams(lp);
	  }

	  public final int getVisibleHeight(){
		  // Returns the laid-out height, which can lag behind a height just set until the next
		  // layout pass.
		  return this.container.getHeight();
	  }

	}
