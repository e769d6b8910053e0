/*
 * Wraps the platform TimePickerDialog as a DialogFragment. It starts from an "hours:minutes"
 * string, keeps hour and minute in the saved state so a recreated fragment reopens on the same
 * time, and passes the time the user sets to an onTimeSetListener. The dialog follows the device's
 * 12- or 24-hour setting.
 */
package nl.wellenix.android.ppa.fragments.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener
{
  private onTimeSetListener _onTimeSetListener;
  private int _hour;
  private int _minute;

  public TimePickerFragment()
  {
    super();
  }

  public TimePickerFragment(String Time, onTimeSetListener onTimeSetListener)
  {
    super();

    // Expects text such as "14:05", which gives hour 14 and minute 5. A string with no colon, or
    // with non-numeric parts, throws here.
    this._hour = Integer.parseInt(Time.split(":")[0]);
    this._minute = Integer.parseInt(Time.split(":")[1]);

    this._onTimeSetListener = onTimeSetListener;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // A fragment recreated by the system goes through the no-argument constructor, so these saved
    // values are its only source of the time.
    outState.putInt("hour", _hour);
    outState.putInt("minute", _minute);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
    {
      // The current field serves as the default when a key is absent from the bundle.
      _hour = savedInstanceState.getInt("hour", _hour);
      _minute = savedInstanceState.getInt("minute", _minute);
    }
    return new TimePickerDialog(getActivity(), this, _hour,
                                _minute, DateFormat.is24HourFormat(getActivity()));
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute)
  {
    // There is no listener when the fragment was built without arguments, and then the chosen time
    // is dropped.
    if (this._onTimeSetListener != null)
    {
      this._onTimeSetListener.onTimeSet(hourOfDay, minute);
    }
  }


  public interface onTimeSetListener
  {
    public void onTimeSet(int hourOfDay, int minute);
  }
}
