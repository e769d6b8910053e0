/*
 * Settings screen that shows the account email, the app and navigation module versions, an
 * optional profile name and a document-driven info section. It offers three checkboxes kept in the
 * "UserSettings" preferences. Each checkbox writes its value as soon as it is clicked. Change
 * password swaps in ChangePasswordFragment on the back stack. Log out asks for confirmation, then
 * logout clears the user and trip state held by PPA, resets the map library manager, and restarts
 * at MainActivity. The website button opens a browser intent.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellelia.navigationlib.NavigationView;

import java.util.HashMap;
import java.util.Map;

import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.activities.MainActivity;

public class SettingsFragment extends Fragment {
	private TextView _accountName;
	private Button _buttonLogOut;
	private Button _buttonGotoWebsite;
	private LinearLayout _infoRoot;
	private TextView _version;
	private CheckBox _checkBoxMenuSettings;
	private CheckBox _checkBoxMenuSpeedWarning;
	private CheckBox _checkBoxMenuVoice;
	private Button _ChangePassword;
	private LinearLayout _profileLayout;
	private TextView _profileTextView;
	/**
	 * Custom profile properties from the map library manager, read once when the view is created.
	 */
	private HashMap<String, String> _properties;
	private TextToSpeech textToSpeech;
	
	private Activity _this = this.getActivity();
	/**
	 * Both profile fields keep these defaults unless the properties carry "ShowProfile" and
	 * "ProfileName".
	 */
	private boolean _showProfile = false;
	private String _profileName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionbar = getActivity().getActionBar();
		// Tabs and tab navigation left by other screens are removed so this screen shows a plain
		// action bar.
		actionbar.removeAllTabs();
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}
	
	@Override
	public void onResume() {
		getActivity().getActionBar().setTitle(R.string.settings);
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_settings,
				container, false);

		_accountName = (TextView) rootView.findViewById(R.id.account_name);
		_ChangePassword = (Button) rootView
				.findViewById(R.id.button_change_password);
		_buttonLogOut = (Button) rootView.findViewById(R.id.button_logout);
		_version = (TextView) rootView.findViewById(R.id.version);
		_buttonGotoWebsite = (Button) rootView
				.findViewById(R.id.button_goto_website);
		_checkBoxMenuSettings = (CheckBox) rootView.findViewById(R.id.checkbox_additional_menu);
		_infoRoot = (LinearLayout) rootView.findViewById(R.id.info_root);
		
		_profileLayout = (LinearLayout) rootView.findViewById(R.id.profile_layout);
		_profileTextView = (TextView) rootView.findViewById(R.id.profile_name);
		
		_checkBoxMenuSpeedWarning = (CheckBox) rootView.findViewById(R.id.checkbox_max_speed_warning);
		_checkBoxMenuVoice = (CheckBox) rootView.findViewById(R.id.checkbox_spoken_instructions);
		
		//Set profile info
		_properties = PPA.getMapLibraryManager().getCustomProfileProperties();
		// A null map keeps the defaults, so the profile row is not shown; parseBoolean turns any
		// value other than "true" (ignoring case) into false.
		if (_properties != null) {
			for (Map.Entry<String, String> entry : _properties.entrySet())
			{
				if (entry.getKey().equals("ShowProfile")) { _showProfile = Boolean.parseBoolean(entry.getValue()); }
				else if (entry.getKey().equals("ProfileName")) { _profileName = entry.getValue(); }
			}
		}
		// The row is only made visible here, and only when the flag is true and the name is
		// non-empty; otherwise it keeps the layout's visibility.
		if (_showProfile && !"".equals(_profileName)) {
			_profileLayout.setVisibility(View.VISIBLE);
			_profileTextView.setText(_profileName);
		}


		try {
			// The app's own package name is looked up to read its versionName, and the navigation
			// library supplies its module version beside it.
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

			_version.setText("App versie: " + pInfo.versionName + "; navigatie versie: " + NavigationView.getNavigationModuleVersion());
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the version text is left unset and the rest of the screen still
			// builds.
			e.printStackTrace();
		}

		try {
			// The document manager fills _infoRoot from the "SettingsDocument" layout; any failure
			// is printed and the section stays as inflated.
			PPA.getDocumentUIManager(getActivity().getApplicationContext())
					.createDocumentLayout(_infoRoot, getActivity(),
							"SettingsDocument", "", 0, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		SharedPreferences settings = getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);

		// Until a checkbox is first clicked, these defaults apply: extra menu off, spoken
		// instructions on, speed warning on.
		_checkBoxMenuSettings.setChecked(settings.getBoolean("ExtraMenuOptions", false));
		_checkBoxMenuVoice.setChecked(settings.getBoolean("SpokenInstructions", true));
		_checkBoxMenuSpeedWarning.setChecked(settings.getBoolean("SpeedWarning", true));

		_ChangePassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fragmentManager = getFragmentManager();
				// Replacing the container and adding to the back stack lets Back return to this
				// settings screen.
				fragmentManager.beginTransaction()
						.replace(R.id.container, new ChangePasswordFragment())
						.addToBackStack("stack").commit();
			}
		});
		_buttonLogOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsFragment.this.getActivity());
				// A non-cancelable dialog forces a choice: yes runs logout, no just closes the
				// dialog.
				builder.setMessage(R.string.confirm_logout)
						.setCancelable(false)
						.setPositiveButton(R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										SettingsFragment.this.logout();
									}
								})
						.setNegativeButton(R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		_buttonGotoWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.routeplanner.example"));
				startActivity(browserIntent);
			}
		});
		_checkBoxMenuSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox)v;

				SharedPreferences settings = getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = settings.edit();
				// The value is written synchronously with commit before any dialog; the warning
				// appears only when the option is switched on.
				editor.putBoolean("ExtraMenuOptions", checkBox.isChecked());
				editor.commit();

				if (checkBox.isChecked()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingsFragment.this.getActivity());
					builder.setMessage(R.string.menu_options_warning)
							.setCancelable(false)
							.setPositiveButton(R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}
		});
		_checkBoxMenuVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox)v;

				SharedPreferences settings = getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("SpokenInstructions", checkBox.isChecked());
				editor.commit();

			}

		});
		_checkBoxMenuSpeedWarning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox)v;

				SharedPreferences settings = getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("SpeedWarning", checkBox.isChecked());
				editor.commit();
			}
		});

		getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
		_accountName.setText(PPA.getUserEmail());

		// In the regular app variant the log-out button is hidden, so logout is not reachable from
		// here.
		if (PPA.isRegularApp()) {
			_buttonLogOut.setVisibility(View.GONE);
		}

		return rootView;
	}

	/**
	 * Clears the user's code, trip flags, active trip, trips, parked car and personal events, then
	 * logs off the map library. It finishes this activity and starts MainActivity. The two try
	 * blocks are separate so a failure in trip cleanup still lets the map library log off and the
	 * restart happen.
	 */
	public void logout() {
		try {
			PPA.setUserCode(new String());
			PPA.userIsOnTrip(false);
			PPA.userIsOnReturnTrip(false);
			PPA.setActiveTrip(null);
			PPA.getXlTripControlManager().emptyTrips();
			// The parked car is overwritten with a zero coordinate and an empty name.
			PPA.getXlTripControlManager().parkCar(new XlGeoCoordinateM(0,0,0), "");
			PPA.getXlEventManager().removeAllPersonalEvents();

			// reset the trip update timestamp
			SharedPreferences settings = getActivity().getSharedPreferences("XLW-GetUpdates", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// A stored timestamp of 0 under "QueryTrips" makes the next update query start from
			// the beginning.
			editor.putLong("QueryTrips", 0);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			PPA.getMapLibraryManager().logOff();
			PPA.resetMapLibraryManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The activity is finished before the new MainActivity is started; getActivity still
		// returns it while it is finishing.
		getActivity().finish();
		// Start main activity

		Intent MainActivity = new Intent(this.getActivity(), MainActivity.class);

		this.startActivity(MainActivity);
	}
}
