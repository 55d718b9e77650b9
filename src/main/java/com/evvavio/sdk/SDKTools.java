/*
 * Network helpers: a connectivity check and a blocking form POST, used by the login check and by
 * the pay server confirmations.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class SDKTools {
	/**
	 * False when there is no active network or it is not connected yet.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Posts the params as a form and returns the answer's body. Not for the main thread.
	 */
	public static String httpPost(String url, Map<String, String> params) throws IOException {
		// Builds key=value pairs joined by '&', both sides URL-encoded as UTF-8, in the map's
		// iteration order; e.g. a="x y", b="1" gives a=x+y&b=1. Keys and values must not be null.
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each give up after 10 seconds with an IOException.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// getInputStream throws an IOException for an error status, so only a successful answer's
		// body is returned.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// Copies the whole body in 1024-byte chunks until end of stream, then decodes it as UTF-8.
		while ((n = in.read(buf)) != -1) {
			body.write(buf, 0, n);
		}
		in.close();
		connection.disconnect();
		return body.toString("UTF-8");
	}
}
