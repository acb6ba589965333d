/*
 * Robolectric tests that drive the app through AppRunner, starting each time from wiped storage. A
 * first start must install the chapter, concept and math-code tables and the FNA files, then land
 * on MainLayoutActivity. A second start must reuse that install. The main menu must size each
 * coverage bar from stored interaction rows, and tapping a panel must open Concept for its
 * chapter. After each run the tests read the app's own table classes, files and preferences rather
 * than mocks.
 */
package com.dalvelin.cuecalculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvelin.data.Math_Html;
import com.dalvelin.data.TB_chapters;
import com.dalvelin.data.TB_concepts;
import com.dalvelin.data.TB_conceptual_interaction;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	@Before
	public void clear() {
		// Wiping storage before each test makes every start a first install, unless the test
		// itself starts the app twice.
		AppRunner.clearStorage();
	}

	@Test
	public void firstStartInstallsTheContentAndEndsOnTheMainMenu() {
		Activity menu = AppRunner.start();

		assertEquals(MainLayoutActivity.class, menu.getClass());
		assertTrue(AppRunner.texts(menu).contains("Functions and Graphs"));
		TB_chapters chapters = new TB_chapters(menu);
		chapters.open();
		assertEquals(3, chapters.getAll().getCount());
		TB_concepts concepts = new TB_concepts(menu);
		concepts.open();
		// FNA is expected to have three concept rows, and column 4 of the last row should read
		// "0".
		Cursor fna = concepts.getRec("FNA");
		assertEquals(3, fna.getCount());
		fna.moveToLast();
		assertEquals("0", fna.getString(4));
		Math_Html codes = new Math_Html(menu);
		codes.open();
		// Two lookups, suffix "g" with prefix "e" and suffix "ge" with an empty prefix, are both
		// expected to give the same symbol.
		assertEquals("≥", codes.getRecordBySUFFIXandPREFIX("g", "e").getString(2));
		assertEquals("≥", codes.getRecordBySUFFIXandPREFIX("ge", "").getString(2));
		assertTrue(new File("/mnt/sdcard/xmls/FNA/FNA_1.dat").isFile());
		assertTrue(new File("/data/data/com.dalvelin.cuecalculus/temp/FNA_1.xml").isFile());
		assertTrue(new File("/data/data/com.dalvelin.cuecalculus/temp/FNA_2.xml").isFile());
	}

	@Test
	public void secondStartSkipsTheInstall() {
		AppRunner.start();
		// The test deletes the zip left by the first start so it can check whether the second
		// start writes it again.
		new File("/mnt/sdcard/xmls/FNA.zip").delete();

		Activity menu = AppRunner.start();

		assertEquals(MainLayoutActivity.class, menu.getClass());
		// If the zip is still absent, the second start did no install, yet the three chapters
		// still read back from the earlier one.
		assertFalse(new File("/mnt/sdcard/xmls/FNA.zip").exists());
		TB_chapters chapters = new TB_chapters(menu);
		chapters.open();
		assertEquals(3, chapters.getAll().getCount());
	}

	@Test
	public void coverageBarIsTheChapterAverage() {
		TB_conceptual_interaction interaction = new TB_conceptual_interaction(RuntimeEnvironment.getApplication());
		interaction.open();
		// Two rows hold 50 and 30 in their second field, and the menu is expected to show their
		// mean, 40.
		interaction.insert("FNA_1", "50", "12", "", "", "", "1", "8", "8");
		interaction.insert("FNA_2", "30", "3", "", "", "", "1", "2", "2");

		Activity menu = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), MainLayoutActivity.class));

		int width = ((LinearLayout) menu.findViewById(R.id.dxmid)).getMeasuredWidth();
		// If dxmid measures 500 pixels, the dxgreen bar must be 40 * 500 / 100 = 200 pixels wide;
		// integer division drops any fraction.
		assertEquals(40 * width / 100, ((ImageView) menu.findViewById(R.id.dxgreen)).getLayoutParams().width);
		// With only these rows stored, fxgreen is expected to stay at zero width.
		assertEquals(0, ((ImageView) menu.findViewById(R.id.fxgreen)).getLayoutParams().width);
	}

	@Test
	public void tapOnAPanelOpensItsChapter() {
		Activity menu = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), MainLayoutActivity.class));

		menu.findViewById(R.id.fx).performClick();
		// Idling the main looper for a second lets posted and delayed work from the click run
		// before the next started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		Intent opened = AppRunner.nextIntent();
		assertEquals(Concept.class.getName(), opened.getComponent().getClassName());
		assertEquals("LCD", opened.getStringExtra("Chapter"));
		assertTrue(menu.isFinishing());
		// The tap must also store a nonzero long under the chapter's key in the app's private
		// preferences.
		assertNotEquals(0L, menu.getSharedPreferences("com.dalvelin.cuecalculus", Context.MODE_PRIVATE).getLong("com.dalvelin.cuecalculus.LCD", 0));
	}
}
