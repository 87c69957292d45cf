/*
 * A Material TextInputLayout that marks a required field by swapping its hint: while the field is
 * required, empty and unfocused the hint carries a suffix, and otherwise the plain hint shows. It
 * hooks its EditText in two ways: it wraps the existing focus listener so focus changes refresh
 * the hint before reaching the earlier listener, and it registers itself as a TextWatcher so edits
 * refresh the hint and are forwarded to listeners added through onAfterTextChanged. The hint pair
 * is set when the EditText is added, if a requiredText attribute was given, or later through
 * setHintDynamically or setEditTextHint.
 */
package com.sydadex.alphaguide.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sydadex.alphaguide.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class RequiredTextInputLayout extends TextInputLayout
    implements TextWatcher {

    /**
     * Named values for setIsRequired.
     */
    public static final boolean REQUIRED = true;
    public static final boolean OPTIONAL = false;

    public boolean isRequired = true;
    /**
     * A nonempty requiredText from XML turns on the decoration in addView; the one-argument
     * constructor leaves it null.
     */
    public CharSequence requiredString = null;
    public CharSequence originalHint = null;
    public CharSequence requiredHint = null;
    private View.OnFocusChangeListener focusWrapper = null;


    public final ArrayList<TextViewBindingAdapter.AfterTextChanged> listeners = new ArrayList<>();


    public RequiredTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public RequiredTextInputLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextInputLayout, 0, 0);
        requiredString = a.getText(R.styleable.RequiredTextInputLayout_requiredText);
        a.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(this.requiredString != null && this.requiredString.length() > 0 && child instanceof EditText) {
            EditText ed = (EditText) child;
            originalHint = ed.getHint();
            // Here the suffix comes from the required-label string resource, not from
            // requiredString, so a hint "Email" becomes "Email" followed by that label in
            // parentheses.
            requiredHint = String.format("%s (%s)", originalHint, getContext().getString(R.string.formitem_required));
            super.addView(child, index, params);


            View.OnFocusChangeListener prevListener = ed.getOnFocusChangeListener();
            focusWrapper = (v, hasFocus) -> {
                if(originalHint != null) { showRequiredString(hasFocus); }
                if(prevListener != null) prevListener.onFocusChange(v, hasFocus);
            };
            ed.setOnFocusChangeListener(focusWrapper);

            ed.addTextChangedListener(this);
            // Sets the starting hint as if the field were unfocused.
            showRequiredString(false);
        }
        else {
            super.addView(child, index, params);
        }
    }

    public void setHintDynamically(String newHint) {
        // Assumes the first child is a FrameLayout whose first child is the EditText; any other
        // structure fails the casts.
        View tilInternalContainer = ((FrameLayout) this.getChildAt(0)).getChildAt(0);
        setEditTextHint(tilInternalContainer, newHint);
    }

    public final void setEditTextHint(View child, String newHint) {
        EditText ed = (EditText) child;
        originalHint = newHint;
        // Without a requiredText both hints are the same, so nothing visible changes.
        requiredHint = (requiredString != null && requiredString.length() > 0)
            ? String.format("%s (%s)", newHint, requiredString) : newHint;


        // The current listener is wrapped only if it is not already this layout's wrapper, and this
        // watcher is registered at most once, so repeated calls do not stack.
        View.OnFocusChangeListener prevListener = ed.getOnFocusChangeListener();
        if(prevListener != focusWrapper || focusWrapper == null) {
            focusWrapper = (v, hasFocus) -> {
                if(originalHint != null) { showRequiredString(hasFocus); }
                if(prevListener != null) prevListener.onFocusChange(v, hasFocus);
            };
            ed.setOnFocusChangeListener(focusWrapper);
        }

        // Removing first keeps this watcher registered exactly once.
        ed.removeTextChangedListener(this);
        ed.addTextChangedListener(this);
        showRequiredString(false);
    }

    public void setIsRequired(boolean isRequired) { this.isRequired = isRequired; }

    public final void showRequiredString(boolean hasFocus) {
        if(originalHint == null) {
            return;
        }

        // getEditText must be non-null here. Required, empty and unfocused shows requiredHint; any
        // text, focus or an optional field shows originalHint.
        if (isRequired && getEditText().getText().length() == 0 && !hasFocus) {
            this.setHint(requiredHint);
        }
        else {
            this.setHint(originalHint);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Refreshes using the field's actual focus, then forwards the edit to each listener in the
        // order they were added.
        showRequiredString(getEditText().isFocused());
        for(TextViewBindingAdapter.AfterTextChanged listener : listeners) {
            listener.afterTextChanged(s);
        }
    }

    public void onAfterTextChanged(TextViewBindingAdapter.AfterTextChanged listener) {
        // Duplicates are not filtered, so a listener added twice is called twice.
        listeners.add(listener);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    public CharSequence getText() {
        // Null until an EditText has been added.
        if(getEditText() == null) return null;
        return getEditText().getText();
    }
}
