/*
 * Stand-in for the PayPal billing service, which is not rebuilt here. It takes the app id that
 * PaymentScreen hands it and answers every payment unpaid; only a test's own call to setPaid(true)
 * makes it answer paid.
 */
package com.paypal;

public class PayPalStandIn {

	private static boolean paid = false;

	private final String appId;

	public PayPalStandIn(String appId) {
		this.appId = appId;
	}

	public static void setPaid(boolean value) {
		paid = value;
	}

	public boolean pay(String item) {
		System.out.println("PAYPAL STAND-IN " + appId + " " + item + " paid=" + paid);
		return paid;
	}
}
