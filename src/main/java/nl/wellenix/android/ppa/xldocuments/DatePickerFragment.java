/*
 * Stores the opening date in _date, shows it in a DatePickerDialog from onCreateDialog, and passes
 * the picked day to the listener given to the constructor.
 */
package nl.wellenix.android.ppa.xldocuments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date dialog that opens at the given date and hands the chosen day, at midnight in the default
 * time zone, to its listener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
  private onDateSetListener _onDateSetListener;
  /**
   * Without the date constructor the dialog opens at today.
   */
  private Calendar _date = Calendar.getInstance();

  public DatePickerFragment()
  {
    super();
  }

  public DatePickerFragment(Date date, onDateSetListener onDateSetListener)
  {
    super();

    this._date.setTime(date);
    this._onDateSetListener = onDateSetListener;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Calendar and DatePickerDialog both count months from zero, so the value passes through
    // unchanged.
    return new DatePickerDialog(getActivity(), this, _date.get(Calendar.YEAR),
                                _date.get(Calendar.MONTH), _date.get(Calendar.DAY_OF_MONTH));
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
  {
    Calendar date = Calendar.getInstance();
    // clear() zeroes the time fields, so the result is midnight; without it the current time of
    // day would remain.
    date.clear();
    date.set(year, month, dayOfMonth);
    // After the no-argument constructor there is no listener, and the pick is dropped.
    if (this._onDateSetListener != null)
      this._onDateSetListener.onDateSet(date.getTime());
  }


  public interface onDateSetListener
  {
    public void onDateSet(Date date);
  }
}
