package nl.wellenix.android.ppa.xltrafficeventcontrol;

import java.io.Serializable;

import nl.wellenix.TravelAlert.TrafficEventType;

/**
 * Holds one traffic event. Every field is set once in the constructor and never changed
 * afterwards. All field types must stay Serializable for instances to serialize.
 */
public class XlTrafficEvent implements Serializable {

    /**
     * Change this when the field set changes incompatibly, so old serialized copies fail to load
     * instead of being misread.
     */
    private static final long serialVersionUID = 1L;

    /**
     * When built by XlTrafficEventManager, a missing delay or length arrives as 0L, so 0 can mean
     * either "none" or "unknown".
     */
    private Long _trafficEventDelay;
    private String _trafficEventDetailDescription;
    private String _trafficEventEffectDescription;
    private Long _trafficEventLength;

    /**
     * A missing From or To coordinate or hectometer value arrives as 0.0 from
     * XlTrafficEventManager. A position of (0.0, 0.0) therefore means unknown, not a real point.
     */
    private Double _trafficEventHectometerIndicatorFrom;
    private Double _trafficEventLatitudeFrom;
    private Double _trafficEventLongitudeFrom;

    private Double _trafficEventHectometerIndicatorTo;
    private Double _trafficEventLatitudeTo;
    private Double _trafficEventLongitudeTo;

    /**
     * Main description, road code and type are passed through unchanged and may be null. A missing
     * cause arrives as "".
     */
    private String _trafficEventMainDescription;
    private String _trafficEventRoadCode;
    private TrafficEventType _trafficEventType;
    private String _trafficEventCause;

    /**
     * TrafficEvent Constructor
     */
    public XlTrafficEvent(Long trafficEventDelay, String trafficEventDetailDescription,
                          String trafficEventEffectDescription, Long trafficEventLength, Double trafficEventHectometerIndicatorFrom,
                          Double trafficEventLatitudeFrom, Double trafficEventLongitudeFrom, Double trafficEventHectometerIndicatorTo,
                          Double trafficEventLatitudeTo, Double trafficEventLongitudeTo, String trafficEventMainDescription,
                          String trafficEventRoadCode, TrafficEventType trafficEventType, String trafficEventCause) {
        // Values are stored as given, with no checks, so any getter may return null for an
        // instance built elsewhere.
        this._trafficEventDelay = trafficEventDelay;
        this._trafficEventDetailDescription = trafficEventDetailDescription;
        this._trafficEventEffectDescription = trafficEventEffectDescription;
        this._trafficEventLength = trafficEventLength;
        this._trafficEventHectometerIndicatorFrom = trafficEventHectometerIndicatorFrom;
        this._trafficEventLatitudeFrom = trafficEventLatitudeFrom;
        this._trafficEventLongitudeFrom = trafficEventLongitudeFrom;
        this._trafficEventHectometerIndicatorTo = trafficEventHectometerIndicatorTo;
        this._trafficEventLatitudeTo = trafficEventLatitudeTo;
        this._trafficEventLongitudeTo = trafficEventLongitudeTo;
        this._trafficEventMainDescription = trafficEventMainDescription;
        this._trafficEventRoadCode = trafficEventRoadCode;
        this._trafficEventType = trafficEventType;
        this._trafficEventCause = trafficEventCause;
    }

    /**
     * Get the Traffic Event Delay
     * @return Traffic Event Delay
     */
    public Long getTrafficEventDelay() {
        return _trafficEventDelay;
    }

    /**
     * Get the Traffic Event Detail Description
     * @return Traffic Event Detail Description
     */
    public String getTrafficEventDetailDescription() {
        return _trafficEventDetailDescription;
    }

    /**
     * Get the Traffic Event Effect Description
     * @return Traffic Event Effect Description
     */
    public String getTrafficEventEffectDescription() {
        return _trafficEventEffectDescription;
    }

    /**
     * Get the Traffic Event Length
     * @return Traffic Event Length
     */
    public Long getTrafficEventLength() {
        return _trafficEventLength;
    }

    /**
     * Get the Traffic Event Hectometer Indicator From
     * @return Traffic Event Hectometer Indicator From
     */
    public Double getTrafficEventHectometerIndicatorFrom() {
        return _trafficEventHectometerIndicatorFrom;
    }

    /**
     * Get the Traffic Event Latitude From
     * @return Traffic Event Latitude From
     */
    public Double getTrafficEventLatitudeFrom() {
        return _trafficEventLatitudeFrom;
    }

    /**
     * Get the Traffic Event Longitude From
     * @return Traffic Event Longitude From
     */
    public Double getTrafficEventLongitudeFrom() {
        return _trafficEventLongitudeFrom;
    }

    /**
     * Get the Traffic Event Hectometer Indicator To
     * @return Traffic Event Hectometer Indicator To
     */
    public Double getTrafficEventHectometerIndicatorTo() {
        return _trafficEventHectometerIndicatorTo;
    }

    /**
     * Get the Traffic Event Latitude To
     * @return Traffic Event Latitude To
     */
    public Double getTrafficEventLatitudeTo() {
        return _trafficEventLatitudeTo;
    }

    /**
     * Get the Traffic Event Longitude To
     * @return Traffic Event Longitude To
     */
    public Double getTrafficEventLongitudeTo() {
        return _trafficEventLongitudeTo;
    }

    /**
     * Get the Traffic Event Main Description
     * @return Traffic Event Main Description
     */
    public String getTrafficEventMainDescription() {
        return _trafficEventMainDescription;
    }

    /**
     * Get the Traffic Event Road Code
     * @return Traffic Event Road Code
     */
    public String getTrafficEventRoadCode() {
        return _trafficEventRoadCode;
    }

    /**
     * Get the Traffic Event Type
     * @return the Traffic Event Type
     */
    public TrafficEventType getTrafficEventType() {
        return this._trafficEventType;
    }

    /**
     * Get the Traffic Event Cause
     * @return The Traffic Event Cause
     */
    public String getTrafficEventCause() {
        return this._trafficEventCause;
    }
}
