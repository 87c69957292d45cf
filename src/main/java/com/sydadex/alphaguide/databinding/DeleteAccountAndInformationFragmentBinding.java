/*
 * Wraps the delete_account_and_information_fragment layout, exposing its ScrollView root, three
 * option cards and a loading spinner as typed fields. Both inflate overloads inflate detached,
 * optionally add the root to a parent, then call bind. bind looks up the four children and
 * constructs the object only if all are present; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class DeleteAccountAndInformationFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CardView deleteoptionsOptionCleardata;

  @NonNull
  public final CardView deleteoptionsOptionDelete;

  @NonNull
  public final CardView deleteoptionsOptionDeleteandclear;

  @NonNull
  public final LoadingSpinner settingsLoadingSpinner;

  public DeleteAccountAndInformationFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CardView deleteoptionsOptionCleardata, @NonNull CardView deleteoptionsOptionDelete,
      @NonNull CardView deleteoptionsOptionDeleteandclear,
      @NonNull LoadingSpinner settingsLoadingSpinner) {
    this.rootView = rootView;
    this.deleteoptionsOptionCleardata = deleteoptionsOptionCleardata;
    this.deleteoptionsOptionDelete = deleteoptionsOptionDelete;
    this.deleteoptionsOptionDeleteandclear = deleteoptionsOptionDeleteandclear;
    this.settingsLoadingSpinner = settingsLoadingSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountAndInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountAndInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so the returned view is the layout root that bind expects; attaching
    // happens below.
    View root = inflater.inflate(R.layout.delete_account_and_information_fragment, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountAndInformationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of the block to the throw below, leaving id set to
    // the one that failed.
    missingId: {
      id = R.id.deleteoptions_option_cleardata;
      CardView deleteoptionsOptionCleardata = ViewBindings.findChildViewById(rootView, id);
      if (deleteoptionsOptionCleardata == null) {
        break missingId;
      }

      id = R.id.deleteoptions_option_delete;
      CardView deleteoptionsOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (deleteoptionsOptionDelete == null) {
        break missingId;
      }

      id = R.id.deleteoptions_option_deleteandclear;
      CardView deleteoptionsOptionDeleteandclear = ViewBindings.findChildViewById(rootView, id);
      if (deleteoptionsOptionDeleteandclear == null) {
        break missingId;
      }

      id = R.id.settings_loading_spinner;
      // The spinner is looked up by id like the cards, so it must be of the LoadingSpinner type in
      // the layout or the assignment fails.
      LoadingSpinner settingsLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoadingSpinner == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws a ClassCastException.
      return new DeleteAccountAndInformationFragmentBinding((ScrollView) rootView,
          deleteoptionsOptionCleardata, deleteoptionsOptionDelete, deleteoptionsOptionDeleteandclear,
          settingsLoadingSpinner);
    }
    // The message uses the resource name, so a missing delete card is reported as its
    // package:id/deleteoptions_option_delete name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
