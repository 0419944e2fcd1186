/*
 * Binds the activity_tutorial layout: a ViewPager, a TabLayout and two buttons under a
 * RelativeLayout root. Both inflate overloads pass through bind, which checks the four children in
 * order. If one is absent, it throws with the name of the first missing id.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button tutorialFaqButton;

  @NonNull
  public final ViewPager tutorialPager;

  @NonNull
  public final Button tutorialSkipButton;

  @NonNull
  public final TabLayout tutorialTabDots;

  private ActivityTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button tutorialFaqButton, @NonNull ViewPager tutorialPager,
      @NonNull Button tutorialSkipButton, @NonNull TabLayout tutorialTabDots) {
    this.rootView = rootView;
    this.tutorialFaqButton = tutorialFaqButton;
    this.tutorialPager = tutorialPager;
    this.tutorialSkipButton = tutorialSkipButton;
    this.tutorialTabDots = tutorialTabDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the other overload with a null parent and false.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added by hand when asked, so bind receives the layout's
   * own root. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that returned null. If
    // tutorial_pager is missing, the message names tutorial_pager even if later views are also
    // absent.
    missingId: {
      id = R.id.tutorial_faq_button;
      Button tutorialFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialFaqButton == null) {
        break missingId;
      }

      id = R.id.tutorial_pager;
      ViewPager tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      id = R.id.tutorial_skip_button;
      Button tutorialSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSkipButton == null) {
        break missingId;
      }

      id = R.id.tutorial_tabDots;
      TabLayout tutorialTabDots = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTabDots == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityTutorialBinding((RelativeLayout) rootView, tutorialFaqButton,
          tutorialPager, tutorialSkipButton, tutorialTabDots);
    }
    // Resolves the failed id to its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
