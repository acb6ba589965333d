package com.dalvelin.cuecalculus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * First-run account setup, started by Launch_Checks.Check_setup and stopped by SetUp.finishService.
 */
public class SetUpService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("SETUP SERVICE STARTED");
		new SetUp(this).setUp();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
