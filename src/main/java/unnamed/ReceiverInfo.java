package unnamed;

import java.io.Serializable;

/**
 * One receiver address. province, city and district are region ids (0 = not picked);
 * detailAddress is the whole address text "province city district street", address the street.
 */
public final class ReceiverInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public long addressId;
	public String receiverName = "";
	public int province;
	public int city;
	public int district;
	public String address = "";
	public String detailAddress = "";
	public String postCode = "";
	public String mobileNumber = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;

	/** An empty address, filled in by the address form. */
	public ReceiverInfo() {
	}

	public ReceiverInfo(JsonObject json) throws JsonException {
		addressId = (json.has("AddressId") ? json.getLong("AddressId") : 0);
		receiverName = (json.has("ReceiverName") ? json.getString("ReceiverName") : "");
		province = (json.has("Province") ? json.getInt("Province") : 0);
		city = (json.has("City") ? json.getInt("City") : 0);
		district = (json.has("District") ? json.getInt("District") : 0);
		address = (json.has("Address") ? json.getString("Address") : "");
		detailAddress = (json.has("DetailAddress") ? json.getString("DetailAddress") : "");
		postCode = (json.has("PostCode") ? json.getString("PostCode") : "");
		mobileNumber = (json.has("MobileNumber") ? json.getString("MobileNumber") : "");
		areaCode = (json.has("AreaCode") ? json.getString("AreaCode") : "");
		phoneNumber = (json.has("PhoneNumber") ? json.getString("PhoneNumber") : "");
		phoneExt = (json.has("PhoneExt") ? json.getString("PhoneExt") : "");
		isDefault = (json.has("IsDefault") ? json.getBoolean("IsDefault") : false);
	}
}
