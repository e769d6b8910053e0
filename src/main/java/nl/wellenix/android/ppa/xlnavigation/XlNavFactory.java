package nl.wellenix.android.ppa.xlnavigation;

import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavEnums;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavManager;
import nl.wellenix.android.ppa.xlnavigation.managers.XlNavManager;

/**
 * Hands out the app's navigation manager. getNavigationManager with a navigation type and map
 * library manager makes a new one, wired to that map library (the app does so at its start and
 * each time it binds the map library anew); getNavigationManager without arguments returns the
 * last one made, null before the first.
 */
public class XlNavFactory {

    private static XlNavFactory _instance;

    private IXlNavManager _navigationManager;

    public static synchronized XlNavFactory getInstance() {
        if (_instance == null) {
            _instance = new XlNavFactory();
        }
        return _instance;
    }

    /**
     * Google is the only navigation type, served by XlNavManager.
     */
    public IXlNavManager getNavigationManager(XlNavEnums.NavType navType, MapLibraryManager mapLibraryManager) {
        XlNavManager navigationManager = new XlNavManager();
        navigationManager.init(mapLibraryManager, navType);
        _navigationManager = navigationManager;
        return navigationManager;
    }

    public IXlNavManager getNavigationManager() {
        return _navigationManager;
    }
}
