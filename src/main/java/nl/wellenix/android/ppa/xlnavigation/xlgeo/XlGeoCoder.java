/*
 * Turns a free-text address into an XlGeoLocation by querying the Google geocoding web service for
 * XML. geocodeAddress builds the request URL, starts an AsyncTask and loops until the task sets
 * m_DoneProcessing. The task downloads and parses the reply, writing the description, latitude and
 * longitude fields, and sets m_State to ParsingAborted on any failure. After the wait,
 * geocodeAddress reads those shared fields, returns null when aborted, and resets m_State to
 * Inactive in both cases.
 */
package nl.wellenix.android.ppa.xlnavigation.xlgeo;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XlGeoCoder {
	
	/**
	 * These three fields are written by parse on the background thread and read by geocodeAddress
	 * once m_DoneProcessing is true.
	 */
	private String m_LocationDescription;
	private double m_LocationLatitude;
	private double m_LocationLongitude;
	
	/**
	 * Volatile, so the busy loop sees the background write. Because the flag is written after the
	 * location fields, seeing true also makes those earlier writes visible.
	 */
	private volatile boolean m_DoneProcessing;
	
	ArrayList<XlGeoLocation> m_Locations;
	
	/**
	 * After the wait, only ParsingAborted counts as failure; any other state is treated as
	 * success.
	 */
	GeoCoderState m_State = GeoCoderState.Inactive;

	public enum GeoCoderState {
		
		/**
		 * Codes 0 to 8 follow declaration order, so getCode equals ordinal().
		 */
		Inactive(0), ParsingResponse(1), ParsingResult(2), ParsingFormattedAddress(3), ParsingGeometry(4),
		ParsingLocation(5), ParsingLatitude(6), ParsingLongitude(7), ParsingAborted(8);
		
		private int code;
		
		private GeoCoderState(int c) {
			code = c;
		}
		
		public int getCode() {
			return code;
		}
	};
	
	public XlGeoCoder() {}
	
	
	/***
	 * geocode functie
	 * 
	 * @param p_Address Adres
	 * @return geocode waarde, null als het geocoderen mislukt
	 */
	public XlGeoLocation geocodeAddress(String p_Address) {

		
		// Example: "  Dam   1 Amsterdam " is trimmed, collapsed to "Dam 1 Amsterdam", then sent as
		// "Dam+1+Amsterdam".
		String l_LocationDescription = p_Address.trim();

		while(l_LocationDescription.contains("  ")) {
			l_LocationDescription = l_LocationDescription.replace("  ", " "); 
		}
		// Spaces are passed as allowed characters, so they stay unescaped for the next loop to
		// turn into '+'.
		l_LocationDescription = Uri.encode(l_LocationDescription, " ");
		while(l_LocationDescription.contains(" ")) {
			l_LocationDescription = l_LocationDescription.replace(" ", "+"); 
		}
		
		String l_UrlData = "http://maps.googleapis.com/maps/api/geocode/xml?address=";
		
		l_UrlData += l_LocationDescription;
		
		l_UrlData += "&sensor=false&language=nl";
		
		// call download!!!
		m_DoneProcessing = false;
		
		DownloadTask l_DownloadTask = new DownloadTask();
		l_DownloadTask.execute(l_UrlData);
		
		
		// Spins without sleeping until doInBackground writes the flag, so the caller is blocked
		// for the whole download and parse.
		while(m_DoneProcessing == false) {
			
		}

		if(m_State == GeoCoderState.ParsingAborted) {
			m_State = GeoCoderState.Inactive;
			return null;
		}
		// Resetting here leaves the next call starting from Inactive, whatever state parse
		// reached.
		m_State = GeoCoderState.Inactive;
		
		// The XlGeoCoordinate constructor also derives RD values from the latitude and longitude
		// parse stored.
		return new XlGeoLocation(m_LocationDescription, new XlGeoCoordinate(m_LocationLatitude, m_LocationLongitude));
		
		
		
	}

	
	
	private class DownloadTask extends AsyncTask<Object, String, Object> {

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object... params) {
			
			try {
				
				// params[0] must be the URL String built by geocodeAddress.
				URL l_Url = new URL((String) params[0]);
				
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// geen entity-referenties uit het antwoord uitvouwen
				dbf.setExpandEntityReferences(false);
		        DocumentBuilder db = dbf.newDocumentBuilder();
		        
		        InputStream is = l_Url.openStream();
		        
		        // The inner try closes the stream whether or not parsing succeeds. A failed parse,
		        // including a non-OK status, ends as ParsingAborted.
		        try {
			        Document doc = db.parse(is);
			        
			        parse(doc);
			        
		        } catch (Exception ex) {
		        	
		        	m_State = GeoCoderState.ParsingAborted;
		        	
		        } finally {
		        	is.close();
		        }
		        
				
			} catch (MalformedURLException mue) {
				
				m_State = GeoCoderState.ParsingAborted;
				
			} catch (IOException | ParserConfigurationException e1) {

				m_State = GeoCoderState.ParsingAborted;
				
			} catch (Exception e1) {

				m_State = GeoCoderState.ParsingAborted;
				
			}

			// Reached after success or any caught exception, so the waiting geocodeAddress
			// resumes.
			m_DoneProcessing = true;
			
			return new String("gelukt");
		} 
		
	};
	
	
	
	
	
	
	/***
	 * Parsen van google geodata
	 * @param p_Document XML document
	 * @throws Exception
	 */
	private void parse(Document p_Document) throws Exception {
		
		// These are the document's top-level children; each is cast to Element, so a non-element
		// node at that level throws and aborts.
		NodeList l_ResultList = p_Document.getChildNodes();
		
		for(int idx = 0; idx < l_ResultList.getLength(); idx++) {
			
			Element ePlacemark = (Element)l_ResultList.item(idx);
			
			m_State = GeoCoderState.ParsingResponse;
			
			// eerst de status controleren
			Node node = ePlacemark.getElementsByTagName("status").item(0).getFirstChild();
			// Only the first status element is read; any value other than OK, ignoring case,
			// aborts.
			String xStatus = node.getTextContent();
			
			if(xStatus.equalsIgnoreCase("OK") == false) {
				m_State = GeoCoderState.ParsingAborted;
				throw new Exception("Geen geldige response!!!");
			}

			try {
				m_State = GeoCoderState.ParsingFormattedAddress;
				// For each name, the first element in document order under this element is taken.
				m_LocationDescription = ePlacemark.getElementsByTagName("formatted_address").item(0).getFirstChild().getTextContent();
				
				m_State = GeoCoderState.ParsingLatitude;
				String l_Latitude = ePlacemark.getElementsByTagName("lat").item(0).getFirstChild().getTextContent();
				m_LocationLatitude = Double.parseDouble(l_Latitude);
				
				m_State = GeoCoderState.ParsingLongitude;
				String l_Longitude = ePlacemark.getElementsByTagName("lng").item(0).getFirstChild().getTextContent();
				m_LocationLongitude = Double.parseDouble(l_Longitude);
				
			} catch(Exception ex) {
				// Any missing node or bad number is rethrown with its message; doInBackground then
				// overwrites the progress state with ParsingAborted.
				throw new Exception("fout in parsen!!! " + ex.getMessage());
			}
			
		}
		

	}
}
