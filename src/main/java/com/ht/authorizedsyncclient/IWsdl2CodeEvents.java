package com.ht.authorizedsyncclient;

/**
 * Callbacks of SyncService's Async methods, implemented by their caller. Started, Ended and
 * Finished come on the main thread; FinishedWithException comes on the worker thread.
 */
public interface IWsdl2CodeEvents {
	void Wsdl2CodeStartedRequest();

	void Wsdl2CodeFinished(String methodName, Object Data);

	void Wsdl2CodeFinishedWithException(Exception ex);

	void Wsdl2CodeEndedRequest();
}
