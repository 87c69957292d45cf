/*
 * Full-screen activity that shows one image passed to it as encoded bytes. getIntent packs the
 * stream's bytes into an extra, and onCreate reads them back, decodes them to a Bitmap and shows
 * it; tapping the detail view closes the screen.
 */
package com.sydadex.alphaguide.forms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sydadex.alphaguide.base.BaseActivity;
import com.sydadex.alphaguide.common.BitmapUtils;
import com.sydadex.alphaguide.databinding.FormImageDetailBinding;

import java.io.ByteArrayOutputStream;

public class FormsImageDetailActivity extends BaseActivity {

    public FormImageDetailBinding binding;

    /**
     * The stream's full contents are copied into the intent; the receiving side reads them under
     * the same key string, so both must match.
     */
    public static Intent getIntent(Context context, ByteArrayOutputStream byteArrayOutputStream) {
        Intent intent = new Intent(context, FormsImageDetailActivity.class);
        intent.putExtra(
                "form_image_detail_fragment_bitmap_key",
                byteArrayOutputStream.toByteArray()
        );
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormImageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Null if the activity was started without this extra.
        byte[] imageAsBytes = intent.getByteArrayExtra("form_image_detail_fragment_bitmap_key");
        // convert bytes to bitmap
        Bitmap bitmap = BitmapUtils.createBitmapFromByteArray(imageAsBytes);
        // A tap anywhere on the container acts like the back button, closing the detail view.
        binding.formImageDetail.setOnClickListener(view -> onBackPressed());
        binding.formImageDetailImageView.setImageBitmap(bitmap);
    }
}
