/*
 * Reads a GetUserVehicles reply into a list of license plate entries. The outer unpack walks the
 * reply's children. Inside a Vehicles element, each child element becomes a new
 * VehicleLicensePlate that unpacks itself from the same parser. Other top-level elements go to
 * XlSerializationSupport.cleanupNode.
 */
package nl.wellenix.SensorCityMobility;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationControl_GetUserVehiclesReply implements Serializable
{
	/**
	 * Never null: reset only clears it, and getVehicles returns this same list, so changes a
	 * caller makes to it show up in the reply.
	 */
	private ArrayList<VehicleLicensePlate> m_Vehicles = new ArrayList<VehicleLicensePlate>();

	public ApplicationControl_GetUserVehiclesReply(XmlPullParser p_Input) throws XlException
	{
		unpack(p_Input);
	}

	public void reset()
	{
		m_Vehicles.clear();
	}

	public void unpack(XmlPullParser p_Input) throws XlException
	{
		try
		{
			String l_NodeName;
			reset();
			int l_EventType = p_Input.next();
			while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
			{
				if (l_EventType == XmlPullParser.START_TAG)
				{
					l_NodeName = p_Input.getName();
					// Entries are appended, so a second Vehicles element adds to the plates from
					// the first instead of replacing them.
					if (l_NodeName.equals("Vehicles"))
					{
						l_EventType = p_Input.next();
						while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
						{
							// Any child element counts as an entry whatever its name; a Vehicles
							// element with two children, each holding a VehicleLicensePlate
							// element, yields a list of two.
							if (l_EventType == XmlPullParser.START_TAG)
							{
								VehicleLicensePlate l_VehicleLicensePlate = new VehicleLicensePlate();
								l_VehicleLicensePlate.unpack(p_Input);
								m_Vehicles.add(l_VehicleLicensePlate);
							}
							// The entry's unpack returns on its own END_TAG, so this next() moves
							// past it; the first END_TAG the inner loop then meets is the end of
							// Vehicles.
							l_EventType = p_Input.next();
						}
					}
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

	public ArrayList<VehicleLicensePlate> getVehicles()
	{
		return m_Vehicles;
	}

	/**
	 * An inner, non-static class, so each entry holds a reference to its enclosing reply, and
	 * serializing an entry also serializes that reply with its whole list.
	 */
	public class VehicleLicensePlate implements Serializable
	{
		private String m_VehicleLicensePlate = null;

		public void reset()
		{
			m_VehicleLicensePlate = null;
		}

		public void unpack(XmlPullParser p_Input) throws XlException
		{
			try
			{
				String l_NodeName;
				reset();
				int l_EventType = p_Input.next();
				while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
				{
					if (l_EventType == XmlPullParser.START_TAG)
					{
						l_NodeName = p_Input.getName();
						if (l_NodeName.equals("VehicleLicensePlate"))
							m_VehicleLicensePlate = XlSerializationSupport.unpackAttribute(p_Input);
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

		public boolean isNullVehicleLicensePlate()
		{
			return (m_VehicleLicensePlate == null);
		}
		public String getVehicleLicensePlate() throws XlException
		{
			if (m_VehicleLicensePlate == null)
				throw new XlException(XlGenericExceptions.ElementIsNull, "VehicleLicensePlate");
			return m_VehicleLicensePlate;
		}
		public void setVehicleLicensePlate(String p_Value)
		{
			m_VehicleLicensePlate = p_Value;
		}
		public void resetVehicleLicensePlate()
		{
			m_VehicleLicensePlate = null;
		}
	}
}
