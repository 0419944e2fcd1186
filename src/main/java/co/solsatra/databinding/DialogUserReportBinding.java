/*
 * Binds the dialog_user_report layout, a LinearLayout root with one EditText for a report reason.
 * bind looks up the EditText and exposes the root twice, through getRoot() and as userReportRoot.
 * inflate builds the tree and defers to bind.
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

public final class DialogUserReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userReportReason;

  /**
   * This is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout userReportRoot;

  private DialogUserReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText userReportReason, @NonNull LinearLayout userReportRoot) {
    this.rootView = rootView;
    this.userReportReason = userReportReason;
    this.userReportRoot = userReportRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that root is the layout's top view, which bind
    // both searches and casts.
    View root = inflater.inflate(R.layout.dialog_user_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // user_report_reason is the only lookup, so it is the only ID the exception can name.
    missingId: {
      id = R.id.user_report_reason;
      EditText userReportReason = ViewBindings.findChildViewById(rootView, id);
      if (userReportReason == null) {
        break missingId;
      }

      // The root is the view bind was given, so it needs no lookup or null check; the cast fails
      // with ClassCastException for any other root type.
      LinearLayout userReportRoot = (LinearLayout) rootView;

      return new DialogUserReportBinding((LinearLayout) rootView, userReportReason, userReportRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
