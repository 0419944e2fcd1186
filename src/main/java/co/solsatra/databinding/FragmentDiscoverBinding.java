/*
 * Binds the fragment_discover layout to typed fields. inflate builds the layout and passes its
 * root to bind, which finds the ViewPager beneath that root and stores both views in an immutable
 * instance; getRoot supplies the root as the content view.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager discoverViewPager;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager discoverViewPager) {
    this.rootView = rootView;
    this.discoverViewPager = discoverViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false so that it returns the layout root, not the parent, which is what
   * bind needs; the parent still supplies layout parameters. When attachToParent is true the
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.discover_view_pager;
      ViewPager discoverViewPager = ViewBindings.findChildViewById(rootView, id);
      if (discoverViewPager == null) {
        break missingId;
      }

      // The root is cast only after the pager is found, so a root of another type fails here with
      // a ClassCastException instead of a missing-view error.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, discoverViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
