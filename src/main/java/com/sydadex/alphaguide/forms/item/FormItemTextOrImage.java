/*
 * Shows a form field that accepts either typed text or an image, swapping the slot it occupies in
 * the parent between a CustomTextField and a lazily inflated image layout. Every change of value
 * is reported through viewModel.callback: the text as a string, an image as its re-encoded byte
 * stream, or null when the field starts empty. Taps on the upload button or the shown image are
 * forwarded as the view model to onImageUploadTapped, and taps on the close button go to
 * onImageUploadDelete. The swap depends on currentIndex, which is captured once after the text
 * field is added.
 */
package com.sydadex.alphaguide.forms.item;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydadex.alphaguide.common.BitmapUtils;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.databinding.FormImageBinding;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;

public class FormItemTextOrImage implements FormItemImage {

    /**
     * Holds the subscriptions made to the text field's streams so onDestroy can release them
     * together.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected final ViewGroup parent;
    public ViewGroup imageViewGroup;
    protected final LayoutInflater inflater;
    public CustomTextField customTextField;
    public FormImageBinding binding;
    protected final FormsPresenter.View.ViewModel viewModel;
    protected final PublishSubject<FormsPresenter.View.ViewModel> onImageUploadTapped;
    protected final PublishSubject<FormsPresenter.View.ViewModel> onImageUploadDelete;

    /**
     * Slot in parent that this item owns; showImage and removeImage replace whatever view sits
     * there, so it stays correct only while no earlier sibling is added or removed.
     */
    protected final int currentIndex;

    public FormItemTextOrImage(LayoutInflater inflater, ViewGroup parent,
                               PublishSubject<FormsPresenter.View.ViewModel> onImageUploadTapped,
                               PublishSubject<FormsPresenter.View.ViewModel> onImageUploadDelete,
                               FormsPresenter.View.ViewModel viewModel) {

        // bind all final variables
        this.parent = parent;
        this.inflater = inflater;
        this.viewModel = viewModel;
        this.onImageUploadTapped = onImageUploadTapped;
        this.onImageUploadDelete = onImageUploadDelete;

        // setup view
        createCustomTextField();
        // These subscriptions need customTextField to exist, so they must follow
        // createCustomTextField.
        setupTextChangedListener();
        setupImageUploadButton();
        parent.addView(customTextField);

        currentIndex = parent.indexOfChild(customTextField);
        // Runs last because showImage swaps the view at currentIndex, which is only set once the
        // text field has been added.
        setDefaultValue();
    }

    public void createCustomTextField() {
        customTextField = new CustomTextField(parent.getContext(),
                "",
                viewModel.text,
                true,
                viewModel.isDescriptionVisible,
                viewModel.required,
                1);
    }

    /**
     * A null input reports null upfront, a String fills the text field, and any other input is
     * treated as a ByteArrayOutputStream, decoded into a bitmap and shown in place of the text
     * field.
     */
    public final void setDefaultValue() {
        if (viewModel.input != null) {
            if (viewModel.input instanceof String) {
                customTextField.setText((String) viewModel.input);
            } else {
                ByteArrayOutputStream input = (ByteArrayOutputStream) viewModel.input;
                Bitmap bitmap = BitmapUtils.createBitmapFromByteArray(input.toByteArray());
                showImage(bitmap);
            }
        } else {
            viewModel.callback.run(null);
        }
    }

    public final void setupTextChangedListener() {
        compositeDisposable.add(customTextField.getEditTextChangedListener()
                .subscribe(viewModel.callback::run,
                        Throwable::printStackTrace));
    }

    /**
     * Maps each button tap to this item's view model so that subscribers know which field asked
     * for an upload.
     */
    public final void setupImageUploadButton() {
        compositeDisposable.add(customTextField.onImageButtonTapped()
                .map(aVoid -> viewModel)
                .subscribe(onImageUploadTapped::onNext,
                        Throwable::printStackTrace));
    }

    public final void setupImageTapBehavior() {
        binding.formTextOrImageImage.setOnClickListener(ignore -> {
            // Only this path sets the flag, so subscribers can tell a tap on an image already
            // shown apart from a tap on the text field's upload button.
            viewModel.containsUploadedImage = true;
            onImageUploadTapped.onNext(viewModel);
        });
    }

    public final void setImageCloseButtonTapListener() {
        binding.formTextOrImageCloseButton.setOnClickListener(ignore -> {
            onImageUploadDelete.onNext(viewModel);
        });
    }

    public final void setHeader() {
        binding.formTextOrImageHeader.setText(viewModel.text);
    }

    /**
     * Puts the same text field instance back into the slot, so text typed before the image was
     * chosen returns and is reported again as the value.
     */
    @Override
    public void removeImage() {
        parent.removeViewAt(currentIndex);
        parent.addView(customTextField, currentIndex);
        viewModel.callback.run(customTextField.getText());
    }

    /**
     * Inflates the layout once and wires its listeners and header only then, so later calls reuse
     * them; attachToParent is false because showImage inserts the root at currentIndex itself.
     */
    public final void inflateImageViewGroupIfNecessary() {
        if (imageViewGroup == null) {
            binding = FormImageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            imageViewGroup = binding.getRoot();
            setupImageTapBehavior();
            setImageCloseButtonTapListener();
            setHeader();
        }
    }

    @Override
    public void showImage(final Bitmap image) {
        inflateImageViewGroupIfNecessary();
        binding.formTextOrImageImage.setImageBitmap(image);

        parent.removeViewAt(currentIndex);
        parent.addView(imageViewGroup, currentIndex);
        // Reports the bitmap re-encoded through BitmapUtils, not the bytes it may have been
        // decoded from.
        viewModel.callback.run(BitmapUtils.createByteStreamFromBitmap(image));
    }

    @Override
    public Observable<FormsPresenter.View.ViewModel> onInfoTapped() {
        // The returned stream is not added to compositeDisposable, so onDestroy does not end it
        // and the subscriber must dispose it.
        return customTextField.onInfoButtonTapped().map(ignored -> viewModel);
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
    }

}
