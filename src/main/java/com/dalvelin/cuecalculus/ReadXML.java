package com.dalvelin.cuecalculus;

import android.content.Context;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Both methods parse the whole asset again on every call, so reading n SNIP values costs n full
 * parses.
 */
public class ReadXML {

	/*@comment This function returns the value in a SNIP element, or null on failure.
	// @params con - Context
	// 			file - name of the XML file in the assets folder.
	//			node_index - index of the SNIP element whose value is returned*/
	public static String readXMLFile ( Context con , String file , int node_index) {
		String node_value = null;
		// Any failure leaves null: missing asset, malformed XML, node_index outside 0..count-1, or
		// a SNIP with no children. Only the first child's value is returned.
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			//Parse the XML asset file and return a list of all SNIP tags
			NodeList nlSnip = db.parse(new InputSource(con.getAssets().open(file))).getElementsByTagName("SNIP"); 
			//Get a particular SNIP element based on node index passed to return desired value
			Element snip_elements = (Element) nlSnip.item(node_index);
			//Value of the first child node of the SNIP element
			node_value = snip_elements.getChildNodes().item(0).getNodeValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return node_value;
	}
	/*@comment This function returns the number of SNIP elements, or 0 on failure.
	// @params con - Context
	// 			file - name of the XML file in the assets folder.
	*/
	public static int getNumberOfSnipPoints ( Context con , String file) {
		//Number of SNIP points in the XML file
		int no_of_snip_points=0;				
		// A missing or unparseable file also gives 0, the same as a file with no SNIP elements.
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			//Parse the XML asset file and return a list of all SNIP tags
			NodeList nlSnip = db.parse(new InputSource(con.getAssets().open(file))).getElementsByTagName("SNIP"); 
			//Get total number of elements or our purpose, the number of SNIP points
			no_of_snip_points=nlSnip.getLength();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return no_of_snip_points;
	}
}
