package com.dalvelin.cuecalculus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the screen's state for TestOnDemo, which registers it for ACTION_SCREEN_ON and
 * ACTION_SCREEN_OFF and reads wasScreenOn in onPause and onResume. The screen is on when the
 * test starts.
 */
public class ScreenReceiver extends BroadcastReceiver {

	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			wasScreenOn = false;
		} else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			wasScreenOn = true;
		}
	}
}
