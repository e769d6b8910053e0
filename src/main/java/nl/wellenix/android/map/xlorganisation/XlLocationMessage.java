package nl.wellenix.android.map.xlorganisation;

import java.io.Serializable;
import java.util.Date;

/**
 * A received location message. Instances sort newest first by the time this object was created.
 */
public class XlLocationMessage implements Serializable, Comparable<XlLocationMessage>
{
    private static final long serialVersionUID = 1L;

    private String _messageId;
    /**
     * Set in the constructor, so it is never null. It records when this object was built, not a
     * time carried by the message.
     */
    private Date _locationMessageTimeStamp;
    private String _documentCode;
    private String _locationMapCode;
    private String _locationMessageCode;
    private String _LocationMessageDescription;
    private String _locationMessageName;
    private String _folderId;
    private String _geoFenceCode;
    /**
     * A Long rather than a long, so a message without a delay can hold null.
     */
    private Long _locationMessageDelay;
    /**
     * Null until setOrganisation is called, because it is not a constructor argument.
     */
    private XlMessageOrganisation _organisation;

    // ===============================================================================

    // CONSTRUCTOR

    // ===============================================================================

    public XlLocationMessage(String messageId, String documentCode,
                             String locationMapCode,
                             String locationMessageCode, String locationMessageDescription,
                             String locationMessageName, String folderId, String geoFenceCode, Long locationMessageDelay)
    {
        _messageId = messageId;
        _documentCode = documentCode;
        _locationMapCode = locationMapCode;
        _locationMessageCode = locationMessageCode;
        _LocationMessageDescription = locationMessageDescription;
        _locationMessageName = locationMessageName;
        _locationMessageTimeStamp = new Date();

        _folderId = folderId;
        _geoFenceCode = geoFenceCode;
        _locationMessageDelay = locationMessageDelay;
    }

    // ===============================================================================

    // GETTERS & SETTERS

    // ===============================================================================

    /**
     * returns the geofence code of the location message
     *
     * @return geofence code
     */
    public String getGeoFenceCode()
    {
        return _geoFenceCode;
    }

    /**
     * returns the folder Id of the location message
     *
     * @return folder Id
     */
    public String getFolderId()
    {
        return _folderId;
    }

    /**
     * returns the timestamp of the location message
     *
     * @return timestamp
     */
    public Date getLocationMessageTimeStamp()
    {
        return _locationMessageTimeStamp;
    }

    /**
     * returns the message id of the location message
     *
     * @return message id
     */
    public String getMessageId()
    {
        return _messageId;
    }

    /**
     * returns the name of the location
     *
     * @return location name
     */
    public String getLocationMessageName()
    {
        return _locationMessageName;
    }

    /**
     * returns the document code of the locatoin message
     *
     * @return document code
     */
    public String getDocumentCode()
    {
        return _documentCode;
    }

    /**
     * returns the map code of the location message
     *
     * @return map code
     */
    public String getLocationMapCode()
    {
        return _locationMapCode;
    }

    /**
     * returns the location message code of the location message
     *
     * @return location message code
     */
    public String getLocationMessageCode()
    {
        return _locationMessageCode;
    }

    /**
     * returns the location message description of the location message
     *
     * @return location message description
     */
    public String getLocationMessageDescription()
    {
        return _LocationMessageDescription;
    }

    /**
     * returns the organisation of the location message
     *
     * @return organisation
     */
    public XlMessageOrganisation getOrganisation()
    {
        return _organisation;
    }

    /**
     * sets the organisation of the location message
     *
     * @param organisation of the location message
     */
    public void setOrganisation(XlMessageOrganisation organisation)
    {
        _organisation = organisation;
    }

    /**
     * returns the location message delay if any
     *
     * @return location message delay
     */
    public Long getLocationMessageDelay()
    {
        return _locationMessageDelay;
    }

    // ===============================================================================

    // INTERFACE FUNCTIONS

    // ===============================================================================

    // newest messages sort first
    @Override
    public int compareTo(XlLocationMessage otherLocationMessage)
    {
        // The arguments are reversed, comparing the other timestamp to this one, to get descending
        // order. A message from 10:05 sorts before one from 10:00, and equal timestamps compare as
        // 0.
        return otherLocationMessage.getLocationMessageTimeStamp().compareTo(_locationMessageTimeStamp);
    }
}
