/*
 * Collects the current, new and confirmation passwords and sends a change request to the server
 * off the main thread. onCreateView binds the three fields and two layouts, sets the action bar
 * title and turns on the options menu that onCreateOptionsMenu fills. When the change-password
 * item is tapped, onOptionsItemSelected checks, in order, connectivity, empty fields, minimum
 * length and that the two new entries match; the first failure is shown as a toast and focuses the
 * relevant field. If every check passes, the form is swapped for a progress layout and an
 * AsyncTask sends the request. Its result restores the form and reports success or failure.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import nl.wellenix.TravelAlert.ApplicationControl_ChangeUserPasswordRequest;
import nl.wellenix.XlSupport.Generic.XlException;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;

/**
 * View for changing the user password
 */
public class ChangePasswordFragment extends Fragment
{
    /**
     * Form holding the three password fields; hidden while a request is running.
     */
    LinearLayout _mainLayout;
    /**
     * Progress layout shown in place of the form during the request.
     */
    LinearLayout _progressbarLayout;
    EditText _currentPassword;
    EditText _newPassword;
    EditText _confirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_change_password, container, false);

        _currentPassword = (EditText) rootView.findViewById(R.id.current_password);
        _newPassword = (EditText) rootView.findViewById(R.id.new_password);
        _confirmPassword = (EditText) rootView.findViewById(R.id.confirm_password);

        _mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        _progressbarLayout = (LinearLayout) rootView.findViewById(R.id.progressbar_layout);

        getActivity().getActionBar().setTitle(R.string.change_password);
        // Without this call, onCreateOptionsMenu is never invoked and the change-password item
        // does not appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.change_password, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item has no action here and falls through to return true, so the event is
        // consumed.
        if (item.getItemId() == R.id.home)
        {
        }
        else if (item.getItemId() == R.id.button_change_password)
        {
            // Checks run in this order and only the first failure is reported, so an offline
            // device never reaches the field checks.
            if (!PPA.isOnline())
            {
                Toast.makeText(getActivity().getApplicationContext(), R.string.internet_required, Toast.LENGTH_SHORT).show();
            }
            else if (_currentPassword.getText().toString().isEmpty())
            {
                Toast.makeText(getActivity().getApplicationContext(), R.string.fillin_current_password, Toast.LENGTH_SHORT).show();
                _currentPassword.requestFocus();
            }
            else if (_newPassword.getText().toString().isEmpty())
            {
                Toast.makeText(getActivity().getApplicationContext(), R.string.fillin_new_password, Toast.LENGTH_SHORT).show();
                _newPassword.requestFocus();
            }
            else if (_confirmPassword.getText().toString().isEmpty())
            {
                Toast.makeText(getActivity().getApplicationContext(), R.string.fillin_confirm_password, Toast.LENGTH_SHORT).show();
                _confirmPassword.requestFocus();
            }
            else if (_newPassword.getText().toString().length() < 6)
            {
                // The new password needs at least 6 characters; "abc12" is rejected and "abc123"
                // passes.
                Toast.makeText(getActivity().getApplicationContext(), R.string.password_too_short, Toast.LENGTH_SHORT).show();
                _newPassword.requestFocus();
            }
            else if (!_newPassword.getText().toString().equals(_confirmPassword.getText().toString()))
            {
                Toast.makeText(getActivity().getApplicationContext(), R.string.password_do_not_match, Toast.LENGTH_SHORT).show();
                // On a mismatch, focus goes to the new-password field, not the confirmation.
                _newPassword.requestFocus();
            }
            else
            {
                // Form and progress swap before the request, so the user cannot submit again while
                // it runs.
                _progressbarLayout.setVisibility(View.VISIBLE);
                _mainLayout.setVisibility(View.GONE);

                getActivity().getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
                // The request is built on the main thread from the map library connection, the
                // user code, both passwords and the application code; only send() runs in the
                // background.
                final ApplicationControl_ChangeUserPasswordRequest changeUserPasswordRequest = new ApplicationControl_ChangeUserPasswordRequest(PPA.getMapLibraryManager().getConnection());
                changeUserPasswordRequest.setUserCode(PPA.getUserCode());
                changeUserPasswordRequest.setUserPassword(_currentPassword.getText().toString());
                changeUserPasswordRequest.setNewUserPassword(_newPassword.getText().toString());
                changeUserPasswordRequest.setApplicationCode(PPA.getApplicationCode());

                // Captured before the task starts so that the toasts in onPostExecute do not need
                // getActivity().
                final Context appContext = getActivity().getApplicationContext();
                // Use the asycTask to prevent locking the main thread on network actions
                new AsyncTask<Void, Void, Boolean>()
                {
                    @Override
                    protected Boolean doInBackground(Void... params)
                    {
                        // The result stays true unless send() throws an XlException.
                        Boolean bValue = true;

                        try
                        {
                            // Send the change password request
                            changeUserPasswordRequest.send();
                        }
                        catch (XlException ex)
                        {
                            //Report error
                            Log.i(getClass().getSimpleName(), ex.toString());
                            bValue = false;
                        }

                        return bValue;
                    }

                    @Override
                    protected void onPostExecute(Boolean success)
                    {
                        // onPostExecute runs on the main thread, so restoring the form and showing
                        // the toast are allowed here.
                        _progressbarLayout.setVisibility(View.GONE);
                        _mainLayout.setVisibility(View.VISIBLE);
                        if (success)
                        {
                            Toast.makeText(appContext, R.string.password_changed, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(appContext, R.string.password_change_error, Toast.LENGTH_SHORT).show();
                        }
                        super.onPostExecute(success);
                    }
                }.execute();
            }
        }
        else
        {
            // Items this fragment does not handle go to the superclass; handled ones return true
            // below.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void onButtonPressed(Uri uri)
    {
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
