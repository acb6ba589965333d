package com.dalvelin.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The user is known to the account server by the device's Google account name.
 */
public class UserEmailfetcher {

	public static String getEmail(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (accounts.length == 0)
			return "";
		return accounts[0].name;
	}
}
