/*
 * Holds typed references to the activity_choose_locations layout: a HeaderListView, a ProgressBar
 * and a TextInputLayout under a ConstraintLayout root. Both inflate overloads end in bind, which
 * is also the entry point for an already inflated root. bind looks up every child id and builds
 * the instance only when all of them are found, so each final field is set exactly once.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChooseLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderListView chooseLocationsList;

  @NonNull
  public final ProgressBar chooseLocationsProgressBar;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityChooseLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderListView chooseLocationsList,
      @NonNull ProgressBar chooseLocationsProgressBar, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.chooseLocationsList = chooseLocationsList;
    this.chooseLocationsProgressBar = chooseLocationsProgressBar;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so no parent generates layout params for the root and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens in the next step, and when attachToParent is true
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_choose_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLocationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.choose_locations_list;
      HeaderListView chooseLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationsList == null) {
        break missingId;
      }

      id = R.id.choose_locations_progress_bar;
      ProgressBar chooseLocationsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationsProgressBar == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Because it runs only after all
      // three children were found, a wrong root type surfaces as a ClassCastException here rather
      // than as a missing-view error.
      return new ActivityChooseLocationsBinding((ConstraintLayout) rootView, chooseLocationsList,
          chooseLocationsProgressBar, textInputLayout);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing progress bar
    // is reported with a name ending in id/choose_locations_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
