/*
 * Wraps the notifications layout, whose RelativeLayout root holds one required FrameLayout.
 * inflate builds the view tree and hands it to bind, which finds the FrameLayout by id and throws
 * a NullPointerException naming that id when it is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout notificationsFrameContainer;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout notificationsFrameContainer) {
    this.rootView = rootView;
    this.notificationsFrameContainer = notificationsFrameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent by hand only when asked; parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notifications_frame_container;
      FrameLayout notificationsFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFrameContainer == null) {
        // With a single lookup this break is the only path to the exception below, and id still
        // holds the container's id.
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityNotificationsBinding((RelativeLayout) rootView,
          notificationsFrameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
