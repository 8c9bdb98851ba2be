package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap and size helpers for the page builders.
 */
public final class DisplayUtil {

	/** Widths from the server are laid out for a screen this many pixels wide. */
	private static final int BASE_WIDTH = 320;

	/**
	 * Scales a width given for a 320 px screen to this screen. With fit the result is at most the
	 * screen width; 0 or less means the full screen width. For example 160 on a 720 px screen
	 * gives 360.
	 */
	public static int calcScaledSize(int screenWidth, int size, boolean fit) {
		if (size <= 0) {
			return screenWidth;
		}
		int scaled = size * screenWidth / BASE_WIDTH;
		if (fit && scaled > screenWidth) {
			scaled = screenWidth;
		}
		return scaled;
	}

	/** The drawable as a bitmap; one without its own size is drawn 48 px square. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
		int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** The R.id with this name (e.g. "jigsaw_image_0"), or 0 when there is none. */
	public static int findResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/** A copy of the icon with rounded corners (radius an eighth of its width), used as the default picture. */
	public static Bitmap formatIcon(Bitmap icon) {
		Bitmap output = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float radius = icon.getWidth() / 8f;
		canvas.drawRoundRect(new RectF(0, 0, icon.getWidth(), icon.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(icon, 0, 0, paint);
		return output;
	}
}
