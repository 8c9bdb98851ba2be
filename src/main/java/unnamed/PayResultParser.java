package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads an Alipay answer "resultStatus={..};memo={..};result={..}" and checks the signature of its
 * result part ("<order>&sign_type="RSA"&sign="<Base64 SHA1withRSA>"").
 */
public final class PayResultParser {
	private String content;

	public PayResultParser(String content) {
		this.content = content;
	}

	/** 1 when the result is signed but the signature does not match key, 2 when it matches, 0 when the result carries no signature. */
	public final int checkSign(String key) {
		int start = content.indexOf("result={");
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start + 8) {
			return 0;
		}
		String result = content.substring(start + 8, end);
		int signTypeAt = result.indexOf("&sign_type=");
		int signAt = result.indexOf("&sign=");
		if (signTypeAt < 0 || signAt < 0) {
			return 0;
		}
		String sign = result.substring(signAt + 6);
		if (sign.indexOf("&") >= 0) {
			sign = sign.substring(0, sign.indexOf("&"));
		}
		sign = sign.replace("\"", "");
		try {
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(publicKey);
			signature.update(result.substring(0, signTypeAt).getBytes("UTF-8"));
			return signature.verify(Base64.decode(sign, Base64.DEFAULT)) ? 2 : 1;
		} catch (Exception e) {
			return 1;
		}
	}
}
