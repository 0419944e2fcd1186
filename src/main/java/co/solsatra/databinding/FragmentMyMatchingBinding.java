/*
 * Inflates the fragment_my_matching layout and binds its ConstraintLayout root to the single
 * ViewPager it requires. bind looks that pager up by id and throws NullPointerException naming
 * my_matching_view_pager when it is absent, so the field is never null in a returned binding.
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

public final class FragmentMyMatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager myMatchingViewPager;

  private FragmentMyMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager myMatchingViewPager) {
    this.rootView = rootView;
    this.myMatchingViewPager = myMatchingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. addView below does the attaching and requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_my_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMatchingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the required view that is missing.
    int id;
    missingId: {
      id = R.id.my_matching_view_pager;
      ViewPager myMatchingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myMatchingViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // pager was found.
      return new FragmentMyMatchingBinding((ConstraintLayout) rootView, myMatchingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
