package com.sydadex.alphaguide.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydadex.alphaguide.common.view.CarSpinner;
import com.sydadex.alphaguide.common.view.CustomTextField;

import java.util.ArrayList;

/**
 * -- NotEmptyFormValidator --
 *
 * This class takes an arbitrary number of fields.
 * Fields can be: `CustomTextField` or `CarSpinner`, and this class will
 * evaluate them as valid whenever: every visible `CustomTextField` is not empty
 * and every `CarSpinner` has a valid selected item.
 *
 * You must:
 * 1 - use `addCustomTextField` or `addCarSpinner` methods
 * 2 - use `evaluate` after adding every field.
 */
public abstract class NotEmptyFormValidator implements TextViewBindingAdapter.AfterTextChanged {
    /**
     * Fields are checked in the order added. Only CustomTextField and CarSpinner affect the
     * result.
     */
    public final ArrayList<View> fields = new ArrayList<>();
    /**
     * Starts false, matching the onFormValidity(false) sent at construction, so a later false does
     * not report again.
     */
    public boolean validity = false;

    public NotEmptyFormValidator() {
        // Reports invalid once before any field is added.
        onFormValidity(false);
    }

    /**
     * this is called anywhere in the CustomTextField (text watchers etc)
     * @param s checks CustomTextFields in fields
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Any empty edited field makes the form invalid, so the other fields are not scanned.
        if (s.toString().trim().isEmpty()) {
            // early return
            formValidity(false);
            return;
        }

        checkValidity();
    }

    public final void checkValidity() {
        boolean newValidity = true;
        for (View field : fields) {

            // A break from this block moves on to the next field.
            new_validity:
            {
                // Spinners are checked even when hidden. Each CarSpinner must implement
                // AdapterValidator or the cast throws ClassCastException.
                if (field instanceof CarSpinner) {
                    CarSpinner spinner = (CarSpinner) field;
                    // see that an option is selected
                    if (((AdapterValidator) spinner).isValidItem(spinner.getSelectedItemPosition()) == false) {
                        newValidity = false;
                        break new_validity;
                    }
                } else {
                    // check that the textField is visible and is not empty
                    if (field.getVisibility() != View.VISIBLE) {
                        // Hidden fields of other types never make the form invalid.
                        break new_validity;
                    }
                    else if (field instanceof CustomTextField) {
                        CustomTextField customTextField = (CustomTextField) field;
                        if (customTextField.getText().trim().isEmpty()) {
                            newValidity = false;
                            break new_validity;
                        }
                    }
                }
            }
        }
        formValidity(newValidity);
    }

    public final void formValidity(boolean newValidity) {
        // onFormValidity fires only when the result changes, not on every keystroke.
        if (newValidity != validity) {
            validity = newValidity;
            onFormValidity(newValidity);
        }
    }

    public abstract void onFormValidity(boolean isValid);

    public void addCustomTextField(CustomTextField customTextField) {
        fields.add(customTextField);
        // Each added field gets its own watcher, so adding a field twice checks it twice per edit.
        customTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                NotEmptyFormValidator.this.afterTextChanged(editable);
            }
        });
    }

    public void addCarSpinner(CarSpinner carSpinner) {
        // No listener is attached. Call evaluate or checkValidity after a selection changes.
        fields.add(carSpinner);
    }

    public void evaluate() {
        checkValidity();
    }
}
