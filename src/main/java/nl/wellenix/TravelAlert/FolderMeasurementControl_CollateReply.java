package nl.wellenix.TravelAlert;

import java.io.Serializable;
import java.util.ArrayList;

import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.XlSupport.Generic.XlGenericExceptions;
import nl.wellenix.XlSupport.Generic.XlSerializationSupport;
import nl.wellenix.XlSupport.Messaging.XlMessagingExceptions;

import org.xmlpull.v1.XmlPullParser;

/**
* This class represents the 'Collate' message reply from the 'FolderMeasurementControl' interface.
*/
public class FolderMeasurementControl_CollateReply implements Serializable
{
/**
* Constructor.
*
* @param p_Input XML parser.
*/
  public FolderMeasurementControl_CollateReply(XmlPullParser p_Input) throws XlException
  {
    // Parsing happens during construction, so a malformed reply fails here with an XlException and
    // no partly filled instance is returned.
    unpack(p_Input);
  }

//- PROPERTIES ------------------------------------------------------------------------

  private ArrayList<FolderMeasurementCollation> m_FolderMeasurementCollations = new ArrayList<FolderMeasurementCollation>();

//- OPERATIONS ------------------------------------------------------------------------

/**
* Resets the instance.
*/
  public void reset()
  {
    m_FolderMeasurementCollations.clear();
  }

/**
* Unpacks the contents from the XML parser.
*
* @param p_Input XML parser.
*/
  public void unpack(XmlPullParser p_Input) throws XlException
  {
    try
    {
      // Clears earlier entries so that unpacking the same instance again does not append to the
      // entries of a previous reply.
      reset();

      // Parsing starts by advancing one event, so the parser must be positioned on the enclosing
      // start tag. The loop then reads that element's children until its closing tag.
      int l_EventType = p_Input.next();

      while (true)
      {
        // Children are consumed whole below, so the first END_TAG seen here closes the enclosing
        // element. END_DOCUMENT stops the loop on truncated input.
        if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
          break;

        if
          (  l_EventType == XmlPullParser.START_TAG
          )
        {
          if
            (  p_Input.getName().equals("FolderMeasurementCollations") 
            )
          {
            // Every child start tag becomes an entry, whatever its name. Each entry's unpack reads
            // up to that child's own closing tag, so the END_TAG that ends this loop closes
            // FolderMeasurementCollations. Text events are skipped.
            for (l_EventType = p_Input.next(); l_EventType != XmlPullParser.END_DOCUMENT && l_EventType != XmlPullParser.END_TAG; l_EventType = p_Input.next())
            {
              if
                (  l_EventType == XmlPullParser.START_TAG
                )
              {
                // Entries keep document order, and repeated entries are kept as separate items.
                FolderMeasurementCollation l_FolderMeasurementCollation = new FolderMeasurementCollation();

                l_FolderMeasurementCollation.unpack(p_Input);

                m_FolderMeasurementCollations.add(l_FolderMeasurementCollation);
              }
            }
          }
          else
          {
            // The loop depends on cleanupNode leaving the parser at this element's end. Otherwise
            // its inner END_TAG would end the whole reply early.
            XlSerializationSupport.cleanupNode(p_Input);
          }
        }

        // After the inner loop, this also steps past the END_TAG of FolderMeasurementCollations.
        l_EventType = p_Input.next();
      }
    }
    catch (Exception p_Exception)
    {
      // Parser errors and XlExceptions from nested entries are all rewrapped under the single code
      // UnpackingFailed.
      throw new XlException(p_Exception, XlMessagingExceptions.UnpackingFailed);
    }
  }

//- CLASSES ---------------------------------------------------------------------------

/**
* This class represents a single 'FolderMeasurementCollation' entry of the reply.
*/
  public class FolderMeasurementCollation implements Serializable
  {
  //- PROPERTIES ----------------------------------------------------------------------

    private String m_FolderMeasurementSourceCode = null;
    private String m_FolderMeasurementSourceName = null;
    private String m_FolderMeasurementValue      = null;

  //- OPERATIONS ----------------------------------------------------------------------

  /**
  * Resets all properties to their default value.
  */
    public void reset()
    {
      m_FolderMeasurementSourceCode = null;
      m_FolderMeasurementSourceName = null;
      m_FolderMeasurementValue      = null;
    }

  /**
  * Unpacks the contents from the XML parser.
  *
  * @param p_Input XML parser.
  */
    public void unpack(XmlPullParser p_Input) throws XlException
    {
      try
      {
        reset();

        int l_EventType = p_Input.next();

        while (true)
        {
          // Elements that are absent stay null after reset, so the matching isNull method reports
          // true.
          if (l_EventType == XmlPullParser.END_DOCUMENT || l_EventType == XmlPullParser.END_TAG)
            break;

          if (l_EventType == XmlPullParser.START_TAG)
          {
            String l_NodeName = p_Input.getName();

            // Names are matched case-sensitively. A repeated element overwrites the earlier value,
            // so the last one wins.
            if (l_NodeName.equals("FolderMeasurementSourceCode"))
              m_FolderMeasurementSourceCode = XlSerializationSupport.unpackAttribute(p_Input);
            else
            if (l_NodeName.equals("FolderMeasurementSourceName"))
              m_FolderMeasurementSourceName = XlSerializationSupport.unpackAttribute(p_Input);
            else
            if (l_NodeName.equals("FolderMeasurementValue"))
              m_FolderMeasurementValue = XlSerializationSupport.unpackAttribute(p_Input);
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

  //- FolderMeasurementSourceCode -----------------------------------------------------------------------------------------------

  /**
  * Returns if the 'FolderMeasurementSourceCode' element is null.
  *
  * @return Null indicator
  */
    public boolean isNullFolderMeasurementSourceCode()
    {
      return m_FolderMeasurementSourceCode == null;
    }

  /**
  * Returns the 'FolderMeasurementSourceCode' element value of type String.
  * 
  * @return Value of type String
  */
    public String getFolderMeasurementSourceCode() throws XlException
    {
      // Getters throw rather than return null, so callers check the isNull method first.
      if (m_FolderMeasurementSourceCode == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementSourceCode");

      return m_FolderMeasurementSourceCode;
    }

  /**
  * Sets the 'FolderMeasurementSourceCode' element value.
  * 
  * @param p_Value Value of type String
  */
    public void setFolderMeasurementSourceCode(String p_Value)
    {
      m_FolderMeasurementSourceCode = p_Value;
    }

  /**
  * Resets the 'FolderMeasurementSourceCode' element value to it's default value.
  */
    public void resetFolderMeasurementSourceCode()
    {
      m_FolderMeasurementSourceCode = null;
    }

  //- FolderMeasurementSourceName -----------------------------------------------------------------------------------------------

  /**
  * Returns if the 'FolderMeasurementSourceName' element is null.
  *
  * @return Null indicator
  */
    public boolean isNullFolderMeasurementSourceName()
    {
      return m_FolderMeasurementSourceName == null;
    }

  /**
  * Returns the 'FolderMeasurementSourceName' element value of type String.
  * 
  * @return Value of type String
  */
    public String getFolderMeasurementSourceName() throws XlException
    {
      if (m_FolderMeasurementSourceName == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementSourceName");

      return m_FolderMeasurementSourceName;
    }

  /**
  * Sets the 'FolderMeasurementSourceName' element value.
  * 
  * @param p_Value Value of type String
  */
    public void setFolderMeasurementSourceName(String p_Value)
    {
      m_FolderMeasurementSourceName = p_Value;
    }

  /**
  * Resets the 'FolderMeasurementSourceName' element value to it's default value.
  */
    public void resetFolderMeasurementSourceName()
    {
      m_FolderMeasurementSourceName = null;
    }

  //- FolderMeasurementValue -----------------------------------------------------------------------------------------------

  /**
  * Returns if the 'FolderMeasurementValue' element is null.
  *
  * @return Null indicator
  */
    public boolean isNullFolderMeasurementValue()
    {
      return m_FolderMeasurementValue == null;
    }

  /**
  * Returns the 'FolderMeasurementValue' element value of type Double.
  * 
  * @return Value of type Double
  */
    public Double getFolderMeasurementValue() throws XlException
    {
      if (m_FolderMeasurementValue == null)
        throw new XlException(XlGenericExceptions.ElementIsNull, "FolderMeasurementValue");

      // The value is kept as text and parsed on every call. A non-numeric value surfaces here as
      // an unchecked NumberFormatException, not during unpack.
      return new Double(m_FolderMeasurementValue);
    }

  /**
  * Sets the 'FolderMeasurementValue' element value.
  * 
  * @param p_Value Value of type Double
  */
    public void setFolderMeasurementValue(Double p_Value)
    {
      // Null is not accepted; use resetFolderMeasurementValue to clear. Double.toString formats
      // the text, so 2.5 becomes "2.5" and 10000000.0 becomes "1.0E7".
      m_FolderMeasurementValue = p_Value.toString();
    }

  /**
  * Resets the 'FolderMeasurementValue' element value to it's default value.
  */
    public void resetFolderMeasurementValue()
    {
      m_FolderMeasurementValue = null;
    }

  }

//-------------------------------------------------------------------------------------
  public ArrayList<FolderMeasurementCollation> getFolderMeasurementCollations()
  {
    // Returns the live list. Caller changes affect this instance, and a later unpack clears it.
    return m_FolderMeasurementCollations;
  }
}
