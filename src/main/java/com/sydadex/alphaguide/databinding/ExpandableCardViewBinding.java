/*
 * Binds the expandable_card_view layout, exposing its title row, expand icon, content area, title
 * and description text under a RelativeLayout root. The inflate overloads create the view tree,
 * and bind resolves the five child ids in a fixed order. bind throws on the first id it cannot
 * find, so a returned binding always has all five views.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class ExpandableCardViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentTitle;

  @NonNull
  public final ImageView ivCardExpand;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * contentTitle and layoutContent are both LinearLayout, and tvCardDesc and tvCardTitle are both
   * TextView. The compiler cannot catch a swap of either pair, so argument order must match the
   * field order.
   */
  public ExpandableCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentTitle, @NonNull ImageView ivCardExpand,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvCardDesc,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.ivCardExpand = ivCardExpand;
    this.layoutContent = layoutContent;
    this.tvCardDesc = tvCardDesc;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; adding to it happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardViewBinding bind(@NonNull View rootView) {
    int id;
    // After any break, id holds the lookup that failed, so the resource name below matches the
    // view that was not found.
    missingId: {
      id = R.id.content_title;
      LinearLayout contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.iv_card_expand;
      ImageView ivCardExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivCardExpand == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      TextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws before a binding is
      // returned.
      return new ExpandableCardViewBinding((RelativeLayout) rootView, contentTitle, ivCardExpand,
          layoutContent, tvCardDesc, tvCardTitle);
    }
    // Looks up the symbolic name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
