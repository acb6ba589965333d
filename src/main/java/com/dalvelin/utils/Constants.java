package com.dalvelin.utils;

public class Constants {

	public static final String PAYPAL_APP_ID = "YOUR_PAYPAL_APP_ID";

	// The account server that Launch_Checks and SetUp call; a run or test points each elsewhere with
	// -Dcuecalculus.launch_checks.server=http://host:port and -Dcuecalculus.setup.server=...
	public static String launchChecksServer() {
		return System.getProperty("cuecalculus.launch_checks.server", "http://203.0.113.10:8080");
	}

	public static String setUpServer() {
		return System.getProperty("cuecalculus.setup.server", "http://203.0.113.51:8080");
	}

}
