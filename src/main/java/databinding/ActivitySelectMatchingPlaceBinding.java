/*
 * Inflates or wraps the select-matching-place layout and exposes its search input, progress bar
 * and list as typed final fields. Both inflate overloads end in bind, which looks up every
 * required child by ID in a fixed order before calling the private constructor. A returned binding
 * therefore never holds a null view, and a missing child throws instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of R.layout.activity_select_matching_place; every listed view is required.
 */
public final class ActivitySelectMatchingPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ListView list;

  private ActivitySelectMatchingPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout searchInput, @NonNull ProgressBar progressBar, @NonNull ListView list) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMatchingPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so the root carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMatchingPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachToRoot true it would return the
    // parent instead of the layout root. Here parent only supplies LayoutParams, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_select_matching_place, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMatchingPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id at the first missing view in
    // this order. For example, with both progress_bar and list absent, only progress_bar is
    // reported.
    missingId: {
      id = R.id.search_input;
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivitySelectMatchingPlaceBinding((LinearLayout) rootView, searchInput, progressBar, list);
    }
    // getResourceName turns the numeric ID into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
