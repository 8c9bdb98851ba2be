package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * Small helpers: dp to pixels, network state, cache file names, prices, resources by name.
 */
public final class DensityUtil {

	/** Pixels for dp on this device, rounded. For example 50 dp at density 2.0 gives 100. */
	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** True when a network connection is up. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * A file-name-safe key for a URL: the MD5 of its UTF-8 bytes in lower-case hex, so one URL
	 * always maps to one cache file.
	 */
	public static String toCacheKey(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always present
			throw new RuntimeException(e);
		}
	}

	/** A price with two decimals, e.g. 12.5 gives "12.50". Text that is not a number is returned as it is. */
	public static String formatPrice(Object price) {
		double value;
		if (price instanceof Number) {
			value = ((Number) price).doubleValue();
		} else {
			try {
				value = Double.parseDouble(String.valueOf(price));
			} catch (NumberFormatException e) {
				return String.valueOf(price);
			}
		}
		return new DecimalFormat("0.00").format(value);
	}

	/** The drawable with this name, or 0 when the app has none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The layout with this name, or 0 when the app has none. */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/**
	 * True when a user is logged in. Otherwise the login page opens and false is returned, so the
	 * caller stops.
	 */
	public static boolean checkLogin(Context context) {
		if (ServerConfig.loginStr != null && !ServerConfig.loginStr.equals("")) {
			return true;
		}
		ActionItem login = new ActionItem();
		login.type = 200001;
		Navigator.navigate(context, login, null);
		return false;
	}

	/** The picture as PNG (png true) or JPEG bytes. */
	public static byte[] toBytes(Bitmap bitmap, boolean png) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
