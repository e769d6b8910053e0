/*
 * Parses the reply to a GetStatisticsConfig request from an XML pull parser into a tree of
 * holders. The reply holds a StatisticsConfig, which holds tile height and width in degrees plus
 * an Area given by minimum and maximum latitude and longitude. Each level's unpack resets its
 * fields, then reads child elements until its own end tag, delegating nested elements to the next
 * level down. Values are kept as the raw strings read from the XML and are converted to Double
 * only when a getter is called, which throws if the element was absent.
 */
package nl.wellenix.TravelAlert;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class LocationControl_GetStatisticsConfigReply implements java.io.Serializable
{
	public LocationControl_GetStatisticsConfigReply(XmlPullParser p_Input) throws XlException
	{
		// This works because the field initializer for m_StatisticsConfig runs before this
		// constructor body, so the holder exists when unpack resets it.
		unpack(p_Input);
	}

	public void reset()
	{
		m_StatisticsConfig.reset();
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Clearing first means an element missing from this reply reads as null rather than
			// keeping a value from an earlier unpack.
			reset();
			int l_EventType = p_Input.next();

			// The loop stops at the first end tag seen at this level, which is the closing tag of
			// the element being parsed. StatisticsConfig.unpack ends on its own closing tag, so
			// the next() call below moves past it.
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					if (p_Input.getName().equals("StatisticsConfig"))
					{
						m_StatisticsConfig.unpack(p_Input);
					}
					else
						XlSerializationSupport.cleanupNode(p_Input);
				}
				l_EventType = p_Input.next();
			}

		}
		catch (Exception p_Exception)
		{
			// Any Exception raised while reading, including one from a nested unpack, is rewrapped
			// with the UnpackingFailed code.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	public LocationControl_GetStatisticsConfigReply.StatisticsConfig getStatisticsConfig()
	{
		return m_StatisticsConfig;
	}

	/**
	 * An inner (non-static) class, so each instance belongs to an enclosing reply; outside code
	 * must create it as reply.new StatisticsConfig().
	 */
	public class StatisticsConfig implements java.io.Serializable
	{
		public StatisticsConfig()
		{
		}

		public void reset()
		{
			// Resets the nested Area in place instead of replacing it, so a reference taken
			// earlier from getArea stays tied to this config.
			m_Area.reset();
			m_TileHeightInDegrees = null;
			m_TileWidthInDegrees = null;
		}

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
						// Names are matched case-sensitively. The two tile sizes are stored as the
						// unparsed text returned by unpackAttribute, and any other element goes to
						// cleanupNode.
						if (l_NodeName.equals("Area"))
							m_Area.unpack(p_Input);
						else if (l_NodeName.equals("TileHeightInDegrees"))
							m_TileHeightInDegrees = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("TileWidthInDegrees"))
							m_TileWidthInDegrees = XlSerializationSupport.unpackAttribute(p_Input);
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

		
		public LocationControl_GetStatisticsConfigReply.Area getArea()
		{
			return m_Area;
		}

		public boolean isNullTileHeightInDegrees()
		{
			return m_TileHeightInDegrees == null;
		}
		
		public Double getTileHeightInDegrees() throws XlException
		{
			if (m_TileHeightInDegrees == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TileHeightInDegrees");
			// Parses the stored text on each call, so malformed text surfaces here as a
			// NumberFormatException rather than during unpack; for example, "0.25" gives 0.25.
			return new Double(m_TileHeightInDegrees);
		}

		public void setTileHeightInDegrees(Double p_Value)
		{
			// Stores Double.toString of the value, so 0.5 becomes "0.5", which the getter parses
			// back to the same number; a null argument throws NullPointerException.
			m_TileHeightInDegrees = p_Value.toString();
		}

		public void resetTileHeightInDegrees()
		{
			m_TileHeightInDegrees = null;
		}
		
		public boolean isNullTileWidthInDegrees()
		{
			return m_TileWidthInDegrees == null;
		}
		
		public Double getTileWidthInDegrees() throws XlException
		{
			if (m_TileWidthInDegrees == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TileWidthInDegrees");
			return new Double(m_TileWidthInDegrees);
		}

		public void setTileWidthInDegrees(Double p_Value)
		{
			m_TileWidthInDegrees = p_Value.toString();
		}

		public void resetTileWidthInDegrees()
		{
			m_TileWidthInDegrees = null;
		}
		
		private LocationControl_GetStatisticsConfigReply.Area m_Area = new LocationControl_GetStatisticsConfigReply.Area();
		private String m_TileHeightInDegrees = null;
		private String m_TileWidthInDegrees = null;
		
	}

	/**
	 * Latitude and longitude bounds of the statistics area, all held as text, and each one may be
	 * absent on its own.
	 */
	public class Area implements java.io.Serializable
	{
		public Area()
		{
		}

		public void reset()
		{
			m_MaximumLatitude = null;
			m_MaximumLongitude = null;
			m_MinimumLatitude = null;
			m_MinimumLongitude = null;
		}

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
						// Each bound is taken from its own child element; a missing element leaves
						// its bound null after the reset above.
						if (l_NodeName.equals("MaximumLatitude"))
							m_MaximumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("MaximumLongitude"))
							m_MaximumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("MinimumLatitude"))
							m_MinimumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
						else if (l_NodeName.equals("MinimumLongitude"))
							m_MinimumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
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

		
		public boolean isNullMaximumLatitude()
		{
			return m_MaximumLatitude == null;
		}
		
		public Double getMaximumLatitude() throws XlException
		{
			if (m_MaximumLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "MaximumLatitude");
			// Same pattern as the tile getters: ElementIsNull when the bound is absent, otherwise
			// the text parsed to a Double.
			return new Double(m_MaximumLatitude);
		}

		public void setMaximumLatitude(Double p_Value)
		{
			m_MaximumLatitude = p_Value.toString();
		}

		public void resetMaximumLatitude()
		{
			m_MaximumLatitude = null;
		}
		
		public boolean isNullMaximumLongitude()
		{
			return m_MaximumLongitude == null;
		}
		
		public Double getMaximumLongitude() throws XlException
		{
			if (m_MaximumLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "MaximumLongitude");
			return new Double(m_MaximumLongitude);
		}

		public void setMaximumLongitude(Double p_Value)
		{
			m_MaximumLongitude = p_Value.toString();
		}

		public void resetMaximumLongitude()
		{
			m_MaximumLongitude = null;
		}
		
		public boolean isNullMinimumLatitude()
		{
			return m_MinimumLatitude == null;
		}
		
		public Double getMinimumLatitude() throws XlException
		{
			if (m_MinimumLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "MinimumLatitude");
			return new Double(m_MinimumLatitude);
		}

		public void setMinimumLatitude(Double p_Value)
		{
			m_MinimumLatitude = p_Value.toString();
		}

		public void resetMinimumLatitude()
		{
			m_MinimumLatitude = null;
		}
		
		public boolean isNullMinimumLongitude()
		{
			return m_MinimumLongitude == null;
		}
		
		public Double getMinimumLongitude() throws XlException
		{
			if (m_MinimumLongitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "MinimumLongitude");
			return new Double(m_MinimumLongitude);
		}

		public void setMinimumLongitude(Double p_Value)
		{
			m_MinimumLongitude = p_Value.toString();
		}

		public void resetMinimumLongitude()
		{
			m_MinimumLongitude = null;
		}
		
		private String m_MaximumLatitude = null;
		private String m_MaximumLongitude = null;
		private String m_MinimumLatitude = null;
		private String m_MinimumLongitude = null;
		
	}

	/**
	 * Created once per reply and reused by every unpack, which clears it first rather than
	 * allocating a new one.
	 */
	private LocationControl_GetStatisticsConfigReply.StatisticsConfig m_StatisticsConfig = new LocationControl_GetStatisticsConfigReply.StatisticsConfig();

}
