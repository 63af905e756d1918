/*
 * Holds an HTTP status code and body and renders them, for logging, as a tagged JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络数据返回
 */
public class NetResponse {

	public NetResponse(int code, String body) {
		this.code = code;
		this.body = body;
	}

	private int code;
	private String body;

	@Override
	public String toString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("code", code);
			jsonObject.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "[NetResponse] " + jsonObject.toString();
	}
}
