/*
 * Holds typed references to the views of the fragment_success layout so callers need no per-view
 * lookups. Either inflate overload builds the layout and passes its root to bind, which finds the
 * four required children and wraps them with the root. bind can also be called on its own for an
 * already inflated view. Every field is final and set once in the constructor, and getRoot returns
 * the ConstraintLayout that was inflated or passed in.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView successBackground;

  @NonNull
  public final View view2;

  public FragmentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull Guideline guideCenter, @NonNull ImageView successBackground,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.guideCenter = guideCenter;
    this.successBackground = successBackground;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // parameters while returning the layout root rather than the parent. If attachToParent is
    // true, parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.success_background;
      ImageView successBackground = ViewBindings.findChildViewById(rootView, id);
      if (successBackground == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast raises ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new FragmentSuccessBinding((ConstraintLayout) rootView, bottomView, guideCenter,
          successBackground, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
