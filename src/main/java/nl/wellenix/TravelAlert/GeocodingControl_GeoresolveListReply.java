/*
 * Parses a georesolve list reply into three levels: the reply holds ResolveRequest objects, each
 * ResolveRequest holds Location objects, and each Location holds eight string fields. The
 * constructor unpacks at once. The reply's unpack reads a ResolveRequests element and gives each
 * child start tag to a new ResolveRequest, whose unpack reads a Locations element and gives each
 * child to a new Location. Each level ends at the first END_TAG at its own depth and leaves the
 * parser there; its caller then calls next() to move past it.
 */
package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
 * Its Location is an inner type of this class, separate from
 * GeocodingControl_GeocodeReply.Location although the fields and parsing match, so objects of the
 * two types cannot share one list.
 */
public class GeocodingControl_GeoresolveListReply implements Serializable
{
	public GeocodingControl_GeoresolveListReply(XmlPullParser p_Input) throws XlException
	{
		// Because unpack begins with next(), the first event examined is the one after the
		// parser's current position.
		unpack(p_Input);
	}

	public void reset()
	{
		m_ResolveRequests.clear();
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			int l_EventType;

			// Clearing first makes a repeated unpack replace the resolve requests rather than
			// append to them.
			this.reset();
			{
				l_EventType = p_Input.next();

				// An END_TAG at this depth ends the reply; nested elements must already have been
				// consumed by the inner loop, ResolveRequest.unpack or cleanupNode.
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						// Only a child element named ResolveRequests is read; other child elements
						// are handed to cleanupNode.
						if (p_Input.getName().equals("ResolveRequests"))
						{
							l_EventType = p_Input.next();

							while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
							{
								// Every child start tag becomes a ResolveRequest, whatever its
								// name; ResolveRequest.unpack returns with the parser on that
								// child's end tag.
								if (l_EventType == XmlPullParser.START_TAG)
								{
									ResolveRequest l_ResolveRequest = new ResolveRequest();
									l_ResolveRequest.unpack(p_Input);
									m_ResolveRequests.add(l_ResolveRequest);
								}

								l_EventType = p_Input.next();
							}
						}
						else
						{
							XlSerializationSupport.cleanupNode(p_Input);
						}
					}

					// Steps past the ResolveRequests end tag on which the inner loop stopped, so
					// the outer loop can continue with later siblings.
					l_EventType = p_Input.next();
				}
			}
		}
		catch (Exception p_Exception)
		{
			// Exceptions from every nested level arrive here and are wrapped once more as
			// UnpackingFailed.
			throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
		}
	}

	/**
	 * Returns the live list, not a copy; caller changes affect this reply.
	 */
	public ArrayList<ResolveRequest> getResolveRequests()
	{
		return m_ResolveRequests;
	}

	// ===================================================================
	// Subtypes

	public class Location implements Serializable
	{
		public void reset()
		{
			// Nulls every field so values absent from the input read as null, making isNull true
			// and the getter throw ElementIsNull.
			m_LocationCity = null;
			m_LocationLatitude = null;
			m_LocationLongitude = null;
			m_LocationPostalCode = null;
			m_LocationResolvedDescription = null;
			m_LocationStreetAddress = null;
			m_LocationStreetNumber = null;
			m_LocationType = null;
		}

		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				int l_EventType;

				// Resetting first keeps values from an earlier unpack on the same object from
				// surviving into this one.
				this.reset();
				{
					l_EventType = p_Input.next();

					while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
					{
						if (l_EventType == XmlPullParser.START_TAG)
						{
							// Names are matched exactly and case-sensitively in any order, and a
							// repeated element overwrites the earlier value.
							String l_NodeName = p_Input.getName();

							if (l_NodeName.equals("LocationCity"))
							{
								m_LocationCity = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationLatitude"))
							{
								// Kept as raw text; a non-numeric latitude is accepted here and
								// fails only when getLocationLatitude converts it.
								m_LocationLatitude = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationLongitude"))
							{
								m_LocationLongitude = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationPostalCode"))
							{
								m_LocationPostalCode = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationResolvedDescription"))
							{
								m_LocationResolvedDescription = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationStreetAddress"))
							{
								m_LocationStreetAddress = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationStreetNumber"))
							{
								m_LocationStreetNumber = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else if (l_NodeName.equals("LocationType"))
							{
								m_LocationType = XlSerializationSupport.unpackAttribute(p_Input);
							} 
							else
							{
								// Unrecognised field elements are handed to cleanupNode rather
								// than stored.
								XlSerializationSupport.cleanupNode(p_Input);
							}
						}

						l_EventType = p_Input.next();
					}
				}
			}
			catch (Exception p_Exception)
			{
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		// ===================================================================
		// Property Access

		public boolean isNullLocationCity()
		{
			return (m_LocationCity == null);
		}

		/**
		 * Throws ElementIsNull naming the field instead of returning null, so test
		 * isNullLocationCity first when the value may be absent.
		 */
		public String getLocationCity() throws XlException
		{
			if (m_LocationCity == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationCity");
			}
			else
			{
				return m_LocationCity;
			}
		}

		public void setLocationCity(String p_Value)
		{
			m_LocationCity = p_Value;
		}

		public void resetLocationCity()
		{
			m_LocationCity = null;
		}

		public boolean isNullLocationLatitude()
		{
			return (m_LocationLatitude == null);
		}

		public Double getLocationLatitude() throws XlException
		{
			if (m_LocationLatitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationLatitude");
			}
			else
			{
				// Parses the stored text on each call; for example, "-0.1278" yields -0.1278,
				// while non-numeric text throws NumberFormatException, which is not wrapped in
				// XlException.
				return new Double(m_LocationLatitude);
			}
		}

		public void setLocationLatitude(Double p_Value)
		{
			// Stores Double.toString output, so 51.5 becomes "51.5"; p_Value must not be null
			// because toString is called on it.
			m_LocationLatitude = p_Value.toString();
		}

		public void resetLocationLatitude()
		{
			m_LocationLatitude = null;
		}

		public boolean isNullLocationLongitude()
		{
			return (m_LocationLongitude == null);
		}

		public Double getLocationLongitude() throws XlException
		{
			if (m_LocationLongitude == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationLongitude");
			}
			else
			{
				// Converts the stored string afresh on every call, just as the latitude getter
				// does.
				return new Double(m_LocationLongitude);
			}
		}

		public void setLocationLongitude(Double p_Value)
		{
			m_LocationLongitude = p_Value.toString();
		}

		public void resetLocationLongitude()
		{
			m_LocationLongitude = null;
		}

		public boolean isNullLocationPostalCode()
		{
			return (m_LocationPostalCode == null);
		}

		public String getLocationPostalCode() throws XlException
		{
			if (m_LocationPostalCode == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationPostalCode");
			}
			else
			{
				return m_LocationPostalCode;
			}
		}

		public void setLocationPostalCode(String p_Value)
		{
			m_LocationPostalCode = p_Value;
		}

		public void resetLocationPostalCode()
		{
			m_LocationPostalCode = null;
		}

		public boolean isNullLocationResolvedDescription()
		{
			return (m_LocationResolvedDescription == null);
		}

		public String getLocationResolvedDescription() throws XlException
		{
			if (m_LocationResolvedDescription == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationResolvedDescription");
			}
			else
			{
				return m_LocationResolvedDescription;
			}
		}

		public void setLocationResolvedDescription(String p_Value)
		{
			m_LocationResolvedDescription = p_Value;
		}

		public void resetLocationResolvedDescription()
		{
			m_LocationResolvedDescription = null;
		}

		public boolean isNullLocationStreetAddress()
		{
			return (m_LocationStreetAddress == null);
		}

		public String getLocationStreetAddress() throws XlException
		{
			if (m_LocationStreetAddress == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationStreetAddress");
			}
			else
			{
				return m_LocationStreetAddress;
			}
		}

		public void setLocationStreetAddress(String p_Value)
		{
			m_LocationStreetAddress = p_Value;
		}

		public void resetLocationStreetAddress()
		{
			m_LocationStreetAddress = null;
		}

		public boolean isNullLocationStreetNumber()
		{
			return (m_LocationStreetNumber == null);
		}

		public String getLocationStreetNumber() throws XlException
		{
			if (m_LocationStreetNumber == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationStreetNumber");
			}
			else
			{
				return m_LocationStreetNumber;
			}
		}

		public void setLocationStreetNumber(String p_Value)
		{
			m_LocationStreetNumber = p_Value;
		}

		public void resetLocationStreetNumber()
		{
			m_LocationStreetNumber = null;
		}

		public boolean isNullLocationType()
		{
			return (m_LocationType == null);
		}

		public String getLocationType() throws XlException
		{
			if (m_LocationType == null)
			{
				throw new XlException(XlGenericExceptions.ElementIsNull,
						"LocationType");
			}
			else
			{
				return m_LocationType;
			}
		}

		public void setLocationType(String p_Value)
		{
			m_LocationType = p_Value;
		}

		public void resetLocationType()
		{
			m_LocationType = null;
		}

		// ===================================================================
		// Members

		private String m_LocationCity = null;
		/**
		 * Coordinates are stored as strings like the other fields, so unpack needs no number
		 * parsing; conversion happens only in the Double getter and setter.
		 */
		private String m_LocationLatitude = null;
		private String m_LocationLongitude = null;
		private String m_LocationPostalCode = null;
		private String m_LocationResolvedDescription = null;
		private String m_LocationStreetAddress = null;
		private String m_LocationStreetNumber = null;
		private String m_LocationType = null;
	}

	/**
	 * Holds the locations read for one child of ResolveRequests; apart from that list it has no
	 * fields.
	 */
	public class ResolveRequest implements Serializable
	{

		public void reset()
		{
			// Empties the list but keeps the same object, so references from getLocations see the
			// change.
			m_Locations.clear();
		}

		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				int l_EventType;

				// Resetting first makes a repeated unpack on the same ResolveRequest replace its
				// locations instead of adding to them.
				this.reset();
				{
					l_EventType = p_Input.next();

					while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
					{
						if (l_EventType == XmlPullParser.START_TAG)
						{
							// The same shape as the reply's loop, one level down: only a Locations
							// element is read, and other child elements go to cleanupNode.
							if (p_Input.getName().equals("Locations"))
							{
								l_EventType = p_Input.next();

								while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
								{
									if (l_EventType == XmlPullParser.START_TAG)
									{
										// new Location() binds to the enclosing reply instance,
										// not to this ResolveRequest, because both are inner
										// classes of the reply.
										Location l_Location = new Location();
										// Returns with the parser on the child's end tag, so the
										// next() below moves on to the following sibling.
										l_Location.unpack(p_Input);
										m_Locations.add(l_Location);
									}

									l_EventType = p_Input.next();
								}
							}
							else
							{
								XlSerializationSupport.cleanupNode(p_Input);
							}
						}

						// Steps past the Locations end tag; without it the loop would stop there
						// and return before reaching this ResolveRequest's own end tag.
						l_EventType = p_Input.next();
					}
				}
			}
			catch (Exception p_Exception)
			{
				// A failure inside a Location is wrapped here and again by the reply's unpack, so
				// the caller receives nested UnpackingFailed exceptions.
				throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
			}
		}

		// ===================================================================
		// Property Access

		public ArrayList<Location> getLocations()
		{
			// Returns the live list, not a copy, so caller changes alter this ResolveRequest.
			return m_Locations;
		}


		// ===================================================================
		// Members

		private ArrayList<Location>	m_Locations = new ArrayList<Location>();
	}

	// ===================================================================
	// Members

	private ArrayList<ResolveRequest>	m_ResolveRequests = new ArrayList<ResolveRequest>();
}
