/*
 * Blocking login check: it reads YH_APPID, YH_APPKEY and YH_AUTH_URL from the SDK config, posts
 * the login result with an MD5 sign, and turns an answer with state 1 into a filled UToken; every
 * other outcome gives an empty one.
 */
package com.evvavio.sdk.verify;

import com.evvavio.sdk.SDKParams;
import com.evvavio.sdk.SDKTools;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login verification: the login result goes to the SDK server, signed with the app key, and the
 * answer becomes a UToken. Runs off the main thread (AuthTask).
 */
public class EvvaVioVerify {
	public static UToken auth(String result) {
		try {
			SDKParams params = YHSDK.getInstance().getSDKParams();
			String appID = params.getString("YH_APPID");
			Map<String, String> request = new LinkedHashMap<String, String>();
			request.put("appID", appID);
			request.put("extension", result);
			// sign is MD5 of "appID=" + appID + "extension=" + result + key; e.g. appID 5, result
			// "r", key "k" hash "appID=5extension=rk".
			request.put("sign", JavaEncryptAppUtils.encodingMD5("appID=" + appID, "extension=" + result, params.getString("YH_APPKEY")));
			JSONObject json = new JSONObject(SDKTools.httpPost(params.getString("YH_AUTH_URL"), request));
			YHLogger.getInstance().d("The auth state is " + json.optInt("state"));
			// Any other state, including a missing one (optInt gives 0), yields an empty token
			// whose isSuc() is false.
			if (json.optInt("state") != 1) {
				return new UToken();
			}
			JSONObject data = json.getJSONObject("data");
			return new UToken(data.getInt("userID"), data.getString("sdkUserID"), data.getString("username"), data.getString("token"));
		} catch (Exception e) {
			YHLogger.getInstance().e("auth failed: " + e);
			return new UToken();
		}
	}
}
