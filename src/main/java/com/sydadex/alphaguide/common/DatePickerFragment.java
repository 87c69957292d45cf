/*
 * Dialog fragment that shows a date picker, starting on today's date. The arguments bundle can
 * override the year, month and day, and each key replaces only its own value. Optional maximum and
 * minimum dates, in milliseconds, are read only when the dialog is created, so they must be set
 * before it is shown. The chosen date is forwarded to every registered listener, in the order they
 * were added.
 */
package com.sydadex.alphaguide.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.sydadex.alphaguide.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String ARG_YEAR = "y",
            ARG_MONTH = "M",
            ARG_DAY = "d";
    public final ArrayList<DatePickerDialog.OnDateSetListener> listeners = new ArrayList<>();
    /**
     * A value of 0 means no limit, and only values above 0 are applied to the picker.
     */
    public long maxDate = 0L;
    public long minDate = 0L;

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        //Use the current date as the default
        final Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR),
                month = c.get(Calendar.MONTH),
                day = c.get(Calendar.DAY_OF_MONTH);

        //If arguments contain an initial date, overwrite values with those
        final Bundle args = getArguments();
        if (args != null) {
            year = args.getInt(ARG_YEAR, year);
            // The month is zero-based, like Calendar.MONTH, so January is 0.
            month = args.getInt(ARG_MONTH, month);
            day = args.getInt(ARG_DAY, day);
        }

        DatePickerDialog picker = new DatePickerDialog(getActivity(),
                R.style.DatePickerStyle,
                this,
                year,
                month,
                day);

        if (maxDate > 0L) picker.getDatePicker().setMaxDate(maxDate);
        if (minDate > 0L) picker.getDatePicker().setMinDate(minDate);

        return picker;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        //Call all listeners with the selected date
        for (DatePickerDialog.OnDateSetListener listener : listeners) {
            listener.onDateSet(datePicker, year, month, day);
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice.
     */
    public void addDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        listeners.add(listener);
    }

    public void setMaxDate(long maxDate) {
        // Negative input becomes 0, which turns the limit off; for example, setMaxDate(-5) stores
        // 0.
        this.maxDate = Math.max(0L, maxDate);
    }

    public void setMinDate(long minDate) {
        this.minDate = Math.max(0L, minDate);
    }
}
