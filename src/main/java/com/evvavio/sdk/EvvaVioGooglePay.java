package com.evvavio.sdk;

import android.app.Activity;

/**
 * Payment adapter that hands every pay request to the EvvaVioGoogleSDK singleton and reports every
 * method name as supported.
 */
public class EvvaVioGooglePay implements IPay {
	private Activity context;

	public EvvaVioGooglePay(Activity context) {
		this.context = context;
	}

	@Override
	public void pay(YHPayParams yhPayParams) {
		EvvaVioGoogleSDK.getInstance().pay(yhPayParams);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
}
