/*
 * Stand-in for the SDK's server (login verification) and the game's pay server, on this machine.
 * It answers at the addresses of the app's SDK config and checks signatures with the config's keys:
 * a login gets its account's user id and a token computed from the request; an order is confirmed paid
 * once, and its purchase consumed once, only after it was confirmed paid. Whatever does not check
 * out gets state 0.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {
	private final HttpServer server;
	private final String appId;
	private final String appKey;
	private final String payKey;
	private final Map<String, Integer> userIds = new HashMap<String, Integer>();
	private final Map<String, String> paidOrderTokens = new HashMap<String, String>();
	private final Set<String> consumedOrders = new HashSet<String>();

	private interface Answer {
		JSONObject answer(Map<String, String> request) throws JSONException;
	}

	public static Properties config(String path) throws IOException {
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return config;
	}

	public SdkServer(Properties config) throws IOException {
		appId = config.getProperty("YH_APPID");
		appKey = config.getProperty("YH_APPKEY");
		payKey = config.getProperty("com.google.android.privateKey");
		URL login = new URL(config.getProperty("YH_AUTH_URL"));
		server = HttpServer.create(new InetSocketAddress(login.getHost(), login.getPort()), 0);
		answer(login, this::login);
		answer(new URL(config.getProperty("U8_GOOGLE_PAYURL_test")), this::pay);
		answer(new URL(config.getProperty("U8_GOOGLE_ConsumeURL_test")), this::consume);
		server.start();
		System.out.println("SdkServer: listening at " + login.getHost() + ":" + login.getPort());
	}

	public void stop() {
		server.stop(0);
	}

	private JSONObject login(Map<String, String> request) throws JSONException {
		String extension = request.get("extension");
		if (!appId.equals(request.get("appID")) || !md5("appID=" + appId + "extension=" + extension + appKey).equals(request.get("sign"))) {
			return refuse("login of " + extension + ": sign error");
		}
		Integer userId = userIds.get(extension);
		if (userId == null) {
			userId = userIds.size() + 1;
			userIds.put(extension, userId);
		}
		System.out.println("SdkServer: login of " + extension + " is user " + userId);
		JSONObject data = new JSONObject().put("userID", userId).put("sdkUserID", extension).put("username", "yh" + userId)
				.put("token", md5(extension + appKey));
		return new JSONObject().put("state", 1).put("data", data);
	}

	private JSONObject pay(Map<String, String> request) throws JSONException {
		String orderId = request.get("orderID");
		String purchaseData = request.get("purchaseData");
		if (!md5(orderId + request.get("productID") + purchaseData + request.get("dataSignature") + payKey).equals(request.get("sign"))) {
			return refuse("order " + orderId + ": sign error");
		}
		JSONObject purchase = new JSONObject(purchaseData);
		if (!purchase.getString("productId").equals(request.get("productID")) || paidOrderTokens.containsKey(orderId)) {
			return refuse("order " + orderId + ": not this product, or already paid");
		}
		paidOrderTokens.put(orderId, purchase.getString("purchaseToken"));
		System.out.println("SdkServer: order " + orderId + " paid, product " + request.get("productID"));
		return new JSONObject().put("state", 1);
	}

	private JSONObject consume(Map<String, String> request) throws JSONException {
		String orderId = request.get("orderID");
		String token = request.get("purchaseToken");
		if (!md5(orderId + token + payKey).equals(request.get("sign")) || !token.equals(paidOrderTokens.get(orderId))
				|| !consumedOrders.add(orderId)) {
			return refuse("consumption of order " + orderId + ": sign error, not paid, or already consumed");
		}
		System.out.println("SdkServer: order " + orderId + " consumed");
		return new JSONObject().put("state", 1);
	}

	private static JSONObject refuse(String why) throws JSONException {
		System.out.println("SdkServer: refused " + why);
		return new JSONObject().put("state", 0).put("msg", why);
	}

	private void answer(URL url, final Answer answer) {
		server.createContext(url.getPath(), exchange -> {
			Map<String, String> request = new HashMap<String, String>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					request.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			byte[] body;
			try {
				synchronized (SdkServer.this) {
					body = answer.answer(request).toString().getBytes(StandardCharsets.UTF_8);
				}
			} catch (JSONException | RuntimeException e) {
				body = ("{\"state\":0,\"msg\":\"bad request\"}").getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
