/*
 * Binds the article layout, a LinearLayout root holding a header, a body text and two containers,
 * to typed fields so callers reach those views without their own lookups. inflate creates the view
 * tree and hands it to bind, which checks each required child and either builds the binding or
 * throws naming the first ID it could not find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/** The "d2_link_to_apps_article.xml" layout. */
public final class D2LinkToAppsArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout appButtonContainer;

  @NonNull
  public final TextView articleBody;

  @NonNull
  public final PreTextHeader articleHeader;

  @NonNull
  public final LinearLayout customBodyContainer;

  public D2LinkToAppsArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appButtonContainer, @NonNull TextView articleBody,
      @NonNull PreTextHeader articleHeader, @NonNull LinearLayout customBodyContainer) {
    this.rootView = rootView;
    this.appButtonContainer = appButtonContainer;
    this.articleBody = articleBody;
    this.articleHeader = articleHeader;
    this.customBodyContainer = customBodyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2LinkToAppsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2LinkToAppsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root itself, while the parent still supplies
    // layout params; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d2_link_to_apps_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2LinkToAppsArticleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break out of this block skips the return and lands on the throw with id still holding the
    // ID that failed; e.g. if article_body is absent, appButtonContainer passes, id becomes
    // R.id.article_body, that lookup returns null, and the message names article_body.
    missingId: {
      id = R.id.appButtonContainer;
      LinearLayout appButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (appButtonContainer == null) {
        break missingId;
      }

      id = R.id.article_body;
      TextView articleBody = ViewBindings.findChildViewById(rootView, id);
      if (articleBody == null) {
        break missingId;
      }

      id = R.id.article_header;
      // The lookup result is cast to PreTextHeader on assignment, so a view of another type under
      // this ID throws ClassCastException instead of taking the break.
      PreTextHeader articleHeader = ViewBindings.findChildViewById(rootView, id);
      if (articleHeader == null) {
        break missingId;
      }

      id = R.id.customBodyContainer;
      LinearLayout customBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (customBodyContainer == null) {
        break missingId;
      }

      return new D2LinkToAppsArticleBinding((LinearLayout) rootView, appButtonContainer,
          articleBody, articleHeader, customBodyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
