/*
 * Adds a date or date-and-time field to a form, shown as a button-like text field that opens
 * pickers when tapped. An inputType equal to TYPE_DATETIME_VARIATION_DATE selects date-only mode
 * with a single date picker; any other value chains a date picker and then a time picker. Each
 * chosen value is written into the one calendar field, reported through the view model's callback
 * and shown formatted in the text field. The field-tap and info-tap subscriptions are held in
 * compositeDisposable until onDestroy.
 */
package com.sydadex.alphaguide.forms.item;

import android.text.InputType;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.sydadex.alphaguide.common.DatePickerFragment;
import com.sydadex.alphaguide.common.TimePickerFragment;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.text.DateFormat;
import java.util.Calendar;

public class FormItemDateTime implements FormItem {

    public final int inputType;
    public final ViewGroup parent;
    /**
     * Starts at the current date and time and is updated in place by the pickers. Every call made
     * here passes this same instance to the callback, so a later pick changes the object an
     * earlier call received.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final FragmentManager fragmentManager;
    public final FormsPresenter.View.ViewModel viewModel;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final PublishSubject<FormsPresenter.View.ViewModel> onInfoTapped = PublishSubject.create();

    public CustomTextField customTextField;

    public FormItemDateTime(ViewGroup parent,
                     int inputType,
                     FragmentManager fragmentManager,
                     FormsPresenter.View.ViewModel viewModel) {
        this.fragmentManager = fragmentManager;
        this.inputType = inputType;
        this.parent = parent;
        this.viewModel = viewModel;
        // setupTextField must run first, because setupPickers subscribes to the field it creates.
        setupTextField();
        setupPickers();
    }

    public final void setupTextField() {
        customTextField = new CustomTextField(
                parent.getContext(), "",
                viewModel.text, false,
                viewModel.isDescriptionVisible, viewModel.required, inputType);
        customTextField.setAsButton();
        setDefaults();
        setupInfoButton();
        parent.addView(customTextField);
    }

    public final void setupInfoButton() {
        compositeDisposable.add(customTextField
                .onInfoButtonTapped()
                .map(unit -> viewModel)
                .subscribe(onInfoTapped::onNext, Throwable::printStackTrace));
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        return onInfoTapped;
    }

    public final void setDefaults() {
        // A saved Calendar is only displayed: neither the callback nor the calendar field is
        // updated, so a later pick builds on the construction-time calendar, not on the saved
        // value.
        if (viewModel.input != null) {
            DateFormat format = inputType == InputType.TYPE_DATETIME_VARIATION_DATE
                    ? DateFormat.getDateInstance(DateFormat.MEDIUM)
                    : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            customTextField.setText(format.format(((Calendar) viewModel.input).getTime()));
        } else if (inputType == InputType.TYPE_DATETIME_VARIATION_DATE) {
            // With no saved value, the current date, or date and time, is reported at once, so the
            // form starts out with a value.
            setDate(calendar);
        } else {
            setDateTime(calendar);
        }
    }

    public final void setupPickers() {
        compositeDisposable.add(customTextField
                .onFieldClicked()
                .subscribe(unit -> {
                    if (inputType == InputType.TYPE_DATETIME_VARIATION_DATE) {
                        setupDatePicker();
                    } else {
                        setupTimePicker();
                    }
                }, Throwable::printStackTrace));
    }

    public final void setupDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(fragmentManager, "datePicker");
        datePickerFragment.addDateSetListener((view, year, month, dayOfMonth) -> {
            // Only the date fields change here, so in date-only mode the time of day stays at the
            // moment of construction.
            calendar.set(year, month, dayOfMonth);
            setDate(calendar);
        });
    }

    // Picks the date first, then the time of day
    public final void setupTimePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.show(fragmentManager, "datePicker");
        datePickerFragment.addDateSetListener((view, year, month, dayOfMonth) -> {
            TimePickerFragment timePickerFragment = new TimePickerFragment();
            timePickerFragment.show(fragmentManager, "timepicker");
            timePickerFragment.addTimeSetListener((timePickerView, hour, minute) -> {
                // The calendar changes only once a time is set, so leaving the time picker keeps
                // the previous value.
                calendar.set(year, month, dayOfMonth, hour, minute);
                setDateTime(calendar);
            });
        });
    }

    public final void setDateTime(Calendar calendar) {
        // Reports the value before the text is updated, using medium style for the date and short
        // style for the time.
        viewModel.callback.run(calendar);
        customTextField.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(calendar.getTime()));
    }

    public final void setDate(Calendar calendar) {
        viewModel.callback.run(calendar);
        // Date-only mode shows the date in medium style with no time part.
        customTextField.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
    }

    @Override
    public void onDestroy() {
        // Ends both the field-tap and the info-tap subscriptions.
        compositeDisposable.dispose();
    }
}
