/*
 * Copies stored setup and purchase flags from XML into the Global_Variables table. The
 * one-argument overload parses a backup file at a fixed path, takes seven tagged values per <XML>
 * element, and inserts a row when the table is empty or updates each column by name otherwise. The
 * two-argument overload parses XML passed in as a string, takes only the three UNIT_n_BOUGHT
 * values, keeps them in static fields and updates those columns. Both overloads swallow every
 * exception, so a missing file, tag or text leaves whatever was written before the failure.
 * External entity references resolve to empty input.
 */
package com.dalvelin.utils;

import android.content.Context;
import android.database.Cursor;

import com.dalvelin.data.Global_Variables;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class GlobalXmlHandler {
	
	public static void readGlobalXml(Context con) {
		
		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// never resolve external entities
			db.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			// The backup is always read from this fixed app-data path; if the file is missing,
			// parse throws and the method returns silently.
			File dir = new File("/data/data/com.cue.applicationproject/calculus_backup/");
			File file = new File(dir, "CMBACKUP.xml");
			Document doc = db.parse(file);

			NodeList nl = doc.getElementsByTagName("XML");

			// Each tag list is searched across the whole document and indexed by i, so the i-th
			// <XML> block is paired with the i-th occurrence of each tag. If a block lacks a tag,
			// item(i) is null and the method stops at the first dereference.
			for (int i = 0; i < nl.getLength(); i++) {
				NodeList SETUP_COMPLETENlc = doc.getElementsByTagName("SETUP_COMPLETE");
				Element SETUP_COMPLETEElements = (Element) SETUP_COMPLETENlc.item(i);

				NodeList UNIT_1_BOUGHTNlc = doc.getElementsByTagName("UNIT_1_BOUGHT");
				Element UNIT_1_BOUGHTElements = (Element) UNIT_1_BOUGHTNlc.item(i);

				NodeList UNIT_2_BOUGHTNlc = doc.getElementsByTagName("UNIT_2_BOUGHT");
				Element UNIT_2_BOUGHTElements = (Element) UNIT_2_BOUGHTNlc.item(i);

				NodeList UNIT_3_BOUGHTNlc = doc.getElementsByTagName("UNIT_3_BOUGHT");
				Element UNIT_3_BOUGHTElements = (Element) UNIT_3_BOUGHTNlc.item(i);

				NodeList BACKUP_TIMESTAMPNlc = doc.getElementsByTagName("BACKUP_TIMESTAMP");
				Element BACKUP_TIMESTAMPElements = (Element) BACKUP_TIMESTAMPNlc.item(i);

				NodeList ACTIVITY_DONENlc = doc.getElementsByTagName("ACTIVITY_DONE");
				Element ACTIVITY_DONEElements = (Element) ACTIVITY_DONENlc.item(i);

				NodeList BACKUP_NUMBERNlc = doc.getElementsByTagName("BACKUP_NUMBER");
				Element BACKUP_NUMBERElements = (Element) BACKUP_NUMBERNlc.item(i);

				// A fresh helper and cursor are opened for each <XML> block and closed at the end
				// of that iteration.
				Global_Variables gV = new Global_Variables(con);
				gV.open();

				Cursor curGv = gV.getrecord();

				// The row count decides the path: zero rows means one insert with all seven values
				// in column order, any other count means seven single-column updates.
				if (curGv.getCount() == 0) {

					// getChildNodes().item(0) is the element's first child, normally its text; an
					// empty element such as <UNIT_1_BOUGHT/> has no child and throws here.
					Global_Variables.insert(SETUP_COMPLETEElements.getChildNodes().item(0).getNodeValue(), UNIT_1_BOUGHTElements.getChildNodes().item(0).getNodeValue(), UNIT_2_BOUGHTElements.getChildNodes().item(0).getNodeValue(), UNIT_3_BOUGHTElements.getChildNodes().item(0).getNodeValue(), BACKUP_TIMESTAMPElements.getChildNodes().item(0).getNodeValue(), ACTIVITY_DONEElements.getChildNodes().item(0).getNodeValue(), BACKUP_NUMBERElements.getChildNodes().item(0).getNodeValue());
					System.out.println("run");

				} else {

					gV.Update("SETUP_COMPLETE", SETUP_COMPLETEElements.getChildNodes().item(0).getNodeValue());
					gV.Update("UNIT_1_BOUGHT", UNIT_1_BOUGHTElements.getChildNodes().item(0).getNodeValue());
					gV.Update("UNIT_2_BOUGHT", UNIT_2_BOUGHTElements.getChildNodes().item(0).getNodeValue());
					gV.Update("UNIT_3_BOUGHT", UNIT_3_BOUGHTElements.getChildNodes().item(0).getNodeValue());
					gV.Update("BACKUP_TIMESTAMP", BACKUP_TIMESTAMPElements.getChildNodes().item(0).getNodeValue());
					gV.Update("ACTIVITY_DONE", ACTIVITY_DONEElements.getChildNodes().item(0).getNodeValue());
					gV.Update("BACKUP_NUMBER", BACKUP_NUMBERElements.getChildNodes().item(0).getNodeValue());
					
					System.out.println("Update");

				}

				curGv.close();
				gV.close();

			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Set only by the string overload; with several <XML> blocks they end up holding the last
	 * block's values.
	 */
	public static String unit_1_bought;
	public static String unit_2_bought;
	public static String unit_3_bought;
	
	public static void readGlobalXml(Context con,String data) {
		
		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			// never resolve external entities
			db.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			System.out.println("HERE --->" + data);
			// The string is turned into bytes with the platform default charset before parsing.
			InputStream is = new ByteArrayInputStream(data.getBytes());
			Document doc = db.parse(is);

			NodeList nl = doc.getElementsByTagName("XML");
			System.out.println("LEngth----->" + nl.getLength());

			for (int i = 0; i < nl.getLength(); i++) {
				
				System.out.println("LOOPING----->"+i);

				NodeList UNIT_1_BOUGHTNlc = doc.getElementsByTagName("UNIT_1_BOUGHT");
				Element UNIT_1_BOUGHTElements = (Element) UNIT_1_BOUGHTNlc.item(i);

				NodeList UNIT_2_BOUGHTNlc = doc.getElementsByTagName("UNIT_2_BOUGHT");
				Element UNIT_2_BOUGHTElements = (Element) UNIT_2_BOUGHTNlc.item(i);

				NodeList UNIT_3_BOUGHTNlc = doc.getElementsByTagName("UNIT_3_BOUGHT");
				Element UNIT_3_BOUGHTElements = (Element) UNIT_3_BOUGHTNlc.item(i);
				
				// If any of the three tags is missing or empty, this throws before the database is
				// touched for this block.
				unit_1_bought=UNIT_1_BOUGHTElements.getChildNodes().item(0).getNodeValue();
				unit_2_bought=UNIT_2_BOUGHTElements.getChildNodes().item(0).getNodeValue();
				unit_3_bought=UNIT_3_BOUGHTElements.getChildNodes().item(0).getNodeValue();
				
				System.out.println(UNIT_1_BOUGHTElements.getChildNodes().item(0).getNodeValue());
				System.out.println(UNIT_2_BOUGHTElements.getChildNodes().item(0).getNodeValue());
				System.out.println(UNIT_3_BOUGHTElements.getChildNodes().item(0).getNodeValue());
				

				Global_Variables gV = new Global_Variables(con);
				gV.open();

				Cursor curGv = gV.getrecord();
				
					// Unlike the file overload, this updates without checking whether a row
					// exists.
					gV.Update("UNIT_1_BOUGHT", UNIT_1_BOUGHTElements.getChildNodes().item(0).getNodeValue());
					gV.Update("UNIT_2_BOUGHT", UNIT_2_BOUGHTElements.getChildNodes().item(0).getNodeValue());
					gV.Update("UNIT_3_BOUGHT", UNIT_3_BOUGHTElements.getChildNodes().item(0).getNodeValue());
				
					System.out.println("Update");

				curGv.close();
				gV.close();

			}
		} catch (Exception e) {

		}
	}

}
