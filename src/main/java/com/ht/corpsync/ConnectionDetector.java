package com.ht.corpsync;

import android.content.Context;

/**
 * Tells whether any network is connected, with the check GetDataSecure holds.
 */
public class ConnectionDetector {
	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		return new GetDataSecure().isConnectingToInternet(_context);
	}
}
