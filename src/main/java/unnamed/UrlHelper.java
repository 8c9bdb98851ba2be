package unnamed;

/**
 * Holds the last known location as "lat,lng", sent with every request.
 */
public final class UrlHelper {

	public static String locationParam = "";
}
