package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reply for QueryTiles, parsed the same way as the heatmaps reply. Children are read until the
 * reply's own END_TAG. Each child inside HeatmapTiles becomes one HeatmapTile, and other tags go
 * to cleanupNode. HeatmapTile is a non-static inner class bound to this reply.
 */
public class HeatmapControl_QueryTilesReply implements Serializable
{
	// Constructor used to unpack the reply returned.
	public HeatmapControl_QueryTilesReply(XmlPullParser p_Input) throws XlException
	{
		// Parsing happens in the constructor. A malformed payload throws XlException and no reply
		// is returned.
		unpack(p_Input);
	}

	// Storage area for the HeatmapTiles list.
	private ArrayList<HeatmapTile> m_HeatmapTiles = new ArrayList<HeatmapTile>();

	/**
	 * Reset the object's state back to what new() sets.
	 */
	public void reset()
	{
		m_HeatmapTiles.clear();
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
			// Clearing first keeps a repeated unpack from appending to the earlier tiles.
			reset();

			int l_Event = p_Input.next();
			while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
			{
				switch(l_Event)
				{
					case XmlPullParser.START_TAG:
					{
						// Get the name of the tag under construction.
						String l_NodeName = p_Input.getName();
						if (l_NodeName.equals("HeatmapTiles"))
						{
							l_Event = p_Input.next();
							while (l_Event != XmlPullParser.END_DOCUMENT && l_Event != XmlPullParser.END_TAG)
							{
								if(l_Event == XmlPullParser.START_TAG)
								{
									HeatmapTile l_Item = new HeatmapTile();
									// HeatmapTile.unpack stops on its own END_TAG, so the next()
									// below advances to the following tile.
									l_Item.unpack(p_Input);
									m_HeatmapTiles.add(l_Item);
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
			// On failure the list keeps the tiles read so far.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * @return the HeatmapTiles value.
	 */
	public ArrayList<HeatmapTile> getHeatmapTiles()
	{
		// This returns the live list, not a copy; reset() and unpack() clear it.
		return m_HeatmapTiles;
	}

	// -----------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * HeatmapTile Value Class
	 */
	public class HeatmapTile implements Serializable
	{
		// Storage field for HeatmapTileValue. Stored as a string type.
		// ----------------------------------------------------------
		private String m_HeatmapTileValue = null;


		// Storage field for TileXPos. Stored as a string type.
		// ----------------------------------------------------------
		private String m_TileXPos = null;


		// Storage field for TileYPos. Stored as a string type.
		// ----------------------------------------------------------
		private String m_TileYPos = null;


		// ----------------------------------------------------------------------------------------------------------------------------

		/**
		 * Reset the object's state back to what new() sets.
		 */
		public void reset()
		{
			m_HeatmapTileValue = null;
			m_TileXPos = null;
			m_TileYPos = null;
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
							if (l_NodeName.equals("HeatmapTileValue"))
							{
								// Raw text is stored and parsing is left to the getters. If a tag
								// occurs twice, the later value wins.
								m_HeatmapTileValue = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("TileXPos"))
							{
								m_TileXPos = XlSerializationSupport.unpackAttribute(p_Input);
							}
							else
							if (l_NodeName.equals("TileYPos"))
							{
								m_TileYPos = XlSerializationSupport.unpackAttribute(p_Input);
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

		public boolean isNullHeatmapTileValue()
		{
			return (m_HeatmapTileValue == null);
		}

		public Double getHeatmapTileValue() throws XlException
		{
			if (m_HeatmapTileValue == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "HeatmapTileValue");
			// The text "0.75" gives 0.75. A null field throws ElementIsNull and bad text throws
			// NumberFormatException unwrapped.
			return new Double(m_HeatmapTileValue);
		}

		public void setHeatmapTileValue(Double p_Value)
		{
			m_HeatmapTileValue = p_Value.toString();
		}

		public void resetHeatmapTileValue()
		{
			m_HeatmapTileValue = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullTileXPos()
		{
			return (m_TileXPos == null);
		}

		/**
		 * The position must be whole-number text: "12" gives 12, while "12.0" throws
		 * NumberFormatException. TileYPos follows the same rule.
		 */
		public Long getTileXPos() throws XlException
		{
			if (m_TileXPos == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TileXPos");
			return new Long(m_TileXPos);
		}

		/**
		 * The value is stored as decimal text. A null argument throws NullPointerException;
		 * resetTileXPos() clears the field.
		 */
		public void setTileXPos(Long p_Value)
		{
			m_TileXPos = p_Value.toString();
		}

		public void resetTileXPos()
		{
			m_TileXPos = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

		public boolean isNullTileYPos()
		{
			return (m_TileYPos == null);
		}

		public Long getTileYPos() throws XlException
		{
			if (m_TileYPos == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "TileYPos");
			return new Long(m_TileYPos);
		}

		public void setTileYPos(Long p_Value)
		{
			m_TileYPos = p_Value.toString();
		}

		public void resetTileYPos()
		{
			m_TileYPos = null;
		}

		// ----------------------------------------------------------------------------------------------------------------------------

	}
	

}
