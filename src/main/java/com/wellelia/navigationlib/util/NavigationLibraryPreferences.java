/*
 * Stores navigation settings and last-location data in one private SharedPreferences file, with a
 * typed getter and setter for each key. Each setter writes through the single editor made in the
 * constructor and commits at once, so the value is on disk when the setter returns. Each getter
 * supplies its own default while its key has never been written.
 */
package com.wellelia.navigationlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellelia.navigationlib.R;

public class NavigationLibraryPreferences{
	private final String VOICE_SOUND="voice_sound";
	/**
	 * Kept only so getDestinationMessage can resolve its default from a string resource.
	 */
	private Context context;
	private final SharedPreferences preferences;
	/**
	 * One editor is shared by every setter; each setter puts its own key and then commits it
	 * straight away, so no write waits for a later call.
	 */
	private final SharedPreferences.Editor editor;

	private final String DESTINATION_RADIUS = "destination_radius";
	private final String DESTINATION_MESSAGE = "destination_message";
	private final String LAST_INSTRUCTION = "last_instruction";
	private final String TIME_OF_LAST_LOCATION = "time_of_last_location";
	private final String SPEED_OF_LAST_LOCATION = "speed_of_last_location";
	private final String LATLNG_OF_LAST_LOCATION = "latlng_of_last_location";
	private final String SEARCH_DISTANCE = "search_distance";
	private final String CURRENT_DASHBOARD_TYPE = "current_dashboard_type";
	private final String MAX_SPEED_SOUND_ENABLE = "max_speed_sound_enable";
	private final String IS_GOOGLE_MAP_TRAFFIC_ON = "is_google_map_traffic_on";

	public NavigationLibraryPreferences(Context context){
		preferences=context.getSharedPreferences("navigationlibrarypreferences", Context.MODE_PRIVATE);
		editor=preferences.edit();
		// Nothing has been put yet, so this commit writes no values.
		editor.commit();
		this.context = context;
	}
	public boolean isVoiceSoundOn(){
		return preferences.getBoolean(VOICE_SOUND, true);
	}
	public void setVoiceSound(boolean isVoiceSoundOn){
		editor.putBoolean(VOICE_SOUND, isVoiceSoundOn);
		// commit is synchronous and its boolean result is ignored, so a failed write goes
		// unnoticed here.
		editor.commit();
	}
	public void setDestinationRadius(int destinationRadius){
		editor.putInt(DESTINATION_RADIUS, destinationRadius);
		editor.commit();
	}
	public int getDestinationRadius(){
		// Returns 30 until a radius is stored.
		return preferences.getInt(DESTINATION_RADIUS, 30);
	}
	public void setDestinationMessage(String destinationMessage){
		editor.putString(DESTINATION_MESSAGE, destinationMessage);
		editor.commit();
	}
	public String getDestinationMessage(){
		// The default is the localized resource string, read through the saved context on each
		// call.
		return preferences.getString(DESTINATION_MESSAGE, context.getResources().getString(R.string.ni_destination_reached));
	}
	public void setLastInstruction(String lastInstruction){
		editor.putString(LAST_INSTRUCTION, lastInstruction);
		editor.commit();
	}
	public String getLastInstruction(){
		return preferences.getString(LAST_INSTRUCTION, "");
	}
	public void setTimeOfLastLocation(long timeOfLastLocation){
		editor.putLong(TIME_OF_LAST_LOCATION, timeOfLastLocation);
		editor.commit();
	}
	public long getTimeOfLastLocation(){
		// Returns 0 until a time is stored.
		return preferences.getLong(TIME_OF_LAST_LOCATION, 0);
	}
	/**
	 * The position is kept as one string whose format is set by the callers; this class only
	 * stores and returns it.
	 */
	public void setLatLngOfLastLocation(String latLngOfLastLocation){
		editor.putString(LATLNG_OF_LAST_LOCATION, latLngOfLastLocation);
		editor.commit();
	}
	public String getLatLngOfLastLocation(){
		return preferences.getString(LATLNG_OF_LAST_LOCATION, "");
	}
	public void setSpeedOfLastLocation(float speedOfLastLocation){
		editor.putFloat(SPEED_OF_LAST_LOCATION, speedOfLastLocation);
		editor.commit();
	}
	public float getSpeedOfLastLocation(){
		return preferences.getFloat(SPEED_OF_LAST_LOCATION, 0);
	}
	public void setSearchDistance(int search_distance){
		editor.putInt(SEARCH_DISTANCE, search_distance);
		editor.commit();
	}
	public int getSearchDistance(){
		// Returns 100 until a distance is stored.
		return preferences.getInt(SEARCH_DISTANCE, 100);
	}

	public void setCurrentDashBoardType(String current_dashboard_type){
		editor.putString(CURRENT_DASHBOARD_TYPE, current_dashboard_type);
		editor.commit();
	}
	public String getCurrentDashBoardType(){
		// Returns "none" until a dashboard type is stored.
		return preferences.getString(CURRENT_DASHBOARD_TYPE, "none");
	}

	public boolean isMaxSpeedSoundOn() {
		return preferences.getBoolean(MAX_SPEED_SOUND_ENABLE, true);
	}

	public void setMaxSpeedSoundOnOff(boolean isSoundOn){
		editor.putBoolean(MAX_SPEED_SOUND_ENABLE, isSoundOn);
		editor.commit();
	}

	public boolean isGoogleMapTrafficInformationOn() {
		// Traffic display is off by default, while both sound options default to on.
		return preferences.getBoolean(IS_GOOGLE_MAP_TRAFFIC_ON, false);
	}
	
	public void setGoogleMapTrafficInformationOn(boolean isTrafficOn){
		editor.putBoolean(IS_GOOGLE_MAP_TRAFFIC_ON, isTrafficOn);
		editor.commit();
	}
}
