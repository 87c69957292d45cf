/*
 * Builds a text field that reports its contents to viewModel.callback. The constructor gets the
 * starting text from the input, which also reports that value, then can attach a watcher, limits
 * number fields to digits and separators, and connects the info button. For number fields the
 * watcher removes every comma or dot after the first. When that changes the text, the watcher
 * rewrites the field, moves the cursor back and returns without reporting.
 */
package com.sydadex.alphaguide.forms.item;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.ViewGroup;

import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class FormItemText implements FormItem {
    public final CustomTextField customTextField;
    public final FormsPresenter.View.ViewModel viewModel;
    public Disposable disposable;
    public final PublishSubject<FormsPresenter.View.ViewModel> onInfoTapped = PublishSubject.create();
    public final int inputType;

    /**
     * With hasListener false no watcher is attached, so typing is never reported; getDefaultText
     * still reports the starting value.
     */
    public FormItemText(ViewGroup parent, int inputType, FormsPresenter.View.ViewModel viewModel, boolean hasListener){
        this.viewModel = viewModel;
        this.inputType = inputType;

        // getDefaultText runs before the field exists and calls the callback as a side effect.
        customTextField = new CustomTextField(parent.getContext(), getDefaultText(), viewModel.text, false, viewModel.isDescriptionVisible, viewModel.required, inputType);

        if(hasListener){
            setupTextFieldListener();
        }
        setupKeyListener();
        setupInfoTappedListener();

        parent.addView(customTextField);
    }

    public FormItemText(ViewGroup parent, int inputType, FormsPresenter.View.ViewModel viewModel) {
        this(parent, inputType, viewModel, true);
    }

    public final void setupInfoTappedListener() {
        disposable = customTextField.onInfoButtonTapped().subscribe(
            value -> onInfoTapped.onNext(viewModel),
            Throwable::printStackTrace
        );
    }

    public final String getDefaultText(){
        // A non-String input is treated like no input: the callback receives an empty string and
        // the field starts empty.
        if(viewModel.input != null && viewModel.input instanceof String) {
            viewModel.callback.run(viewModel.input);
            return (String)viewModel.input;
        } else {
            viewModel.callback.run("");
        }
        return "";
    }

    public final void setupKeyListener() {
        if(inputType == InputType.TYPE_CLASS_NUMBER) {
            // Use 0-9 and , and . as keys
            customTextField.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
        }
    }

    public final void setupTextFieldListener() {
        if(viewModel.callback != null) {
            customTextField.addTextChangedListener(new CustomTextWatcher());
        }
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        return customTextField.onInfoButtonTapped().map(o -> viewModel);
    }

    @Override
    public void onDestroy() {
        if(disposable!=null) {
            disposable.dispose();
        }
    }

    /**
     * An inner class, so it can read inputType, customTextField and viewModel from the enclosing
     * field.
     */
    public class CustomTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(inputType == InputType.TYPE_CLASS_NUMBER) {
                String formatedValue = formatAsNumber(editable.toString());
                // The rewrite happens only when formatting changed the text; otherwise execution
                // falls through to the callback.
                if (!formatedValue.equals(editable.toString())) {
                    int position = customTextField.getSelectionStart();
                    // The number of separators dropped by formatting.
                    int removed = editable.length() - formatedValue.length();
                    customTextField.setText(formatedValue);
                    // Each dropped character moves the cursor back one. For example, typing
                    // "," after "1.2" gives "1.2," and moves the cursor from 4 to 3. Position 0
                    // stays at 0.
                    if(position!=0){
                        position = Math.max(position - removed, 0);
                    }
                    customTextField.setEditTextSelection(position);
                    return;
                }
            }
            // Non-number fields and numbers that need no formatting are reported exactly as typed.
            viewModel.callback.run(editable.toString());
        }

        /**
         * Other characters are kept as they are. For example, "1,2.3." becomes "1,23", and an
         * empty string stays empty.
         */
        public final String formatAsNumber(String text) {
            // Keep only the first comma or dot
            StringBuilder builder = new StringBuilder();
            boolean dividerFound = false;
            for(int i = 0; i < text.length(); i++) {
                char currentChar = text.charAt(i);
                if(isDivider(currentChar) && !dividerFound){
                    builder.append(currentChar);
                    dividerFound = true;
                } else if (!isDivider(currentChar)){
                    builder.append(currentChar);
                }
            }

            return builder.toString();
        }

        public final boolean isDivider(char character) {
            return character == '.' || character == ',';
        }
    }
}
