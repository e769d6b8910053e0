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
 * Reply to an itinerary request, read from XML in the constructor. Everything lives in one
 * Itinerary held for the object's lifetime. The nested types are inner (non-static) classes, so
 * each one carries a reference to this reply. Serializing one of them also serializes the reply
 * that encloses it.
 */
public class ItineraryControl_ObtainItineraryReply implements Serializable
{
	/**
	 * One stop of a trip. Every value is kept as the raw text from the XML. Conversion happens
	 * only in the getters, so a malformed value is accepted by unpack and fails later, when it is
	 * read.
	 */
	public class TripNode implements Serializable
	{
		private String m_TripNodeDepartureTime         = null;
		private String m_TripNodeDescription           = null;
		private String m_TripNodeLocationLatitude      = null;
		private String m_TripNodeLocationLongitude     = null;
		private String m_TripNodePlatform              = null;
		private String m_TripNodeWalkTravelTime        = null;
		
		public  void reset()
		{
			m_TripNodeDepartureTime         = null;
			m_TripNodeDescription           = null;
			m_TripNodeLocationLatitude      = null;
			m_TripNodeLocationLongitude     = null;
			m_TripNodePlatform              = null;
			m_TripNodeWalkTravelTime        = null;
		}
		
		/**
		 * Expects the parser on this node's START_TAG. Reads children until the first END_TAG,
		 * which is taken to be this node's own end tag. So each handled child must be consumed up
		 * to its own end tag before next() is called. Unknown children are skipped. Text and other
		 * events are ignored. A repeated child overwrites the earlier value, so the last one wins.
		 */
		public  void unpack(XmlPullParser p_Input)
				throws XlException
		{
			// reset() runs before reading, so a failure part way leaves the fields read so far.
			// Earlier values are not restored.
			try
			{
				// Cleaning up current data.
				//
				reset();
				
				// Getting the next token.
				//
				int l_EventType = p_Input.next();
				
				// Processing all the tokens.
				//
				while ((l_EventType != XmlPullParser.END_DOCUMENT) &&
				       (l_EventType != XmlPullParser.END_TAG))
				{
					// Do we have an open tag?
					//
					if (l_EventType == XmlPullParser.START_TAG)
					{
						// Getting the name of the node.
						//
						String l_NodeName = p_Input.getName();
						
						// Unpacking the node.
						//
						if (l_NodeName.equals("TripNodeDepartureTime")) { m_TripNodeDepartureTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripNodeDescription")) { m_TripNodeDescription = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripNodeLocationLatitude")) { m_TripNodeLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripNodeLocationLongitude")) { m_TripNodeLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripNodePlatform")) { m_TripNodePlatform = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripNodeWalkTravelTime")) { m_TripNodeWalkTravelTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else
						{
							// Otherwise, we can skip the entire node.
							//
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					
					// Getting the next token.
					//
					l_EventType = p_Input.next();
				}
			}
			// In case of an exception...
			//
			catch (Exception p_Exception)
			{
				// Throwing an exception.
				//
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		/**
		 * Getters throw ElementIsNull for an absent value, so callers test this first when the
		 * element is optional.
		 */
		public boolean isNullTripNodeDepartureTime()
		{
			return (m_TripNodeDepartureTime == null);
		}
		
		/**
		 * The stored text holds only a time of day, with milliseconds after a colon, e.g.
		 * "14:05:30:250". The parsed Date falls on 1 January 1970 in the default time zone. Any
		 * parse failure becomes InvalidDateTimeValue carrying the raw text.
		 */
		public Date getTripNodeDepartureTime()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripNodeDepartureTime == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeDepartureTime");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
				return(l_Format.parse(m_TripNodeDepartureTime));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripNodeDepartureTime);
			}
		}
		
		/**
		 * Keeps only the time of day; the date part of p_Value is dropped. A new SimpleDateFormat
		 * is built per call because instances are not thread-safe. Do not move it into a shared
		 * field without synchronisation. To clear the value use resetTripNodeDepartureTime().
		 */
		public void setTripNodeDepartureTime(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("HH:mm:ss:SSS");
			m_TripNodeDepartureTime = l_Format.format(p_Value);
		}
		
		public void resetTripNodeDepartureTime()
		{
			// Resetting the element to NULL.
			//
			m_TripNodeDepartureTime = null;
		}

		public boolean isNullTripNodeDescription()
		{
			return (m_TripNodeDescription == null);
		}
		
		public String getTripNodeDescription()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripNodeDescription == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeDescription");
			}
			
			// Returning the string value.
			//
			return(m_TripNodeDescription);
		}
		
		/**
		 * Passing null has the same effect as resetTripNodeDescription().
		 */
		public void setTripNodeDescription(String p_Value)
		{
			// Updating the value.
			//
			m_TripNodeDescription = p_Value;
		}
		
		public void resetTripNodeDescription()
		{
			// Resetting the element to NULL.
			//
			m_TripNodeDescription = null;
		}

		public boolean isNullTripNodeLocationLatitude()
		{
			return (m_TripNodeLocationLatitude == null);
		}
		
		/**
		 * The text is converted on every call. Malformed text throws NumberFormatException, which
		 * is unchecked and not wrapped in XlException.
		 */
		public Double getTripNodeLocationLatitude()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripNodeLocationLatitude == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeLocationLatitude");
			}
			
			// Returning the double value.
			//
			return(new Double(m_TripNodeLocationLatitude));
		}
		
		/**
		 * Stored as Double.toString, so 0.0001 is kept as "1.0E-4", which the getter reads back
		 * unchanged. A null argument cannot be stored this way; use the reset method instead.
		 */
		public void setTripNodeLocationLatitude(Double p_Value)
		{
			// Updating the value.
			//
			m_TripNodeLocationLatitude = p_Value.toString();
		}
		
		public void resetTripNodeLocationLatitude()
		{
			// Resetting the element to NULL.
			//
			m_TripNodeLocationLatitude = null;
		}

		public boolean isNullTripNodeLocationLongitude()
		{
			return (m_TripNodeLocationLongitude == null);
		}
		
		public Double getTripNodeLocationLongitude()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripNodeLocationLongitude == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeLocationLongitude");
			}
			
			// Returning the double value.
			//
			return(new Double(m_TripNodeLocationLongitude));
		}
		
		public void setTripNodeLocationLongitude(Double p_Value)
		{
			// Updating the value.
			//
			m_TripNodeLocationLongitude = p_Value.toString();
		}
		
		public void resetTripNodeLocationLongitude()
		{
			// Resetting the element to NULL.
			//
			m_TripNodeLocationLongitude = null;
		}

		public boolean isNullTripNodePlatform()
		{
			return (m_TripNodePlatform == null);
		}
		
		public String getTripNodePlatform()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripNodePlatform == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodePlatform");
			}
			
			// Returning the string value.
			//
			return(m_TripNodePlatform);
		}
		
		public void setTripNodePlatform(String p_Value)
		{
			// Updating the value.
			//
			m_TripNodePlatform = p_Value;
		}
		
		public void resetTripNodePlatform()
		{
			// Resetting the element to NULL.
			//
			m_TripNodePlatform = null;
		}

		public boolean isNullTripNodeWalkTravelTime()
		{
			return (m_TripNodeWalkTravelTime == null);
		}
		
		/**
		 * Malformed text, or a number outside the long range, throws NumberFormatException rather
		 * than XlException.
		 */
		public Long getTripNodeWalkTravelTime()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripNodeWalkTravelTime == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripNodeWalkTravelTime");
			}
			
			// Returning the integer value.
			//
			return(new Long(m_TripNodeWalkTravelTime));
		}
		
		public void setTripNodeWalkTravelTime(Long p_Value)
		{
			// Updating the value.
			//
			m_TripNodeWalkTravelTime = p_Value.toString();
		}
		
		public void resetTripNodeWalkTravelTime()
		{
			// Resetting the element to NULL.
			//
			m_TripNodeWalkTravelTime = null;
		}

	}
	
	/**
	 * One leg of an itinerary item, holding the TripNode children in document order.
	 */
	public class Trip implements Serializable
	{
		private String             m_TripBeginTime  = null;
		private String             m_TripDelay      = null;
		private String             m_TripDescription= null;
		private String             m_TripEndTime    = null;
		private String             m_TripMode       = null;
		/**
		 * The list is created once and only ever cleared, never replaced.
		 */
		private ArrayList<TripNode> m_TripNodes      = new ArrayList<TripNode>();
		
		public  void reset()
		{
			m_TripBeginTime  = null;
			m_TripDelay      = null;
			m_TripDescription= null;
			m_TripEndTime    = null;
			m_TripMode       = null;
			// Cleared in place, so a list obtained earlier from getTripNodes() is emptied as well.
			m_TripNodes.clear();
		}
		
		/**
		 * Same reading rules as TripNode.unpack. A second TripNodes element appends to the list
		 * rather than replacing it, because reset() runs only once, at the start.
		 */
		public  void unpack(XmlPullParser p_Input)
				throws XlException
		{
			try
			{
				// Cleaning up current data.
				//
				reset();
				
				// Getting the next token.
				//
				int l_EventType = p_Input.next();
				
				// Processing all the tokens.
				//
				while ((l_EventType != XmlPullParser.END_DOCUMENT) &&
				       (l_EventType != XmlPullParser.END_TAG))
				{
					// Do we have an open tag?
					//
					if (l_EventType == XmlPullParser.START_TAG)
					{
						// Getting the name of the node.
						//
						String l_NodeName = p_Input.getName();
						
						// Unpacking the node.
						//
						if (l_NodeName.equals("TripBeginTime")) { m_TripBeginTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripDelay")) { m_TripDelay = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripDescription")) { m_TripDescription = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripEndTime")) { m_TripEndTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripMode")) { m_TripMode = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("TripNodes"))
						{
							// Every START_TAG directly inside TripNodes is read as a TripNode,
							// whatever its name. The loop ends on the END_TAG of TripNodes, and
							// the outer next() then moves past it.
							int l_EventType1 = p_Input.next();
							while ((l_EventType1 != XmlPullParser.END_DOCUMENT) &&
							       (l_EventType1 != XmlPullParser.END_TAG))
							{
								if (l_EventType1 == XmlPullParser.START_TAG)
								{
									TripNode l_TripNode = new TripNode();
									// TripNode.unpack returns with the parser on that node's end
									// tag, so the next() below reaches the following sibling.
									l_TripNode.unpack(p_Input);
									m_TripNodes.add(l_TripNode);
								}
								
								l_EventType1 = p_Input.next();
							}
						}
						else
						{
							// Otherwise, we can skip the entire node.
							//
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					
					// Getting the next token.
					//
					l_EventType = p_Input.next();
				}
			}
			// In case of an exception...
			//
			catch (Exception p_Exception)
			{
				// Throwing an exception.
				//
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		public boolean isNullTripBeginTime()
		{
			return (m_TripBeginTime == null);
		}
		
		/**
		 * Stored as "yyyy/MM/dd HH:mm:ss:SSS", in the default time zone. Parsing is lenient, so
		 * out-of-range fields roll over: month 13 becomes January of the next year.
		 */
		public Date getTripBeginTime()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripBeginTime == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripBeginTime");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				// DateFormat.parse(String) stops after the pattern and ignores any trailing text.
				// A value written with a sequence number therefore parses, but the sequence number
				// is lost.
				return(l_Format.parse(m_TripBeginTime));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripBeginTime);
			}
		}
		
		public void setTripBeginTime(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripBeginTime = l_Format.format(p_Value);
		}
		
		/**
		 * Appends a sequence number after the milliseconds. For example, a time of 10:00:00.250
		 * with sequence 7 gives "...10:00:00:250:007".
		 */
		public void setTripBeginTime(Date p_Value,
		                             int  p_SequenceNumber)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			// %03d pads to at least three digits. 7 gives "007", while 1234 gives "1234" and is
			// not truncated.
			m_TripBeginTime = l_Format.format(p_Value) +
			                  String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetTripBeginTime()
		{
			// Resetting the element to NULL.
			//
			m_TripBeginTime = null;
		}

		public boolean isNullTripDelay()
		{
			return (m_TripDelay == null);
		}
		
		public Long getTripDelay()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripDelay == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDelay");
			}
			
			// Returning the integer value.
			//
			return(new Long(m_TripDelay));
		}
		
		public void setTripDelay(Long p_Value)
		{
			// Updating the value.
			//
			m_TripDelay = p_Value.toString();
		}
		
		public void resetTripDelay()
		{
			// Resetting the element to NULL.
			//
			m_TripDelay = null;
		}

		public boolean isNullTripDescription()
		{
			return (m_TripDescription == null);
		}
		
		public String getTripDescription()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripDescription == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripDescription");
			}
			
			// Returning the string value.
			//
			return(m_TripDescription);
		}
		
		public void setTripDescription(String p_Value)
		{
			// Updating the value.
			//
			m_TripDescription = p_Value;
		}
		
		public void resetTripDescription()
		{
			// Resetting the element to NULL.
			//
			m_TripDescription = null;
		}

		public boolean isNullTripEndTime()
		{
			return (m_TripEndTime == null);
		}
		
		public Date getTripEndTime()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripEndTime == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripEndTime");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return(l_Format.parse(m_TripEndTime));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_TripEndTime);
			}
		}
		
		public void setTripEndTime(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEndTime = l_Format.format(p_Value);
		}
		
		public void setTripEndTime(Date p_Value,
		                           int  p_SequenceNumber)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_TripEndTime = l_Format.format(p_Value) +
			                String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetTripEndTime()
		{
			// Resetting the element to NULL.
			//
			m_TripEndTime = null;
		}

		public boolean isNullTripMode()
		{
			return (m_TripMode == null);
		}
		
		/**
		 * Only the raw text is checked for null here. Conversion is left to TripMode.fromString on
		 * every call.
		 */
		public TripMode getTripMode()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_TripMode == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "TripMode");
			}
			
			// Returning the enum value.
			//
			return(TripMode.fromString(m_TripMode));
		}
		
		/**
		 * Stores the text of getValue(), so reading it back depends on fromString accepting that
		 * same text.
		 */
		public void setTripMode(TripMode p_Value)
		{
			// Updating the value.
			//
			m_TripMode = p_Value.getValue().toString();
		}

		public void resetTripMode()
		{
			// Resetting the element to NULL.
			//
			m_TripMode = null;
		}
		
		// The collection object.
		//
		public ArrayList<TripNode> getTripNodes()
		{
			// Returns the live list, not a copy. Changes by the caller alter this trip, and the
			// next unpack or reset empties it.
			return(m_TripNodes);
		}
	}
	
	/**
	 * One entry of the itinerary, with its own list of trips. The date-time fields use the same
	 * formats and the same sequence-number overloads as Trip.
	 */
	public class ItineraryItem implements Serializable
	{
		private String      m_ItineraryItemBeginTime           = null;
		private String      m_ItineraryItemDescription         = null;
		private String      m_ItineraryItemEndTime             = null;
		private String      m_ItineraryItemLocationDescription = null;
		private String      m_ItineraryItemLocationLatitude    = null;
		private String      m_ItineraryItemLocationLongitude   = null;
		private String      m_ItineraryItemState               = null;
		private String      m_ItineraryItemTripMode            = null;
		private String      m_ItineraryItemType                = null;
	    private ArrayList<Trip> m_Trips                            = new ArrayList<Trip>();

		public  void reset()
		{
			m_ItineraryItemBeginTime           = null;
			m_ItineraryItemDescription         = null;
			m_ItineraryItemEndTime             = null;
			m_ItineraryItemLocationDescription = null;
			m_ItineraryItemLocationLatitude    = null;
			m_ItineraryItemLocationLongitude   = null;
			m_ItineraryItemState               = null;
			m_ItineraryItemTripMode            = null;
			m_ItineraryItemType                = null;
			m_Trips.clear();
		}

		/**
		 * Same reading rules as TripNode.unpack. Trips from a repeated Trips element are appended.
		 */
		public  void unpack(XmlPullParser p_Input)
				throws XlException
		{
			try
			{
				// Cleaning up current data.
				//
				reset();
				
				// Getting the next token.
				//
				int l_EventType = p_Input.next();
				
				// Processing all the tokens.
				//
				while ((l_EventType != XmlPullParser.END_DOCUMENT) &&
				       (l_EventType != XmlPullParser.END_TAG))
				{
					// Do we have an open tag?
					//
					if (l_EventType == XmlPullParser.START_TAG)
					{
						// Getting the name of the node.
						//
						String l_NodeName = p_Input.getName();
						
						// Unpacking the node.
						//
						if (l_NodeName.equals("ItineraryItemBeginTime")) { m_ItineraryItemBeginTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemDescription")) { m_ItineraryItemDescription = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemEndTime")) { m_ItineraryItemEndTime = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemLocationDescription")) { m_ItineraryItemLocationDescription = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemLocationLatitude")) { m_ItineraryItemLocationLatitude = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemLocationLongitude")) { m_ItineraryItemLocationLongitude = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemState")) { m_ItineraryItemState = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemTripMode")) { m_ItineraryItemTripMode = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryItemType")) { m_ItineraryItemType = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("Trips"))
						{
							// Each START_TAG directly inside Trips is read as a Trip, whatever its
							// name. The loop stops on the Trips end tag.
							int l_EventType1 = p_Input.next();
							while ((l_EventType1 != XmlPullParser.END_DOCUMENT) &&
							       (l_EventType1 != XmlPullParser.END_TAG))
							{
								if (l_EventType1 == XmlPullParser.START_TAG)
								{
									Trip l_Trip = new Trip();
									// Trip.unpack consumes the whole trip, nested TripNodes
									// included, before returning.
									l_Trip.unpack(p_Input);
									m_Trips.add(l_Trip);
								}
								
								l_EventType1 = p_Input.next();
							}
						}
						else
						{
							// Otherwise, we can skip the entire node.
							//
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					
					// Getting the next token.
					//
					l_EventType = p_Input.next();
				}
			}
			// In case of an exception...
			//
			catch (Exception p_Exception)
			{
				// Throwing an exception.
				//
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		public boolean isNullItineraryItemBeginTime()
		{
			return (m_ItineraryItemBeginTime == null);
		}
		
		public Date getItineraryItemBeginTime()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemBeginTime == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemBeginTime");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return(l_Format.parse(m_ItineraryItemBeginTime));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryItemBeginTime);
			}
		}
		
		public void setItineraryItemBeginTime(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryItemBeginTime = l_Format.format(p_Value);
		}
		
		/**
		 * As with Trip, the sequence number is written but dropped when the value is parsed again.
		 */
		public void setItineraryItemBeginTime(Date p_Value,
		                                      int  p_SequenceNumber)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryItemBeginTime = l_Format.format(p_Value) +
			                           String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetItineraryItemBeginTime()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemBeginTime = null;
		}

		public boolean isNullItineraryItemDescription()
		{
			return (m_ItineraryItemDescription == null);
		}
		
		public String getItineraryItemDescription()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemDescription == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemDescription");
			}
			
			// Returning the string value.
			//
			return(m_ItineraryItemDescription);
		}
		
		public void setItineraryItemDescription(String p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemDescription = p_Value;
		}
		
		public void resetItineraryItemDescription()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemDescription = null;
		}

		public boolean isNullItineraryItemEndTime()
		{
			return (m_ItineraryItemEndTime == null);
		}
		
		public Date getItineraryItemEndTime()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemEndTime == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemEndTime");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return(l_Format.parse(m_ItineraryItemEndTime));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryItemEndTime);
			}
		}
		
		public void setItineraryItemEndTime(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryItemEndTime = l_Format.format(p_Value);
		}
		
		public void setItineraryItemEndTime(Date p_Value,
		                                    int  p_SequenceNumber)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryItemEndTime = l_Format.format(p_Value) +
			                         String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetItineraryItemEndTime()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemEndTime = null;
		}

		public boolean isNullItineraryItemLocationDescription()
		{
			return (m_ItineraryItemLocationDescription == null);
		}
		
		public String getItineraryItemLocationDescription()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemLocationDescription == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemLocationDescription");
			}
			
			// Returning the string value.
			//
			return(m_ItineraryItemLocationDescription);
		}
		
		public void setItineraryItemLocationDescription(String p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemLocationDescription = p_Value;
		}
		
		public void resetItineraryItemLocationDescription()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemLocationDescription = null;
		}

		public boolean isNullItineraryItemLocationLatitude()
		{
			return (m_ItineraryItemLocationLatitude == null);
		}
		
		public Double getItineraryItemLocationLatitude()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemLocationLatitude == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemLocationLatitude");
			}
			
			// Returning the double value.
			//
			return(new Double(m_ItineraryItemLocationLatitude));
		}
		
		public void setItineraryItemLocationLatitude(Double p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemLocationLatitude = p_Value.toString();
		}
		
		public void resetItineraryItemLocationLatitude()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemLocationLatitude = null;
		}

		public boolean isNullItineraryItemLocationLongitude()
		{
			return (m_ItineraryItemLocationLongitude == null);
		}
		
		public Double getItineraryItemLocationLongitude()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemLocationLongitude == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemLocationLongitude");
			}
			
			// Returning the double value.
			//
			return(new Double(m_ItineraryItemLocationLongitude));
		}
		
		public void setItineraryItemLocationLongitude(Double p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemLocationLongitude = p_Value.toString();
		}
		
		public void resetItineraryItemLocationLongitude()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemLocationLongitude = null;
		}

		public boolean isNullItineraryItemState()
		{
			return (m_ItineraryItemState == null);
		}
		
		/**
		 * Like the other enum fields, this relies on fromString understanding the text that the
		 * setter stores.
		 */
		public ItineraryItemState getItineraryItemState()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemState == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemState");
			}
			
			// Returning the enum value.
			//
			return(ItineraryItemState.fromString(m_ItineraryItemState));
		}
		
		public void setItineraryItemState(ItineraryItemState p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemState = p_Value.getValue().toString();
		}

		public void resetItineraryItemState()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemState = null;
		}
		
		public boolean isNullItineraryItemTripMode()
		{
			return (m_ItineraryItemTripMode == null);
		}
		
		public ItineraryItemTripMode getItineraryItemTripMode()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemTripMode == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemTripMode");
			}
			
			// Returning the enum value.
			//
			return(ItineraryItemTripMode.fromString(m_ItineraryItemTripMode));
		}
		
		public void setItineraryItemTripMode(ItineraryItemTripMode p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemTripMode = p_Value.getValue().toString();
		}

		public void resetItineraryItemTripMode()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemTripMode = null;
		}
		
		public boolean isNullItineraryItemType()
		{
			return (m_ItineraryItemType == null);
		}
		
		public ItineraryItemType getItineraryItemType()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryItemType == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryItemType");
			}
			
			// Returning the enum value.
			//
			return(ItineraryItemType.fromString(m_ItineraryItemType));
		}
		
		public void setItineraryItemType(ItineraryItemType p_Value)
		{
			// Updating the value.
			//
			m_ItineraryItemType = p_Value.getValue().toString();
		}

		public void resetItineraryItemType()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryItemType = null;
		}
		
		// The collection object.
		//
		public ArrayList<Trip> getTrips()
		{
			// Live list; clearing or unpacking this item empties it for every holder.
			return(m_Trips);
		}
	}

	/**
	 * Root data of the reply: the list of items plus the date, timestamp and version number of the
	 * itinerary.
	 */
	public class Itinerary implements Serializable
	{
		private ArrayList<ItineraryItem> m_Items        = new ArrayList<ItineraryItem>();
		private String                           m_ItineraryDate           = null;
		private String                           m_ItineraryTimestamp      = null;
		private String                           m_ItineraryVersionNumber  = null;
		
		public  void reset()
		{
			// The list is cleared in place, so lists already handed out by getItems() are emptied
			// too.
			m_Items.clear();
			m_ItineraryDate          = null;
			m_ItineraryTimestamp     = null;
			m_ItineraryVersionNumber = null;
		}
	
		/**
		 * Same reading rules as the nested unpack methods. Items from a repeated Items element are
		 * appended after those already read.
		 */
		public  void unpack(XmlPullParser p_Input)
				throws XlException
		{
			try
			{
				// Cleaning up current data.
				//
				reset();
				
				// Getting the next token.
				//
				int l_EventType = p_Input.next();
				
				// Processing all the tokens.
				//
				while ((l_EventType != XmlPullParser.END_DOCUMENT) &&
				       (l_EventType != XmlPullParser.END_TAG))
				{
					// Do we have an open tag?
					//
					if (l_EventType == XmlPullParser.START_TAG)
					{
						// Getting the name of the node.
						//
						String l_NodeName = p_Input.getName();
						
						// Unpacking the node.
						//
						if (l_NodeName.equals("Items"))
						{
							// This reuses the outer event variable. That is harmless, because once
							// the inner loop ends on the Items end tag, the outer next() below
							// assigns it again.
							l_EventType = p_Input.next();
							while ((l_EventType != XmlPullParser.END_DOCUMENT) &&
							       (l_EventType != XmlPullParser.END_TAG))
							{
								if (l_EventType == XmlPullParser.START_TAG)
								{
									ItineraryItem l_ItineraryItem = new ItineraryItem();
									// Each START_TAG inside Items is read as an ItineraryItem,
									// whatever its name.
									l_ItineraryItem.unpack(p_Input);
									m_Items.add(l_ItineraryItem);
								}
									
								l_EventType = p_Input.next();
							}
						}
						else if (l_NodeName.equals("ItineraryDate")) { m_ItineraryDate = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryTimestamp")) { m_ItineraryTimestamp = XlSerializationSupport.unpackAttribute(p_Input); }
						else if (l_NodeName.equals("ItineraryVersionNumber")) { m_ItineraryVersionNumber = XlSerializationSupport.unpackAttribute(p_Input); }
						else
						{
							// Otherwise, we can skip the entire node.
							//
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}
					
					// Getting the next token.
					//
					l_EventType = p_Input.next();
				}
			}
			// In case of an exception...
			//
			catch (Exception p_Exception)
			{
				// Throwing an exception.
				//
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}
		
		public ArrayList<ItineraryItem> getItems()
		{
			// Live list, not a copy.
			return(m_Items);
		}
	
		public boolean isNullItineraryDate()
		{
			return (m_ItineraryDate == null);
		}
		
		/**
		 * Only a date is stored, e.g. in "yyyy/MM/dd" form. The parsed Date is midnight at the
		 * start of that day in the default time zone.
		 */
		public Date getItineraryDate()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryDate == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryDate");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
				return(l_Format.parse(m_ItineraryDate));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryDate);
			}
		}
		
		/**
		 * The time of day in p_Value is dropped, so a set followed by a get returns midnight of
		 * the same day.
		 */
		public void setItineraryDate(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd");
			m_ItineraryDate = l_Format.format(p_Value);
		}
		
		public void resetItineraryDate()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryDate = null;
		}

		public boolean isNullItineraryTimestamp()
		{
			return (m_ItineraryTimestamp == null);
		}
		
		/**
		 * Same format as the trip times, so a trailing sequence number is ignored when parsing.
		 */
		public Date getItineraryTimestamp()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryTimestamp == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryTimestamp");
			}
			
			// The element is present, we will now try to parse it.
			//
			try
			{
				// We will now parse the date time value.
				//
				SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
				return(l_Format.parse(m_ItineraryTimestamp));
			}
			// In case of an exception...
			//
			catch (Exception e)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.InvalidDateTimeValue, m_ItineraryTimestamp);
			}
		}
		
		public void setItineraryTimestamp(Date p_Value)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryTimestamp = l_Format.format(p_Value);
		}
		
		/**
		 * Adds a three-digit sequence number after the milliseconds. It is lost again on parse.
		 */
		public void setItineraryTimestamp(Date p_Value,
		                                  int  p_SequenceNumber)
		{
			// Updating the value.
			//
			SimpleDateFormat l_Format = new SimpleDateFormat("yyyy/MM/dd' 'HH:mm:ss:SSS");
			m_ItineraryTimestamp = l_Format.format(p_Value) +
			                       String.format(":%03d", p_SequenceNumber);
		}
		
		public void resetItineraryTimestamp()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryTimestamp = null;
		}

		public boolean isNullItineraryVersionNumber()
		{
			return (m_ItineraryVersionNumber == null);
		}
		
		/**
		 * Stored as text and converted on every call. Malformed text throws NumberFormatException
		 * rather than XlException.
		 */
		public Long getItineraryVersionNumber()
				throws XlException
		{
			// If the data element is null...
			//
			if (m_ItineraryVersionNumber == null)
			{
				// Throwing an exception.
				//
				throw new XlException(XlGenericExceptions.ElementIsNull, "ItineraryVersionNumber");
			}
			
			// Returning the integer value.
			//
			return(new Long(m_ItineraryVersionNumber));
		}
		
		public void setItineraryVersionNumber(Long p_Value)
		{
			// Updating the value.
			//
			m_ItineraryVersionNumber = p_Value.toString();
		}
		
		public void resetItineraryVersionNumber()
		{
			// Resetting the element to NULL.
			//
			m_ItineraryVersionNumber = null;
		}
	}
		
	// Data section of the itinerary.
	//
	private  Itinerary                      m_Itinerary              = new Itinerary();
		
	/**
	 * Reading happens in the constructor, so a reply that cannot be read produces no object; the
	 * constructor throws XlException instead.
	 */
	public ItineraryControl_ObtainItineraryReply(XmlPullParser p_Input)
				  throws XlException
	{
		// Unpacking the data structure.
		//
		unpack(p_Input);
	}
		
	public  void reset()
	{
		// Clearing the data.
		//
		m_Itinerary.reset();
	}
	
	/**
	 * Expects the parser on the reply's own START_TAG. It stops at the matching END_TAG, or at the
	 * end of the document. Only the Itinerary child is read and every other child is skipped. If
	 * nothing named Itinerary is present, the itinerary stays empty after reset().
	 */
	public  void unpack(XmlPullParser p_Input)
			throws XlException
	{
		try
		{
			// Cleaning up current data.
			//
			reset();
			
			// Getting the next token.
			//
			int l_EventType = p_Input.next();
			
			// Processing all the tokens.
			//
			while ((l_EventType != XmlPullParser.END_DOCUMENT) &&
			       (l_EventType != XmlPullParser.END_TAG))
			{
				// Do we have an open tag?
				//
				if (l_EventType == XmlPullParser.START_TAG)
				{
					// A second Itinerary element resets and replaces the first, so only the last
					// one is kept.
					if (p_Input.getName().equals("Itinerary"))
					{
						m_Itinerary.unpack(p_Input);
					}
					else
					{
						// Otherwise, we can skip the entire node.
						//
						XlSerializationSupport.cleanupNode(p_Input);
					}
				}
				
				// Getting the next token.
				//
				l_EventType = p_Input.next();
			}
		}
		// In case of an exception...
		//
		catch (Exception p_Exception)
		{
			// Throwing an exception.
			//
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}
	
	/**
	 * Returns the single live Itinerary. It is reset and refilled in place by every later unpack.
	 */
	public Itinerary getItinerary()
	{
		return(m_Itinerary);
	}
}
