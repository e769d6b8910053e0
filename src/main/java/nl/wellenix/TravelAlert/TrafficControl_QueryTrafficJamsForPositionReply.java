/*
 * Parses the XML reply of a traffic-jam query into a list of jam records, each with its own list
 * of coordinate points. Parsing runs top-down through three nested unpack methods that share one
 * pull parser. The reply walks to its TrafficJams element and hands each child start tag to
 * TrafficJam.unpack, which in turn hands each child of TrafficJamLocations to
 * TrafficJamLocation.unpack. Each unpack clears its state first, reads until the end tag that
 * closes its own element, and leaves the parser on that end tag for the caller to step past.
 * Values are kept as the raw strings read and are converted only when a getter is called.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class TrafficControl_QueryTrafficJamsForPositionReply implements Serializable
{
	/**
	 * Filled only by unpack and returned by reference from getTrafficJams, so a caller's edits
	 * change this reply.
	 */
	private ArrayList<TrafficJam> m_TrafficJams = new ArrayList<TrafficJam>();

	/**
	 * The parser must be positioned on the reply's root start tag, because unpack begins by
	 * calling next() to move into its children; any parse failure makes the constructor throw
	 * XlException.
	 */
	public TrafficControl_QueryTrafficJamsForPositionReply(XmlPullParser p_Input) throws XlException
	{
    	unpack(p_Input);
	}

	public void reset()
	{
		m_TrafficJams.clear();
	}

	/**
	 * Reads children of the current element until its matching end tag or the document end. Only a
	 * child named TrafficJams is read; every other child element goes to cleanupNode, and text
	 * events fall through to the next() at the bottom. Any exception, including one from a nested
	 * unpack, is rethrown wrapped as UnpackingFailed.
	 */
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Clearing first means that calling unpack twice on one reply does not append the
			// second set of jams to the first.
			reset();
			int l_EventType = p_Input.next();
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					if (p_Input.getName().equals("TrafficJams"))
					{
						l_EventType = p_Input.next();
						// Every start tag inside TrafficJams is taken as a jam, whatever its name;
						// the loop stops at the TrafficJams end tag.
						while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
						{
							if (l_EventType == XmlPullParser.START_TAG)
							{
								TrafficJam l_TrafficJam = new TrafficJam();
								// TrafficJam.unpack returns with the parser on that jam's own end
								// tag, so the next() below moves to the following sibling instead
								// of ending this loop early.
								l_TrafficJam.unpack(p_Input);
								m_TrafficJams.add(l_TrafficJam);
							}
							l_EventType = p_Input.next();
						}
					}
					else
						XlSerializationSupport.cleanupNode(p_Input);
				}
				// After the TrafficJams branch this steps past its end tag; without it the outer
				// loop would see that END_TAG and stop.
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
      		throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	public ArrayList<TrafficJam> getTrafficJams()
	{
		return m_TrafficJams;
	}

	/**
	 * One coordinate point of a jam, with latitude and longitude held as text; as a non-static
	 * inner class, each instance is tied to an enclosing reply object.
	 */
	public class TrafficJamLocation implements Serializable
	{
		private String m_LocationLatitude = null;
		private String m_LocationLongitude = null;

		public void reset()
		{
			m_LocationLatitude = null;
			m_LocationLongitude = null;
		}

		/**
		 * Follows the same pattern as the reply's unpack: recognised children are read with
		 * unpackAttribute, unknown ones go to cleanupNode, and the loop ends on this location's
		 * end tag. A child that is absent leaves its field null after the reset.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("LocationLatitude"))
							m_LocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("LocationLongitude"))
							m_LocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else
							XlSerializationSupport.cleanupNode(p_Input);
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
	      		throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		public boolean isNullLocationLatitude()
		{
			return m_LocationLatitude == null;
		}

		/**
		 * The stored text is parsed with Double's string constructor, so text that is not a number
		 * fails with NumberFormatException rather than XlException; for example "52.37" gives
		 * 52.37.
		 */
		public Double getLocationLatitude() throws XlException
		{
			if (m_LocationLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");
			return new Double(m_LocationLatitude);
		}

		/**
		 * Stored via Double.toString, so 1.0E7 is kept as "1.0E7", which the getter parses back to
		 * the same value; a null argument throws NullPointerException.
		 */
		public void setLocationLatitude(Double p_Value)
		{
			m_LocationLatitude = p_Value.toString();
		}

		public void resetLocationLatitude()
		{
			m_LocationLatitude = null;
		}

		public boolean isNullLocationLongitude()
		{
			return m_LocationLongitude == null;
		}

		public Double getLocationLongitude() throws XlException
		{
			if (m_LocationLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");
			return new Double(m_LocationLongitude);
		}

		public void setLocationLongitude(Double p_Value)
		{
			m_LocationLongitude = p_Value.toString();
		}

		public void resetLocationLongitude()
		{
			m_LocationLongitude = null;
		}

	}

	/**
	 * One jam record: the hectometer indicators and length are numeric, the road, side and type
	 * fields are plain text, and the timestamp is a date string.
	 */
	public class TrafficJam implements Serializable
	{
		private String m_TrafficJamHectometerIndicatorFrom = null;
		private String m_TrafficJamHectometerIndicatorTo = null;
		private String m_TrafficJamLength = null;
		/**
		 * Unlike the scalar fields, this list is never null; reset empties it and unpack appends
		 * to it.
		 */
		private ArrayList<TrafficJamLocation> m_TrafficJamLocations = new ArrayList<TrafficJamLocation>();
		private String m_TrafficJamRoadCode = null;
		private String m_TrafficJamRoadSideCode = null;
		private String m_TrafficJamTimestamp = null;
		private String m_TrafficJamTypeCode = null;
		private String m_TrafficJamTypeDescription = null;

		public void reset()
		{
			m_TrafficJamHectometerIndicatorFrom = null;
			m_TrafficJamHectometerIndicatorTo = null;
			m_TrafficJamLength = null;
			m_TrafficJamLocations.clear();
			m_TrafficJamRoadCode = null;
			m_TrafficJamRoadSideCode = null;
			m_TrafficJamTimestamp = null;
			m_TrafficJamTypeCode = null;
			m_TrafficJamTypeDescription = null;
		}

		/**
		 * Reads the jam's children by name in any order. If a name repeats, the last value wins
		 * for scalar fields, while repeated TrafficJamLocations blocks append to the same list.
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();
				int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("TrafficJamHectometerIndicatorFrom"))
							m_TrafficJamHectometerIndicatorFrom = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamHectometerIndicatorTo"))
							m_TrafficJamHectometerIndicatorTo = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamLength"))
							m_TrafficJamLength = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamLocations"))
						{
							// Every start tag inside TrafficJamLocations is treated as a location
							// regardless of its name; the loop ends on the TrafficJamLocations end
							// tag, which the next() at the bottom of the outer loop then steps
							// past.
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									TrafficJamLocation l_TrafficJamLocation = new TrafficJamLocation();
									l_TrafficJamLocation.unpack(p_Input);
									m_TrafficJamLocations.add(l_TrafficJamLocation);
								}
								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("TrafficJamRoadCode"))
							m_TrafficJamRoadCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamRoadSideCode"))
							m_TrafficJamRoadSideCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamTimestamp"))
							m_TrafficJamTimestamp = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamTypeCode"))
							m_TrafficJamTypeCode = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TrafficJamTypeDescription"))
							m_TrafficJamTypeDescription = XlSerializationSupport.unpackAttribute(p_Input);
						else
							XlSerializationSupport.cleanupNode(p_Input);
					}
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
	      		throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		public boolean isNullTrafficJamHectometerIndicatorFrom()
		{
			return m_TrafficJamHectometerIndicatorFrom == null;
		}

		/**
		 * Uses the same rule as the location getters: a null field throws ElementIsNull, and
		 * non-numeric text throws NumberFormatException.
		 */
		public Double getTrafficJamHectometerIndicatorFrom() throws XlException
		{
			if (m_TrafficJamHectometerIndicatorFrom == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamHectometerIndicatorFrom");
			return new Double(m_TrafficJamHectometerIndicatorFrom);
		}

		public void setTrafficJamHectometerIndicatorFrom(Double p_Value)
		{
			m_TrafficJamHectometerIndicatorFrom = p_Value.toString();
		}

		public void resetTrafficJamHectometerIndicatorFrom()
		{
			m_TrafficJamHectometerIndicatorFrom = null;
		}

		public boolean isNullTrafficJamHectometerIndicatorTo()
		{
			return m_TrafficJamHectometerIndicatorTo == null;
		}

		public Double getTrafficJamHectometerIndicatorTo() throws XlException
		{
			if (m_TrafficJamHectometerIndicatorTo == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamHectometerIndicatorTo");
			return new Double(m_TrafficJamHectometerIndicatorTo);
		}

		public void setTrafficJamHectometerIndicatorTo(Double p_Value)
		{
			m_TrafficJamHectometerIndicatorTo = p_Value.toString();
		}

		public void resetTrafficJamHectometerIndicatorTo()
		{
			m_TrafficJamHectometerIndicatorTo = null;
		}

		public boolean isNullTrafficJamLength()
		{
			return m_TrafficJamLength == null;
		}

		public Double getTrafficJamLength() throws XlException
		{
			if (m_TrafficJamLength == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamLength");
			return new Double(m_TrafficJamLength);
		}

		public void setTrafficJamLength(Double p_Value)
		{
			m_TrafficJamLength = p_Value.toString();
		}

		public void resetTrafficJamLength()
		{
			m_TrafficJamLength = null;
		}

		/**
		 * Returns the live list, so adding or removing entries changes this jam directly.
		 */
		public ArrayList<TrafficJamLocation> getTrafficJamLocations()
		{
			return m_TrafficJamLocations;
		}
		public boolean isNullTrafficJamRoadCode()
		{
			return m_TrafficJamRoadCode == null;
		}

		/**
		 * Text fields are returned as stored, after only the null check.
		 */
		public String getTrafficJamRoadCode() throws XlException
		{
			if (m_TrafficJamRoadCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamRoadCode");
			return m_TrafficJamRoadCode;
		}

		public void setTrafficJamRoadCode(String p_Value)
		{
			m_TrafficJamRoadCode = p_Value;
		}

		public void resetTrafficJamRoadCode()
		{
			m_TrafficJamRoadCode = null;
		}

		public boolean isNullTrafficJamRoadSideCode()
		{
			return m_TrafficJamRoadSideCode == null;
		}

		public String getTrafficJamRoadSideCode() throws XlException
		{
			if (m_TrafficJamRoadSideCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamRoadSideCode");
			return m_TrafficJamRoadSideCode;
		}

		public void setTrafficJamRoadSideCode(String p_Value)
		{
			m_TrafficJamRoadSideCode = p_Value;
		}

		public void resetTrafficJamRoadSideCode()
		{
			m_TrafficJamRoadSideCode = null;
		}

		public boolean isNullTrafficJamTimestamp()
		{
			return m_TrafficJamTimestamp == null;
		}

		/**
		 * The pattern expects year/month/day, a space, then hours:minutes:seconds:milliseconds,
		 * read in the default time zone. A null field raises ElementIsNull, and unparseable text
		 * raises InvalidDateTimeValue carrying the raw text. DateFormat.parse reads from the start
		 * and ignores trailing characters, so a sequence suffix written by the two-argument setter
		 * does not change the returned Date.
		 */
		public Date getTrafficJamTimestamp() throws XlException
		{
			if (m_TrafficJamTimestamp == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamTimestamp");
			try
			{
				// SimpleDateFormat instances are not thread-safe, so building one per call keeps
				// concurrent callers from sharing formatter state.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_TrafficJamTimestamp);
			}
			catch (Exception e)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TrafficJamTimestamp);
			}
		}

		public void setTrafficJamTimestamp(Date p_Value)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TrafficJamTimestamp = l_Format.format(p_Value);
		}

		public void setTrafficJamTimestamp(Date p_Value, int p_SequenceNumber)
		{
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// Appends the sequence number padded to at least three digits, so 7 becomes ":007" and
			// 1234 becomes ":1234". The result has one more colon-separated field than the plain
			// setter writes.
			m_TrafficJamTimestamp = l_Format.format(p_Value) + String.format(":%03d", p_SequenceNumber);
		}

		public void resetTrafficJamTimestamp()
		{
			m_TrafficJamTimestamp = null;
		}

		public boolean isNullTrafficJamTypeCode()
		{
			return m_TrafficJamTypeCode == null;
		}

		public String getTrafficJamTypeCode() throws XlException
		{
			if (m_TrafficJamTypeCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamTypeCode");
			return m_TrafficJamTypeCode;
		}

		public void setTrafficJamTypeCode(String p_Value)
		{
			m_TrafficJamTypeCode = p_Value;
		}

		public void resetTrafficJamTypeCode()
		{
			m_TrafficJamTypeCode = null;
		}

		public boolean isNullTrafficJamTypeDescription()
		{
			return m_TrafficJamTypeDescription == null;
		}

		public String getTrafficJamTypeDescription() throws XlException
		{
			if (m_TrafficJamTypeDescription == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TrafficJamTypeDescription");
			return m_TrafficJamTypeDescription;
		}

		public void setTrafficJamTypeDescription(String p_Value)
		{
			m_TrafficJamTypeDescription = p_Value;
		}

		public void resetTrafficJamTypeDescription()
		{
			m_TrafficJamTypeDescription = null;
		}

	}

}
