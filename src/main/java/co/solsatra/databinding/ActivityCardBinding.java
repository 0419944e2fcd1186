/*
 * Gives typed access to the card-swiping layout: a RelativeLayout root holding a SwipeStack and a
 * LinearLayout with left and right swipe buttons. inflate builds the view tree and hands its root
 * to bind. bind fills the four child fields by id and throws if any one of them is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.utils.swipestack.SwipeStack;

public final class ActivityCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button buttonSwipeLeft;

  @NonNull
  public final Button buttonSwipeRight;

  @NonNull
  public final SwipeStack swipeStack;

  /**
   * Private; bind is the single caller and passes only non-null views.
   */
  private ActivityCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull Button buttonSwipeLeft,
      @NonNull Button buttonSwipeRight, @NonNull SwipeStack swipeStack) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.buttonSwipeLeft = buttonSwipeLeft;
    this.buttonSwipeRight = buttonSwipeRight;
    this.swipeStack = swipeStack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind needs to cast; the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    // Attaching requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup ids mix naming styles, such as bottom_buttons beside buttonSwipeLeft; each must
    // match the layout exactly, or that lookup returns null and triggers the break.
    missingId: {
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.buttonSwipeLeft;
      Button buttonSwipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwipeLeft == null) {
        break missingId;
      }

      id = R.id.buttonSwipeRight;
      Button buttonSwipeRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwipeRight == null) {
        break missingId;
      }

      id = R.id.swipeStack;
      SwipeStack swipeStack = ViewBindings.findChildViewById(rootView, id);
      if (swipeStack == null) {
        break missingId;
      }

      // The cast happens last and throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityCardBinding((RelativeLayout) rootView, bottomButtons, buttonSwipeLeft,
          buttonSwipeRight, swipeStack);
    }
    // Only a break reaches this point, so id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
