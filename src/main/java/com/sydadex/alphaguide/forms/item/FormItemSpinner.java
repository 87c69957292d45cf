/*
 * Builds a drop-down field from the view model's options, showing each option's label localized to
 * the device language. Spinner positions index straight into viewModel.options, so a selection
 * reports that option's value through viewModel.callback. A matching input preselects its option,
 * and with no input the callback receives null.
 */
package com.sydadex.alphaguide.forms.item;

import android.view.ViewGroup;

import com.sydadex.alphaguide.common.view.CustomTextSpinner;
import com.sydadex.alphaguide.forms.FormsPresenter;
import com.sydadex.alphaguide.forms.model.FormData;
import com.sydadex.alphaguide.utils.SettingsUtils;

import io.reactivex.Observable;

public class FormItemSpinner implements FormItem {
    public final CustomTextSpinner customSpinner;
    public final FormsPresenter.View.ViewModel viewModel;

    public FormItemSpinner(ViewGroup parent, FormsPresenter.View.ViewModel viewModel) {
        this.viewModel = viewModel;
        int size = viewModel.options.size();
        String[] values = new String[size];
        for (int i = 0; i < size; i++){
            // values[i] is the label of options[i]; this one-to-one order is what lets the
            // listener map a position back to an option.
            values[i] = viewModel.options.get(i).getLabel().getLocalizedText(SettingsUtils.getDeviceLanguage(), SettingsUtils.getExtendedDeviceLanguage());
        }
        customSpinner = new CustomTextSpinner(parent.getContext(), "", viewModel.text, false, viewModel.isDescriptionVisible, viewModel.required, -1, values);
        setDefaultValue(viewModel);
        customSpinner.addOnItemSelectedListener((currentPosition) -> {
            FormData.Option selectedOption = viewModel.options.get(currentPosition);
            viewModel.callback.run(selectedOption.getValue());
        });
        parent.addView(customSpinner);
    }

    public final void setDefaultValue(FormsPresenter.View.ViewModel viewModel) {
        if(viewModel.input != null){
            for(int i = 0; i < viewModel.options.size(); i++){
                // Values are compared with equals; because the loop does not stop, the last
                // matching option is the one selected.
                if(viewModel.options.get(i).getValue().equals(viewModel.input)) {
                    customSpinner.setSelection(i);
                }
            }
        } else {
            // A non-null input that matches no option leaves the selection and the callback
            // untouched, while no input at all reports null.
            viewModel.callback.run(null);
        }
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        // Each info-button event is mapped to this field's view model.
        return customSpinner.onInfoButtonTapped().map(o -> viewModel);
    }

    @Override
    public void onDestroy() {
        // Do nothing
    }
}
