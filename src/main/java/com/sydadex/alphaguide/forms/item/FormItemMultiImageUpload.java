/*
 * Lets the user add several images to one form field. Each image is shown in its own inflated
 * layout with a close button, inserted into the parent. The images list keeps the shown bitmaps in
 * the order they were added and is passed to viewModel.callback after each change. Deletion takes
 * two steps: a close click stores the bitmap and its layout as pending and emits on
 * onImageUploadDelete, and a later call to removeImage removes that pending pair. Tapping an image
 * emits on onImageUploadTapped with its index set on the view model.
 */
package com.sydadex.alphaguide.forms.item;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.forms.FormsPresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FormItemMultiImageUpload extends FormItemImageUpload {
    public Bitmap pendingImageToBeDeleted;
    public ViewGroup pendingImageViewToBeDeleted;
    public List<Bitmap> images = new ArrayList<>();

    public FormItemMultiImageUpload(LayoutInflater inflater, ViewGroup parent, PublishSubject<FormsPresenter.View.ViewModel> onImageUploadTapped, PublishSubject<FormsPresenter.View.ViewModel> onImageUploadDelete, FormsPresenter.View.ViewModel viewModel) {
        super(inflater, parent, onImageUploadTapped, onImageUploadDelete, viewModel);
    }

    @Override
    public void removeImage() {
        // Depends on onCloseButtonClicked having stored the pending pair first; the fields are
        // cleared afterwards.
        images.remove(pendingImageToBeDeleted);
        parent.removeView(pendingImageViewToBeDeleted);
        pendingImageToBeDeleted = null;
        pendingImageViewToBeDeleted = null;

        // An empty list is reported as null. For example, deleting the only image passes null, and
        // deleting one of three passes the remaining two.
        viewModel.callback.run(images.size() > 0 ? images : null);
    }

    @Override
    public void showImage(final Bitmap bitmap){
        // Inflate the image layout
        ViewGroup imageLayout = (ViewGroup) inflater.inflate(R.layout.form_image, parent, false);

        // Add the image to the layout
        ImageView imageView = imageLayout.findViewById(R.id.form_text_or_image_image);
        imageView.setImageBitmap(bitmap);

        // Add the image to the parent after the images already shown
        int position = images.size() + currentIndex; // Add current index of form as well
        // The position is computed before the bitmap is added to images, so only earlier images
        // count. For example, with two images shown and currentIndex 3, the new layout goes to
        // child index 5.
        parent.addView(imageLayout, position);

        // onClick listeners
        imageLayout.findViewById(R.id.form_text_or_image_close_button).setOnClickListener(view -> onCloseButtonClicked(bitmap, imageLayout));
        imageLayout.findViewById(R.id.form_text_or_image_image).setOnClickListener(view -> onImageClicked(bitmap));

        // Add the image to the array list
        images.add(bitmap);

        // Pass the array list to the callback
        viewModel.callback.run(images);
    }

    public final void onImageClicked(final Bitmap bitmap){
        viewModel.containsUploadedImage = true;
        viewModel.hasMultipleImages = true;
        // indexOf finds the bitmap's current position, so the index is still correct after earlier
        // images have been removed.
        viewModel.clickedMultiImageIndex = images.indexOf(bitmap);
        onImageUploadTapped.onNext(viewModel);
    }

    public final void onCloseButtonClicked(final Bitmap bitmap, final ViewGroup imageLayout) {
        // Only one deletion can be pending, so a second close click before removeImage replaces
        // the first.
        pendingImageToBeDeleted = bitmap;
        pendingImageViewToBeDeleted = imageLayout;
        onImageUploadDelete.onNext(viewModel);
    }
}
