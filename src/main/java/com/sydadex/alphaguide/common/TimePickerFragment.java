/*
 * Dialog fragment that shows a time picker, starting at the current hour and minute. The arguments
 * bundle can override these under HOUR and MINUTE, and each key replaces only its own value. The
 * clock shows 24-hour or 12-hour time to match the device setting. The picked time is passed to
 * every registered listener, in the order they were added.
 */
package com.sydadex.alphaguide.common;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.sydadex.alphaguide.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public final ArrayList<TimePickerDialog.OnTimeSetListener> listeners = new ArrayList<>();
    public static final String HOUR = "h", MINUTE = "m";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Use the current time as the default values
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY ranges from 0 to 23 whatever the display mode, so 3 PM is passed as 15.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        //Get the arguments for potential pre-chosen values
        Bundle args = getArguments();
        if (args != null) {
            hour = args.getInt(HOUR, hour);
            minute = args.getInt(MINUTE, minute);
        }

        //Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(
                getActivity(),
                R.style.DatePickerStyle,
                this,
                hour,
                minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        //Notify all listeners about the time change
        for (TimePickerDialog.OnTimeSetListener listener : listeners) {
            listener.onTimeSet(timePicker, hour, minute);
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    public void addTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        listeners.add(listener);
    }
}
