/*
 * Loads remote images with Glide, calling each step of its request chain through reflection.
 * glideCommons builds Glide.with(context).load(new GlideUrl(url)). loadImage puts the result into
 * an ImageView, while loadCropImage applies a circular crop and hands the drawable to a callback.
 * Every failure is logged and swallowed, so callers get neither an image nor an exception. The
 * private constructor leaves only the static methods.
 */
package io.emma.android.controllers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.emma.android.interfaces.EMMALoadImageInterface;
import io.emma.android.utils.EMMALog;
import io.emma.android.utils.EMMAUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EMMAImageController {

    private EMMAImageController() {}

    /**
     * Returns Glide's request builder as a plain Object. "load" is looked up with an Object
     * parameter, so the GlideUrl goes through that overload rather than a String one.
     */
    private static Object glideCommons(Context context, String imageUrl)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException,
            IllegalAccessException, InstantiationException {
        // Load methods through reflection
        Method glideWithMethod = Glide.class.getMethod("with", Context.class);
        Object requestManager = glideWithMethod.invoke(null, context);
        Constructor glideUrlConstructor = GlideUrl.class.getConstructor(String.class);
        Method glideUrlLoadMethod = requestManager.getClass().getMethod("load", Object.class);
        return glideUrlLoadMethod.invoke(
                requestManager,
                (glideUrlConstructor.newInstance(imageUrl))
        );
    }

    @SuppressWarnings("unchecked")
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        try {
            // Use com.bumptech.glide.Glide.with(context).load(imageUrl).into(imageView);
            Object requestBuilder = glideCommons(context, imageUrl);
            requestBuilder.getClass()
                    .getMethod("into", ImageView.class)
                    .invoke(requestBuilder, imageView);
        } catch (ClassNotFoundException e) {
            EMMALog.e("Glide library not found", e);
        } catch (NoSuchMethodException e) {
            EMMALog.e("Glide library exits but methods do not. Check version", e);
        } catch (InvocationTargetException e) {
            EMMALog.e("Invocation error", e);
        } catch (IllegalAccessException e) {
            EMMALog.e("Illegal access error", e);
        } catch (Exception e) {
            EMMALog.e("Cannot load image: ", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static void loadCropImage(Context context, String imageUrl, EMMALoadImageInterface callback) {
        try {
            /*
             * Use:
             * com.bumptech.glide.Glide.with(context)
             *      .load(imageUrl)
             *      .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform)    // fallback
             *      .circleCrop()                                                          // preferred
             *      .into(new SimpleTarget<Drawable>() {
             *          public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
             */
            Object requestBuilder = glideCommons(context, imageUrl);
            // circleCrop may not exist in every Glide version
            if (EMMAUtils.hasMethod(requestBuilder, "circleCrop")) {
                // Use .circleCrop()
                requestBuilder = requestBuilder.getClass()
                        .getMethod("circleCrop")
                        .invoke(requestBuilder);
            } else {
                // otherwise use .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform)
                Method circleCropTransform = RequestOptions.class.getMethod("circleCropTransform");
                // Both branches reassign requestBuilder because the chain continues on the builder
                // each call returns.
                requestBuilder = requestBuilder.getClass()
                        .getMethod("apply", RequestOptions.class)
                        .invoke(requestBuilder, circleCropTransform.invoke(null));
            }
            // getMethod needs the declared parameter type, so "into" is looked up with Target
            // rather than the anonymous SimpleTarget subclass.
            requestBuilder.getClass().getMethod("into", Target.class)
                    // The into will create an SimpleTarget anonymous class to use as attribute
                    .invoke(requestBuilder, new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only onResourceReady is overridden, so a failed load never reaches
                            // the callback.
                            callback.onLoaded(resource);
                        }
                    });

        } catch (ClassNotFoundException e) {
            EMMALog.e("Glide library not found", e);
        } catch (NoSuchMethodException e) {
            EMMALog.e("Glide library exits but methods do not. Check version", e);
        } catch (InvocationTargetException e) {
            EMMALog.e("Invocation error", e);
        } catch (IllegalAccessException e) {
            EMMALog.e("Illegal access error", e);
        } catch (Exception e) {
            EMMALog.e("Cannot load image: ", e);
        }
    }
}
