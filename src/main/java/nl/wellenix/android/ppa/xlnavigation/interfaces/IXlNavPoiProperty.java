package nl.wellenix.android.ppa.xlnavigation.interfaces;

/**
 * POI Property
 */
public interface IXlNavPoiProperty {
    /**
     * Initialization method
     * @param code
     * @param value
     */
    void init(String code, String value);

    /**
     * Returns the property code
     */
    String getPropertyCode();

    /**
     * Returns the property value
     */
    String getPropertyValue();
}
