/*
 * Binds the hotline layout, a RelativeLayout root holding an AlphaBar and a button. Inflation ends
 * in bind, which looks up those two children, fails with the missing view's ID if either is
 * absent, and reuses the root itself as hotlineMain.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBar;

public final class HotlineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final Button hotlineButton;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout hotlineMain;

  public HotlineBinding(@NonNull RelativeLayout rootView, @NonNull AlphaBar alphaBar,
      @NonNull Button hotlineButton, @NonNull RelativeLayout hotlineMain) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.hotlineButton = hotlineButton;
    this.hotlineMain = hotlineMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the hotline root. parent, if given, only
    // supplies layout parameters unless attachToParent adds the view, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hotline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotlineBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.hotline_button;
      Button hotlineButton = ViewBindings.findChildViewById(rootView, id);
      if (hotlineButton == null) {
        break missingId;
      }

      // No lookup and no ID assignment happen here, so this step cannot trigger the missing-view
      // error; a root of another type fails the cast with ClassCastException.
      RelativeLayout hotlineMain = (RelativeLayout) rootView;

      return new HotlineBinding((RelativeLayout) rootView, alphaBar, hotlineButton, hotlineMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
