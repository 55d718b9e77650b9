package com.evvavio.sdk;

import android.os.AsyncTask;

import com.evvavio.sdk.verify.UToken;
import com.evvavio.sdk.verify.EvvaVioVerify;

/**
 * Runs EvvaVioVerify.auth on a background thread and passes the resulting UToken to YHSDK on the
 * main thread.
 */
final class AuthTask extends AsyncTask<String, Void, UToken> {
	private YHSDK sdk;

	public AuthTask(YHSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	protected final UToken doInBackground(String... params) {
		// Only the first parameter is used.
		return EvvaVioVerify.auth(params[0]);
	}

	@Override
	protected final void onPostExecute(UToken token) {
		sdk.onAuthResult(token);
	}
}
