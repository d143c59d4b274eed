package com.ht.authorizedsyncclient;

import android.content.Context;

/**
 * The transport GetContactList uses; it is ksoap2's transport, built with the Context that
 * SyncService holds.
 */
public class HttpTransportSE extends org.ksoap2.transport.HttpTransportSE {
	public HttpTransportSE(String url, int timeout, Context context) {
		super(url, timeout);
	}
}
