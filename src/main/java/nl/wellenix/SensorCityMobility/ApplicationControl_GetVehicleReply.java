/*
 * Turns a GetVehicle reply from the ApplicationControl service into a Vehicle object with six
 * fields held as text. The constructor runs unpack, which walks the parser's child elements and
 * hands a Vehicle element to the inner Vehicle's own unpack, which then fills its fields from
 * named child elements. Every value is kept as the string read from the XML and is converted only
 * in the typed getters, so a bad number surfaces when a getter is called, not while unpacking.
 * Getters throw ElementIsNull for an absent field, and the isNull methods let callers test first.
 */
package nl.wellenix.SensorCityMobility;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/*******************************************************************
* Service ApplicationControl
********************************************************************
* Reply GetVehicleReply
********************************************************************/
public class ApplicationControl_GetVehicleReply implements java.io.Serializable
  {
  /**
   * Holds one vehicle; it is an inner class, so each instance belongs to an enclosing reply, which
   * creates it.
   */
  public class Vehicle implements java.io.Serializable
    {
    /**
     * All six fields stay null until unpack or a setter fills them; null means the element was not
     * in the reply.
     */
    private String m_VehicleBrandName = null;
    private String m_VehicleFuelType = null;
    private String m_VehicleLicensePlate = null;
    private String m_VehicleSeatCount = null;
    private String m_VehicleWeight = null;
    private String m_VehicleYearProduced = null;

    public void reset() 
      {
      m_VehicleBrandName = null;
      m_VehicleFuelType = null;
      m_VehicleLicensePlate = null;
      m_VehicleSeatCount = null;
      m_VehicleWeight = null;
      m_VehicleYearProduced = null;
      }

    public void unpack(XmlPullParser p_Input) throws XlException
      {
      try
        {
        // Clears earlier values first, so a field whose element is missing from this reply reads
        // as null rather than as the value from a previous unpack.
        reset();
        int l_EventType = p_Input.next();
        // The loop ends at the first END_TAG that next() returns, which is the Vehicle end tag
        // only if each child handler below leaves the parser on its own child's end tag;
        // END_DOCUMENT stops it on truncated input.
        while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
          {
          if (l_EventType == XmlPullParser.START_TAG)
            {
            final String l_NodeName = p_Input.getName();
            if (l_NodeName.equals("VehicleBrandName"))
              {
              m_VehicleBrandName = XlSerializationSupport.unpackAttribute(p_Input);
              }
            else if (l_NodeName.equals("VehicleFuelType"))
              {
              m_VehicleFuelType = XlSerializationSupport.unpackAttribute(p_Input);
              }
            else if (l_NodeName.equals("VehicleLicensePlate"))
              {
              m_VehicleLicensePlate = XlSerializationSupport.unpackAttribute(p_Input);
              }
            else if (l_NodeName.equals("VehicleSeatCount"))
              {
              m_VehicleSeatCount = XlSerializationSupport.unpackAttribute(p_Input);
              }
            else if (l_NodeName.equals("VehicleWeight"))
              {
              m_VehicleWeight = XlSerializationSupport.unpackAttribute(p_Input);
              }
            else if (l_NodeName.equals("VehicleYearProduced"))
              {
              m_VehicleYearProduced = XlSerializationSupport.unpackAttribute(p_Input);
              }
            else          
              {
              // Any element name not matched above is passed to cleanupNode instead of being
              // stored.
              XlSerializationSupport.cleanupNode(p_Input);
              }
            }
          l_EventType = p_Input.next();
          }
        }
      catch (Exception p_Exception)
        {
        // Any failure, including a parser error or a runtime exception, is rethrown as XlException
        // with UnpackingFailed; fields read before the failure keep their values.
        throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
        }
      }

    // VehicleBrandName
    public boolean isNullVehicleBrandName()
      {
      return (m_VehicleBrandName == null);
      }

    public String getVehicleBrandName() throws XlException
      {
      if (m_VehicleBrandName == null)
        {
        throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleBrandName");
        }
      return m_VehicleBrandName;
      }

    public void setVehicleBrandName(String p_Value)
      {
      m_VehicleBrandName = p_Value;
      }

    public void resetVehicleBrandName()
      {
      m_VehicleBrandName = null;
      }
  
    // VehicleFuelType
    public boolean isNullVehicleFuelType()
      {
      return (m_VehicleFuelType == null);
      }

    public VehicleFuelType getVehicleFuelType() throws XlException
      {
      if (m_VehicleFuelType == null)
        {
        throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleFuelType");
        }
      // The raw reply text is converted on every call rather than at unpack time.
      return VehicleFuelType.fromString(m_VehicleFuelType);
      }

    public void setVehicleFuelType(VehicleFuelType p_Value)
      {
      // p_Value must not be null, since getValue() is called on it; use resetVehicleFuelType to
      // clear the field.
      m_VehicleFuelType = p_Value.getValue().toString();
      }

    public void resetVehicleFuelType()
      {
      m_VehicleFuelType = null;
      }
  
    // VehicleLicensePlate
    public boolean isNullVehicleLicensePlate()
      {
      return (m_VehicleLicensePlate == null);
      }

    public String getVehicleLicensePlate() throws XlException
      {
      if (m_VehicleLicensePlate == null)
        {
        throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleLicensePlate");
        }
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
  
    // VehicleSeatCount
    public boolean isNullVehicleSeatCount()
      {
      return (m_VehicleSeatCount == null);
      }

    public Long getVehicleSeatCount() throws XlException
      {
      if (m_VehicleSeatCount == null)
        {
        throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleSeatCount");
        }
      // Parsed on each call: a stored "4" gives 4, while text that is not a decimal long throws
      // NumberFormatException straight out, not wrapped in XlException.
      return new Long(m_VehicleSeatCount);
      }

    public void setVehicleSeatCount(Long p_Value)
      {
      // Stores the decimal text, so 1450 becomes "1450"; a null p_Value throws
      // NullPointerException, so clear the field with resetVehicleSeatCount.
      m_VehicleSeatCount = p_Value.toString();
      }

    public void resetVehicleSeatCount()
      {
      m_VehicleSeatCount = null;
      }
  
    // VehicleWeight
    public boolean isNullVehicleWeight()
      {
      return (m_VehicleWeight == null);
      }

    public Long getVehicleWeight() throws XlException
      {
      if (m_VehicleWeight == null)
        {
        throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleWeight");
        }
      // Same parsing as the seat count: "1450" gives 1450, and non-numeric text throws
      // NumberFormatException.
      return new Long(m_VehicleWeight);
      }

    public void setVehicleWeight(Long p_Value)
      {
      m_VehicleWeight = p_Value.toString();
      }

    public void resetVehicleWeight()
      {
      m_VehicleWeight = null;
      }
  
    // VehicleYearProduced
    public boolean isNullVehicleYearProduced()
      {
      return (m_VehicleYearProduced == null);
      }

    public Long getVehicleYearProduced() throws XlException
      {
      if (m_VehicleYearProduced == null)
        {
        throw new XlException(XlGenericExceptions.ElementIsNull,"VehicleYearProduced");
        }
      // Same parsing as the other Long getters, so "2015" gives 2015.
      return new Long(m_VehicleYearProduced);
      }

    public void setVehicleYearProduced(Long p_Value)
      {
      m_VehicleYearProduced = p_Value.toString();
      }

    public void resetVehicleYearProduced()
      {
      m_VehicleYearProduced = null;
      }
  
    }

  /**
   * Created once and reused: unpack refills this same object, so a Vehicle obtained earlier from
   * getVehicle reflects the latest unpack.
   */
  private Vehicle m_Vehicle = new Vehicle();

  public ApplicationControl_GetVehicleReply(XmlPullParser p_Input) throws XlException
    {
    unpack(p_Input);
    }

  public void reset()
    {
    m_Vehicle.reset();
    }
  
  public void unpack(XmlPullParser p_Input) throws XlException
    {
    try 
      {
      // Resets the vehicle's fields, so a reply without a Vehicle element leaves every field null
      // rather than stale.
      reset();

      // Move past the tag being unpacked. We know the name since we passed that 'outside' the message.
      int l_EventType = p_Input.next();
      while ((l_EventType != XmlPullParser.END_DOCUMENT) && (l_EventType != XmlPullParser.END_TAG))
        {
        if (l_EventType == XmlPullParser.START_TAG)
          {
          // Only a child named Vehicle is read; if several appear, each one refills the single
          // m_Vehicle after a reset, so the last one wins.
          if (p_Input.getName().equals("Vehicle"))
            {
            m_Vehicle.unpack(p_Input);
            }
          else
            {
            XlSerializationSupport.cleanupNode(p_Input);
            }
          }
        l_EventType = p_Input.next();
        }
      }
    catch (Exception p_Exception)
      {
      // Wraps any parse failure as XlException with UnpackingFailed, which the constructor passes
      // on to the caller.
      throw new XlException(p_Exception,XlMessagingExceptions.UnpackingFailed);
      }
    }

  // Vehicle
  public Vehicle getVehicle()
    {
    // Never null: it returns the shared field, not a copy.
    return m_Vehicle;
    }

  }
