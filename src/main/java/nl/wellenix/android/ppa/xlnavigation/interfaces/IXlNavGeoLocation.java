/*
 * Contract for a named place: description, coordinate and country code, the last left out by the
 * shorter init overload, plus a settable image.
 */
package nl.wellenix.android.ppa.xlnavigation.interfaces;

import android.graphics.Bitmap;

public interface IXlNavGeoLocation
{
    void init(String description, String countryCode, IXlNavCoordinate coordinate);
    void init(String description, IXlNavCoordinate coordinate);

    IXlNavCoordinate getCoordinate();

    String getCountryCode();

    String getDescription();

    Bitmap getLocationImage();

    void setLocationImage(Bitmap locationImage);
}
