package com.dalvelin.utils;

public class Constants {

	public static final String PAYPAL_APP_ID = "YOUR_PAYPAL_APP_ID";

}
