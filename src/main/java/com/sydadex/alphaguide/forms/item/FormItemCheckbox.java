/*
 * Adds a labelled checkbox to a form and reports each checked-state change as a Boolean through
 * the view model's callback.
 */
package com.sydadex.alphaguide.forms.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomCheckbox;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class FormItemCheckbox implements FormItem {

    public FormItemCheckbox(LayoutInflater layoutInflater, ViewGroup parent, FormsPresenter.View.ViewModel viewModel) {
        // Inflated without attaching, so the text, listener and saved state are set before the
        // checkbox joins parent.
        CustomCheckbox checkbox = (CustomCheckbox) layoutInflater.inflate(R.layout.form_checkbox, parent, false);
        setDefaultValues(checkbox, viewModel);
        parent.addView(checkbox);
    }

    public final void setDefaultValues(CustomCheckbox checkbox, FormsPresenter.View.ViewModel viewModel) {
        checkbox.setText(viewModel.text);
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.callback.run(isChecked));
        // A saved input must be a Boolean, or this cast throws; a null input leaves the checkbox
        // as inflated.
        if (viewModel.input != null) checkbox.setChecked((Boolean) viewModel.input);
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        // A new subject that nothing emits into, since the checkbox has no info taps.
        return PublishSubject.create();
    }

    @Override
    public void onDestroy() {

    }
}
