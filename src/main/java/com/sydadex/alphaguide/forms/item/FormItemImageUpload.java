/*
 * Form field for choosing an image to upload, built on FormItemTextOrImage with its text field set
 * to act as a button. Each tap on the field emits this item's view model on the
 * onImageUploadTapped subject that was passed in, so the owner of that subject can start the image
 * choice. The subscription lasts until onDestroy.
 */
package com.sydadex.alphaguide.forms.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class FormItemImageUpload extends FormItemTextOrImage {

    public final Disposable disposable;

    public FormItemImageUpload(LayoutInflater inflater, ViewGroup parent,
                        PublishSubject<FormsPresenter.View.ViewModel> onImageUploadTapped,
                        PublishSubject<FormsPresenter.View.ViewModel> onImageUploadDelete,
                        FormsPresenter.View.ViewModel viewModel) {
        super(inflater, parent, onImageUploadTapped, onImageUploadDelete, viewModel);
        // Each tap is mapped to this item's viewModel, so the receiver knows which field asked for
        // an image.
        disposable = customTextField.onFieldClicked().map(clicked -> viewModel)
                .subscribe(onImageUploadTapped::onNext, Throwable::printStackTrace);
    }

    @Override
    public void createCustomTextField() {
        // The field gets an empty first text, the view model's label and input type -1, and is
        // then marked as a button.
        customTextField = new CustomTextField(
                parent.getContext(), "",
                viewModel.text, false,
                viewModel.isDescriptionVisible, viewModel.required, -1);
        customTextField.setAsButton();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
    }
}
