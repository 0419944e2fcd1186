/*
 * Inflates or wraps the matching-likes layout and exposes its error, loading, no-content and list
 * views as required fields under a FrameLayout root. inflate builds the tree without attaching it,
 * optionally adds it to the given parent, and always finishes in bind. bind verifies the four IDs
 * in a fixed order before the private constructor runs, so every field of a returned binding is
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.cleanarch.presentation.view.ErrorView;
import co.solsatra.cleanarch.presentation.view.LoadingIndicatorView;
import co.solsatra.cleanarch.presentation.view.NoContentView;

import co.solsatra.R;

/**
 * Binds the fragment_matching_likes layout, whose root is a FrameLayout: the list of users who
 * like a matching with its empty, error and loading views.
 */
public final class FragmentMatchingLikesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LoadingIndicatorView loadingIndicatorView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private FragmentMatchingLikesBinding(@NonNull FrameLayout rootView, @NonNull ErrorView errorView,
      @NonNull LoadingIndicatorView loadingIndicatorView, @NonNull NoContentView noContentView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingIndicatorView = loadingIndicatorView;
    this.noContentView = noContentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchingLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchingLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps the returned view as the FrameLayout root
    // that bind casts. A given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_matching_likes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchingLikesBinding bind(@NonNull View rootView) {
    int id;
    // Order is error_view, loading_indicator_view, no_content_view, recycler_view. Because id
    // changes before each find, a layout missing no_content_view and recycler_view reports
    // no_content_view.
    missingId: {
      id = R.id.error_view;
      // The search covers the root's children and their descendants; a view whose ID sits on the
      // root itself would not be found.
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading_indicator_view;
      LoadingIndicatorView loadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this binding to a layout with that root type; any other root
      // fails here with ClassCastException.
      return new FragmentMatchingLikesBinding((FrameLayout) rootView, errorView,
          loadingIndicatorView, noContentView, recyclerView);
    }
    // getResourceName supplies the readable ID name for the message, and throws
    // Resources.NotFoundException itself if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
