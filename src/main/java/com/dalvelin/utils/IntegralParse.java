/*
 * Converts a bracket-markup question string into HTML for display in a web view. It first pulls an
 * [op]...[/op] block out of the text into the static newOptions1 array, splitting it on '#'. Each
 * [-code] is then replaced by text looked up in Math_Html, after which fixed tokens, alignment,
 * highlight, image, italic, superscript, subscript and bold tags are rewritten in a fixed order.
 * Every stage sits in its own try block, so a failure skips only that stage. The screen width read
 * at the start is kept in a static field and compared with image widths in the [f] stage.
 */
package com.dalvelin.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.view.Display;

import com.dalvelin.data.Math_Html;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class IntegralParse {

	/**
	 * Returns a style and script header followed by the converted text; fil is the directory in
	 * which [i] and [f] images are looked up.
	 */
	public static String htmlParse(Context con, String txt, File fil) {
		Display display;
		try {

			display = ((Activity) con).getWindowManager().getDefaultDisplay();
			// If con is not an Activity the cast throws, the options block is skipped, and width
			// keeps its value from an earlier call.
			width = display.getWidth(); // deprecated

			// Commons Lang returns null when there is no [op] block, so split throws and
			// newOptions1 keeps its earlier contents.
			String op = StringUtils.substringBetween(txt, "[op]", "[/op]");

			String splitopt[] = op.split("#");

			// Sized to all parts, but only indices 0 to 4 are filled; "a#b#c#d#e#f" gives six
			// slots with the last one null.
			newOptions1 = new String[splitopt.length];

			for (int i = 0; i < splitopt.length; i++) {
				if (i == 0) {
					newOptions1[i] = splitopt[i];
				} else if (i == 1) {
					newOptions1[i] = splitopt[i];
				} else if (i == 2) {
					newOptions1[i] = splitopt[i];
				} else if (i == 3) {
					newOptions1[i] = splitopt[i];
				} else if (i == 4) {
					newOptions1[i] = splitopt[i];
				}
			}

			// Removes the options block so it is not shown as text.
			txt = txt.replace("[op]" + op + "[/op]", "");

		} catch (Exception e) {
		}

		try {
			
			System.out.println(" runnn    <<<<<=================>>>>> ");

			// Returns null when no [- code exists; the loop then throws and the outer catch skips
			// the whole lookup stage. Any exception inside the loop likewise leaves later codes
			// unreplaced.
			String[] codes = StringUtils.substringsBetween(txt, "[-", "]");

			for (int i = 0; i < codes.length; i++) {
				if(codes[i].equals("t"))
				{
					System.out.println("nothing");; 
				}
				else
				{
					System.out.println("code value in [-]    <<<<<=================>>>>> "+codes[i]);
					
				// the code without its last character (every occurrence of it) is the suffix, that character the prefix
				Math_Html rpdata = new Math_Html(con);
				rpdata.open();
				// Example: code "a3b3" looks up suffix "ab" with prefix "3", because replace
				// removes every '3'.
				Cursor c = rpdata.getRecordBySUFFIXandPREFIX(codes[i].replace(""+codes[i].charAt(codes[i].length()-1)+"", ""),""+codes[i].charAt(codes[i].length()-1));

				
				System.out.println("code value in [-]    <<<<<=================>>>>> "+codes[i].replace(""+codes[i].charAt(codes[i].length()-1)+"", "")+"---"+codes[i].charAt(codes[i].length()-1));

				// Column 2 of the returned row is the replacement markup.
				String replaceText = c.getString(2);
				System.out.println("REPLACEMENT----------->" + replaceText);
				
				// Replacements of two characters or fewer go in as they are; longer ones first get
				// [em] turned into italics and [sb] into subscript.
				if (replaceText.length() <= 2) 
				{
					System.out.println(
							replaceText + " <<==>> GET REPLACEMET");
					c.close();
					rpdata.close();
					txt = txt.replace("[-" + codes[i] + "]",replaceText);
				} 
				else 
				{
					// With no [em] present this is null and the loop throws, but the local catch
					// lets the [sb] step still run.
					String em[] = StringUtils.substringsBetween(replaceText, "[em]", "[/em]"); // use=>italic
					
					try
					{
						for (int ii = 0; ii < em.length; ii++) {
							System.out.println(em[ii]);
							replaceText = replaceText.replace("[em]" + em[ii] + "[/em]", "<i>" + em[ii] + "</i>");
							System.out.println("slant ii  => "+em[ii]);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
						
					try
					{
					String em2[] = StringUtils.substringsBetween(replaceText, "[sb]", "[/sb]");
					for (int ii = 0; ii < em2.length; ii++) {
						System.out.println(em2[ii]);
						replaceText = replaceText.replace("[sb]" + em2[ii] + "[/sb]", "<sub>" + em2[ii] + "</sub>");
						System.out.println("slant iii => "+em2[ii]);

					}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					System.out.println(
							replaceText + " <<==>> GET REPLACEMET");
					c.close();
					rpdata.close();
					// replace swaps every occurrence of this code at once, so a repeated code
					// later in the array finds nothing left to change.
					txt = txt.replace("[-" + codes[i] + "]",replaceText);
				}
				}
			}

		} catch (Exception e) {
			System.out.println("error = > > > >> >  " + e);
			e.printStackTrace();
		}
		
		try
		{
			// These fixed tokens are handled after the lookup stage, which skips only the plain
			// code "t".
			txt = txt.replace("[-Sblank]","_______________");
		}
		catch(Exception e)
		{}
		
		
		try
		{
			txt = txt.replace("[-t]","&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
			txt = txt.replace("[-t2]","&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		catch(Exception e)
		{
			
		}
		
		
		/* Center align */
		try {
			String center[] = StringUtils.substringsBetween(txt, "[c]", "[/c]");
			for (int i = 0; i < center.length; i++) {
				txt = txt.replace("[c]" + center[i] + "[/c]", "<p style=text-align:center;>" + center[i] + "</p>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		/* Highlight */
		try {
			String h[] = StringUtils.substringsBetween(txt, "[h]", "[/h]");
			for (int i = 0; i < h.length; i++) {
				txt = txt.replace("[h]" + h[i] + "[/h]", "<font style=\"background-color: yellow;\">" + h[i] + "</font>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// [i]name[/i] always becomes a .gif in the fil directory, with no existence or width
			// check.
			String images[] = StringUtils.substringsBetween(txt, "[i]", "[/i]");
			for (int i = 0; i < images.length; i++) {
				System.out.println(images[i]);
				txt = txt.replace("[i]" + images[i] + "[/i]", "<img src=" + "file://"
						+ fil.getAbsolutePath() + "/" + images[i] +  ".gif" + ">");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try 
		{
			// For [f], a .png is preferred over a .gif of the same name; if neither exists the tag
			// stays in the text.
			String images[] = StringUtils.substringsBetween(txt, "[f]", "[/f]");
			for (int b = 0; b < images.length; b++) 
			{
				System.out.println(images[b]);
				
				File png_img = new File(fil.getAbsolutePath() + "/" + images[b] +  ".png");
				
				if(png_img.exists())
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inJustDecodeBounds reads only the image size without loading its pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(new File(fil.getAbsolutePath() + "/" + images[b] +  ".png").toString(), options);

					int imageWidth = options.outWidth;
					System.out.println("with bitmap            => "+ imageWidth);
					
					// Example: with width 720, a 1000-pixel image gets a plain tag, while a
					// 500-pixel image is given width 70%.
					if(width < imageWidth)
					{
						txt = txt.replace("[f]" + images[b] + "[/f]", "<img src=" + "file://"+ fil.getAbsolutePath() + "/" + images[b] +  ".png "+ ">");
						System.out.println("if");
					}
					else
					{
						txt = txt.replace("[f]" + images[b] + "[/f]", "<img src=" + "file://"+ fil.getAbsolutePath() + "/" + images[b] +  ".png width=\"70%\"" + ">");
					}
			
				}
				else if(new File(fil.getAbsolutePath() + "/" + images[b] +  ".gif").exists())
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(new File(fil.getAbsolutePath() + "/" + images[b] +  ".gif").toString(), options);

					int imageWidth = options.outWidth;
					System.out.println("with bitmap            => "+ imageWidth);
					
					if(width < imageWidth)
					{
						txt = txt.replace("[f]" + images[b] + "[/f]", "<img src=" + "file://"+ fil.getAbsolutePath() + "/" + images[b] +  ".gif "+ ">");
					System.out.println("if");
					}
					else
					{
						txt = txt.replace("[f]" + images[b] + "[/f]", "<img src=" + "file://"+ fil.getAbsolutePath() + "/" + images[b] +  ".gif width=\"70%\"" + ">");
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try
		{
			// Matches any text opened by "[m", so this must run after the earlier bracket tags are
			// gone; "[mx]" becomes the bundled asset standard_images/x.gif.
			String small_images[] = StringUtils.substringsBetween(txt, "[m", "]");
			for (int i = 0; i < small_images.length; i++) {
				System.out.println(small_images[i]);
				txt = txt.replace("[m" + small_images[i] + "]", "<img src=" + "file:///android_asset/standard_images/" + small_images[i] +  ".gif" + ">");
			}
		}
		catch(Exception e)
		{
			
		}
		

		try
		{
			String justify[] = StringUtils.substringsBetween(txt, "[j]", "[/j]");

			for (int i = 0; i < justify.length; i++) {
				txt = txt.replace("[j]" + justify[i] + "[/j]",
						"<p style=\"text-align: justify\">" + justify[i] + "</p>");
			}
		}
		catch(Exception e){}
		
		
		
		try {
			// HTML <em> tags that are already in the text are also converted to <i>.
			String em[] = StringUtils.substringsBetween(txt, "<em>", "</em>"); // use=>italic
			for (int i = 0; i < em.length; i++) {
				System.out.println(em[i]);
				txt = txt.replace("<em>" + em[i] + "</em>", "<i>" + em[i] + "</i>");
			}
		} catch (Exception e) {
		}
		
		try {
			String em[] = StringUtils.substringsBetween(txt, "[sp]", "[/sp]");
			for (int i = 0; i < em.length; i++) {
				System.out.println(em[i]);
				txt = txt.replace("[sp]" + em[i] + "[/sp]", "<sup>" + em[i] + "</sup>");
			}
		} catch (Exception e) {
		}
		
		
		
		try {
			// This second [sb] pass covers subscripts in the main text, not just those inside
			// looked-up replacements.
			String em[] = StringUtils.substringsBetween(txt, "[sb]", "[/sb]");
			for (int i = 0; i < em.length; i++) {
				System.out.println(em[i]);
				txt = txt.replace("[sb]" + em[i] + "[/sb]", "<sub>" + em[i] + "</sub>");
			}
		} catch (Exception e) {
		}
		
		
		try {
			String b[] = StringUtils.substringsBetween(txt, "[b]", "[/b]");
			for (int i = 0; i < b.length; i++) {
				System.out.println(b[i]);
				txt = txt.replace("[b]" + b[i] + "[/b]", "<span style=\"color:red;font-weight:bold\">" + b[i] + "</span>");
			}
		} catch (Exception e) {
		}
		
		// The table wrapper appears only in this log line; the returned string is the header
		// followed by txt.
		System.out.println("<table width=\"100%\" heigth=\"100%\"><tr><td style=\"vertical-align:middle;\">"
				+ txt + "</td></tr></table>");
				// The scripts are named by relative path, so they resolve against the web view's
				// base URL.
				return "<style>@font-face {font-family: 'times';src: url('file:///android_asset/fontstimes/');}body {font-family: 'times';}</style><script type=\"text/javascript\">function toast(nId) {  alert(\"\"+nId)      }   </script><script src='jquery.js'></script>\t\t<script src='rangy-core.js'></script>\t\t<script src='rangy-serializer.js'></script>\t\t<script src='android.selection.js'></script>" +
				txt;

	}

	/**
	 * Shared by all calls; stays 0 until a call reads the display, and while 0 every existing [f]
	 * image gets the plain tag.
	 */
	static int width = 0;

	/**
	 * Holds the options from the most recent successful [op] parse and is left unchanged when a
	 * call has none.
	 */
	public static String[] newOptions1;
}
