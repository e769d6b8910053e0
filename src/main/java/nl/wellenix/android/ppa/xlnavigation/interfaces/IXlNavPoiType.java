/*
 * Contract for a point-of-interest category: a code and an int icon.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

/**
 * Point-of-interest type
 */
public interface IXlNavPoiType {
    void init(String poiTypeCode, int icon);

    String getPoiTypeCode();

    int getPoiIcon();
}
