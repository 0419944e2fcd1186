/*
 * Binds the dialog_matching_report layout, whose LinearLayout root holds one required EditText for
 * the report reason. The root carries its own ID, so it is exposed twice, as getRoot and as
 * matchingReportRoot, both the same object. bind only searches for the EditText, so that view is
 * the only one whose absence can make bind throw.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * This class contains references to the views for the dialog_matching_report.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogMatchingReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'matching_report_reason'.
   */
  @NonNull
  public final EditText matchingReportReason;

  /**
   * The root view, exposed under its own ID.
   */
  @NonNull
  public final LinearLayout matchingReportRoot;

  private DialogMatchingReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText matchingReportReason, @NonNull LinearLayout matchingReportRoot) {
    this.rootView = rootView;
    this.matchingReportReason = matchingReportReason;
    this.matchingReportRoot = matchingReportRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchingReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, which bind casts and exposes twice; attaching is done
    // separately through addView with a required non-null parent.
    View root = inflater.inflate(R.layout.dialog_matching_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchingReportBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.matching_report_reason;
      // The child search runs over the root's descendants and never matches the root itself, which
      // is why the root is cast rather than found by ID.
      EditText matchingReportReason = ViewBindings.findChildViewById(rootView, id);
      if (matchingReportReason == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the
      // NullPointerException below.
      LinearLayout matchingReportRoot = (LinearLayout) rootView;

      // The same LinearLayout fills both the rootView and matchingReportRoot parameters.
      return new DialogMatchingReportBinding(matchingReportRoot, matchingReportReason,
          matchingReportRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
