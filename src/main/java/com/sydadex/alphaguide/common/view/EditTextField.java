/*
 * Builds a vertical input field from an inflated binding holding a text box, a hint label and a
 * check image, and tracks whether the content meets an optional "required" rule. Text, hint, input
 * type and IME action come from constructor defaults or from styled attributes. init inflates the
 * layout, applies these values and attaches a watcher that calls updateEditText on every edit.
 * updateEditText recomputes validity, switches the image between the checked and empty state sets,
 * and notifies one listener when validity flips or when forced. Only the text survives save and
 * restore, through SavedState.
 */
package com.sydadex.alphaguide.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.databinding.EditTextFieldBinding;

import org.apache.commons.lang3.StringUtils;

public class EditTextField extends LinearLayout {

    /**
     * Passed to setImageState, so a state-list drawable on the image can tell valid (checked) from
     * invalid (no state).
     */
    public static final int[] VALID = {android.R.attr.state_checked};
    public static final int[] INVALID = {};

    public EditTextFieldBinding binding;

    /**
     * Must be set before init runs, because init reads it for the hint and for validity; the
     * one-argument constructor leaves it false.
     */
    public boolean isRequired;
    public boolean isValid;

    public EditTextField(@NonNull final Context context) {
        super(context);
        setSaveEnabled(true);
        init("", "", InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public EditTextField(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        String text;
        String hint;
        int inputType;
        int action;

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextField, 0, 0);
        try {
            isRequired = attributes.getBoolean(R.styleable.EditTextField_editTextFieldRequired, false);

            text = attributes.getString(R.styleable.EditTextField_editTextFieldText);
            hint = attributes.getString(R.styleable.EditTextField_editTextFieldHint);
            inputType = attributes.getInteger(R.styleable.EditTextField_editTextFieldInputType, InputType.TYPE_CLASS_TEXT);
            action = attributes.getInteger(R.styleable.EditTextField_editTextFieldImeAction, EditorInfo.IME_ACTION_UNSPECIFIED);
        } finally {
            attributes.recycle();
        }

        // init runs after the attributes are read, so isRequired is already known when the hint
        // and initial validity are computed.
        init(text, hint, inputType, action);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        EditTextField.SavedState savedState = new EditTextField.SavedState(superState);
        savedState.text = this.getText();

        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object built by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setText(savedState.text);
    }

    // The inner views share their ids with those of every other field, so only this view's own state is kept.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Mirrors the save side, so only this view's own entry is read back from the container.
        dispatchThawSelfOnly(container);
    }

    public String getText() {
        return binding.editTextFieldText.getText().toString();
    }

    public void setText(String text) {
        binding.editTextFieldText.setText(text);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void init(String text, String hint, int inputType, int imeOptions) {
        setOrientation(LinearLayout.VERTICAL);

        binding = EditTextFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Required fields also get a missing-info hint on the text box itself, separate from the
        // label set by setHint.
        if (isRequired) {
            binding.editTextFieldText.setHint(R.string.generic_missing_info);
        }

        binding.editTextFieldText.setText(text);
        binding.editTextFieldText.setInputType(inputType);
        binding.editTextFieldText.setImeOptions(imeOptions);

        setHint(hint);

        // initial state -> isValid = noErrors
        updateEditText(binding.editTextFieldText.getText().length(), true);
        binding.editTextFieldText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the length after the edit, so clearing the last character of a required
                // field flips it to invalid.
                updateEditText(s.length(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void updateEditText(int charactersInEditText, boolean forceValidation) {
        // Valid when the field is not required or has any characters. For example, a required
        // field with 0 characters is invalid and one with 1 character is valid.
        boolean isValid = !isRequired || charactersInEditText != 0;

        // update only when isValid has changed or validation is forced
        if ((isValid != this.isValid) || forceValidation) {
            this.isValid = isValid;
            // Passing false replaces the image's state instead of merging it with the old one.
            binding.editTextFieldChecked.setImageState(isValid ? VALID : INVALID, false);

            // The forced call from init runs during construction, before any listener can be set,
            // so only later changes reach a listener.
            if (validStateChangedListener != null) {
                validStateChangedListener.validStateChanged();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setHint(String hintString) {
        if (hintString != null) {
            // The asterisk is added only for a required, non-empty hint, so "Name" becomes
            // "Name*". A null hint leaves the label untouched.
            binding.editTextFieldHint.setText(hintString + ((isRequired && !StringUtils.isEmpty(hintString)) ? "*" : ""));
        }
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * Writes the text after the base state and reads it back in the same order.
     */
    public static class SavedState extends BaseSavedState {
        public String text;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel out) {
            super(out);
            // Must read in the same order that writeToParcel writes.
            this.text = out.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
        }

        /**
         * Required by Parcelable so the system can rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<EditTextField.SavedState> CREATOR
                = new Parcelable.Creator<EditTextField.SavedState>() {
            public EditTextField.SavedState createFromParcel(Parcel in) {
                return new EditTextField.SavedState(in);
            }

            public EditTextField.SavedState[] newArray(int size) {
                return new EditTextField.SavedState[size];
            }
        };
    }

    // Communicate with parent from inside this field:
    public interface ValidStateChangedListener {
        void validStateChanged();
    }

    /**
     * Holds a single listener; calling the setter again replaces it.
     */
    public ValidStateChangedListener validStateChangedListener;

    public void setValidStateChangedListener(ValidStateChangedListener l) {
        validStateChangedListener = l;
    }
}
