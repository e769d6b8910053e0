/*
 * Runs the sign-in screen: it starts Google Play Services registration in the background, then
 * waits for numbered messages on a Handler that it adds to PPA's handler list. The handler either
 * moves on to LoadActivity or shows the login form. Text in the email field that contains '@' is
 * first turned into a user code by a CheckUserEMailAddress request on a background task; any other
 * text is used as the user code directly. Login then stores the password, sets the logging-in flag
 * and calls logonWithAccount. Password reset uses the same email-to-code step, told apart by the
 * _resetPassword flag.
 */
package nl.wellenix.android.ppa.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import nl.wellenix.TravelAlert.ApplicationControl_CheckUserEMailAddressReply;
import nl.wellenix.TravelAlert.ApplicationControl_CheckUserEMailAddressRequest;
import nl.wellenix.TravelAlert.ApplicationControl_ResetUserPasswordReply;
import nl.wellenix.TravelAlert.ApplicationControl_ResetUserPasswordRequest;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.map.MapLibraryManager;
import nl.wellenix.android.map.enums.MapLibraryState;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.library.GooglePlayServices;

public class LoginActivity extends Activity {

    // UI references.
    private EditText _emailView;
    private EditText _PasswordView;
    private View mLoginFormView;
    private View mLoginStatusView;
    private TextView mLoginStatusMessageView;
    private TextView _gmsStatusMessageView;
    private Activity _activity;
    
    /**
     * Set from the form in attemptLogin; the requests and Login read the view fields again, not
     * these copies.
     */
    private String _email;
    private String _password;
    private Button _registerButton;
    /**
     * Filled only when the register button is clicked, from the map library's custom profile
     * properties.
     */
    private HashMap<String, String> _properties;
    /**
     * The messageHandler instance now in use; Login replaces it, so each removeHandler(handler)
     * call removes the instance created most recently.
     */
    Handler handler;
    /**
     * Set to true only by resetPasswordCheck before convertEmailToUsercode; every path of that
     * task's onPostExecute sets it back to false before it returns.
     */
    private boolean _resetPassword = false;
    /**
     * Set to true in case 0 once a non-empty GMS key is found.
     */
    boolean _GMSRegistrationSuccessfull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
		_activity = this;
        
        _registerButton = (Button)findViewById(R.id.register_button);

        // Set up the login form.
        _emailView = (EditText) findViewById(R.id.email);
        _emailView.setText(_email);


        _PasswordView = (EditText) findViewById(R.id.password);
        _PasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // R.id.login is the custom IME action id and IME_NULL is the enter key; returning
                // true consumes the event so no other handler acts on it.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        mLoginFormView = findViewById(R.id.login_form);
        mLoginStatusView = findViewById(R.id.login_status);
        mLoginStatusMessageView = (TextView) findViewById(R.id.login_status_message);
        _gmsStatusMessageView = (TextView) findViewById(R.id.gms_status_message);

        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        
        findViewById(R.id.reset_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPasswordCheck();
            }
        });

        findViewById(R.id.gms_status_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: the button is swapped for a progress bar, and the outcome of
                // registerGMS shows up again through case 0 of the handler.
                findViewById(R.id.gms_status_button).setVisibility(View.GONE);
                findViewById(R.id.gms_status_progressbar).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.login_status_message)).setText(R.string.gms_registering);
                registerGMS();
            }
        });
        
        ActionBar actionBar = getActionBar();
        actionBar.hide();
        
		// Added before registerGMS starts, so the handler is already in PPA's list when any
		// message that the registration leads to arrives.
		handler = new messageHandler();
		PPA.addHandler(handler);
        registerGMS();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void registerGMS() {
        // The task always returns true and has no onPostExecute, so the result reaches the screen
        // only through handler messages.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                GooglePlayServices.RegisterGMS(_activity);
                return true;
            }
        }.execute();
    }
    
        
    /**
     * Inner class, so it can reach the activity's views and finish(). Created in onCreate or Login
     * on the main thread, it binds to that Looper, so handleMessage runs on the UI thread and may
     * touch views.
     */
    class messageHandler extends Handler {
		
		
		@Override
		public void handleMessage(Message msg){
			// Only codes 1, 3, 5 and 0 are handled; any other value only reaches
			// super.handleMessage.
			switch(msg.what){
			case 1: //Login successful
                Log.d("XL-LOGIN","LOGIN_SUCCESSFULL");
    			// Removed before either branch below, so the screen gets no more messages even if
    			// it does not move on.
    			PPA.removeHandler(handler);        				

    			//Load the next activity
                if(PPA.getUserIsLogginIn()) {
                	//Done loading, reset flag
                	PPA.setUserIsLogginIn(false);

                	//Now store the email in settings for later usage
    				SharedPreferences sp = getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
    				SharedPreferences.Editor editor = sp.edit();
    				// Stores the raw field text, which is the email address when one was typed,
    				// not the user code it was converted to.
    				editor.putString("UserCode", _emailView.getText().toString());
    				editor.commit();
    	            
					LoginActivity.this.finish();
	    			Intent disclaimerIntent = new Intent(LoginActivity.this._activity, LoadActivity.class);
	    			LoginActivity.this.startActivity(disclaimerIntent);
                } else {
                	//Only start next activity when logged in.
                	if(PPA.getMapLibraryManager().getState().equals(MapLibraryState.Account)) {
						// Success that arrives without a login started here moves on only when the
						// library reports Account state.
						LoginActivity.this.finish();
		    			Intent disclaimerIntent = new Intent(LoginActivity.this._activity, LoadActivity.class);
		    			LoginActivity.this.startActivity(disclaimerIntent);
                	}
                }
				break;
			case 3: //Login failure
                Log.d("XL-LOGIN","LOGIN_FAILURE");
                // Clears the flag and user code so the next attempt starts fresh; Login adds a new
                // handler, which makes up for the removal below.
                PPA.setUserIsLogginIn(false);
                PPA.setUserCode("");
                
                Toast.makeText(getApplicationContext(), R.string.login_failure, Toast.LENGTH_LONG).show();

                showProgress(false);
                _emailView.requestFocus();
                PPA.removeHandler(handler);
				break;
			case 5: //Logged off
				if(!PPA.getMapLibraryManager().getState().equals(MapLibraryState.Account)){
					//Not logged in with an account, clear the stored details
					//so that the user can login again.
					try {
						// An exception from logOff is only printed, so the stored code, email and
						// flag are still cleared.
						PPA.getMapLibraryManager().logOff();
					} catch (Exception e) {
						e.printStackTrace();
					}
					PPA.setUserCode("");
					PPA.setUserEmail("");
                    PPA.setUserIsLogginIn(false);
				}
				//Register listener to launch the browser to a registration page
				_registerButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
		    			try{
							// The register button has no listener until a case 5 message arrives.
							// The map is scanned for the key "RegistrationURL". A HashMap holds
							// each key once, so at most one entry matches.
							_properties = PPA.getMapLibraryManager().getCustomProfileProperties();
							String url = "";
							if(_properties!=null){
								for (Map.Entry<String, String> entry : _properties.entrySet()) {
									if(entry.getKey().equals("RegistrationURL")){
										url = entry.getValue();	
									}
								    
								}
							}
							// When no "RegistrationURL" entry exists, url stays "" and the click
							// returns without opening a browser.
							if(url==null|url.isEmpty()){
								
								return;
							}
				    		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
				    		startActivity(browserIntent);
	    				
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				
				
				
                // An empty user code means nobody is stored, so the full form is shown; otherwise
                // the screen skips straight to LoadActivity.
                if(PPA.getUserCode().isEmpty()){
    				//Hide progressbar and gms status field. Show full login form
                    findViewById(R.id.gms_status).setVisibility(View.GONE);
                    findViewById(R.id.login_form).setVisibility(View.VISIBLE);
    				showProgress(false);							
				}else {
					//User code known, continue to the load screen
					PPA.removeHandler(handler);
					LoginActivity.this.finish();
	    			Intent disclaimerIntent = new Intent(LoginActivity.this._activity, LoadActivity.class);
	    			LoginActivity.this.startActivity(disclaimerIntent);
				}
                break;
			case 0: //Google Play Services registered
				//Check that a key was received
				if(!GooglePlayServices.getGMSKey(_activity).isEmpty()) {
					_GMSRegistrationSuccessfull = true;
					// When the initialised library is already in Account state the user is logged
					// in and goes to the load screen; otherwise it is logged off, reset and
					// initialised again with true.
					MapLibraryManager libraryManager = PPA.initMapLibraryManager(false, _activity);
					if(libraryManager != null) {
						if(libraryManager.getState().equals(MapLibraryState.Account)){
				    		PPA.removeHandler(handler);
							LoginActivity.this.finish();
			    			Intent disclaimerIntent = new Intent(LoginActivity.this._activity, LoadActivity.class);
			    			LoginActivity.this.startActivity(disclaimerIntent);
			    			// Leaves the switch early, so the reset and reinit below are skipped
			    			// for an account that is already logged in.
			    			break;
						} else {
							libraryManager.logOff();
						}
					}
					PPA.resetMapLibraryManager();
					PPA.initMapLibraryManager(true, _activity);
				} else {
					findViewById(R.id.gms_status_button).setVisibility(View.VISIBLE);
					findViewById(R.id.gms_status_progressbar).setVisibility(View.GONE);
					_gmsStatusMessageView.setText(R.string.gms_failure);
				}
				break;
			}
			// Runs after every case, including the early break in case 0; Handler's own
			// handleMessage does nothing.
			super.handleMessage(msg);

		}
	}


    /**
     * Left empty so back cannot close the login screen.
     */
    @Override
    public void onBackPressed(){
    	//Disable the back button on the login screen
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (missing fields, short password, no internet),
     * the errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {

        // Reset errors.
        _emailView.setError(null);
        _PasswordView.setError(null);

        // Store values at the time of the login attempt.
        _email = _emailView.getText().toString();
        _password = _PasswordView.getText().toString();

        // Errors add up, and focusView ends on the last failed check. With an empty password and
        // an empty email, both fields show errors and the email field gets focus.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(_password)) {
            _PasswordView.setError(getString(R.string.error_field_required), this.getResources().getDrawable(R.drawable.warning_icon));
            focusView = _PasswordView;
            cancel = true;
        } else if (_password.length() < 6) {
            // A five-character password such as "abc12" is rejected here; six characters go on to
            // the server.
            _PasswordView.setError(getString(R.string.error_incorrect_password), this.getResources().getDrawable(R.drawable.warning_icon));
            focusView = _PasswordView;
            cancel = true;
        }

        // Check for an email address or user code.
        if (TextUtils.isEmpty(_email)) {
            _emailView.setError(getString(R.string.error_field_required), this.getResources().getDrawable(R.drawable.warning_icon));
            focusView = _emailView;
            cancel = true;
        }
        
        //Check for internet connection
        if(!PPA.isOnline()){
        	// The offline dialog is shown even when field errors were found too, and focus moves
        	// to the email field.
        	PPA.showDialog(this, "Fout!", this.getResources().getString(R.string.internet_required).toString());
            focusView = _emailView;
            cancel = true;            
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Hide the soft keyboard
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            // Show a progress spinner, and start the user login attempt.
            mLoginStatusMessageView.setText(R.string.login_progress_signing_in);
            showProgress(true);
            //Check if email is an usercode, or an EmailAddress
            if(_emailView.getText().toString().contains("@")) {
            	//convert email to user code first
            	PPA.setUserEmail(_emailView.getText().toString());
            	convertEmailToUsercode();
            } else {
            	//it's an usercode, so start login.
            	PPA.setUserCode(_emailView.getText().toString());
            	Login();
            }
        }
    }

    /**
     * The request is built on the UI thread from the current field values and sent on a background
     * thread. A password is attached only when the field is not empty. The reply leads either to
     * Login or to resetPassword, depending on _resetPassword.
     */
    private void convertEmailToUsercode(){
        //Build and run the CheckUserEMailAddress request
    	final ApplicationControl_CheckUserEMailAddressRequest checkUserEMailAddressRequest = new ApplicationControl_CheckUserEMailAddressRequest(PPA.getMapLibraryManager().getConnection());
    	checkUserEMailAddressRequest.setApplicationCode(PPA.getApplicationCode());
    	checkUserEMailAddressRequest.setUserEMailAddress(_emailView.getText().toString());
    	if(!_PasswordView.getText().toString().isEmpty()){
    		checkUserEMailAddressRequest.setUserPassword(_PasswordView.getText().toString());
    	}
    	
		new AsyncTask<Void, Void, ApplicationControl_CheckUserEMailAddressReply>() {
			
			@Override
			protected ApplicationControl_CheckUserEMailAddressReply doInBackground(Void... params) {
				// A failed send is logged and null is returned, which onPostExecute shows as a
				// login failure.
				ApplicationControl_CheckUserEMailAddressReply checkUserEMailAddressReply = null;
				try {
					checkUserEMailAddressReply = checkUserEMailAddressRequest.send();
				} catch (XlException e) {
					Log.i(getClass().getName(), e.toString());
				}
				return checkUserEMailAddressReply;
			}
			@Override
			protected void onPostExecute(ApplicationControl_CheckUserEMailAddressReply CheckUserEMailAddressReply) {
				// Stays "" unless getUserCode succeeds.
				String code = "";
				if(CheckUserEMailAddressReply == null) {
					_resetPassword = false;
					showProgress(false);
	                Toast.makeText(getApplicationContext(), R.string.login_failure, Toast.LENGTH_SHORT).show();
	                _emailView.requestFocus();					
				} else {
					// If getUserCode throws, the failure is shown and the branch below is skipped.
					try {
						code = CheckUserEMailAddressReply.getUserCode();
					} catch (XlException e) {
						_resetPassword = false;
						showProgress(false);
		                Toast.makeText(getApplicationContext(), R.string.login_failure, Toast.LENGTH_SHORT).show();
		                _emailView.requestFocus();
		                return;
					}
					
					// In the login case the converted code is stored before Login reads it through
					// PPA.getUserCode.
					if(!_resetPassword){
						PPA.setUserCode(code);
		                Login();						
					}else{
						_resetPassword = false;
						resetPassword(code);
					}					
				}
				
				super.onPostExecute(CheckUserEMailAddressReply);
			}
		}.execute();
    }
    
	/**
	 * An empty field shows a dialog asking for an email. Text with '@' is converted first, and the
	 * reset happens in convertEmailToUsercode's onPostExecute. Any other text is sent as the user
	 * code directly.
	 */
	private void resetPasswordCheck(){
		//Check if an emailaddress has been entered			
				
		if(_emailView.getText().toString().isEmpty()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);						
            alert.setMessage(R.string.login_password_no_email);
            alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.create().show();		
		}else{
			if(_emailView.getText().toString().contains("@")) {
				_resetPassword = true;
				convertEmailToUsercode();
			}else{					
				resetPassword(_emailView.getText().toString());
			}				
		}		
	}
	
	/**
	 * The reply or the caught XlException is returned as one Object so onPostExecute can tell them
	 * apart with instanceof; a null reply shows no message.
	 */
	private void resetPassword(final String userCode) {	
		new AsyncTask<Void, Void, Object>(){
			
			@Override
			protected Object doInBackground(Void... arg0) {				
				ApplicationControl_ResetUserPasswordRequest resetUserPasswordRequest = new ApplicationControl_ResetUserPasswordRequest(PPA.getMapLibraryManager().getConnection());
				resetUserPasswordRequest.setApplicationCode(PPA.getApplicationCode());
				resetUserPasswordRequest.setUserCode(userCode);
				Object reply = null;
				try{
					reply = resetUserPasswordRequest.send();
				} catch (XlException e) {
					// Passing the exception on lets its getExceptionText be shown to the user in a
					// toast.
					reply = e;
					e.printStackTrace();					
				}			
				return reply;
			}		
			
			@Override
			protected void onPostExecute(Object reply) {				
				super.onPostExecute(reply);
				if(reply instanceof ApplicationControl_ResetUserPasswordReply){
					Toast.makeText(_activity, R.string.login_password_reset_succesfull, Toast.LENGTH_SHORT).show();
				}else if(reply instanceof XlException){
					Toast.makeText(_activity, ((XlException)reply).getExceptionText(), Toast.LENGTH_SHORT).show();
				}
			}			
		}.execute();
	}
	
    /**
     * Password and the logging-in flag are set before the logon call so that case 1 of the handler
     * sees the flag. A new handler is added after PPA.resetHandlers and before logonWithAccount,
     * so it is in place for the result.
     */
    private void Login() {
    	//Store password
		PPA.setPassword(_PasswordView.getText().toString());
		//Remember that we are signing in
		PPA.setUserIsLogginIn(true);
		//Add the registered handler
		handler = new messageHandler();
		PPA.resetHandlers();
		PPA.addHandler(handler);
		// Uses the user code and password stored in PPA, not the form fields.
		PPA.getMapLibraryManager().logonWithAccount(PPA.getUserCode(), PPA.getPassword());

    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Both views are made visible first so each can fade; onAnimationEnd sets the final
            // visibility. With show true, the status view fades to alpha 1 and stays visible,
            // while the form fades to 0 and only then becomes GONE.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mLoginStatusView.setVisibility(View.VISIBLE);
            mLoginStatusView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

            mLoginFormView.setVisibility(View.VISIBLE);
            mLoginFormView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
            // Below API 13 the two views are switched at once with no fade.
            mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

}
