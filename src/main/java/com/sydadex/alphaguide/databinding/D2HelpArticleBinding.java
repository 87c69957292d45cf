/*
 * Binds the d2_help_article layout: a LinearLayout root holding a body text view, a PreTextHeader
 * and a ComposeView for the top bar. inflate builds the tree and calls bind. bind finds the three
 * views by ID in that order and throws a NullPointerException naming the first absent one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * A view binding for the d2_help_article layout.
 */
public final class D2HelpArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView articleBody;

  @NonNull
  public final PreTextHeader articleHeader;

  @NonNull
  public final ComposeView helpArticleComposeViewTopBar;

  /**
   * Assigns without checks; only bind verifies that each view was found.
   */
  public D2HelpArticleBinding(@NonNull LinearLayout rootView, @NonNull TextView articleBody,
      @NonNull PreTextHeader articleHeader, @NonNull ComposeView helpArticleComposeViewTopBar) {
    this.rootView = rootView;
    this.articleBody = articleBody;
    this.articleHeader = articleHeader;
    this.helpArticleComposeViewTopBar = helpArticleComposeViewTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2HelpArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree, with no parent to size its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2HelpArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it does not attach. The addView below attaches only when asked, and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.d2_help_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2HelpArticleBinding bind(@NonNull View rootView) {
    int id;
    // Since id is set before each search, a break leaves it holding the missing view's ID. With
    // the body and header present but the ComposeView absent, the message names
    // help_article_compose_view_top_bar.
    missingId: {
      id = R.id.article_body;
      TextView articleBody = ViewBindings.findChildViewById(rootView, id);
      if (articleBody == null) {
        break missingId;
      }

      id = R.id.article_header;
      PreTextHeader articleHeader = ViewBindings.findChildViewById(rootView, id);
      if (articleHeader == null) {
        break missingId;
      }

      id = R.id.help_article_compose_view_top_bar;
      ComposeView helpArticleComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (helpArticleComposeViewTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new D2HelpArticleBinding((LinearLayout) rootView, articleBody, articleHeader,
          helpArticleComposeViewTopBar);
    }
    // getResourceName resolves the numeric ID to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
