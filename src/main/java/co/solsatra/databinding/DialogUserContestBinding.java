/*
 * Wraps the dialog_user_contest layout, a LinearLayout root holding one EditText for a contest
 * code, so callers read a field instead of searching by ID. inflate creates the tree and passes it
 * to bind, which throws if the EditText is absent.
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

public final class DialogUserContestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contestCode;

  private DialogUserContestBinding(@NonNull LinearLayout rootView, @NonNull EditText contestCode) {
    this.rootView = rootView;
    this.contestCode = contestCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root; when attaching is
    // requested, it is done by hand below.
    View root = inflater.inflate(R.layout.dialog_user_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserContestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, the only way to leave this block early is a missing
    // contest_code, so the exception always names that ID.
    missingId: {
      id = R.id.contest_code;
      EditText contestCode = ViewBindings.findChildViewById(rootView, id);
      if (contestCode == null) {
        break missingId;
      }

      return new DialogUserContestBinding((LinearLayout) rootView, contestCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
