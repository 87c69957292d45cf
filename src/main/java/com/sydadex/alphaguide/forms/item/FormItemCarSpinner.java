package com.sydadex.alphaguide.forms.item;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.databinding.FormSpinnerBinding;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Spinner row for picking a car. It inflates itself and adds its root to parent during
 * construction.
 */
public class FormItemCarSpinner implements FormItem {

    public FormSpinnerBinding binding;
    public final FormsPresenter.View.ViewModel viewModel;
    public final PublishSubject<FormsPresenter.View.ViewModel> onAddCarTapped = PublishSubject.create();

    public FormItemCarSpinner(LayoutInflater layoutInflater, LinearLayout parent, FormsPresenter.View.ViewModel viewModel) {
        binding = FormSpinnerBinding.inflate(layoutInflater, parent, false);
        this.viewModel = viewModel;
        setSpinnerContent();
        setDefault();
        parent.addView(binding.getRoot());
    }

    public final void setSpinnerContent() {
    }

    /**
     * Without a CarInfo input, null is reported through the callback, so the row starts with no
     * car chosen.
     */
    public final void setDefault() {
        if (viewModel.input != null && viewModel.input instanceof FormsPresenter.View.CarInfo) {
            FormsPresenter.View.CarInfo carInfo = (FormsPresenter.View.CarInfo) viewModel.input;
        } else {
            viewModel.callback.run(null);
        }
    }

    public void addCar(FormsPresenter.View.CarInfo carInfo, Action1<Integer> onCarAdded) {
    }

    public void selectCar(int position) {
        // false turns off the selection animation.
        binding.formSpinnerItem.setSelection(position, false);
    }

    /**
     * Returns to position 0 and reports null, matching the no-car default.
     */
    public void deselectCar() {
        binding.formSpinnerItem.setSelection(0);
        viewModel.callback.run(null);
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        // A fresh subject on every call that nothing feeds, so callers never get an event.
        return PublishSubject.create();
    }

    public Observable<FormsPresenter.View.ViewModel> onAddCarTapped() {
        return onAddCarTapped;
    }

    @Override
    public void onDestroy() {

    }
}
