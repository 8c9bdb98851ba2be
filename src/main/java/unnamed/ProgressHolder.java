package unnamed;

/**
 * A picture picked for upload. type 1 is a media-store picture whose id is in id, type 3 the
 * add tile; progress runs 0..100, failed is 1 after a failed upload.
 */
public final class ProgressHolder {
	public String id = "";
	public int type;
	public int progress;
	public int failed;
	public int errorCode;
}
