/*
 * Holds one location's description, optional country code, coordinate, favorite kind and image,
 * and keeps it serializable despite the image. The image field is transient and goes through the
 * private writeObject/readObject pair. Those two must stay in step: first the default fields, then
 * exactly one byte array or null. The two-argument init passes on to the three-argument one with a
 * null country code.
 */
package nl.wellenix.android.ppa.xlnavigation.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavCoordinate;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;

/**
 * A described coordinate, such as a destination, a favorite or a history item. The coordinate
 * must be an XlNavCoordinate. A Bitmap can't be serialized, so the location image is written as
 * PNG bytes when XlNavDataManager stores the location.
 */
public class XlNavGeoLocation implements IXlNavGeoLocation, Serializable {

    /**
     * The kind of favorite, which the favorite screens show with their own picture.
     */
    public enum favoriteType {
        /**
         * Java serialization stores enum constants by name, so renaming one stops stored locations
         * that use it from being read back.
         */
        Home, Work, Star, Person, Photo, Sail2015
    }

    private String _description;
    private String _countryCode;
    private XlNavCoordinate _coordinate;
    private favoriteType _favoriteType;
    /**
     * Bitmap is not Serializable, so default serialization skips this field and readObject
     * rebuilds it.
     */
    private transient Bitmap _locationImage;

    public XlNavGeoLocation(String description, IXlNavCoordinate coordinate) {
        init(description, coordinate);
    }

    @Override
    public void init(String description, String countryCode, IXlNavCoordinate coordinate) {
        _description = description;
        _countryCode = countryCode;
        // Any other IXlNavCoordinate implementation makes this cast throw ClassCastException.
        _coordinate = (XlNavCoordinate) coordinate;
    }

    @Override
    public void init(String description, IXlNavCoordinate coordinate) {
        // Leaves the country code null, which getCountryCode then returns.
        init(description, null, coordinate);
    }

    @Override
    public IXlNavCoordinate getCoordinate() {
        return _coordinate;
    }

    @Override
    public String getCountryCode() {
        return _countryCode;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public Bitmap getLocationImage() {
        return _locationImage;
    }

    @Override
    public void setLocationImage(Bitmap locationImage) {
        _locationImage = locationImage;
    }

    public favoriteType getFavoriteType() {
        return _favoriteType;
    }

    public void setFavoriteType(favoriteType type) {
        _favoriteType = type;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] image = null;
        if (_locationImage != null) {
            ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not affect the result.
            _locationImage.compress(Bitmap.CompressFormat.PNG, 100, imageStream);
            image = imageStream.toByteArray();
        }
        // An object is always written, null when there is no image, so readObject can always read
        // exactly one object here.
        out.writeObject(image);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Read in the same order as written; a null array leaves the image null after loading.
        byte[] image = (byte[]) in.readObject();
        if (image != null) {
            _locationImage = BitmapFactory.decodeByteArray(image, 0, image.length);
        }
    }
}
