package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply for QueryHeatmaps. Every value class below is a non-static inner class. Each instance
 * therefore keeps a reference to the enclosing reply and can only be created through one, as
 * unpack does with new Heatmap().
 */
public class HeatmapControl_QueryHeatmapsReply implements Serializable
{
	// Constructor used to unpack the reply returned.
	public HeatmapControl_QueryHeatmapsReply(XmlPullParser p_Input) throws XlException
	{
		// Parsing happens in the constructor. A malformed payload yields no reply object; the
		// caller gets the XlException instead.
		unpack(p_Input);
	}

	// Storage area for the Heatmaps list.
	private ArrayList<Heatmap> m_Heatmaps = new ArrayList<Heatmap>();

	/**
	 * Reset the object's state back to what new() sets.
	 */
	public void reset()
	{
		// The live list is cleared in place, so a list obtained earlier from getHeatmaps() is
		// emptied too.
		m_Heatmaps.clear();
	}

	/**
	 * Unpacks the Reply object from an XML  stream.
	 * @param p_Input The XML Stream to read the reply from.
	 * @throws XlException
	 */
	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Clearing first makes unpack repeatable on the same object. Without it a second call
			// would append to the heatmaps of the first.
			reset();

			// This steps past the current position. The loop then reads children until the first
			// END_TAG at this level, which closes the reply element, or until END_DOCUMENT on a
			// truncated stream.
			int l_Event = p_Input.next();
			while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
			{
				// Only START_TAG events are acted on. Text, whitespace and comments fall through
				// to the next() at the bottom of the loop.
				switch(l_Event)
				{
					case XmlPullParser.START_TAG:
					{
						// Get the name of the tag under construction.
						String l_NodeName = p_Input.getName();
						// Every child START_TAG inside Heatmaps is unpacked as one Heatmap,
						// whatever its name. A second Heatmaps block appends to the same list,
						// since reset ran only once. Tags other than Heatmaps go to cleanupNode
						// rather than failing the unpack.
						if (l_NodeName.equals("Heatmaps"))
						{
							l_Event = p_Input.next();
							// This inner loop ends on the closing tag of Heatmaps. The break and
							// the outer next() then move on to the next child of the reply.
							while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
							{
								if(l_Event == XmlPullParser.START_TAG)
								{
									Heatmap l_Item = new Heatmap();
									// Heatmap.unpack reads up to its own END_TAG. The next() below
									// therefore reaches the following sibling and does not end
									// this loop early.
									l_Item.unpack(p_Input);
									m_Heatmaps.add(l_Item);
								}
								l_Event = p_Input.next();
							}
						}
						else
							XlSerializationSupport.cleanupNode(p_Input);
	
						break;
					}

				}

				l_Event = p_Input.next();
			}

		}
		catch (Exception p_Exception)
		{
			// Any failure, including parser and IO errors from next(), is rethrown as
			// UnpackingFailed with the cause attached. The list may then hold the heatmaps read
			// before the failure.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * @return the Heatmaps value.
	 */
	public ArrayList<Heatmap> getHeatmaps()
	{
		// This returns the live list, not a copy. Changes made by the caller alter this reply and
		// are lost on the next reset() or unpack().
		return m_Heatmaps;
	}

	// -----------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * HeatmapZoomLevel Value Class
	 */
	public class HeatmapZoomLevel implements Serializable
	{
		// Storage field for HeatmapZoomLevelIndex. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapZoomLevelIndex = null;


		// Storage field for TileHeightInDegrees. Stored as a string type.
		// ----------------------------------------------------------
		private String m_TileHeightInDegrees = null;


		// Storage field for TileWidthInDegrees. Stored as a string type.
		// ----------------------------------------------------------
		private String m_TileWidthInDegrees = null;


		// ----------------------------------------------------------------------------------------------------------------------------

		/**
		 * Reset the object's state back to what new() sets.
		 */
		public void reset()
		{
			// A null field means absent. Every isNull check and every getter depends on that.
			m_HeatmapZoomLevelIndex = null;
			m_TileHeightInDegrees = null;
			m_TileWidthInDegrees = null;
		}

		/**
		 * Unpacks the Complex Value object from an XML  stream.
		 * @param p_Input The XML stream containing the value to read.
		 * @throws XlException
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				// Clearing first makes a tag missing from this element read as null, not as a
				// value left over from an earlier unpack.
				reset();

				int l_Event = p_Input.next();  // The event should be a START_TAG value.
				// The loop stops on this element's own END_TAG and leaves the parser there.
				// Callers rely on that to continue with the next sibling.
				while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
				{
					// We should expect a START_TAG to signal the start of a property tag.
					switch(l_Event)
					{
						case XmlPullParser.START_TAG:
						{
							// Get the name of the tag under construction.
							String l_NodeName = p_Input.getName();
							
							// Identify the property tag and set the value.
							if (l_NodeName.equals("HeatmapZoomLevelIndex"))
							{
								// Values are kept as raw text and the getters parse them to Long
								// or Double, so a malformed number does not fail unpack. If a tag
								// occurs twice, the later value wins.
								m_HeatmapZoomLevelIndex = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("TileHeightInDegrees"))
							{
								m_TileHeightInDegrees = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("TileWidthInDegrees"))
							{
								m_TileWidthInDegrees = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
								XlSerializationSupport.cleanupNode(p_Input);

							break;
						}

					}

					// Cycle the parser on to the next item. An END_TAG event signals the end of the type tag.
					l_Event = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullHeatmapZoomLevelIndex()
		{
			return (m_HeatmapZoomLevelIndex == null);
		}

		/**
		 * The stored text is parsed on every call. A null field throws ElementIsNull. Text such as
		 * "1.5" throws NumberFormatException, which is not wrapped in XlException.
		 */
		public Long getHeatmapZoomLevelIndex() throws XlException
		{
			if (m_HeatmapZoomLevelIndex == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapZoomLevelIndex");
			return new Long(m_HeatmapZoomLevelIndex);
		}

		/**
		 * The value is stored as decimal text, so 7 becomes "7". A null argument throws
		 * NullPointerException; resetHeatmapZoomLevelIndex() clears the field.
		 */
		public void setHeatmapZoomLevelIndex(Long p_Value)
		{
			m_HeatmapZoomLevelIndex = p_Value.toString();
		}

		public void resetHeatmapZoomLevelIndex()
		{
			m_HeatmapZoomLevelIndex = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullTileHeightInDegrees()
		{
			return (m_TileHeightInDegrees == null);
		}

		/**
		 * The text "0.25" yields 0.25. A null field throws ElementIsNull and unparsable text
		 * throws NumberFormatException.
		 */
		public Double getTileHeightInDegrees() throws XlException
		{
			if (m_TileHeightInDegrees == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TileHeightInDegrees");
			return new Double(m_TileHeightInDegrees);
		}

		/**
		 * The field holds Double.toString output, so 0.00001 becomes "1.0E-5", which the getter
		 * parses back to the same value. A null argument throws NullPointerException.
		 */
		public void setTileHeightInDegrees(Double p_Value)
		{
			m_TileHeightInDegrees = p_Value.toString();
		}

		public void resetTileHeightInDegrees()
		{
			m_TileHeightInDegrees = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullTileWidthInDegrees()
		{
			return (m_TileWidthInDegrees == null);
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

		// ----------------------------------------------------------------------------------------------------------------------------

	}
	
	/**
	 * HeatmapRange Value Class
	 */
	public class HeatmapRange implements Serializable
	{
		// Storage field for HeatmapRangeColor. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapRangeColor = null;


		// Storage field for HeatmapRangeDescription. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapRangeDescription = null;


		// Storage field for HeatmapRangeMinimumValue. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapRangeMinimumValue = null;


		// ----------------------------------------------------------------------------------------------------------------------------

		/**
		 * Reset the object's state back to what new() sets.
		 */
		public void reset()
		{
			m_HeatmapRangeColor = null;
			m_HeatmapRangeDescription = null;
			m_HeatmapRangeMinimumValue = null;
		}

		/**
		 * Unpacks the Complex Value object from an XML  stream.
		 * @param p_Input The XML stream containing the value to read.
		 * @throws XlException
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_Event = p_Input.next();  // The event should be a START_TAG value.
				while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
				{
					// We should expect a START_TAG to signal the start of a property tag.
					switch(l_Event)
					{
						case XmlPullParser.START_TAG:
						{
							// Get the name of the tag under construction.
							String l_NodeName = p_Input.getName();
							
							// Identify the property tag and set the value.
							if (l_NodeName.equals("HeatmapRangeColor"))
							{
								// Raw text as sent. Conversion happens only when a getter is
								// called.
								m_HeatmapRangeColor = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("HeatmapRangeDescription"))
							{
								m_HeatmapRangeDescription = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("HeatmapRangeMinimumValue"))
							{
								m_HeatmapRangeMinimumValue = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
								XlSerializationSupport.cleanupNode(p_Input);

							break;
						}

					}

					// Cycle the parser on to the next item. An END_TAG event signals the end of the type tag.
					l_Event = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullHeatmapRangeColor()
		{
			return (m_HeatmapRangeColor == null);
		}

		/**
		 * The color is read as a Long, so the text must be a plain decimal integer: "255" gives
		 * 255, while "#FF" throws NumberFormatException.
		 */
		public Long getHeatmapRangeColor() throws XlException
		{
			if (m_HeatmapRangeColor == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapRangeColor");
			return new Long(m_HeatmapRangeColor);
		}

		public void setHeatmapRangeColor(Long p_Value)
		{
			m_HeatmapRangeColor = p_Value.toString();
		}

		public void resetHeatmapRangeColor()
		{
			m_HeatmapRangeColor = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullHeatmapRangeDescription()
		{
			return (m_HeatmapRangeDescription == null);
		}

		/**
		 * The description is returned as stored, without conversion. Unlike the numeric getters it
		 * cannot throw NumberFormatException.
		 */
		public String getHeatmapRangeDescription() throws XlException
		{
			if (m_HeatmapRangeDescription == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapRangeDescription");
			return m_HeatmapRangeDescription;
		}

		/**
		 * A null argument is accepted and has the same effect as resetHeatmapRangeDescription().
		 * The numeric setters throw on null instead.
		 */
		public void setHeatmapRangeDescription(String p_Value)
		{
			m_HeatmapRangeDescription = p_Value;
		}

		public void resetHeatmapRangeDescription()
		{
			m_HeatmapRangeDescription = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullHeatmapRangeMinimumValue()
		{
			return (m_HeatmapRangeMinimumValue == null);
		}

		/**
		 * The text is parsed on each call. "2.5" gives 2.5, a null field throws ElementIsNull, and
		 * bad text throws NumberFormatException.
		 */
		public Double getHeatmapRangeMinimumValue() throws XlException
		{
			if (m_HeatmapRangeMinimumValue == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapRangeMinimumValue");
			return new Double(m_HeatmapRangeMinimumValue);
		}

		public void setHeatmapRangeMinimumValue(Double p_Value)
		{
			m_HeatmapRangeMinimumValue = p_Value.toString();
		}

		public void resetHeatmapRangeMinimumValue()
		{
			m_HeatmapRangeMinimumValue = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

	}
	
	// -----------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Area Value Class
	 */
	public class Area implements Serializable
	{
		// Storage field for MaximumLatitude. Stored as a string type.
		// ----------------------------------------------------------
		private String m_MaximumLatitude = null;


		// Storage field for MaximumLongitude. Stored as a string type.
		// ----------------------------------------------------------
		private String m_MaximumLongitude = null;


		// Storage field for MinimumLatitude. Stored as a string type.
		// ----------------------------------------------------------
		private String m_MinimumLatitude = null;


		// Storage field for MinimumLongitude. Stored as a string type.
		// ----------------------------------------------------------
		private String m_MinimumLongitude = null;


		// ----------------------------------------------------------------------------------------------------------------------------

		/**
		 * Reset the object's state back to what new() sets.
		 */
		public void reset()
		{
			m_MaximumLatitude = null;
			m_MaximumLongitude = null;
			m_MinimumLatitude = null;
			m_MinimumLongitude = null;
		}

		/**
		 * Unpacks the Complex Value object from an XML  stream.
		 * @param p_Input The XML stream containing the value to read.
		 * @throws XlException
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_Event = p_Input.next();  // The event should be a START_TAG value.
				while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
				{
					// We should expect a START_TAG to signal the start of a property tag.
					switch(l_Event)
					{
						case XmlPullParser.START_TAG:
						{
							// Get the name of the tag under construction.
							String l_NodeName = p_Input.getName();
							
							// Identify the property tag and set the value.
							if (l_NodeName.equals("MaximumLatitude"))
							{
								// Each bound is kept as raw text and parsed to Double only by its
								// getter. The four bounds are stored independently, so any of them
								// may be null.
								m_MaximumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("MaximumLongitude"))
							{
								m_MaximumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("MinimumLatitude"))
							{
								m_MinimumLatitude = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("MinimumLongitude"))
							{
								m_MinimumLongitude = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
								XlSerializationSupport.cleanupNode(p_Input);

							break;
						}

					}

					// Cycle the parser on to the next item. An END_TAG event signals the end of the type tag.
					l_Event = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullMaximumLatitude()
		{
			return (m_MaximumLatitude == null);
		}

		public Double getMaximumLatitude() throws XlException
		{
			if (m_MaximumLatitude == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "MaximumLatitude");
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

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullMaximumLongitude()
		{
			return (m_MaximumLongitude == null);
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

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullMinimumLatitude()
		{
			return (m_MinimumLatitude == null);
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

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullMinimumLongitude()
		{
			return (m_MinimumLongitude == null);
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

		// ----------------------------------------------------------------------------------------------------------------------------

	}
	
	
	// -----------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Heatmap Value Class
	 */
	public class Heatmap implements Serializable
	{
		// Storage field for Area. Stored as a complex object type.
		// ----------------------------------------------------------
		private Area m_Area = new Area();


		// Storage field for HeatmapCode. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapCode = null;


		// Storage field for HeatmapRanges. Stored as a list of complex object types.
		// ----------------------------------------------------------
		private ArrayList<HeatmapRange> m_HeatmapRanges = new ArrayList<HeatmapRange>();


		// Storage field for HeatmapText. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapText = null;


		// Storage field for HeatmapZoomLevels. Stored as a list of complex object types.
		// ----------------------------------------------------------
		private ArrayList<HeatmapZoomLevel> m_HeatmapZoomLevels = new ArrayList<HeatmapZoomLevel>();


		// ----------------------------------------------------------------------------------------------------------------------------

		/**
		 * Reset the object's state back to what new() sets.
		 */
		public void reset()
		{
			// The Area is reset in place rather than replaced. getArea() therefore never returns
			// null, and an Area obtained earlier sees the newly unpacked values.
			m_Area.reset();
			m_HeatmapCode = null; // Just null the string, String is immutable object.
			m_HeatmapRanges.clear();
			m_HeatmapText = null; // Just null the string, String is immutable object.
			m_HeatmapZoomLevels.clear();
		}

		/**
		 * Unpacks the Complex Value object from an XML  stream.
		 * @param p_Input The XML stream containing the value to read.
		 * @throws XlException
		 */
		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				reset();

				int l_Event = p_Input.next();  // The event should be a START_TAG value.
				while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
				{
					// We should expect a START_TAG to signal the start of a property tag.
					switch(l_Event)
					{
						// An Area tag unpacks into the existing instance. A second Area tag
						// replaces all four bounds, because Area.unpack resets first.
						case XmlPullParser.START_TAG:
						{
							// Get the name of the tag under construction.
							String l_NodeName = p_Input.getName();
							
							// Identify the property tag and set the value.
							if (l_NodeName.equals("Area"))
								m_Area.unpack(p_Input);
							else
							if (l_NodeName.equals("HeatmapCode"))
							{
								m_HeatmapCode = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("HeatmapRanges"))
							{
								// The list loop consumes input up to the closing tag of
								// HeatmapRanges. The next() after the switch then overwrites
								// l_Event, so the value left here is not used.
								l_Event = p_Input.next();
								while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
								{
									if(l_Event == XmlPullParser.START_TAG)
									{
										HeatmapRange l_Item = new HeatmapRange();
										// HeatmapRange.unpack stops on its own END_TAG, so the
										// next() below reaches the following range.
										l_Item.unpack(p_Input);
										m_HeatmapRanges.add(l_Item);
									}
									l_Event = p_Input.next();
								}
							}
							else
							if (l_NodeName.equals("HeatmapText"))
							{
								m_HeatmapText = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("HeatmapZoomLevels"))
							{
								// Repeated HeatmapZoomLevels blocks append to one list, because
								// reset() ran before the loop.
								l_Event = p_Input.next();
								while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
								{
									if(l_Event == XmlPullParser.START_TAG)
									{
										HeatmapZoomLevel l_Item = new HeatmapZoomLevel();
										l_Item.unpack(p_Input);
										m_HeatmapZoomLevels.add(l_Item);
									}
									l_Event = p_Input.next();
								}
							}
							else
								XlSerializationSupport.cleanupNode(p_Input);

							break;
						}

					}

					// Cycle the parser on to the next item. An END_TAG event signals the end of the type tag.
					l_Event = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				// After a failure the fields and lists may hold the values read before it.
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		/**
		 * @return the Area value.
		 */
		public Area getArea()
		{
			// This is always the same non-null Area instance. Its bounds may still be null if the
			// reply omitted them.
			return m_Area;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullHeatmapCode()
		{
			return (m_HeatmapCode == null);
		}

		public String getHeatmapCode() throws XlException
		{
			if (m_HeatmapCode == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapCode");
			return m_HeatmapCode;
		}

		public void setHeatmapCode(String p_Value)
		{
			m_HeatmapCode = p_Value;
		}

		public void resetHeatmapCode()
		{
			m_HeatmapCode = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------
		/**
		 * @return the HeatmapRanges value.
		 */
		public ArrayList<HeatmapRange> getHeatmapRanges()
		{
			// This returns the live list, which the next reset() or unpack() clears.
			return m_HeatmapRanges;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullHeatmapText()
		{
			return (m_HeatmapText == null);
		}

		public String getHeatmapText() throws XlException
		{
			if (m_HeatmapText == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapText");
			return m_HeatmapText;
		}

		public void setHeatmapText(String p_Value)
		{
			m_HeatmapText = p_Value;
		}

		public void resetHeatmapText()
		{
			m_HeatmapText = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------
		/**
		 * @return the HeatmapZoomLevels value.
		 */
		public ArrayList<HeatmapZoomLevel> getHeatmapZoomLevels()
		{
			return m_HeatmapZoomLevels;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

	}
	

	// -----------------------------------------------------------------------------------------------------------------------------------------------

}
