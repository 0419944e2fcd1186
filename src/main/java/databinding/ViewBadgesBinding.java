/*
 * Binds the view_badges layout, whose root view is itself the list, so bind does no child lookup.
 * inflate builds the tree, and bind casts the root and stores it as both rootView and
 * recyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

/**
 * Binds the view_badges layout, whose root is the badges' RecyclerView.
 */
public final class ViewBadgesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, exposed under a field name so callers need not go through
   * getRoot.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ViewBadgesBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgesBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, a null root is rejected up front with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of view_badges is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewBadgesBinding((RecyclerView) rootView, recyclerView);
  }
}
