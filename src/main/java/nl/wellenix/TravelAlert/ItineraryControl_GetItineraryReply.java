/*
 * Reads an itinerary reply from an XML pull parser into a tree of inner classes. The reply holds
 * one completed itinerary, which holds items. Each item holds locations, properties and trips;
 * each trip holds legs, and each leg holds nodes. Every level's unpack resets its object, then
 * walks the child elements with next() until it meets an end tag. Known child names go to a nested
 * unpack or to XlSerializationSupport.unpackAttribute, and any other name goes to cleanupNode.
 * Scalars are kept as the raw text read: typed getters convert that text on each call and throw
 * ElementIsNull when it is absent, and setters store text in the same formats.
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

/**
 * Top of the tree. Its only state is the single CompletedItinerary, which is created once and
 * refilled in place by each unpack rather than replaced.
 */
public class ItineraryControl_GetItineraryReply implements Serializable
{
	private ItineraryControl_GetItineraryReply.CompletedItinerary m_CompletedItinerary = new ItineraryControl_GetItineraryReply.CompletedItinerary();

	/**
	 * Parsing happens during construction, so the parser must already sit on the opening tag of
	 * the reply element. The first next() in unpack moves to that element's first child, and
	 * parsing stops at the element's matching end tag. A failure is thrown out of the constructor.
	 */
	public ItineraryControl_GetItineraryReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	/**
	 * Clears the nested itinerary in place. The CompletedItinerary instance itself is kept, so a
	 * reference obtained earlier from getCompletedItinerary stays valid and sees the cleared
	 * state.
	 */
	public void reset()
	{
		m_CompletedItinerary.reset();
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			// Reset first, so values from an earlier unpack do not survive when the new input
			// lacks an element and lists do not keep growing.
			reset();

			// Step past the current opening tag. From here on the loop sees only this element's
			// children and the text between them; text and other event types fall through to the
			// next() at the bottom.
			int l_EventType = p_Input.next();  

			// The first END_TAG met at this level is this element's own closing tag, provided each
			// handler leaves the parser on the end tag of the child it was given. END_DOCUMENT
			// stops the loop on truncated input.
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					// Only a child named CompletedItinerary is read. If it appears more than once,
					// each occurrence resets and refills the same object, so the last one wins.
					// Any other child goes to cleanupNode.
					if (p_Input.getName().equals("CompletedItinerary"))
						m_CompletedItinerary.unpack(p_Input);

					else
						XlSerializationSupport.cleanupNode(p_Input);
				}

				// Advance past the end tag left by the child handler, or past the text between
				// children.
				l_EventType = p_Input.next();
			}
		}
		catch (Exception p_Exception)
		{
			// Any Exception that reaches this catch is rethrown as an XlException with
			// UnpackingFailed, including one from the nested unpack. Fields assigned before the
			// failure keep their values.
			throw new XlException(p_Exception,
								  XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Returns the live object, which is never null because the field is initialized and only ever
	 * reset.
	 */
	public ItineraryControl_GetItineraryReply.CompletedItinerary getCompletedItinerary() { return m_CompletedItinerary; }

	/**
	 * This is a non-static inner class, so each instance is bound to the enclosing reply, and
	 * serializing it also serializes that reply. It holds the item list plus the itinerary date
	 * and version number as raw text.
	 */
	public class CompletedItinerary implements Serializable
	{
		/**
		 * Items are appended in document order by unpack. Reset clears this list rather than
		 * replacing it.
		 */
		private ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryItem> m_Items = new ArrayList();
		/**
		 * Holds yyyy/MM/dd text when written by setItineraryDate. Unpack stores whatever text the
		 * element carries, which is only checked when getItineraryDate parses it.
		 */
		private String m_ItineraryDate = null;						// Date
		/**
		 * Decimal text for a long. It is not validated until getItineraryVersionNumber converts
		 * it.
		 */
		private String m_ItineraryVersionNumber = null;						// long

		public void reset()
		{
			m_Items.clear();
			m_ItineraryDate = null;
			m_ItineraryVersionNumber = null;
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

						// Items is a wrapper element: every start tag directly inside it becomes a
						// CompletedItineraryItem, whatever its name. The inner loop ends on the
						// wrapper's own end tag, and the outer next() then steps past it. An empty
						// Items element adds nothing.
						if (l_NodeName.equals("Items"))
						{
							l_EventType = p_Input.next();  
							
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									// A fresh object for each entry, so list members never share
									// state.
									ItineraryControl_GetItineraryReply.CompletedItineraryItem l_CompletedItineraryItem = new ItineraryControl_GetItineraryReply.CompletedItineraryItem();
									// The parser is on this entry's start tag. Unpack returns on
									// the entry's end tag, and the next() below steps past it.
									l_CompletedItineraryItem.unpack(p_Input);
	
									m_Items.add(l_CompletedItineraryItem);
								}
								
								l_EventType = p_Input.next();  
							}			
						}

						else if (l_NodeName.equals("ItineraryDate"))
							m_ItineraryDate = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("ItineraryVersionNumber"))
							m_ItineraryVersionNumber = XlSerializationSupport.unpackAttribute(p_Input);

						else
							XlSerializationSupport.cleanupNode(p_Input);
					}

					// Move to the next sibling. A second ItineraryDate or ItineraryVersionNumber
					// element simply overwrites the earlier text.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		/**
		 * Returns the list field itself, so callers can add or remove items. The next reset or
		 * unpack clears whatever the list then holds.
		 */
		public ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryItem> getItems() { return m_Items; }

		/**
		 * Test this before calling the getter, which throws rather than returning null for an
		 * absent value.
		 */
		public boolean isNullItineraryDate() { return (m_ItineraryDate == null); }

		/**
		 * Parses on every call in the JVM default time zone. Text that does not match yyyy/MM/dd
		 * becomes InvalidDateTimeValue carrying the stored text. DateFormat.parse reads from the
		 * start and may stop before the end, so characters after a valid date are ignored.
		 */
		public Date getItineraryDate() throws XlException    
		{ 
		    if (m_ItineraryDate == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDate");

			try
			{
				// A new formatter is built per call, so no SimpleDateFormat instance is shared
				// between calls or threads.
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
				
				return l_Format.parse(m_ItineraryDate);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryDate);
			}
		}

		/**
		 * Keeps only the calendar day in the default time zone; the time of day in p_Value is
		 * dropped, so a round trip through getItineraryDate yields midnight of that day. A null
		 * p_Value makes format throw NullPointerException, so use resetItineraryDate to clear the
		 * value.
		 */
		public void setItineraryDate(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
		m_ItineraryDate = l_Format.format(p_Value); }

		public void resetItineraryDate() { m_ItineraryDate = null; }

		public boolean isNullItineraryVersionNumber() { return (m_ItineraryVersionNumber == null); }

		/**
		 * Converted with the Long(String) constructor. Text that is not a decimal long throws
		 * NumberFormatException, an unchecked exception that is not turned into XlException.
		 */
		public Long getItineraryVersionNumber() throws XlException    
		{ 
		    if (m_ItineraryVersionNumber == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryVersionNumber");

			return new Long(m_ItineraryVersionNumber); }

		/**
		 * p_Value must be non-null. The stored text is its decimal form, so 42 becomes "42".
		 */
		public void setItineraryVersionNumber(Long p_Value) { m_ItineraryVersionNumber = p_Value.toString(); }

		public void resetItineraryVersionNumber() { m_ItineraryVersionNumber = null; }
	}

	/**
	 * One entry of the itinerary: three locations, a property list, a trip list and four scalars
	 * kept as text. The location objects are created once and reset in place, so they are never
	 * null even when their elements are absent.
	 */
	public class CompletedItineraryItem implements Serializable
	{
		private ItineraryControl_GetItineraryReply.Location m_ItineraryItemFromLocation = new ItineraryControl_GetItineraryReply.Location();
		private ItineraryControl_GetItineraryReply.Location m_ItineraryItemParkingLocation = new ItineraryControl_GetItineraryReply.Location();
		private ArrayList<ItineraryControl_GetItineraryReply.ItineraryProperty> m_ItineraryItemProperties = new ArrayList();
		private String m_ItineraryItemSequenceNumber = null;						// long
		private String m_ItineraryItemTime = null;						// DateTime
		/**
		 * Stored as text and converted by ItineraryItemTimeType.fromString only when the getter is
		 * called.
		 */
		private String m_ItineraryItemTimeType = null;							// ItineraryItemTimeType
		private ItineraryControl_GetItineraryReply.Location m_ItineraryItemToLocation = new ItineraryControl_GetItineraryReply.Location();
		private String m_ItineraryItemTripMode = null;						   // ItineraryItemTripMode
		private ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryTrip> m_Trips = new ArrayList();

		/**
		 * Resets the three locations in place and empties both lists, so references taken from the
		 * getters stay valid but see cleared contents.
		 */
		public void reset()
		{
			m_ItineraryItemFromLocation.reset();
			m_ItineraryItemParkingLocation.reset();
			m_ItineraryItemProperties.clear();
			m_ItineraryItemSequenceNumber = null;
			m_ItineraryItemTime = null;
			m_ItineraryItemTimeType = null;
			m_ItineraryItemToLocation.reset();
			m_ItineraryItemTripMode = null;
			m_Trips.clear();
		}

		/**
		 * Follows the same walk as the reply's unpack, with two wrapper elements,
		 * ItineraryItemProperties and Trips, each read by its own inner loop.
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

						if (l_NodeName.equals("ItineraryItemFromLocation"))
							m_ItineraryItemFromLocation.unpack(p_Input);

						else if (l_NodeName.equals("ItineraryItemParkingLocation"))
							m_ItineraryItemParkingLocation.unpack(p_Input);

						else if (l_NodeName.equals("ItineraryItemProperties"))
						{
							// Every start tag inside ItineraryItemProperties becomes an
							// ItineraryProperty regardless of its name. This inner loop ends on
							// the wrapper's end tag.
							l_EventType = p_Input.next();  
							
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									ItineraryControl_GetItineraryReply.ItineraryProperty l_ItineraryProperty = new ItineraryControl_GetItineraryReply.ItineraryProperty();
									l_ItineraryProperty.unpack(p_Input);
	
									m_ItineraryItemProperties.add(l_ItineraryProperty);
								}
								
								l_EventType = p_Input.next();  
							}			
						}

						else if (l_NodeName.equals("ItineraryItemSequenceNumber"))
							m_ItineraryItemSequenceNumber = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("ItineraryItemTime"))
							m_ItineraryItemTime = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("ItineraryItemTimeType"))
							m_ItineraryItemTimeType = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("ItineraryItemToLocation"))
							m_ItineraryItemToLocation.unpack(p_Input);

						else if (l_NodeName.equals("ItineraryItemTripMode"))
							m_ItineraryItemTripMode = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("Trips"))
						{
							// Trips uses the same wrapper pattern: each child start tag is read as
							// a CompletedItineraryTrip and appended in document order.
							l_EventType = p_Input.next();  
							
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									ItineraryControl_GetItineraryReply.CompletedItineraryTrip l_CompletedItineraryTrip = new ItineraryControl_GetItineraryReply.CompletedItineraryTrip();
									l_CompletedItineraryTrip.unpack(p_Input);
	
									m_Trips.add(l_CompletedItineraryTrip);
								}
								
								l_EventType = p_Input.next();  
							}			
						}

						else
							XlSerializationSupport.cleanupNode(p_Input);
					}

					// Step to the next sibling. A repeated scalar element overwrites the earlier
					// text.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		/**
		 * Returns the held location, never null. Check its isNull methods to see whether
		 * coordinates were supplied.
		 */
		public ItineraryControl_GetItineraryReply.Location getItineraryItemFromLocation() { return m_ItineraryItemFromLocation; }

		public ItineraryControl_GetItineraryReply.Location getItineraryItemParkingLocation() { return m_ItineraryItemParkingLocation; }

		public ArrayList<ItineraryControl_GetItineraryReply.ItineraryProperty> getItineraryItemProperties() { return m_ItineraryItemProperties; }

		public boolean isNullItineraryItemSequenceNumber() { return (m_ItineraryItemSequenceNumber == null); }

		/**
		 * Throws ElementIsNull when the value is absent. Non-numeric text surfaces as
		 * NumberFormatException from the Long constructor.
		 */
		public Long getItineraryItemSequenceNumber() throws XlException    
		{ 
		    if (m_ItineraryItemSequenceNumber == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemSequenceNumber");

			return new Long(m_ItineraryItemSequenceNumber); }

		public void setItineraryItemSequenceNumber(Long p_Value) { m_ItineraryItemSequenceNumber = p_Value.toString(); }

		public void resetItineraryItemSequenceNumber() { m_ItineraryItemSequenceNumber = null; }

		public boolean isNullItineraryItemTime() { return (m_ItineraryItemTime == null); }

		/**
		 * The pattern puts milliseconds after a colon rather than a dot and has no zone, so the
		 * text is read in the JVM default time zone. Text written by the two-argument setter
		 * carries an extra colon suffix; the number parse for SSS stops at that colon and parse
		 * ignores the rest.
		 */
		public Date getItineraryItemTime() throws XlException    
		{ 
		    if (m_ItineraryItemTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTime");

            try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return l_Format.parse(m_ItineraryItemTime);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryItemTime);
			}
		}


		/**
		 * Writes millisecond precision in the default time zone; for example, a quarter past eight
		 * and 250 ms yields text ending in 08:15:00:250.
		 */
		public void setItineraryItemTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_ItineraryItemTime = l_Format.format(p_Value); }

		/**
		 * Appends the sequence number as a colon and at least three digits after the milliseconds.
		 * Sequence 7 gives :007, 1234 gives :1234 and -7 gives :-07. Only the stored text shows
		 * this suffix, since the getter ignores it.
		 */
		public void setItineraryItemTime(Date p_Value,int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_ItineraryItemTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber); }

		public void resetItineraryItemTime() { m_ItineraryItemTime = null; }

		public boolean isNullItineraryItemTimeType() { return (m_ItineraryItemTimeType == null); }

		/**
		 * Converts the stored text with ItineraryItemTimeType.fromString on every call. What
		 * happens with text it does not recognize depends on that method.
		 */
		public ItineraryItemTimeType getItineraryItemTimeType() throws XlException    
		{ 
		    if (m_ItineraryItemTimeType == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTimeType");

			return ItineraryItemTimeType.fromString(m_ItineraryItemTimeType); 
		}

		/**
		 * Stores the string form of the value's getValue(). p_Value must be non-null.
		 */
		public void setItineraryItemTimeType(ItineraryItemTimeType p_Value) { m_ItineraryItemTimeType = p_Value.getValue().toString(); }

		public void resetItineraryItemTimeType() { m_ItineraryItemTimeType = null; }

		public ItineraryControl_GetItineraryReply.Location getItineraryItemToLocation() { return m_ItineraryItemToLocation; }

		public boolean isNullItineraryItemTripMode() { return (m_ItineraryItemTripMode == null); }

		/**
		 * Like the time type, this is converted on each call, here by
		 * ItineraryItemTripMode.fromString.
		 */
		public ItineraryItemTripMode getItineraryItemTripMode() throws XlException    
		{ 
		    if (m_ItineraryItemTripMode == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTripMode");

			return ItineraryItemTripMode.fromString(m_ItineraryItemTripMode); 
		}

		public void setItineraryItemTripMode(ItineraryItemTripMode p_Value) { m_ItineraryItemTripMode = p_Value.getValue().toString(); }

		public void resetItineraryItemTripMode() { m_ItineraryItemTripMode = null; }

		/**
		 * Returns the live trip list, which unpack fills in document order and reset clears.
		 */
		public ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryTrip> getTrips() { return m_Trips; }
	}


	/**
	 * A code and value pair read from one entry of ItineraryItemProperties. Both are kept as
	 * unchecked text, and either may be absent.
	 */
	public class ItineraryProperty implements Serializable
	{
		private String m_ItineraryPropertyCode = null;						// string
		private String m_ItineraryPropertyValue = null;						// string

		public void reset()
		{
			m_ItineraryPropertyCode = null;
			m_ItineraryPropertyValue = null;
		}

		/**
		 * Reads only the ItineraryPropertyCode and ItineraryPropertyValue children. Any other
		 * child goes to cleanupNode, and the loop still stops on this property's own end tag.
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

						if (l_NodeName.equals("ItineraryPropertyCode"))
							m_ItineraryPropertyCode = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("ItineraryPropertyValue"))
							m_ItineraryPropertyValue = XlSerializationSupport.unpackAttribute(p_Input);

						else
							XlSerializationSupport.cleanupNode(p_Input);
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullItineraryPropertyCode() { return (m_ItineraryPropertyCode == null); }

		/**
		 * Throws instead of returning null, so a caller that accepts a missing code should test
		 * isNullItineraryPropertyCode first.
		 */
		public String getItineraryPropertyCode() throws XlException    
		{ 
		    if (m_ItineraryPropertyCode == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryPropertyCode");

			return m_ItineraryPropertyCode; }

		/**
		 * Stores p_Value as given; passing null has the same effect as resetItineraryPropertyCode.
		 */
		public void setItineraryPropertyCode(String p_Value) { m_ItineraryPropertyCode = p_Value; }

		public void resetItineraryPropertyCode() { m_ItineraryPropertyCode = null; }

		public boolean isNullItineraryPropertyValue() { return (m_ItineraryPropertyValue == null); }

		public String getItineraryPropertyValue() throws XlException    
		{ 
		    if (m_ItineraryPropertyValue == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryPropertyValue");

			return m_ItineraryPropertyValue; }

		public void setItineraryPropertyValue(String p_Value) { m_ItineraryPropertyValue = p_Value; }

		public void resetItineraryPropertyValue() { m_ItineraryPropertyValue = null; }
	}

	/**
	 * A coordinate pair kept as text. It is used for an item's from, parking and to locations and
	 * for each node's departure location.
	 */
	public class Location implements Serializable
	{
		private String m_LocationLatitude = null;						// double
		private String m_LocationLongitude = null;						// double

		public void reset()
		{
			m_LocationLatitude = null;
			m_LocationLongitude = null;
		}

		/**
		 * Called on the opening tag of whichever element holds the coordinates, so this one class
		 * serves all four location element names.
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
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		public boolean isNullLocationLatitude() { return (m_LocationLatitude == null); }

		/**
		 * Converted with the Double(String) constructor, which accepts forms such as 52.37 or
		 * 5.2e1 and trims surrounding whitespace. Unparsable text throws NumberFormatException
		 * rather than XlException.
		 */
		public Double getLocationLatitude() throws XlException    
		{ 
		    if (m_LocationLatitude == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLatitude");

			return new Double(m_LocationLatitude); }

		/**
		 * Stores Double.toString output, which switches to exponent form outside 10^-3 up to 10^7;
		 * for example, 0.0005 becomes 5.0E-4. The getter reads that form back.
		 */
		public void setLocationLatitude(Double p_Value) { m_LocationLatitude = p_Value.toString(); }

		public void resetLocationLatitude() { m_LocationLatitude = null; }

		public boolean isNullLocationLongitude() { return (m_LocationLongitude == null); }

		public Double getLocationLongitude() throws XlException    
		{ 
		    if (m_LocationLongitude == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "LocationLongitude");

			return new Double(m_LocationLongitude); }

		public void setLocationLongitude(Double p_Value) { m_LocationLongitude = p_Value.toString(); }

		public void resetLocationLongitude() { m_LocationLongitude = null; }
	}

	/**
	 * One trip of an item: an ordered list of legs plus begin and end times, a delay, a
	 * description and a mode, with the scalars kept as text.
	 */
	public class CompletedItineraryTrip implements Serializable
	{
		private ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryTripLeg> m_Legs = new ArrayList();
		private String m_TripBeginTime = null;						// DateTime
		private String m_TripDelay = null;						// long
		private String m_TripDescription = null;						// string
		private String m_TripEndTime = null;						// DateTime
		private String m_TripMode = null;									// TripMode

		public void reset()
		{
			m_Legs.clear();
			m_TripBeginTime = null;
			m_TripDelay = null;
			m_TripDescription = null;
			m_TripEndTime = null;
			m_TripMode = null;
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

						// Legs is a wrapper element: each child start tag becomes a
						// CompletedItineraryTripLeg appended in document order.
						if (l_NodeName.equals("Legs"))
						{
							l_EventType = p_Input.next();  
							
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									ItineraryControl_GetItineraryReply.CompletedItineraryTripLeg l_CompletedItineraryTripLeg = new ItineraryControl_GetItineraryReply.CompletedItineraryTripLeg();
									l_CompletedItineraryTripLeg.unpack(p_Input);
	
									m_Legs.add(l_CompletedItineraryTripLeg);
								}
								
								l_EventType = p_Input.next();  
							}			
						}

						else if (l_NodeName.equals("TripBeginTime"))
							m_TripBeginTime = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripDelay"))
							m_TripDelay = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripDescription"))
							m_TripDescription = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripEndTime"))
							m_TripEndTime = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripMode"))
							m_TripMode = XlSerializationSupport.unpackAttribute(p_Input);

						else
							XlSerializationSupport.cleanupNode(p_Input);
					}

					// Step to the next sibling. Repeated scalar elements overwrite earlier text,
					// so the last occurrence is kept.
					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		public ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryTripLeg> getLegs() { return m_Legs; }

		public boolean isNullTripBeginTime() { return (m_TripBeginTime == null); }

		/**
		 * Uses the same pattern and time-zone rules as the item time. Input with a dot before the
		 * milliseconds, such as 08:15:00.250, fails with InvalidDateTimeValue.
		 */
		public Date getTripBeginTime() throws XlException    
		{ 
		    if (m_TripBeginTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripBeginTime");

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				
				return l_Format.parse(m_TripBeginTime);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripBeginTime);
			}
		}

		public void setTripBeginTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripBeginTime = l_Format.format(p_Value); }

		/**
		 * Follows the same suffix rule as the sequence-number overload for the item time: a colon
		 * and at least three digits after the milliseconds.
		 */
		public void setTripBeginTime(Date p_Value,int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripBeginTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber); }

		public void resetTripBeginTime() { m_TripBeginTime = null; }

		public boolean isNullTripDelay() { return (m_TripDelay == null); }

		/**
		 * Returns the stored number with no unit conversion. Non-numeric text throws
		 * NumberFormatException.
		 */
		public Long getTripDelay() throws XlException    
		{ 
		    if (m_TripDelay == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripDelay");

			return new Long(m_TripDelay); }

		public void setTripDelay(Long p_Value) { m_TripDelay = p_Value.toString(); }

		public void resetTripDelay() { m_TripDelay = null; }

		public boolean isNullTripDescription() { return (m_TripDescription == null); }

		public String getTripDescription() throws XlException    
		{ 
		    if (m_TripDescription == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescription");

			return m_TripDescription; }

		/**
		 * Stores p_Value as given; passing null leaves the description absent, as
		 * resetTripDescription does.
		 */
		public void setTripDescription(String p_Value) { m_TripDescription = p_Value; }

		public void resetTripDescription() { m_TripDescription = null; }

		public boolean isNullTripEndTime() { return (m_TripEndTime == null); }

		public Date getTripEndTime() throws XlException    
		{ 
		    if (m_TripEndTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripEndTime");

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				
				return l_Format.parse(m_TripEndTime);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripEndTime);
			}
		}

		public void setTripEndTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripEndTime = l_Format.format(p_Value); }

		public void setTripEndTime(Date p_Value,int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripEndTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber); }

		public void resetTripEndTime() { m_TripEndTime = null; }

		public boolean isNullTripMode() { return (m_TripMode == null); }

		/**
		 * Converted by TripMode.fromString on every call.
		 */
		public TripMode getTripMode() throws XlException    
		{ 
		    if (m_TripMode == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripMode");

			return TripMode.fromString(m_TripMode); 
		}

		/**
		 * p_Value must be non-null. Its getValue() string form is what gets stored.
		 */
		public void setTripMode(TripMode p_Value) { m_TripMode = p_Value.getValue().toString(); }

		public void resetTripMode() { m_TripMode = null; }
	}

	/**
	 * One leg of a trip: an ordered node list plus begin and end times, a delay and a mode, all
	 * kept as text.
	 */
	public class CompletedItineraryTripLeg implements Serializable
	{
		private ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryTripNode> m_Nodes = new ArrayList();
		private String m_TripLegBeginTime = null;						// DateTime
		private String m_TripLegDelay = null;						// long
		private String m_TripLegEndTime = null;						// DateTime
		private String m_TripLegMode = null;									// TripLegMode

		public void reset()
		{
			m_Nodes.clear();
			m_TripLegBeginTime = null;
			m_TripLegDelay = null;
			m_TripLegEndTime = null;
			m_TripLegMode = null;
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

						// Nodes is a wrapper element: each child start tag becomes a
						// CompletedItineraryTripNode appended in document order.
						if (l_NodeName.equals("Nodes"))
						{
							l_EventType = p_Input.next();  
							
							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									ItineraryControl_GetItineraryReply.CompletedItineraryTripNode l_CompletedItineraryTripNode = new ItineraryControl_GetItineraryReply.CompletedItineraryTripNode();
									l_CompletedItineraryTripNode.unpack(p_Input);
	
									m_Nodes.add(l_CompletedItineraryTripNode);
								}
								
								l_EventType = p_Input.next();  
							}			
						}

						else if (l_NodeName.equals("TripLegBeginTime"))
							m_TripLegBeginTime = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripLegDelay"))
							m_TripLegDelay = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripLegEndTime"))
							m_TripLegEndTime = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripLegMode"))
							m_TripLegMode = XlSerializationSupport.unpackAttribute(p_Input);

						else
							XlSerializationSupport.cleanupNode(p_Input);
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		public ArrayList<ItineraryControl_GetItineraryReply.CompletedItineraryTripNode> getNodes() { return m_Nodes; }

		public boolean isNullTripLegBeginTime() { return (m_TripLegBeginTime == null); }

		/**
		 * Parsed with the same date-time pattern and default time zone as the trip times.
		 */
		public Date getTripLegBeginTime() throws XlException    
		{ 
		    if (m_TripLegBeginTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegBeginTime");

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				
				return l_Format.parse(m_TripLegBeginTime);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripLegBeginTime);
			}
		}

		public void setTripLegBeginTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripLegBeginTime = l_Format.format(p_Value); }

		public void setTripLegBeginTime(Date p_Value,int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripLegBeginTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber); }

		public void resetTripLegBeginTime() { m_TripLegBeginTime = null; }

		public boolean isNullTripLegDelay() { return (m_TripLegDelay == null); }

		/**
		 * Returns the stored number as is. Non-numeric text throws NumberFormatException, not
		 * XlException.
		 */
		public Long getTripLegDelay() throws XlException    
		{ 
		    if (m_TripLegDelay == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegDelay");

			return new Long(m_TripLegDelay); }

		public void setTripLegDelay(Long p_Value) { m_TripLegDelay = p_Value.toString(); }

		public void resetTripLegDelay() { m_TripLegDelay = null; }

		public boolean isNullTripLegEndTime() { return (m_TripLegEndTime == null); }

		public Date getTripLegEndTime() throws XlException    
		{ 
		    if (m_TripLegEndTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegEndTime");

			try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				
				return l_Format.parse(m_TripLegEndTime);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripLegEndTime);
			}
		}

		public void setTripLegEndTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripLegEndTime = l_Format.format(p_Value); }

		public void setTripLegEndTime(Date p_Value,int p_SequenceNumber) { SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
		m_TripLegEndTime = l_Format.format(p_Value) + String.format(":%03d",p_SequenceNumber); }

		public void resetTripLegEndTime() { m_TripLegEndTime = null; }

		public boolean isNullTripLegMode() { return (m_TripLegMode == null); }

		/**
		 * TripLegMode.fromString converts the stored text on each call.
		 */
		public TripLegMode getTripLegMode() throws XlException    
		{ 
		    if (m_TripLegMode == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripLegMode");

			return TripLegMode.fromString(m_TripLegMode); }

		public void setTripLegMode(TripLegMode p_Value) { m_TripLegMode = p_Value.getValue().toString(); }

		public void resetTripLegMode() { m_TripLegMode = null; }
	}

	/**
	 * One stop of a leg: a departure location and time of day, plus a description, mode, platform
	 * and travel time, with the scalars kept as text.
	 */
	public class CompletedItineraryTripNode implements Serializable
	{
		/**
		 * Created once and reset in place, so getTripNodeDepartureLocation never returns null.
		 */
		private ItineraryControl_GetItineraryReply.Location m_TripNodeDepartureLocation = new ItineraryControl_GetItineraryReply.Location();
		/**
		 * Holds only a time of day in HH:mm:ss:SSS form, with no date part.
		 */
		private String m_TripNodeDepartureTime = null;						// Time
		private String m_TripNodeDescription = null;						// string
		private String m_TripNodeMode = null;									// TripNodeMode
		private String m_TripNodePlatform = null;						// string
		private String m_TripNodeTravelTime = null;						// long

		public void reset()
		{
			m_TripNodeDepartureLocation.reset();
			m_TripNodeDepartureTime = null;
			m_TripNodeDescription = null;
			m_TripNodeMode = null;
			m_TripNodePlatform = null;
			m_TripNodeTravelTime = null;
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

						// The departure location element is read by the shared Location unpack,
						// which must end on that element's end tag.
						if (l_NodeName.equals("TripNodeDepartureLocation"))
							m_TripNodeDepartureLocation.unpack(p_Input);

						else if (l_NodeName.equals("TripNodeDepartureTime"))
							m_TripNodeDepartureTime = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripNodeDescription"))
							m_TripNodeDescription = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripNodeMode"))
							m_TripNodeMode = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripNodePlatform"))
							m_TripNodePlatform = XlSerializationSupport.unpackAttribute(p_Input);

						else if (l_NodeName.equals("TripNodeTravelTime"))
							m_TripNodeTravelTime = XlSerializationSupport.unpackAttribute(p_Input);

						else
							XlSerializationSupport.cleanupNode(p_Input);
					}

					l_EventType = p_Input.next();
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception,
									  XlMessagingExceptions.UnpackingFailed);
			}
		}

		public ItineraryControl_GetItineraryReply.Location getTripNodeDepartureLocation() { return m_TripNodeDepartureLocation; }

		public boolean isNullTripNodeDepartureTime() { return (m_TripNodeDepartureTime == null); }

		/**
		 * The pattern has no date fields, so the returned Date falls on the epoch day in the
		 * default time zone. Only its time of day carries information, so comparing it directly
		 * with the full date-times used elsewhere gives meaningless results.
		 */
		public Date getTripNodeDepartureTime() throws XlException    
		{ 
		    if (m_TripNodeDepartureTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeDepartureTime");

        	try
			{
				SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
				
				return l_Format.parse(m_TripNodeDepartureTime);
			}

			catch (Exception l_Exception)
			{
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripNodeDepartureTime);
			}
		}

		/**
		 * Drops the date part of p_Value and keeps the time of day in the default time zone. A
		 * null p_Value makes format throw NullPointerException.
		 */
		public void setTripNodeDepartureTime(Date p_Value) { SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
		m_TripNodeDepartureTime = l_Format.format(p_Value); }

		public void resetTripNodeDepartureTime() { m_TripNodeDepartureTime = null; }

		public boolean isNullTripNodeDescription() { return (m_TripNodeDescription == null); }

		public String getTripNodeDescription() throws XlException    
		{ 
		    if (m_TripNodeDescription == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeDescription");

			return m_TripNodeDescription; }

		public void setTripNodeDescription(String p_Value) { m_TripNodeDescription = p_Value; }

		public void resetTripNodeDescription() { m_TripNodeDescription = null; }

		public boolean isNullTripNodeMode() { return (m_TripNodeMode == null); }

		public TripNodeMode getTripNodeMode() throws XlException    
		{ 
		    if (m_TripNodeMode == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeMode");

			// TripNodeMode.fromString converts the stored text on every call.
			return TripNodeMode.fromString(m_TripNodeMode); }

		public void setTripNodeMode(TripNodeMode p_Value) { m_TripNodeMode = p_Value.getValue().toString(); }

		public void resetTripNodeMode() { m_TripNodeMode = null; }

		public boolean isNullTripNodePlatform() { return (m_TripNodePlatform == null); }

		public String getTripNodePlatform() throws XlException    
		{ 
		    if (m_TripNodePlatform == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodePlatform");

			return m_TripNodePlatform; }

		/**
		 * Stores p_Value as given; passing null leaves the platform absent.
		 */
		public void setTripNodePlatform(String p_Value) { m_TripNodePlatform = p_Value; }

		public void resetTripNodePlatform() { m_TripNodePlatform = null; }

		public boolean isNullTripNodeTravelTime() { return (m_TripNodeTravelTime == null); }

		public Long getTripNodeTravelTime() throws XlException    
		{ 
		    if (m_TripNodeTravelTime == null) 
                throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeTravelTime");

			// Returns the stored number; the unit is not expressed in this class. Non-numeric text
			// throws NumberFormatException.
			return new Long(m_TripNodeTravelTime); }

		/**
		 * p_Value must be non-null; use resetTripNodeTravelTime to clear the value.
		 */
		public void setTripNodeTravelTime(Long p_Value) { m_TripNodeTravelTime = p_Value.toString(); }

		public void resetTripNodeTravelTime() { m_TripNodeTravelTime = null; }
	}
}
