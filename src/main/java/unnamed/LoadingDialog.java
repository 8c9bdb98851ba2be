package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.view.Gravity;

import org.peldevik.client2791147.R;

/**
 * Each create() returns a new dialog; no dialog is kept in a static field.
 */
public final class LoadingDialog extends Dialog {

	   /**
	    * paramInt is ignored; the CustomDialog style is always used.
	    */
	   private LoadingDialog(Context paramContext, int paramInt)
	   {
	     super(paramContext, R.style.CustomDialog);
	   }

	   public static LoadingDialog create(Context paramContext)
	   {
	     LoadingDialog dialog = new LoadingDialog(paramContext, R.style.CustomDialog);
	     dialog.setContentView(R.layout.loading_dialog);
	     dialog.setCancelable(true);
	     dialog.setCanceledOnTouchOutside(true);
	     // Centres the dialog on screen.
	     dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
	     return dialog;
	   }

	   /**
	    * The frame animation is started on window focus, once the view is attached; it runs on
	    * this dialog.
	    */
	   public final void onWindowFocusChanged(boolean paramBoolean)
	   {
	     ((AnimationDrawable)((ImageView)findViewById(R.id.loadingImageView)).getBackground()).start();
	   }
	 }
