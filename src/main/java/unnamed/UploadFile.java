package unnamed;

/**
 * One file part of a multipart upload (HttpHelper.postMultipart*).
 */
public final class UploadFile {
	public String fileName;
	public byte[] data;
	public String fieldName;
	public String contentType;

	public UploadFile(String fileName, byte[] data, String fieldName, String contentType) {
		this.fileName = fileName;
		this.data = data;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
