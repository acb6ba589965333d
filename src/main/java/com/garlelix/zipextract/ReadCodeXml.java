/*
 * Fetches an XML document from a URL at construction and keeps the text of its first CODE element
 * in Code. Any failure, including a missing CODE element, is printed and rethrown, so no instance
 * is created.
 */
package com.garlelix.zipextract;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ReadCodeXml {

	public String Code = "";

	public ReadCodeXml(URL url) throws Exception {

		try {
			System.out.println("URL" + url);		
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// remote input: do not expand entity references
			dbf.setExpandEntityReferences(false);
			// These disable external general entities, external parameter entities and loading of
			// an external DTD, so parsing does not pull in content from outside the fetched
			// document. A parser that lacks one of these features throws here.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = url.openStream();

			// parse the XML
			Document docCode = db.parse(inputStream);		
				
			// read the first element with tag name "CODE"

			Element codeElement = (Element) docCode.getElementsByTagName("CODE").item(0);

			System.out.println("LENGTH"
					+ codeElement.getChildNodes().item(0)
							.getNodeValue());		

			Code = codeElement.getChildNodes().item(0).getNodeValue();
			

		} catch (Exception e) {
			System.out.println("Zip file call class read xml ==>  " + e);
			e.printStackTrace();
			throw e;
		}

	}

}
