package nl.wellenix.android.map.xlorganisation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One segment of a location map: its name, its image bytes and the messages placed on it.
 */
public class LocationMapSegment implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _locationMapSegmentName;
    private byte[] _locationMapSegmentImage;

    /**
     * Declared as ArrayList, which is Serializable, so the segment serializes together with its
     * messages.
     */
    private ArrayList<LocationMapMessage> _locationMapMessages;

    // ===============================================================================

    // CONSTRUCTOR

    // ===============================================================================

    public LocationMapSegment(String locationMapSegmentName, byte[] locationMapSegmentImage, ArrayList<LocationMapMessage> locationMapMessages)
    {
        // The array and the list are stored by reference, not copied, so later changes by the
        // caller show through the getters.
        _locationMapSegmentName = locationMapSegmentName;
        _locationMapSegmentImage = locationMapSegmentImage;
        _locationMapMessages = locationMapMessages;
    }

    // ===============================================================================

    // GETTERS & SETTERS

    // ===============================================================================

    /**
     * returns the name of the location map segment
     *
     * @return location map segment name
     */
    public String getLocationMapSegmentName()
    {
        return _locationMapSegmentName;
    }

    /**
     * returns the image of the location map segment
     *
     * @return location map segment image
     */
    public byte[] getLocationMapSegmentImage()
    {
        return _locationMapSegmentImage;
    }

    /**
     * returns the location map messages of the location map segment
     *
     * @return location map messages
     */
    public ArrayList<LocationMapMessage> getLocationMapMessages()
    {
        return _locationMapMessages;
    }
}
