/*
 * Styles the route choices shown to the user: it recolors polylines on a Google map, restyles the
 * matching route buttons in a LinearLayout, places the destination marker and formats durations.
 * The three colors loaded in the constructor, sky blue, dark gray and light gray, form the palette
 * by route position, with sky blue marking the selected route. previousButton is the only state
 * kept between calls: highlightRouteButton reads it to restore the last highlighted button and
 * then updates it. Every public method catches any exception, logs it through
 * NavigationView.saveExceptionLog and returns a fallback value or nothing instead of throwing.
 */
package com.wellelia.navigationlib.util;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelia.navigationlib.NavigationView;
import com.wellelia.navigationlib.R;
import com.wellelia.navigationlib.data.Route;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PaintRoute{
	private Context context;
	/**
	 * Index 0 is the highlight color; getBackgroundColor hands these out by route position.
	 */
	private ArrayList<Integer> backGroundColor;
	/**
	 * Index of the highlighted child in the route button layout; it starts at 0, so the first
	 * button counts as highlighted before any call.
	 */
	private int previousButton;
	
	public PaintRoute(Context context) {
		this.context = context;
		backGroundColor = new ArrayList<Integer>();
		backGroundColor.add(this.context.getResources().getColor(R.color.sky_blue));
		backGroundColor.add(this.context.getResources().getColor(R.color.dark_gray));
		backGroundColor.add(this.context.getResources().getColor(R.color.light_gray));
		previousButton = 0;
	}
	
	public int getBackgroundColor(int position){
		// Stays -1 when position is outside 0..2 and the lookup throws.
		int background_Color = -1;
		try{
			background_Color = backGroundColor.get(position);
		}catch(Exception npe){
			NavigationView.saveExceptionLog("getBackgroundColor(int position) : "+npe.toString());
		}
		return background_Color;
	}

	public void highlightRouteButton(LinearLayout llRouteButton, int buttonNo) {
		
		try{
			int buttons = llRouteButton.getChildCount();
	
			// With one button or none there is nothing to switch, so nothing changes.
			if (buttons > 1) {
				View[] view = new View[buttons];
				for (int i = 0; i < buttons; i++) {
					view[i] = llRouteButton.getChildAt(i);
				}
	
				if (view[buttonNo] != view[previousButton]) {
					// The new button's time color is read before restyling, so it is still its
					// plain color, and the previous button then takes it: the two buttons trade
					// colors. Example: button 0 highlighted, button 1 dark gray, buttonNo 1 gives
					// button 1 sky blue, button 0 dark gray and previousButton 1. A buttonNo
					// outside the children throws and is only logged.
					int prevColor = ((TextView) view[buttonNo].findViewById(R.id.tvRouteTime)).getCurrentTextColor();
					highlightButtonInfo(view[buttonNo], backGroundColor.get(0));
					highlightButtonInfo(view[previousButton], prevColor);
					previousButton = buttonNo;
				}
			}
			
		}catch(Exception npe){
			NavigationView.saveExceptionLog("highlightRouteButton(LinearLayout llRouteButton, int buttonNo) : "+npe.toString());
		}

	}

	public void highlightButtonInfo(View view, int color) {
		try {
			// The arrow shows only for the highlight color; any other color hides it.
			if(color == context.getResources().getColor(R.color.sky_blue)){
				((LinearLayout)view.findViewById(R.id.llArrow)).setVisibility(View.VISIBLE);
			}else{
				((LinearLayout)view.findViewById(R.id.llArrow)).setVisibility(View.GONE);
			}

			TextView tvRouteDelay = (TextView) view.findViewById(R.id.tvRouteDelay);
			String delay = tvRouteDelay.getText().toString();
			// Only a delay of exactly "+0" follows the given color; any other delay text is red
			// whether or not the button is highlighted.
			if (delay.trim().equals("+0")) {
				tvRouteDelay.setTextColor(color);
			} else {
				tvRouteDelay.setTextColor(Color.RED);
			}
			((TextView) view.findViewById(R.id.tvHeading)).setBackgroundColor(color);
			((TextView) view.findViewById(R.id.tvRouteTime)).setTextColor(color);
			((TextView) view.findViewById(R.id.tvRouteDistance)).setTextColor(color);
			
		} catch (Exception npe) {
			NavigationView.saveExceptionLog("highlightButtonInfo(View view, int color) : "+npe.toString());
		}
	}


	/**
	 * Swaps color, z-index and width between the selected polyline and the one at position, so
	 * position takes the selected look. It returns position after a swap or when position is
	 * already selected. An out-of-range index throws during the reads, before any setter runs, so
	 * the lines stay as they were and -1 is returned.
	 */
	public int swapHighlightRoute(int position, int selectedPolylineNumber, ArrayList<Polyline> listPolylines) {
		if (position != selectedPolylineNumber) {
			try {
				
				int sourceColor = listPolylines.get(selectedPolylineNumber).getColor();
				int targetColor = listPolylines.get(position).getColor();
				
				float sourceZindex = listPolylines.get(selectedPolylineNumber).getZIndex();
				float targetZindex = listPolylines.get(position).getZIndex();
				
				float sourceWidth = listPolylines.get(selectedPolylineNumber).getWidth();
				float targetWidth = listPolylines.get(position).getWidth();

				listPolylines.get(selectedPolylineNumber).setColor(targetColor);
				listPolylines.get(selectedPolylineNumber).setZIndex(targetZindex);
				listPolylines.get(selectedPolylineNumber).setWidth(targetWidth);

				listPolylines.get(position).setColor(sourceColor);
				listPolylines.get(position).setZIndex(sourceZindex);
				listPolylines.get(position).setWidth(sourceWidth);

			} catch (Exception npe) {
				position = -1;
				NavigationView.saveExceptionLog("swapHighlightRoute(int position, int selectedPolylineNumber,ArrayList<Polyline> listPolylines) : "+npe.toString());
			}
		} else {
			position = selectedPolylineNumber;
		}
		return position;
	}

	
	/**
	 * Gives the first one to three polylines the palette in order, with z-index 10, 9 and 8, so
	 * the first route is drawn on top in sky blue. Any other size changes nothing. size is not
	 * checked against the list, so a size larger than the list styles the earlier lines and then
	 * throws and is logged.
	 */
	public void highlightBlueRoute(int size, ArrayList<Polyline> listPolylines){
		try{
			switch (size) {
			case 1:
				listPolylines.get(0).setColor(context.getResources().getColor(R.color.sky_blue));
				listPolylines.get(0).setZIndex(10);
				break;
	
			case 2:
				listPolylines.get(0).setColor(context.getResources().getColor(R.color.sky_blue));
				listPolylines.get(0).setZIndex(10);
				listPolylines.get(1).setColor(context.getResources().getColor(R.color.dark_gray));
				listPolylines.get(1).setZIndex(9);
				break;
	
			case 3:
				listPolylines.get(0).setColor(context.getResources().getColor(R.color.sky_blue));
				listPolylines.get(0).setZIndex(10);
				listPolylines.get(1).setColor(context.getResources().getColor(R.color.dark_gray));
				listPolylines.get(1).setZIndex(9);
				listPolylines.get(2).setColor(context.getResources().getColor(R.color.light_gray));
				listPolylines.get(2).setZIndex(8);
				break;
			}
		}catch(Exception npe){
			NavigationView.saveExceptionLog("highlightBlueRoute(int size, ArrayList<Polyline> listPolylines) : "+npe.toString());
		}
	}

	/**
	 * The marker goes at the end of the last leg. A route with no legs throws and is only logged,
	 * so no marker is added. Its title, the address there, follows once the lookup, which goes
	 * over the network, is done off the main thread.
	 */
	public void displayDestinationIcon(Route route, GoogleMap map){
		try{
			final LatLng destination = new LatLng(route.legs.get(route.legs.size() - 1).end_location.lat, route.legs.get(route.legs.size() - 1).end_location.lng);
			// The title starts empty and is set in onPostExecute, on the main thread, once the
			// address lookup returns.
			final Marker marker = map.addMarker(new MarkerOptions()
					   .icon(BitmapDescriptorFactory.fromResource(R.drawable.endpointimage))
					   .position(destination)
					   .title("")
					   .snippet("destination")
					   );
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					return ConvertPointToLocation(destination.latitude, destination.longitude);
				}

				@Override
				protected void onPostExecute(String title) {
					marker.setTitle(title);
				}
			}.execute();
		}catch(Exception npe){
			NavigationView.saveExceptionLog("displayDestinationIcon(Route route, GoogleMap map) : "+npe.toString());
		}
	}

	/**
	 * getFromLocation runs synchronously. Returns "" when the lookup fails or finds nothing, and
	 * returns null only if the Geocoder itself throws. The first three address lines, or fewer
	 * when the address has fewer, are joined without a separator.
	 */
	private String ConvertPointToLocation(double lat, double lng){
		String address = "";
		Geocoder geocoder;
		List<Address> addresses = null;
		try{
			geocoder = new Geocoder(context, Locale.getDefault());
			try {
				// Up to five results are requested, but only the first is used.
				addresses = geocoder.getFromLocation(lat, lng, 5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (addresses != null && addresses.size() > 0) {
				for (int i = 0; i <= Math.min(2, addresses.get(0).getMaxAddressLineIndex()); i++) {
					address += addresses.get(0).getAddressLine(i);
				}
			}
			return address;
		}catch(Exception npe){
			NavigationView.saveExceptionLog("ConvertPointToLocation(double lat, double lng) : "+npe.toString());
			return null;
		}
	}
	public String getTime(int seconds, boolean isHrsMinForm) {
		try {
			long hours = TimeUnit.SECONDS.toHours(seconds);
			// Minutes are those left after the whole hours, and leftover seconds are dropped: 3725
			// s gives 1 hour and 2 minutes.
			long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
			if (isHrsMinForm) {
				// Only more than one hour takes the plural, so 0 and 1 hours both read "Hr": 3725
				// s gives "1 Hr 2 Min", 7260 s gives "2 Hrs 1 Min".
				return hours > 1 ? "" + hours + " Hrs " + minute + " Min" : "" + hours + " Hr " + minute + " Min";
			} else {
				// Clock form with at least two digits each: 3725 s gives "01:02", and 100 hours or
				// more print all their digits.
				return "" + String.format("%02d", hours) + ":" + String.format("%02d", minute);
			}
		} catch (Exception npe) {
			NavigationView.saveExceptionLog("getTime(int seconds, boolean isHrsMinForm) : " + npe.toString());
			return null;
		}

	}
}
