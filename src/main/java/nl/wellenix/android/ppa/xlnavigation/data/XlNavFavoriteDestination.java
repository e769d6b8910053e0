package nl.wellenix.android.ppa.xlnavigation.data;

import java.io.Serializable;
import java.util.Date;

import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;

/**
 * A favorite destination with its id (the trip location's id on the server), name, location, the
 * moment it was made and how often it was used. Favorites sort most used first.
 */
public class XlNavFavoriteDestination implements IXlNavFavoriteDestination, Serializable, Comparable<XlNavFavoriteDestination> {

    private String _favoriteId;
    private String _favoriteName;
    private XlNavGeoLocation _favoriteLocation;
    private Date _favoriteCreationDate;
    private long _favoriteUsed;

    /**
     * XlNavDataManager and the screens pass the favorite's id first, then its name. The location
     * must be an XlNavGeoLocation.
     */
    @Override
    public void init(String favoriteId, String favoriteName, IXlNavGeoLocation favoriteLocation) {
        _favoriteId = favoriteId;
        _favoriteName = favoriteName;
        _favoriteLocation = (XlNavGeoLocation) favoriteLocation;
        _favoriteCreationDate = new Date();
    }

    public String getFavoriteId() {
        return _favoriteId;
    }

    @Override
    public String getFavoriteName() {
        return _favoriteName;
    }

    @Override
    public IXlNavGeoLocation getFavoriteLocation() {
        return _favoriteLocation;
    }

    @Override
    public Date getFavoriteCreationDate() {
        return _favoriteCreationDate;
    }

    public long getFavoriteUsed() {
        return _favoriteUsed;
    }

    public void setFavoriteUsed(long favoriteUsed) {
        _favoriteUsed = favoriteUsed;
    }

    @Override
    public int compareTo(XlNavFavoriteDestination other) {
        return Long.compare(other._favoriteUsed, _favoriteUsed);
    }
}
