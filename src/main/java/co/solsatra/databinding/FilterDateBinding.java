/*
 * Holds typed references to the filter_date layout: a LinearLayout root, a title TextView, and a
 * toggle group with two buttons. Callers can inflate the layout through either inflate overload or
 * pass an existing tree to bind. Both paths end in bind, which finds every child by id before the
 * private constructor runs. A returned object therefore has all four public fields set, and a
 * missing child stops creation with an exception instead.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FilterDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup buttonGroup;

  @NonNull
  public final TextView filterDateTitle;

  @NonNull
  public final MaterialButton matchFilterDateAnyButton;

  @NonNull
  public final MaterialButton matchFilterDateSpecificButton;

  private FilterDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonToggleGroup buttonGroup, @NonNull TextView filterDateTitle,
      @NonNull MaterialButton matchFilterDateAnyButton,
      @NonNull MaterialButton matchFilterDateSpecificButton) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.filterDateTitle = filterDateTitle;
    this.matchFilterDateAnyButton = matchFilterDateAnyButton;
    this.matchFilterDateSpecificButton = matchFilterDateSpecificButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // produce no LayoutParams and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent is used here only to build LayoutParams for
    // the root. Attaching happens in the next step when requested, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.filter_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view in
    // this order. For example, if both button_group and filter_date_title are absent, only
    // button_group is reported.
    missingId: {
      id = R.id.button_group;
      MaterialButtonToggleGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.filter_date_title;
      TextView filterDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterDateTitle == null) {
        break missingId;
      }

      id = R.id.match_filter_date_any_button;
      MaterialButton matchFilterDateAnyButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterDateAnyButton == null) {
        break missingId;
      }

      id = R.id.match_filter_date_specific_button;
      MaterialButton matchFilterDateSpecificButton = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterDateSpecificButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FilterDateBinding((LinearLayout) rootView, buttonGroup, filterDateTitle,
          matchFilterDateAnyButton, matchFilterDateSpecificButton);
    }
    // Reached only through a break. The id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
