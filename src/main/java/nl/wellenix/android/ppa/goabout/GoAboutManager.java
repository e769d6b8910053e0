/*
 * Runs two remote lookups on background threads, each a single request and reply over the map
 * library service's connection. One turns a coordinate into nearby locations, and the other lists
 * possible trips between two coordinates from a departure time. Each reply is converted into
 * GoAboutLocation, or GoAboutTrip with GoAboutTripLeg, objects, and the list is handed to the
 * listener on the main thread. A failure of any kind delivers null, while an empty list means the
 * reply held no results. Calls are independent and run in parallel, so when several are started
 * their results can arrive in any order.
 */
package nl.wellenix.android.ppa.goabout;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Date;

import nl.wellenix.TravelAlert.GoAbout_GeoresolveReply;
import nl.wellenix.TravelAlert.GoAbout_GeoresolveRequest;
import nl.wellenix.TravelAlert.GoAbout_ObtainPossibleTripsReply;
import nl.wellenix.TravelAlert.GoAbout_ObtainPossibleTripsRequest;
import nl.wellenix.android.map.MapLibraryService;

public class GoAboutManager
{
  /**
   * Provides the connection for each request. getConnection is called on the background thread
   * every time a lookup starts.
   */
  private MapLibraryService _mapLibraryService;
  /**
   * May be null, and then finished lookups are discarded without notice.
   */
  private GoAboutManagerListener _goAboutManagerListener;

  public GoAboutManager(GoAboutManagerListener goAboutManagerListener, MapLibraryService mapLibraryService)
  {
    this._goAboutManagerListener = goAboutManagerListener;
    this._mapLibraryService = mapLibraryService;
  }

  /**
   * Resolves one coordinate to the locations the service reports. Results arrive later through
   * onGeolocationsResolved, never as a return value.
   */
  public void geoResolve(final Double locationLatitude, final Double locationLongitude)
  {
    AsyncTask<Void, Void, ArrayList<GoAboutLocation>> task = new AsyncTask<Void, Void, ArrayList<GoAboutLocation>>()
    {
      @Override
      protected ArrayList<GoAboutLocation> doInBackground(Void... nothing)
      {
        try
        {
          GoAbout_GeoresolveRequest request = new GoAbout_GeoresolveRequest(_mapLibraryService.getConnection());

          request.setLocationLongitude(locationLongitude);
          request.setLocationLatitude(locationLatitude);

          GoAbout_GeoresolveReply response = request.send();

          ArrayList<GoAboutLocation> responseGoAboutLocations = new ArrayList<GoAboutLocation>();

          // Copies each reply record. City, postal code, street address and street number become
          // "" when the reply marks them null, and every other field is copied unchanged, even if
          // empty.
          for(GoAbout_GeoresolveReply.Location goAboutLocation : response.getLocations())
          {
            GoAboutLocation responseGoAboutLocation = new GoAboutLocation(
                    goAboutLocation.isNullLocationCity() ? "" : goAboutLocation.getLocationCity(),
                    goAboutLocation.getLocationDescriptor(),
                    goAboutLocation.getLocationDistance(),
                    goAboutLocation.getLocationHRef(),
                    goAboutLocation.getLocationLatitude(),
                    goAboutLocation.getLocationLongitude(),
                    goAboutLocation.isNullLocationPostalCode() ? "" : goAboutLocation.getLocationPostalCode(),
                    goAboutLocation.getLocationResolvedDescription(),
                    goAboutLocation.isNullLocationStreetAddress() ? "" : goAboutLocation.getLocationStreetAddress(),
                    goAboutLocation.isNullLocationStreetNumber() ? "" : goAboutLocation.getLocationStreetNumber(),
                    goAboutLocation.getLocationType()
            );

            responseGoAboutLocations.add(responseGoAboutLocation);
          }

          return responseGoAboutLocations;
        }
        catch(Exception ex)
        {
          ex.printStackTrace();

          return null;
        }
      }

      @Override
      protected void onPostExecute(ArrayList<GoAboutLocation> responseGoAboutLocations)
      {
        // onPostExecute runs on the main thread, so the listener may update views directly.
        super.onPostExecute(responseGoAboutLocations);

        if(_goAboutManagerListener != null)
        {
          _goAboutManagerListener.onGeolocationsResolved(responseGoAboutLocations);
        }
      }
    };

    // Uses the thread pool rather than the default serial executor, so this lookup does not wait
    // behind other AsyncTasks in the app.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Passes 0 as the maximum count, which the other overload reads as "do not set a limit" on the
   * request.
   */
  public void obtainPossibleTrips(final Double fromLocationLatitude, final Double fromLocationLongitude, final Double toLocationLatitude, final Double toLocationLongitude, final Date tripDepartureTime)
  {
    obtainPossibleTrips(fromLocationLatitude, fromLocationLongitude, toLocationLatitude, toLocationLongitude, 0, tripDepartureTime);
  }

  public void obtainPossibleTrips(final Double fromLocationLatitude, final Double fromLocationLongitude, final Double toLocationLatitude, final Double toLocationLongitude, final long maxTripCount, final Date tripDepartureTime)
  {
    AsyncTask<Void, Void, ArrayList<GoAboutTrip>> task = new AsyncTask<Void, Void, ArrayList<GoAboutTrip>>()
    {
      @Override
      protected ArrayList<GoAboutTrip> doInBackground(Void... nothing)
      {
        try
        {
          GoAbout_ObtainPossibleTripsRequest request = new GoAbout_ObtainPossibleTripsRequest(_mapLibraryService.getConnection());

          request.setFromLocationLatitude(fromLocationLatitude);
          request.setFromLocationLongitude(fromLocationLongitude);
          request.setToLocationLatitude(toLocationLatitude);
          request.setToLocationLongitude(toLocationLongitude);
          request.setTripDepartureTime(tripDepartureTime);

          // Only a positive count is sent. For example, 3 limits the request, while 0 or -1 leaves
          // the field unset.
          if(maxTripCount > 0)
          {
            request.setMaxTripCount(maxTripCount);
          }

          GoAbout_ObtainPossibleTripsReply response = request.send();

          ArrayList<GoAboutTrip> responseGoAboutTrips = new ArrayList<GoAboutTrip>();

          // Builds each trip's legs first, in reply order, so the finished list can go into the
          // GoAboutTrip constructor.
          for(GoAbout_ObtainPossibleTripsReply.Trip goAboutTrip : response.getTrips())
          {
            ArrayList<GoAboutTripLeg> goAboutTripLegs = new ArrayList<GoAboutTripLeg>();

            for(GoAbout_ObtainPossibleTripsReply.TripLeg goAboutTripLeg : goAboutTrip.getTripLegs())
            {
              GoAboutTripLeg responseGoAboutTripLeg = new GoAboutTripLeg(
                  goAboutTripLeg.getTripLegArrivalTime(),
                  goAboutTripLeg.getTripLegDepartureTime(),
                  goAboutTripLeg.getTripLegFromLocationDescription(),
                  goAboutTripLeg.getTripLegFromLocationLatitude(),
                  goAboutTripLeg.getTripLegFromLocationLongitude(),
                  goAboutTripLeg.isNullTripLegLineInformation() ? "" : goAboutTripLeg.getTripLegLineInformation(),
                  goAboutTripLeg.getTripLegModality(),
                  goAboutTripLeg.getTripLegToLocationDescription(),
                  goAboutTripLeg.getTripLegToLocationLatitude(),
                  goAboutTripLeg.getTripLegToLocationLongitude()
              );

              goAboutTripLegs.add(responseGoAboutTripLeg);
            }

            GoAboutTrip responseGoAboutTrip = new GoAboutTrip(
              goAboutTrip.getTripArrivalTime(),
              goAboutTrip.getTripDepartureTime(),
              goAboutTrip.getTripDescription(),
              goAboutTrip.getTripDescriptor(),
              goAboutTrip.getTripDistance(),
              goAboutTrip.getTripDuration(),
              goAboutTrip.getTripFromLocationLatitude(),
              goAboutTrip.getTripFromLocationLongitude(),
              goAboutTrip.getTripHRef(),
              goAboutTripLegs,
              goAboutTrip.getTripModalityBus(),
              goAboutTrip.getTripModalityTrain(),
              goAboutTrip.getTripModalityWalk(),
              goAboutTrip.getTripToLocationLatitude(),
              goAboutTrip.getTripToLocationLongitude(),
              goAboutTrip.getTripTransferCount(),
              goAboutTrip.getTripUrl()
            );

            responseGoAboutTrips.add(responseGoAboutTrip);
          }

          return responseGoAboutTrips;
        }
        catch(Exception ex)
        {
          ex.printStackTrace();

          return null;
        }
      }

      @Override
      protected void onPostExecute(ArrayList<GoAboutTrip> goAboutTrips)
      {
        super.onPostExecute(goAboutTrips);

        if(_goAboutManagerListener != null)
        {
          _goAboutManagerListener.onPossibleTripsObtained(goAboutTrips);
        }
      }
    };

    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Both callbacks run on the main thread and receive null when the lookup failed, so implementers
   * must check for null before reading the list.
   */
  public interface GoAboutManagerListener
  {
    void onGeolocationsResolved(ArrayList<GoAboutLocation> goAboutLocations);
    void onPossibleTripsObtained(ArrayList<GoAboutTrip> goAboutTrips);
  }
}
