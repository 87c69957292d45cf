/*
 * Static helpers shared across screens: converting dp and sp to pixels, showing and hiding the
 * soft keyboard, view animations, spinner adapters, dial and browser intents, and loading text or
 * JSON from raw resources and the classpath. Every animation helper first passes its requested
 * length through animLen, which cuts it to a tenth when the device's transition and window
 * animation scales are both zero. expand and collapse change the real layout height on each frame
 * instead of only transforming the drawing, so surrounding views reflow as they run. The only
 * shared state is a static flag that limits the missing-setting log message to one per process.
 */
package com.sydadex.alphaguide.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.CustomArrayAdapter;
import com.sydadex.alphaguide.common.view.CustomSpinner;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class MiscUtils {
    /**
     * Converts using the context's display metrics; the cast truncates, so at density 2.625 a dp
     * of 10 gives 26.25, returned as 26.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Same as dpToPx but in scaled pixels, which also follow the user's font scale setting.
     */
    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Does nothing if either argument is null; the view only supplies the window token whose input
     * method is hidden.
     */
    public static void hideKeyboardFromFragment(Context context, View view) {
        if(context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard( Activity thisActivity) {
        InputMethodManager inputManager = (InputMethodManager) thisActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = thisActivity.getCurrentFocus();
        // With nothing focused, a new detached View is used so there is still a view to take a
        // token from.
        if (v == null) v = new View(thisActivity);

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so if the keyboard is already up this call can hide it.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    public static void showKeyboard2(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show for this specific view, with no flags.
        inputManager.showSoftInput(view,0);
    }

    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Takes seconds: value is cut down to whole minutes, then split into hours and leftover
     * minutes, and leftover seconds are dropped. For 3725 seconds that is 62 minutes, so mins is
     * "2" and hrs is "1" and the hours-and-minutes string is used; 1500 seconds gives 25 minutes
     * and hrs "0", so only minutes are shown.
     */
    @NonNull
    public static String getFormattedDuration(Resources res, int value) {
        String hrs;
        value /= 60;
        String mins = Integer.toString(value % 60);
        hrs = Integer.toString(value / 60);


        // if there are more than 60 mins, display hours and mins
        if (Integer.valueOf(hrs) > 0) {
            return res.getString(R.string.timeline_trip_hhmm, hrs, mins);
        }
        // display just the mins
        else {
            return res.getString(R.string.timeline_trip_mm, mins);
        }
    }

    public static void openKeyboard(Activity activity, EditText editText) {
        // Posted to the view's message queue, so focus is requested and the keyboard shown on a
        // later UI-thread pass rather than during the caller's current work.
        editText.post(() -> {
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        });
    }

    public static void setSoftInputModeResize(Activity act, boolean set) {
        // true resizes the window around the keyboard; false pans the content instead.
        act.getWindow().setSoftInputMode(set? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE :
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void closeKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // Unlike hideKeyboard, this skips the call entirely when no view has focus.
        if(currentFocus != null) { inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0); }
    }


    /**
     * Fades in from fully transparent.
     */
    public static void fadeIn(final View view, int animLenMs) { fadeIn(view, animLenMs, 0f); }

    public static void fadeIn(final View view, int animLenMs, float startAlpha) {
        animLenMs = animLen(view.getContext().getContentResolver(), animLenMs);
        AlphaAnimation fadeIn = new AlphaAnimation( startAlpha, 1 );
        fadeIn.setDuration( animLenMs );

        view.startAnimation( fadeIn );
        // The view becomes visible at once while the animation supplies its alpha, rising from
        // startAlpha to 1.
        view.setVisibility( View.VISIBLE );
    }


    public static void fadeOutToGone(final View view, int animLenMs) {
        fadeOut(view, animLenMs, View.GONE);
    }

    public static void fadeOutToInvisible(final View view, int animLenMs) {
        fadeOut(view, animLenMs, View.INVISIBLE);
    }

    /**
     * finishVisibility, GONE or INVISIBLE in the wrappers above, is applied only in
     * onAnimationEnd, so the view stays visible while it fades.
     */
    public static void fadeOut(final View view, int animLenMs, int finishVisibility) {
        animLenMs = animLen(view.getContext().getContentResolver(), animLenMs);
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0 );
        fadeOut.setDuration( animLenMs );

        view.startAnimation( fadeOut );

        fadeOut.setAnimationListener( new AnimationListener() {
            @Override
            public void onAnimationEnd( Animation animation ) {
                view.setVisibility( finishVisibility );
            }
        });
    }

    /**
     * Builds an entrance animation for the caller to start: the view slides from slideFromFactor
     * times its own height below its place (0.5 starts half its height down) back to its place,
     * decelerating, while alpha rises from 0 to 1 with acceleration.
     */
    @NonNull
    public static Animation createFadeAndSlideAnimation(ContentResolver contentResolver, float slideFromFactor, int animLenMs) {
        animLenMs = MiscUtils.animLen(contentResolver, animLenMs);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet animAnims = new AnimationSet(false);

        Animation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, slideFromFactor, Animation.RELATIVE_TO_SELF, 0);
        translateAnim.setInterpolator(new DecelerateInterpolator(1.5f));
        animAnims.addAnimation(translateAnim);

        Animation fadeAnim = new AlphaAnimation(0f, 1f);
        fadeAnim.setInterpolator(new AccelerateInterpolator());
        animAnims.addAnimation(fadeAnim);
        // The duration set here applies to both children.
        animAnims.setDuration(animLenMs);
        return animAnims;
    }


    /**
     * A targetHeightDp of zero or less means WRAP_CONTENT. The view is measured against its
     * parent's current width to learn the height to grow to, so the parent must already be laid
     * out. Each frame sets the height to that fraction of the measured height, and the last frame
     * sets the requested size itself, so a WRAP_CONTENT view keeps wrapping afterwards instead of
     * holding a fixed pixel height. delay becomes the start offset.
     */
    public static void expand(Context mContext, final View v, int targetHeightDp, int animLenMs, long delay) {
        animLenMs = animLen(mContext, animLenMs);

        int newSize = targetHeightDp <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT :
                MiscUtils.dpToPx(mContext, targetHeightDp);

        // without setting the width, we can't do WRAP_CONTENT
        int heightSpec = targetHeightDp <= 0
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(newSize, View.MeasureSpec.EXACTLY);
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), heightSpec);
        final int targetHeight = v.getMeasuredHeight();

        // Height drops to 1 pixel before the view is shown, so it appears collapsed instead of at
        // full size until the first frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // With a measured height of 200 px, interpolatedTime 0.25 gives 50.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? newSize
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setStartOffset(delay);

        a.setDuration(animLenMs);
        v.startAnimation(a);
    }

    /**
     * Shrinks from the height last measured toward zero, then sets GONE on the final frame.
     */
    public static void collapse(Context context, final View v, int animLenMs) {
        animLenMs = animLen(context, animLenMs);
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    // With initialHeight 120 and interpolatedTime 0.5, height becomes 60.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(animLenMs);
        v.startAnimation(a);
    }

    /**
     * Uses the shared header layout for the closed spinner and the shared item layout for its
     * drop-down rows; the overload below does the same with an array already in hand.
     */
    public static ArrayAdapter<String> getSpinnerAdapter(Context requireContext, int stringArrayResId) {
        ArrayAdapter<String> arrayAdapter = new CustomArrayAdapter(
                requireContext,
                R.layout.generic_dropdown_header,
                requireContext.getResources().getStringArray(stringArrayResId));
        arrayAdapter.setDropDownViewResource(R.layout.generic_dropdown_item);
        return arrayAdapter;
    }

    public static ArrayAdapter<String> getSpinnerAdapter(Context requireContext, String[] values) {
        ArrayAdapter<String> arrayAdapter = new CustomArrayAdapter(
                requireContext,
                R.layout.generic_dropdown_header,
                values);
        arrayAdapter.setDropDownViewResource(R.layout.generic_dropdown_item);
        return arrayAdapter;
    }

    public static CustomSpinner findCustomSpinnerById(int viewId, View dialogContainer) {
        View formItem = dialogContainer.findViewById(viewId);
        // Returns null both when no view has that id and when the view is some other type.
        return (formItem != null && formItem instanceof CustomSpinner) ? (CustomSpinner) formItem : null;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; NEW_TASK
     * lets a context that is not an Activity start it.
     */
    public static void callPhoneNumber(@NonNull Context context, @NonNull String numberStr) {
        String phUri = "tel:" + numberStr;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(phUri));
        context.startActivity(intent);
    }

    public static void gotoUrl(@NonNull View view, @NonNull String url) {
        Context context = view.getContext();
        gotoUrl(context, url);
    }

    public static void gotoUrl(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK serves the same purpose as in callPhoneNumber, and the opened task is kept out
        // of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Static, so the missing-setting message is logged at most once per process across all
     * callers.
     */
    public static boolean notifiedAboutSettingNotFound = false;
    /**
     * Returns defaultMs unless both global animation scales read exactly zero, in which case it
     * returns a tenth: 300 ms becomes 30. The window scale is read only when the transition scale
     * is zero. If a setting is missing, defaultMs is kept.
     */
    public static int animLen(@NonNull ContentResolver contentResolver, int defaultMs) {
        try {
            // shorten animations when the system animations are turned off
            float transition = Settings.Global.getFloat(contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE);
            if (transition == 0f
                    && Settings.Global.getFloat(contentResolver, Settings.Global.WINDOW_ANIMATION_SCALE) == 0f) {
                return (int) (defaultMs / 10f);
            }
            return defaultMs;
        } catch (Settings.SettingNotFoundException e) {
            if(!notifiedAboutSettingNotFound) {
                Log.d(MiscUtils.class.getSimpleName(), "Transition and/or window animation scale setting not found.");
                notifiedAboutSettingNotFound = true;
            }
        }
        return defaultMs;
    }

    /**
     * Convenience overloads for a Context or a View; both resolve to the ContentResolver version.
     */
    public static int animLen(@NonNull Context applicationContext, int defaultMs) {
        return animLen(applicationContext.getContentResolver(), defaultMs);
    }

    public static  int animLen(@NonNull View animTarget, int defaultMs) {
        return animLen(animTarget.getContext(), defaultMs);
    }

    /**
     * Reads the whole raw resource as a string with Commons IO, decoded in the platform default
     * charset; the stream is closed by try-with-resources, and an IOException is printed and
     * yields an empty string.
     */
    public static String loadRawTextFile(Context context, @RawRes int resId) {
        try {
            try (InputStream in = context.getResources().openRawResource(resId)) {
                return IOUtils.toString( in );
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
    @NonNull
    public static String capFirstLetter(@NonNull String str) {
        // Empty input is returned as is, since substring(0,1) would throw on it.
        if(str.length() == 0) return str;
        return str.substring(0,1).toUpperCase() + str.substring(1);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Loads through the class loader of classOfT, so path is resolved from the classpath root. A
     * missing resource or a read failure leaves an empty string, which Gson turns into null rather
     * than an object.
     */
    public static <T> T loadJson(Class<T> classOfT, String path) {
        Gson gson = new Gson();
        String jsonString = null;
        try {
            try (InputStream in = classOfT.getClassLoader().getResourceAsStream(path)) {
                jsonString = in == null ? "" : IOUtils.toString(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            jsonString = "";
        }
        return gson.fromJson(jsonString, classOfT);
    }
}
