package com.evvavio.sdk;

import android.os.AsyncTask;

import com.evvavio.sdk.verify.UToken;
import com.evvavio.sdk.verify.EvvaVioVerify;

/**
 * Runs EvvaVioVerify.auth on a background thread and passes the resulting UToken to YHSDK on the
 * main thread.
 */
final class AuthTask extends AsyncTask {
	private YHSDK sdk;

	public AuthTask(YHSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Only the first parameter is used, and it is read as a String.
		return EvvaVioVerify.auth(((String[]) params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		UToken token = (UToken) result;
		sdk.onAuthResult(token);
	}
}
