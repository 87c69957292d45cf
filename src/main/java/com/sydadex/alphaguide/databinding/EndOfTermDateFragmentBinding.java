/*
 * Binds the end_of_term_date_fragment layout, whose root is a NestedScrollView, to five typed
 * fields: a date text, a location button, a title, a card and a return-location text. inflate
 * builds the tree and passes its root to bind. bind looks up the five ids in declaration order,
 * using one shared id variable and a labeled block. On success it constructs the binding; the
 * first missing view ends the search, and bind throws a NullPointerException carrying that view's
 * resource name.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EndOfTermDateFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView endOfTermDateDateText;

  @NonNull
  public final Button endOfTermDateLocationButton;

  @NonNull
  public final TextView endOfTermDateTitle;

  @NonNull
  public final CardView endOfTermReturnDateCard;

  @NonNull
  public final TextView endOfTermReturnLocation;

  /**
   * Performs no checks of its own; bind is the path that ensures every view was found before this
   * runs.
   */
  public EndOfTermDateFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView endOfTermDateDateText, @NonNull Button endOfTermDateLocationButton,
      @NonNull TextView endOfTermDateTitle, @NonNull CardView endOfTermReturnDateCard,
      @NonNull TextView endOfTermReturnLocation) {
    this.rootView = rootView;
    this.endOfTermDateDateText = endOfTermDateDateText;
    this.endOfTermDateLocationButton = endOfTermDateLocationButton;
    this.endOfTermDateTitle = endOfTermDateTitle;
    this.endOfTermReturnDateCard = endOfTermReturnDateCard;
    this.endOfTermReturnLocation = endOfTermReturnLocation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermDateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_of_term_date_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermDateFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // break missingId skips the constructor call and falls through to the throw below. id still
    // holds whichever lookup returned null, for example end_of_term_date_title if only the title
    // is absent.
    missingId: {
      id = R.id.end_of_term_date_date_text;
      TextView endOfTermDateDateText = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermDateDateText == null) {
        break missingId;
      }

      id = R.id.end_of_term_date_location_button;
      Button endOfTermDateLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermDateLocationButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_date_title;
      TextView endOfTermDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermDateTitle == null) {
        break missingId;
      }

      id = R.id.end_of_term_return_date_card;
      CardView endOfTermReturnDateCard = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermReturnDateCard == null) {
        break missingId;
      }

      id = R.id.end_of_term_return_location;
      TextView endOfTermReturnLocation = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermReturnLocation == null) {
        break missingId;
      }

      // The cast means a root other than NestedScrollView fails with ClassCastException, even when
      // all five children exist.
      return new EndOfTermDateFragmentBinding((NestedScrollView) rootView, endOfTermDateDateText,
          endOfTermDateLocationButton, endOfTermDateTitle, endOfTermReturnDateCard,
          endOfTermReturnLocation);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message. The
    // local variable shares the label's name, which Java allows because labels live in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
