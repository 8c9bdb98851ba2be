package unnamed;

/**
 * The server's pay order for a pay service: orderInfo goes to the service as it is, signKey
 * (Base64 X.509 RSA public key) checks the signature of the service's answer.
 */
public final class PayGetResponse {

	public PageResult result;
	public String orderInfo;
	public String signKey;

	public PayGetResponse(JsonObject json) throws JsonException{
		
		orderInfo = "";
		signKey = "";
		if (json != null)
		{
			result = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			orderInfo = (json.has("OrderInfo") ? json.getString("OrderInfo"):"");
			signKey = (json.has("SignKey") ? json.getString("SignKey"):"");
		}
	}
}
