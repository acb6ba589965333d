/*
 * Runs the app's start-up under Robolectric and checks the work that follows each start. That work
 * covers first-run setup, which asks the account server about the signed-in Google account, then
 * the restore offer and the unit downloads, the check that recopies missing chapter content, and
 * the backup written under /sdcard/calculus_backup. Each test clears storage and gets its own
 * running account server beforehand, and stops that server afterwards, so no test sees another's
 * database, files or server. The helpers read and write the Global_Variables record and list the
 * DownloadManager requests in the order the app queued them.
 */
package com.dalvelin.cuecalculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalvelin.data.Global_Variables;
import com.dalvelin.utils.GlobalXmlHandler;

import calculusmaster.AccountServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The launch checks that end each start: first-run account setup against the account server's
 * stand-in on loopback, content integrity and the backup.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchChecksTest {

	/**
	 * The Robolectric application, through which every helper reaches the database, the accounts
	 * and the system services.
	 */
	Application app = RuntimeEnvironment.getApplication();
	AccountServer server;

	@Before
	public void startServer() throws Exception {
		AppRunner.clearStorage();
		// The purchase flags are static, so they are set back to null here; without this, a
		// buyer's flags from one test would carry into the next test's start.
		GlobalXmlHandler.unit_1_bought = GlobalXmlHandler.unit_2_bought = GlobalXmlHandler.unit_3_bought = null;
		// A fresh account server for each test, so a test that stops it leaves the other tests
		// unaffected.
		server = AppRunner.accountServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Adds a Google-type account to the shadow AccountManager; a test that never calls this starts
	 * with no account at all.
	 */
	void signIn(String gmail) {
		shadowOf(AccountManager.get(app)).addAccount(new Account(gmail, "com.google"));
	}

	// A Global_Variables column of the app's database: 0 SETUP_COMPLETE ... 4 BACKUP_TIMESTAMP ... 6 BACKUP_NUMBER
	String variable(int column) {
		// Returns the given column of the table's first record as a string, numbered as in the
		// list above; for example, column 0 reads "1" once setup is complete.
		Global_Variables gV = new Global_Variables(app);
		gV.open();
		return gV.getrecord().getString(column);
	}

	/**
	 * Writes one named variable and closes the handle, so the start or read that follows sees the
	 * stored value.
	 */
	void update(String variable, String value) {
		Global_Variables gV = new Global_Variables(app);
		gV.open();
		gV.Update(variable, value);
		gV.close();
	}

	ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	// The address of each download the app enqueued, and where DownloadManager is to put it.
	List<String> requested() {
		List<String> uris = new ArrayList<String>();
		// Request ids are walked from 0 up to the count, so the list keeps queue order; in the
		// buyer test the backup fetched after Yes is the third entry, id 2, after the two unit
		// zips.
		for (long id = 0; id < downloads().getRequestCount(); id++)
			uris.add(shadowOf(downloads().getRequest(id)).getUri() + " -> " + shadowOf(downloads().getRequest(id)).getDestination().getPath());
		return uris;
	}

	@Test
	public void newUserCompletesSetupAndTheServiceStops() {
		signIn("new.user@example.com");
		// The main menu opens even on a first start; setup runs afterwards in SetUpService.
		assertEquals(MainLayoutActivity.class, AppRunner.start().getClass());

		assertEquals(SetUpService.class, AppRunner.nextService().getClass());

		// For a new account the server has nothing to restore, so setup completes at once:
		// SETUP_COMPLETE becomes "1", the service stops itself and no further screen opens.
		assertEquals("1", variable(0));
		assertEquals(SetUpService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(AppRunner.nextIntent());
	}

	@Test
	public void buyerIsAskedToRestoreAndYesRestoresTheBackup() throws Exception {
		signIn("buyer@example.com");
		AppRunner.start();
		AppRunner.nextService();

		// For a buyer, the service opens the restore alert and also queues the bought units' zips
		// before the user answers.
		Activity alert = AppRunner.next();
		assertTrue(AppRunner.texts(alert).get(0).startsWith("You have already purchased some chapter(s) earlier."));
		assertEquals(Arrays.asList("http://files.example/tab/Calculus_Master/Packages/unit_1.zip -> /mnt/sdcard/xmls/UNIT_1",
				"http://files.example/tab/Calculus_Master/Packages/unit_2.zip -> /mnt/sdcard/xmls/UNIT_2"), requested());
		// the user's backup on the server: this database with a mark in it
		File backup = new File("/data/data/com.dalvelin.cuecalculus/temp/backup");
		// The backup is built from the app's own database with BACKUP_NUMBER set to 7, and the
		// live value then goes back to 0; reading 7 after the restore proves that the file
		// replaced the database.
		update("BACKUP_NUMBER", "'7'");
		Files.copy(app.getDatabasePath("dalvelin").toPath(), backup.toPath());
		update("BACKUP_NUMBER", "'0'");

		// Yes closes the alert and queues the backup download after the two unit zips.
		alert.findViewById(R.id.posButton).performClick();
		assertTrue(alert.isFinishing());
		assertEquals("http://files.example/tab/Calculus_Master/user_sql/buyer@example.com -> /sdcard/calculus_backup/buyer@example.com", requested().get(2));
		DownloadManager.Request request = downloads().getRequest(2);
		// The download is finished by hand: the file goes where DownloadManager was to write it,
		// the request is marked successful and the completion broadcast carries id 2; idling the
		// main looper then lets the receiver run.
		Files.copy(backup.toPath(), new File(shadowOf(request).getDestination().getPath()).toPath());
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 2L));
		shadowOf(Looper.getMainLooper()).idle();

		// BACKUP_NUMBER reads 7 from the restored copy, and setup is complete.
		assertEquals("7", variable(6));
		assertEquals("1", variable(0));
		assertEquals(SetUpService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void knownUserIsAskedToRestoreAndNoClosesTheAlert() {
		signIn("known.user@example.com");
		AppRunner.start();
		AppRunner.nextService();

		Activity alert = AppRunner.next();
		assertEquals(Arrays.asList("Your account already exists on our server. Do you want to restore any past activity?", "Yes", "No"), AppRunner.texts(alert));
		// No queues no download at all and leaves SETUP_COMPLETE at 0, so this account is asked
		// again at a later start.
		alert.findViewById(R.id.negButton).performClick();

		assertTrue(alert.isFinishing());
		assertEquals(0, downloads().getRequestCount());
		assertEquals("0", variable(0));
	}

	@Test
	public void withoutNetworkTheSetupAlertSaysItWillBeRetried() {
		signIn("new.user@example.com");
		AppRunner.start();
		// The active network is cleared after the start but before the service runs, so setup
		// finds no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		AppRunner.nextService();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("We will reattempt to setup when this app is launched next."));
		assertEquals("0", variable(0));
	}

	@Test
	public void withTheServerDownTheSetupWaitsForTheNextStart() {
		// With the server stopped before the start, setup cannot reach it; SETUP_COMPLETE stays 0
		// and no screen follows the main menu.
		server.stop();
		signIn("new.user@example.com");
		assertEquals(MainLayoutActivity.class, AppRunner.start().getClass());

		AppRunner.nextService();

		assertEquals("0", variable(0));
		assertNull(AppRunner.nextIntent());
	}

	@Test
	public void withoutAnAccountTheServerIsAskedForNoUserAndSetupCompletes() {
		// No account is signed in, yet setup still completes.
		AppRunner.start();

		AppRunner.nextService();

		assertEquals("1", variable(0));
	}

	@Test
	public void missingChapterFolderIsCopiedAgainAndBoughtUnitsFetched() {
		AppRunner.start();
		// Setup is marked complete and the FNA folder is deleted after the first start, so the
		// second start's content check finds a chapter folder gone.
		update("SETUP_COMPLETE", "1");
		signIn("buyer@example.com");
		AppRunner.delete(new File("/mnt/sdcard/xmls/FNA"));

		// ProgressActivity opens over the main menu
		final Activity progress = AppRunner.start();

		assertTrue(ShadowToast.showedToast("Some files seems to be missing. App will now download them!"));
		assertEquals(ProgressActivity.class, progress.getClass());
		// Idles for up to 60000 ms until the copy finishes; then the main menu opens, FNA_1.dat is
		// back, and the bought units are queued from a different host than the one setup used.
		AppRunner.idleUntil(() -> progress.isFinishing(), 60000);
		assertEquals(MainLayoutActivity.class, AppRunner.next().getClass());
		assertTrue(new File("/mnt/sdcard/xmls/FNA/FNA_1.dat").isFile());
		assertEquals(Arrays.asList("http://content.example/Calculus_Master/Packages/unit_1.zip -> /mnt/sdcard/xmls/UNIT_1",
				"http://content.example/Calculus_Master/Packages/unit_2.zip -> /mnt/sdcard/xmls/UNIT_2"), requested());
	}

	@Test
	public void contentThatCannotBeCopiedIsReportedWhenTheProgressCloses() throws Exception {
		AppRunner.start();
		update("SETUP_COMPLETE", "1");
		// the storage path is unavailable: no folder can be made there
		AppRunner.delete(new File("/mnt/sdcard/xmls"));
		// A plain file at the xmls path makes every folder below it impossible to create, so the
		// copy fails and the failure toast appears once the progress screen closes.
		new File("/mnt/sdcard/xmls").createNewFile();

		final Activity progress = AppRunner.start();

		assertEquals(ProgressActivity.class, progress.getClass());
		AppRunner.idleUntil(() -> progress.isFinishing(), 60000);
		assertEquals("Some files could not be copied. App will try again when it is launched next.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupIsMadeWhenMissingAndAgainAfterActivity() throws Exception {
		AppRunner.start();

		// The first start finds no backup, warns, and writes both an XML dump of the variables and
		// a database copy; ACTIVITY_DONE is 0 in that copy.
		assertEquals("Oops, it seems that there is something wrong with your backup. App will create a new backup now...", ShadowToast.getTextOfLatestToast());
		assertTrue(new String(Files.readAllBytes(new File("/sdcard/calculus_backup/CMBACKUP.xml").toPath())).startsWith("<SETUP_COMPLETE>0</SETUP_COMPLETE><UNIT_1_BOUGHT>0</UNIT_1_BOUGHT>"));
		assertEquals("0", backedUp("ACTIVITY_DONE"));

		// Marking activity as done makes the next start back up again and stamp BACKUP_TIMESTAMP
		// with a long date (day name, month, day, year and a trailing space), and the copy must
		// hold the same stamp.
		update("ACTIVITY_DONE", "1");
		AppRunner.start();

		assertTrue(variable(4).matches("\\w+day, \\w+ \\d+, \\d{4} "));
		assertEquals(variable(4), backedUp("BACKUP_TIMESTAMP"));
	}

	// A value in the database copy in /sdcard/calculus_backup/
	String backedUp(String variable) {
		// Opens the copy read-only by its path, so the app's own database stays untouched; the
		// variable name goes straight into the query, so it must be a column of Global_Variables.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase("/sdcard/calculus_backup/dalvelin", null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = copy.rawQuery("select " + variable + " from Global_Variables", null);
		c.moveToFirst();
		String value = c.getString(0);
		copy.close();
		return value;
	}
}
