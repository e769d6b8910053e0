package nl.wellenix.android.ppa.xlnavigation.managers;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.data.XlNavHistoricDestination;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavDataManager;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavFavoriteDestination;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavGeoLocation;
import nl.wellenix.android.ppa.xlnavigation.interfaces.IXlNavHistoricDestination;

/**
 * Favorites and history are stored as serialized ArrayLists in the app's private files
 * "FavoriteDestinations" and "HistoricDestinations". Every call reads the whole list from disk and
 * writes the whole list back, so nothing is cached between calls.
 */
public class XlNavDataManager implements IXlNavDataManager 
{
    @Override
    public void init() {

    }
    
    /**
     * Returns all saved history items
     * @return list of IXlNavHistoricDestination objects
     */
    @Override
    public List getHistoryItems()
    {
        // History comes back in stored order, because addHistory appends to the end of the list.
        return getHistoricDestinationsFromDisk();
    }
    
    /**
     * Returns historys containing part of locationname
     * @param locationName can contain incomplete name
     * @return list of IXlNavHistoricDestination objects
     */
    @Override
    public List getHistoryItemsContainingLocationName(String locationName)
    {
        ArrayList<XlNavHistoricDestination> historic = getHistoricDestinationsFromDisk();
        ArrayList<XlNavHistoricDestination> result = new ArrayList<XlNavHistoricDestination>();
        
        for(XlNavHistoricDestination historicDestination : historic)
        {
            // contains is case-sensitive, so an empty locationName matches every item and a null
            // one throws NullPointerException.
            if(historicDestination.getLocation().getDescription().contains(locationName))
            {
                result.add(historicDestination);
            }
        }
        return result;
    }
    
    /**
     * Gets history with exact name
     * @param historyName  Name of item
     * @return XlNavHistoryDestination
     */
    @Override
    public IXlNavHistoricDestination getHistoryItem(String historyName)
    {
        ArrayList<XlNavHistoricDestination> historic = getHistoricDestinationsFromDisk();
        for(XlNavHistoricDestination destination : historic)
        {
            // The first exact, case-sensitive match wins, and null is returned when nothing
            // matches.
            if(destination.getHistoryName().equals(historyName))
            {
                return destination;
            }
        }
        return null;
    }
    
    /**
     * Add a new item to the history
     * @param location Location to add
     */
    @Override
    public void addHistory(IXlNavGeoLocation location)
    {
        XlNavHistoricDestination historicDestination = new XlNavHistoricDestination();
        historicDestination.init(location);
        
        // Haal alle historische bestemmingen op
        ArrayList<XlNavHistoricDestination> historic = getHistoricDestinationsFromDisk();
        
        // An item is skipped when any stored history name equals the new location's description.
        // The list is written back either way.
        boolean cont = true;
        for(XlNavHistoricDestination hisDestination : historic)
        {
            if(hisDestination.getHistoryName().equals(location.getDescription()))
            {
                cont = false;
            }
        }
        
        if(cont)
        {
            historic.add(historicDestination);
        }
        
        // Schrijf de historische bestemmingen terug
        writeToFile("HistoricDestinations", historic);
    }
    
    /**
     * Remove a item from the history 
     * @param location Location to remove
     */
    @Override
    public void removeHistory(IXlNavGeoLocation location)
    {
        XlNavHistoricDestination historicDestinationToRemove = null;
        
        // Haal alle historische items op
        ArrayList<XlNavHistoricDestination> historic = getHistoricDestinationsFromDisk();
        
        // Zoek het item die we willen verwijderen
        for(XlNavHistoricDestination historicDestination : historic)
        {
            // Coordinates are compared with exact double equality. When several items match, the
            // last one found is removed. When none match, remove(null) removes nothing unless the
            // list holds a null, and the file is still rewritten.
            if(historicDestination.getLocation().getCoordinate().getLatitude() == location.getCoordinate().getLatitude() && 
               historicDestination.getLocation().getCoordinate().getLongitude() == location.getCoordinate().getLongitude())
            {
                historicDestinationToRemove = historicDestination;
            }
        }
        
        // Verwijder het item
        historic.remove(historicDestinationToRemove);
        
        // Schrijf de lijst terug
        writeToFile("HistoricDestinations", historic);
    }
    
    /**
     * Returns all saved favorites
     * @return list of IXlNavFavoriteDestination objects
     */
    @Override
    public List getFavorites()
    {
        return getFavoritesFromDisk();
    }
    
    /**
     * Returns a favorite with the given name 
     * @param favoriteName name of favorite
     * @return IXlNavFavoriteDestination object
     */
    @Override
    public IXlNavFavoriteDestination getFavoriteWithName(String favoriteName)
    {
        ArrayList<XlNavFavoriteDestination> favorites = getFavoritesFromDisk();
        for(XlNavFavoriteDestination destination : favorites)
        {
            if(destination.getFavoriteName().equals(favoriteName))
            {
                return destination;
            }
        }
        return null;
    }
    
    /**
     * Add a new favorite destination with the given name
     * @param favoriteId Id of the new favorite
     * @param favoriteName Name of the new favorite
     * @param location Location to add
     */
    @Override
    public void addFavorite(String favoriteId, String favoriteName, IXlNavGeoLocation location)
    {
        XlNavFavoriteDestination favoriteDestination = new XlNavFavoriteDestination();
        favoriteDestination.init(favoriteId, favoriteName, location);
        // New favorites start with a use count of 0. There is no check for an existing id or name,
        // so the same favorite can be stored twice.
        favoriteDestination.setFavoriteUsed((long)0);
        
        // Haal alle favorieten op
        ArrayList<XlNavFavoriteDestination> favorites = getFavoritesFromDisk();
        favorites.add(favoriteDestination);
        
        // Schrijf de favorieten terug
        writeToFile("FavoriteDestinations", favorites);
    }
    
    public void clearFavorites()
    {
    	ArrayList<XlNavFavoriteDestination> favorites = new ArrayList<XlNavFavoriteDestination>();        
        // Schrijf de favorieten terug
        writeToFile("FavoriteDestinations", favorites);
    }
    
    /**
     * Remove a destination from the favorites 
     * @param favoriteid Id of destination to remove
     */
    @Override
    public void removeFavorite(String favoriteid)
    {
        XlNavFavoriteDestination favoriteDestinationToRemove = null;
        
        // Haal alle favorieten items op
        ArrayList<XlNavFavoriteDestination> favorites = getFavoritesFromDisk();
        
        // Zoek het item die we willen verwijderen
        for(XlNavFavoriteDestination favoriteDestination : favorites)
        {
            // Only one entry is removed, the last one with this id, even when ids repeat.
            if(favoriteDestination.getFavoriteId().equals(favoriteid))
            {
                favoriteDestinationToRemove = favoriteDestination;
            }
        }
        
        // Verwijder het item
        favorites.remove(favoriteDestinationToRemove);
        
        // Schrijf de lijst terug
        writeToFile("FavoriteDestinations", favorites);
    }

    /**
     * Every favorite whose name matches gets its count raised, not only the first one. A null use
     * count would throw on unboxing at count + 1.
     */
    public void increaseFavoriteUse(String favoriteName)
    {
        // Haal de favorieten op
        ArrayList<XlNavFavoriteDestination> favorites = getFavoritesFromDisk();
        
        // Verhoog de use count van de favoriet
        for(XlNavFavoriteDestination favoriteDestination : favorites)
        {
            if(favoriteDestination.getFavoriteName().equals(favoriteName))
            {
                Long count = favoriteDestination.getFavoriteUsed();
                count = count + 1;
                favoriteDestination.setFavoriteUsed(count);
            }
        }
        // Schrijf de favorieten terug
        writeToFile("FavoriteDestinations", favorites);
    }
    
    /**
     * Read complete list of favorites from disk
     * @return ArrayList<XlNavFavoriteDestination> containging all favorites
     */
    private ArrayList<XlNavFavoriteDestination> getFavoritesFromDisk()
    {
        // Any read failure is caught and printed and leaves an empty list. This includes a null
        // from readFromFile, because addAll(null) throws. The result is sorted by the element's
        // natural ordering, so XlNavFavoriteDestination must be Comparable.
        ArrayList<XlNavFavoriteDestination> favorites = new ArrayList<>();
        
        if(fileExist("FavoriteDestinations"))
        {
            try 
            {
                favorites.addAll((ArrayList)readFromFile("FavoriteDestinations"));
            } catch (Exception e) 
            {
                e.printStackTrace();
            }
            
        }
        
        // Als de object null is, dan hebben we geen opgeslagen favorieten
        if(favorites == null)
        {
            favorites = new ArrayList<>();
        }
        
        // Sorteer de favorieten
        Collections.sort(favorites);
        
        return favorites;
    }
    
    /**
     * Read complete list of historic destinations from disk
     * @return ArrayList<XlNavHistoricDestination> containging all historic destinations
     */
    private ArrayList<XlNavHistoricDestination> getHistoricDestinationsFromDisk()
    {   
        // Unlike favorites, this read has no try and no sort. An unreadable file gives null from
        // readFromFile, which leaves the list empty.
        ArrayList<XlNavHistoricDestination> historic = new ArrayList<>();
        if(fileExist("HistoricDestinations"))
        {
            Object stored = readFromFile("HistoricDestinations");
            if(stored != null)
            {
                historic.addAll((ArrayList)stored);
            }
        }
        return historic;
    }
    
    /**
     * Write object to disk
     * @param fileName Name of file
     * @param request Object to store
     */
    private void writeToFile(String fileName, Object request) 
    {
        try (FileOutputStream fos = PPA.getContext().openFileOutput(fileName,Context.MODE_PRIVATE)) {
                // The file is replaced on each call, so the list passed in becomes the entire
                // stored content.
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(request);
                os.close();
            } catch (FileNotFoundException e) {
                // Failures are only logged, and the caller cannot tell that the write did not
                // happen.
                Log.w("XlError", "Error: File Not Found " + fileName);
            } catch (IOException e) {
                Log.w("XlError", "Error: IOException " + fileName);
            } catch (Exception e){
                Log.w("XlError", String.valueOf(e.getMessage()));
            }
    }

    /**
     * Read object from disk
     * @param filename Name of file to read from
     * @return Object 
     */
    private Object readFromFile(String filename)
    {
        // Returns null on every failure: missing file, corrupt stream, unknown class or any other
        // exception. Each failure is logged.
        Object result = null;

        try (FileInputStream fis = PPA.getContext().openFileInput(filename)) {
            ObjectInputStream is = null;
            is = new ObjectInputStream(fis);
            result = is.readObject();
            is.close();
        } 
        catch (FileNotFoundException | StreamCorruptedException e) 
        {
           // File not found or corrupt
           Log.w("XlError", "Error: File not found or corrupt " + filename);
        }
        catch(IOException | ClassNotFoundException | ClassCastException | ArrayIndexOutOfBoundsException e)  
        {
            // Reading exceptions
            Log.w("XlError", "Error: " + e + " " + filename);
        }
        catch(Exception e)
        {
            Log.w("XlError", "Error: " + e + " " + filename);
            
        }

        return result;
    }

    /** 
     * Check if fileName exists on disk
     * @param fileName Name of the file to check
     * @return boolean
     */
    private boolean fileExist(String fileName)
    {
        // getFileStreamPath resolves the name in the same private files directory that
        // openFileOutput and openFileInput use.
        File file = PPA.getContext().getFileStreamPath(fileName);
        return file.exists();
    }

}
