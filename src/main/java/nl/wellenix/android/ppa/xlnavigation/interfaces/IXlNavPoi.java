package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.List;

/**
 * Point-of-interest
 */
public interface IXlNavPoi {

    /**
     * Initialization
     * @param id
     * @param city
     * @param houseNumber
     * @param postalCode
     * @param street
     * @param poiLocation
     * @param poiName
     * @param poiProperties
     * @param poiType
     */
    void init(String id,
              String city,
              String houseNumber,
              String postalCode,
              String street,
              IXlNavCoordinate poiLocation,
              String poiName,
              List poiProperties,
              IXlNavPoiType poiType);

    /*
     * POI ID
     */
    String getPoiId();

    /**
     * Returns the location city of the poi
     */
    String getPoiLocationAddressCity();

    /**
     * Returns the house number of the poi
     */
    String getPoiLocationAddressHouseNumber();

    /**
     * Returns the postal code of the poi
     */
    String getPoiLocationAddressPostalCode();

    /**
     * Returns the street of the poi
     */
    String getPoiLocationAddressStreet();

    /**
     * Returns the coordinate of the poi
     */
    IXlNavCoordinate getPoiLocationCoordinate();

    /**
     * Returns the name of the poi
     */
    String getPoiName();

    /**
     * Returns the properties
     */
    List getPoiProperties();

    /**
     * Returns the type of the poi
     */
    IXlNavPoiType getPoiType();
}
