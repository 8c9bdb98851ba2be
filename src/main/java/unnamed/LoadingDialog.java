package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.peldevik.client2791147.R;

/**
 * The static instance is replaced by each create(), so it always refers to the latest dialog.
 */
public final class LoadingDialog extends Dialog {
	   private static LoadingDialog instance=null;

	   /**
	    * paramInt is ignored; the CustomDialog style is always used.
	    */
	   private LoadingDialog(Context paramContext, int paramInt)
	   {
	     super(paramContext, R.style.CustomDialog);
	   }

	   public static LoadingDialog create(Context paramContext)
	   {
	     instance = new LoadingDialog(paramContext, R.style.CustomDialog);
	     instance.setContentView(R.layout.loading_dialog);
	     instance.setCancelable(true);
	     instance.setCanceledOnTouchOutside(true);
	     // 17 is Gravity.CENTER, centring the dialog on screen.
	     instance.getWindow().getAttributes().gravity = 17;
	     return instance;
	   }

	   /**
	    * The frame animation is started on window focus, once the view is attached; it runs on the
	    * latest instance, not necessarily this one.
	    */
	   public final void onWindowFocusChanged(boolean paramBoolean)
	   {
	     if (instance != null)
	       ((AnimationDrawable)((ImageView)instance.findViewById(R.id.loadingImageView)).getBackground()).start();
	   }
	 }
