/*
 * Drives the sign-in screen: it checks the typed identifier and password, shows a progress view,
 * and logs on through the map library manager. An identifier containing "@" is first resolved to a
 * user code by a background request; any other text is used directly as the user code. Login
 * registers this fragment as update handler and calls logOff; the onLogoff callback then logs on
 * with the stored code and password. onLogon or onError unregisters the handler and restores the
 * form. On success it clears the "stack" back stack, asks the activity to refresh its menu and
 * opens the home fragment.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import nl.wellenix.TravelAlert.ApplicationControl_CheckUserEMailAddressReply;
import nl.wellenix.TravelAlert.ApplicationControl_CheckUserEMailAddressRequest;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapUpdateHandler;
import nl.wellenix.android.map.XlGeoCoordinateM;
import nl.wellenix.android.map.enums.MapTraceType;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

/**
 * A login screen that offers login via email/password.
 */
public class EventLoginFragment extends Fragment implements MapUpdateHandler {

    // UI references.
    private EditText _emailView;
    /**
     * Read again when the login starts; its text becomes _password, which onLogoff sends to the
     * log-on call.
     */
    private EditText _passwordView;
    private ScrollView _scrollview;
    private Button _signInButton;
    /**
     * Progress panel shown by showProgress(true) in place of _scrollview while a login is running.
     */
    private LinearLayout _loginStatus;
    private TextView _loginStatusMessage;
    private LinearLayout _infoDocument;
    private LinearLayout _infoDocument2;

    /**
     * Held so showProgress can reach the activity's action bar, including when it is called from
     * the background task's onPostExecute.
     */
    private Fragment _fragment = this;
    /**
     * Password kept between attemptLogin and the onLogoff callback, which sends it together with
     * _loginCode.
     */
    private String _password;
    private String _email;
    /**
     * User code used to log on: the typed text when it has no "@", otherwise the code returned by
     * the e-mail lookup. onLogon also stores it through PPA.setUserCode.
     */
    private String _loginCode;

    /* (non-Javadoc)
	 * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */

    /**
     * Will be called when loaded the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_event_login, container, false);

        // Layout references
        _scrollview = (ScrollView) rootview.findViewById(R.id.scrollview);
        _emailView = (EditText) rootview.findViewById(R.id.email_view);
        _passwordView = (EditText) rootview.findViewById(R.id.password_view);
        _signInButton = (Button) rootview.findViewById(R.id.sign_in_button);
        _loginStatus = (LinearLayout) rootview.findViewById(R.id.login_status);
        _loginStatusMessage = (TextView) rootview.findViewById(R.id.login_status_message);
        _infoDocument = (LinearLayout) rootview.findViewById(R.id.info_root);
        _infoDocument2 = (LinearLayout) rootview.findViewById(R.id.info_root2);

        _signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        this.getActivity().getActionBar().setTitle(R.string.title_login);
        try {
            // Each panel is emptied before it is filled, so recreating the view does not stack a
            // second copy of the document.
            _infoDocument.removeAllViews();

            // Fills the top and bottom info panels from the documents coded "LoginDocument" and
            // "LoginDocumentBottom". Any exception is printed and the form is still returned
            // without them.
            PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoDocument, getActivity(), "LoginDocument", "", 15, null);
            _infoDocument2.removeAllViews();
            PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentLayout(_infoDocument2, getActivity(), "LoginDocumentBottom", "", 15, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootview;
    }

    /* (non-Javadoc)
	 * @see android.app.Fragment#onPause()
	 */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Actual login
     */
    private void attemptLogin() {

        // Reset errors.
        _emailView.setError(null);
        _passwordView.setError(null);

        // Store values at the time of the login attempt.
        _email = _emailView.getText().toString();
        _password = _passwordView.getText().toString();

        // Every check below runs even after an earlier one fails, so all field errors show at once
        // and focusView ends on the last failing field.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(_password)) {
            _passwordView.setError(getString(R.string.error_field_required), getResources().getDrawable(R.drawable.warning_icon));
            focusView = _passwordView;
            cancel = true;
        } else if (_password.length() < 6) {
            _passwordView.setError(getString(R.string.error_invalid_password), getResources().getDrawable(R.drawable.warning_icon));
            focusView = _passwordView;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(_email)) {
            _emailView.setError(getString(R.string.error_field_required), getResources().getDrawable(R.drawable.warning_icon));
            focusView = _emailView;
            cancel = true;
        }
        // Being offline also cancels the attempt, and moves the focus to the e-mail field even
        // when only the password was wrong.
        if (!PPA.isOnline()) {
            PPA.showDialog(this.getActivity(), "Fout!", getResources().getString(R.string.internet_required).toString());
            focusView = _emailView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            showProgress(true);
            _password = _passwordView.getText().toString();
            // Mail login
            if (_emailView.getText().toString().contains("@")) {
                convertEmailToUsercode();
            } else {
                _loginCode = _emailView.getText().toString();
                Login();
            }
        }
    }


    /**
     * Switches between the login form and the progress view.
     *
     * @param show true to show the progress view
     */
    private void showProgress(final boolean show) {

        try {
            if (show) {
                // Hides the action bar and the form while the status panel is shown. The else
                // branch reverses all three steps.
                _fragment.getActivity().getActionBar().hide();
                _scrollview.setVisibility(View.GONE);
                _loginStatus.setVisibility(View.VISIBLE);
            } else {
                _scrollview.setVisibility(View.VISIBLE);
                _loginStatus.setVisibility(View.GONE);
                _fragment.getActivity().getActionBar().show();


            }
        } catch (Exception e) {
            Log.i(getClass().getName(), "Show progress error");
        }
    }

    /**
     * Sends the e-mail lookup off the UI thread and handles the reply on it. A null reply means
     * send threw an XlException. Both that case and a failing getUserCode bring back the form with
     * a failure toast. Only a user code that is read without error stores the e-mail through
     * PPA.setUserEmail and continues to Login.
     */
    private void convertEmailToUsercode() {
        final ApplicationControl_CheckUserEMailAddressRequest checkUserEMailAddressRequest = new ApplicationControl_CheckUserEMailAddressRequest(PPA.getMapLibraryManager().getConnection());
        checkUserEMailAddressRequest.setApplicationCode(PPA.getApplicationCode());
        checkUserEMailAddressRequest.setUserEMailAddress(_emailView.getText().toString());

        new AsyncTask<Void, Void, ApplicationControl_CheckUserEMailAddressReply>() {

            @Override
            protected ApplicationControl_CheckUserEMailAddressReply doInBackground(Void... params) {
                try {
                    return checkUserEMailAddressRequest.send();
                } catch (XlException e) {
                    Log.i(getClass().getName(), e.toString());
                }
                return null;
            }

            /* (non-Javadoc)
                                         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
                                         */
            @Override
            protected void onPostExecute(ApplicationControl_CheckUserEMailAddressReply checkUserEMailAddressReply) {
                if (checkUserEMailAddressReply != null) {
                    try {
                        _loginCode = checkUserEMailAddressReply.getUserCode();
                        PPA.setUserEmail(_emailView.getText().toString());
                        Login();
                    } catch (XlException e) {
                        showProgress(false);
                        Toast.makeText(PPA.getContext(), R.string.login_failure, Toast.LENGTH_SHORT).show();
                        _emailView.requestFocus();
                    }
                }else{
                    showProgress(false);
                    Toast.makeText(PPA.getContext(), R.string.login_failure, Toast.LENGTH_SHORT).show();
                    _emailView.requestFocus();
                }
                super.onPostExecute(checkUserEMailAddressReply);
            }
        } .execute();
    }

    private void Login() {
        // Registering must come first: the logOff call below answers through onLogoff, and
        // onLogoff starts the real log-on with _loginCode and _password.
        PPA.getMapLibraryManager().registerUpdateHandler(this);
        PPA.getMapLibraryManager().logOff();
    }

    @Override
	public void onLocationUpdate(XlGeoCoordinateM xlGeoCoordinateM) {
	
	}

	@Override
	public void onRemoteNotification(Date date, String title, String message, String data) {
	}

	@Override
	public void onProfileLoaded() {
        Log.i(getClass().getName(), "onProfileLoaded");
	}

	@Override
	public void onLogon() {
		// The handler is removed first, so later library events no longer reach this fragment once
		// it has been replaced.
		PPA.getMapLibraryManager().unregisterUpdateHandler(this);
        PPA.setMenuNeedsUpdate(true);
        PPA.setUserCode(_loginCode);
        showProgress(false);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction;

        // Remove all Fragments from then stack
        fragmentManager.popBackStack("stack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The activity set in onAttach receives the "refreshMenu" Uri. The menu-update flag is set
        // just before this call.
        _Listener.onFragmentInteraction(Uri.parse("refreshMenu"));
        // Add Home fragment
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.container, new EventHomeFragment()).addToBackStack("stack").commit();

    }

    @Override
    public void onLogoff() {
        Log.i(getClass().getName(), "onLogoff Login Fragment");
        // This is the second step of Login. It reads the fields filled in by attemptLogin and by
        // the e-mail lookup.
        PPA.getMapLibraryManager().logonWithAccount(_loginCode, _password);
    }

    @Override
    public void onError(String arg0, Exception e) {
        Log.i(getClass().getName(), "onError: " + e.getMessage());
        // A failed login detaches this fragment from the library and shows the form again, so the
        // user can change the fields and retry.
        PPA.getMapLibraryManager().unregisterUpdateHandler(this);
        showProgress(false);
        Toast.makeText(PPA.getContext(), R.string.login_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
	public void onLibraryStarted() {
		Log.i(getClass().getName(), "onLibraryStarted");
	}

    @Override
    public void onTraceLog(String arg0, String arg1, String arg2, MapTraceType arg3) {

    }

    private OnFragmentInteractionListener _Listener;

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentInteractionListener. If it does not, the
            // cast failure is thrown again with a message that names the activity.
            _Listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /* (non-Javadoc)
     * @see android.app.Fragment#onDetach()
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared once the fragment is detached; onLogon is the only code that
        // calls it.
        _Listener = null;
    }



}
