package nl.wellenix.android.ppa.xlnavigation.interfaces;

import java.util.List;

/**
 * Data Manager interface
 */
public interface IXlNavDataManager {

    /**
     * Add a new item to the favorites list
     * @param favoriteName
     * @param favoriteDescription
     * @param favoriteLocation
     */
    void addFavorite(String favoriteName, String favoriteDescription, IXlNavGeoLocation favoriteLocation);

    /**
     * Removes a favorite from the favorites list
     * @param favoriteLocationName
     */
    void removeFavorite(String favoriteLocationName);

    /**
     * Returns the list of favorites
     * @return The favorites
     */
    List getFavorites();

    /**
     * Get a favorite with a name
     * @param favoriteName
     */
    IXlNavFavoriteDestination getFavoriteWithName(String favoriteName);

    /**
     * Add an item to the history list
     * @param historyLocation
     */
    void addHistory(IXlNavGeoLocation historyLocation);

    /**
     * Remove an item from the history list
     * @param historyLocation
     */
    void removeHistory(IXlNavGeoLocation historyLocation);

    /**
     * Returns the whole history list
     * @return The history list
     */
    List getHistoryItems();

    /**
     * Returns a historic destination
     * @param locationName
     */
    IXlNavHistoricDestination getHistoryItem(String locationName);

    /**
     * Returns the history items containing a location name
     * @param locationName
     */
    List getHistoryItemsContainingLocationName(String locationName);

    /**
     * Initialize method
     */
    void init();
}
