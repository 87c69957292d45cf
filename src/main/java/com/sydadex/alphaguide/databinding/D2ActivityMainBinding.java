/*
 * Binds the d2_activity_main layout, which holds an app bar, two toolbars, a bottom navigation
 * bar, two Compose hosts for a snackbar and a splash, and a notification container. bind looks up
 * seven children in field order and takes mainRoot from the root itself. It builds the holder only
 * if every lookup succeeds; otherwise the first absent id becomes the exception message. getRoot
 * and mainRoot return the same ConstraintLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class D2ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final BottomNavigationView bottomNavbar;

    @NonNull
    public final ComposeView composeSnackbar;

    @NonNull
    public final Toolbar heroToolbar;

    @NonNull
    public final ComposeView mainComposeviewSplash;

    /**
     * The same object as rootView, taken by casting the root rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout mainRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout topNotificationContainer;

    public D2ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull BottomNavigationView bottomNavbar, @NonNull ComposeView composeSnackbar,
            @NonNull Toolbar heroToolbar, @NonNull ComposeView mainComposeviewSplash,
            @NonNull ConstraintLayout mainRoot, @NonNull Toolbar toolbar,
            @NonNull LinearLayout topNotificationContainer) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomNavbar = bottomNavbar;
        this.composeSnackbar = composeSnackbar;
        this.heroToolbar = heroToolbar;
        this.mainComposeviewSplash = mainComposeviewSplash;
        this.mainRoot = mainRoot;
        this.toolbar = toolbar;
        this.topNotificationContainer = topNotificationContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static D2ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static D2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // and returns the root instead of the parent. The later addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.d2_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static D2ActivityMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, at a break, it names the view just
            // searched. For example, if appbar and bottom_navbar are found but compose_snackbar is
            // not, the error names compose_snackbar and the later views are never searched.
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bottom_navbar;
            BottomNavigationView bottomNavbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavbar == null) {
                break missingId;
            }

            id = R.id.compose_snackbar;
            ComposeView composeSnackbar = ViewBindings.findChildViewById(rootView, id);
            if (composeSnackbar == null) {
                break missingId;
            }

            id = R.id.hero_toolbar;
            Toolbar heroToolbar = ViewBindings.findChildViewById(rootView, id);
            if (heroToolbar == null) {
                break missingId;
            }

            id = R.id.main_composeview_splash;
            ComposeView mainComposeviewSplash = ViewBindings.findChildViewById(rootView, id);
            if (mainComposeviewSplash == null) {
                break missingId;
            }

            // There is no lookup and no change to id here: findChildViewById searches only below
            // the root, so the root view itself is reused as mainRoot.
            ConstraintLayout mainRoot = (ConstraintLayout) rootView;

            // toolbar and heroToolbar are separate Toolbar fields resolved by different ids; a
            // layout missing either one fails binding.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_notification_container;
            LinearLayout topNotificationContainer = ViewBindings.findChildViewById(rootView, id);
            if (topNotificationContainer == null) {
                break missingId;
            }

            // The rootView and mainRoot arguments are the same root view, cast here and above.
            return new D2ActivityMainBinding((ConstraintLayout) rootView, appbar, bottomNavbar,
                    composeSnackbar, heroToolbar, mainComposeviewSplash, mainRoot, toolbar,
                    topNotificationContainer);
        }
        // getResourceName maps the id held at the break to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
