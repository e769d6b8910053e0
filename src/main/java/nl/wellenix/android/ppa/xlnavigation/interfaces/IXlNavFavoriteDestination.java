package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.Date;

/**
 * Favorite destination
 */
public interface IXlNavFavoriteDestination {
    /**
     * Initialization with name, description and location
     * @param favoriteName
     * @param favoriteDescription
     * @param favoriteLocation
     */
    void init(String favoriteName, String favoriteDescription, IXlNavGeoLocation favoriteLocation);

    /**
     * Returns the name of the favorite
     * @return Favorite name
     */
    String getFavoriteName();

    /**
     * Returns the favorite position
     * @return Favorite location
     */
    IXlNavGeoLocation getFavoriteLocation();

    /**
     * Returns the favorite creation date
     * @return Favorite creation date
     */
    Date getFavoriteCreationDate();
}
