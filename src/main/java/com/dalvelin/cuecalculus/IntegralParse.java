/*
 * Turns text written in a bracket-tag markup into one HTML string. The [op]...[/op] block is split
 * on '#' into the static newOptions1 array and removed. Each tag pair is then rewritten into HTML
 * in a fixed order, [-code] tokens are replaced with text looked up through Math_Html, spacing
 * tokens are expanded, and a fixed head and style prefix is prepended. Each step has its own
 * try/catch, so a failing step (most often a tag that is absent) is skipped and the rest still
 * run.
 */
package com.dalvelin.cuecalculus;

import android.content.Context;
import android.database.Cursor;

import com.dalvelin.data.Math_Html;

import org.apache.commons.lang.StringUtils;

public class IntegralParse {
	
	/**
	 * Shared across calls: each call with an [op] block replaces it, but a call without one throws
	 * at the split below, so the previous array stays in place.
	 */
	public static String[] newOptions1;

	/**
	 * con is used only for the Math_Html lookups; m_imagePath serves [m...] images and
	 * i_f_imagePath serves [i] and [f] images, and both are joined to file names with no separator
	 * added.
	 */
	public static  String htmlParse(Context con,String txt,String m_imagePath,String i_f_imagePath)
	{
		
		try {
			String op=StringUtils.substringBetween(txt, "[op]", "[/op]");
			// For example "[op]a#b#c[/op]" gives {"a","b","c"} and a newOptions1 of length 3.
			String[] options=op.split("#");
			 newOptions1=new String[options.length];
			
			    // Only indices 0 to 4 are copied, so with six or more options the later slots stay
			    // null.
			    for (int i=0; i< options.length;i++){
			    	if (i==0)
			    	{
			    	  newOptions1[i]=options[i];
			    	}
			    	else if (i==1)
			    	{
			    	  newOptions1[i]=options[i];
			    	}
			    	else if (i==2)
			    	{
			    	  newOptions1[i]=options[i];
			    	 
			    	}
			    	else if (i==3)
			    	{
			    	  newOptions1[i]=options[i];
			    	 
			    	
			    	}
			    	else if (i==4)
			    	{
			    	  newOptions1[i]=options[i];
			    	 
			    	}
			    	
			    }
			    
			    // Removing the block keeps the option text out of the rendered page.
			    txt=txt.replace("[op]"+op+"[/op]", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// substringsBetween returns null when no pair is found, so the NullPointerException on
			// length is caught and text without this tag passes through unchanged; the same holds
			// for every tag step below.
			String[] text=StringUtils.substringsBetween(txt, "[c]", "[/c]");
			 
			for(int i=0;i<text.length;i++)
			{
			   // replace changes every identical occurrence at once, so a repeated span is handled
			   // on its first pass and later passes find nothing.
			   txt= txt.replace("[c]"+text[i]+"[/c]", "<p style=text-align:center;>"+text[i]+"</p>");
			 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String[] em=StringUtils.substringsBetween(txt, "[s]", "[/s]");
			 
			for(int i=0;i<em.length;i++)
			{
			   System.out.println(em[i]);
			   txt= txt.replace("[s]"+em[i]+"[/s]", "<i>"+em[i]+"</i>");
			 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String[] text=StringUtils.substringsBetween(txt, "[ol]", "[/ol]");
			 
			for(int i=0;i<text.length;i++)
			{
			   txt= txt.replace("[ol]"+text[i]+"[/ol]", "<ol>"+text[i]+"</ol>");
			 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String[] text=StringUtils.substringsBetween(txt, "[li]", "[/li]");
			 
			for(int i=0;i<text.length;i++)
			{
			   txt= txt.replace("[li]"+text[i]+"[/li]", "<li>"+text[i]+"</li>");
			 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String[] text=StringUtils.substringsBetween(txt, "[ul]", "[/ul]");
			 
			for(int i=0;i<text.length;i++)
			{
			   txt= txt.replace("[ul]"+text[i]+"[/ul]", "<ul>"+text[i]+"</ul>");
			 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try {
			String[] text=StringUtils.substringsBetween(txt, "[h]", "[/h]");
			 
			for(int i=0;i<text.length;i++)
			{
			   txt= txt.replace("[h]"+text[i]+"[/h]", "<font style=\"background-color: yellow;\">"+text[i]+"</font>");
			 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String[] images=StringUtils.substringsBetween(txt, "[i]", "[/i]");
			 
			for(int i=0;i<images.length;i++)
			{
			   // For example "[i]x1[/i]" becomes an img whose src is i_f_imagePath followed by
			   // "x1.gif".
			   txt= txt.replace("[i]"+images[i]+"[/i]", "<img src=file:///"+i_f_imagePath+images[i]+".gif>");
			   System.out.println(txt);
			 
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		try {
			String[] images=StringUtils.substringsBetween(txt, "[f]", "[/f]");
			
			for(int i=0;i<images.length;i++)
			{
			   System.out.println(images[i]);
			   // Unlike [i], the file extension here is uppercase .PNG and the image is scaled to
			   // 80% width.
			   txt= txt.replace("[f]"+images[i]+"[/f]", "<img src=file:///"+i_f_imagePath+images[i]+".PNG width=\"80%\" >");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			// The closing mark is any "]", so text such as "[mab]" becomes an img of m_imagePath
			// followed by "ab.gif".
			String[] small_images=StringUtils.substringsBetween(txt, "[m", "]");
			 
			for(int i=0;i<small_images.length;i++)
			{
			   txt= txt.replace("[m"+small_images[i]+"]", "<img src=file:///"+m_imagePath+small_images[i]+".gif>");
			    
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		//For justify
				try {
					String[] em=StringUtils.substringsBetween(txt, "[j]", "[/j]");
					 
					for(int i=0;i<em.length;i++)
					{
					   txt= txt.replace("[j]"+em[i]+"[/j]", "<p style=\"text-align: justify\">"+em[i]+"</p>");
					 
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			
				try {
					// Rewrites <em> tags already in the text to <i>.
					String[] em=StringUtils.substringsBetween(txt, "<em>", "</em>");
					 
					for(int i=0;i<em.length;i++)
					{
					   txt= txt.replace("<em>"+em[i]+"</em>", "<i>"+em[i]+"</i>");
					 
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
		//for superscript				
				
			try {
					String[] em=StringUtils.substringsBetween(txt, "[sp]", "[/sp]");			
					for(int i=0;i<em.length;i++)
					{
					   
					   txt= txt.replace("[sp]"+em[i]+"[/sp]", "<sup>"+em[i]+"</sup>");
					    
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		
				//for subscript				
				
				try {
						String[] em=StringUtils.substringsBetween(txt, "[sb]", "[/sb]");			
						for(int i=0;i<em.length;i++)
						{
						   txt= txt.replace("[sb]"+em[i]+"[/sb]", "<sub>"+em[i]+"</sub>");
						   
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				
				//code for bold	
				
				try {
		    		String[] em=StringUtils.substringsBetween(txt, "[b]", "[/b]");
		    		 
		    		for(int i=0;i<em.length;i++)
		    		{
		    			txt= txt.replace("[b]"+em[i]+"[/b]", "<span style=\"color:red;font-weight:bold\">"+em[i]+"</span>");
		    		}
		    	} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				
				// Replace [-code] tokens with their Math_Html lookups
				try {
		    		
		    		// Captures every "[-" token, including "t", "t2" and "Sblank"; only "t" is
		    		// skipped here, and the others go through the lookup like any code.
		    		String[] em=StringUtils.substringsBetween(txt, "[-", "]");
		    		
		    		for(int i=0;i<em.length;i++)
		    		{
		    		   
		    			if(em[i].equals("t"))
		    				continue;
		    			// A new Math_Html is opened for each token, and column 2 of the returned
		    			// row becomes the replacement text.
		    			Math_Html obj_Math_Html=new Math_Html(con);
				    	obj_Math_Html.open();
				    	Cursor cur =obj_Math_Html.getRecordBySUFFIXandPREFIX(em[i],"");
				    	obj_Math_Html.close();
			    		String replaceString=cur.getString(2);
			    		cur.close();
			    		// Only replacements longer than two characters get their own [em] and [sb]
			    		// tags turned into <i> and <sub>.
			    		if(replaceString.length()>2)
			    		{
							String[] em3=StringUtils.substringsBetween(replaceString, "[em]", "[/em]");
							try {
								 
								for(int m=0;m<em3.length;m++)
								{
									replaceString= replaceString.replace("[em]"+em3[m]+"[/em]", "<i>"+em3[m]+"</i>");
								 
								}
							} catch (Exception e) {
								e.printStackTrace();
							}							
							String[] em4=StringUtils.substringsBetween(replaceString, "[sb]", "[/sb]");
							try {
								 
								for(int m=0;m<em4.length;m++)
								{
									replaceString= replaceString.replace("[sb]"+em4[m]+"[/sb]", "<sub>"+em4[m]+"</sub>");
								 
								}
							} catch (Exception e) {
								e.printStackTrace();
							}			    			
			    		}
			    		// An exception in one lookup ends the whole loop through the outer catch,
			    		// so later tokens stay as written and only the fixed replacements below
			    		// can still change them.
			    		txt= txt.replace("[-"+em[i]+"]", replaceString);
			    		cur.close();
			    		obj_Math_Html.close();
			    		
		    		}
		    	} catch (Exception e) {
					e.printStackTrace();
				}
		    	
		    	try {
		    		// Runs after the lookup loop, so it applies only to "[-Sblank]" tokens still
		    		// present.
		    		txt=txt.replace("[-Sblank]", "_______________");
		    	} catch (Exception e) {
					e.printStackTrace();
				}
		    	
		    
		    	try {
		    		
		    		// "[-t]" becomes ten non-breaking spaces and "[-t2]" twenty; "[-t]" is not a
		    		// substring of "[-t2]", so the two replacements do not clash.
		    		txt=txt.replace("[-t]", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		    	} catch (Exception e) {
					e.printStackTrace();
				}
		    	
		    	try {
		    		
		    		txt=txt.replace("[-t2]", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		    	} catch (Exception e) {
					e.printStackTrace();
				}
		    	
		    	
		    	// Script sources are relative names and the font URL points into the app's assets.
		    	String html_head = "<style>@font-face {font-family: 'times';src: url('file:///android_asset/fontstimes/');}body {font-family: 'times';}</style><script type=\"text/javascript\">function toast(nId) {  alert(\"\"+nId)      }   </script><script src='jquery.js'></script>"
						+ "\t\t<script src='rangy-core.js'></script>"
						+ "\t\t<script src='rangy-serializer.js'></script>"
						+ "\t\t<script src='android.selection.js'></script>";
		    	 String  html_body = "<style type=\"text/css\">" +
			        		"\t.container {font-size: 18;height: 40px;width: 100%;line-height: 40px;background-color: white;text-align: left;}" +
			        		"\timg { display: inline; vertical-align: middle;margin-bottom: 0.25em;}"+
			        		"</style>" +
			        		"<body><div class=\"container\">";
		        // The page is the head, the style block and opening container, then the converted
		        // text.
		        return html_head+html_body+txt;
		
	}
}
