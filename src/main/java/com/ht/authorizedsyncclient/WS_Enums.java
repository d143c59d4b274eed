package com.ht.authorizedsyncclient;

public class WS_Enums {
	/// The SOAP protocol versions a service can speak
	public enum SoapProtocolVersion {
		Default, Soap11, Soap12
	}
}
