/*
 * Gives typed access to the media pick screen: a RelativeLayout root holding a SimpleDraweeView
 * and a Button. inflate builds R.layout.activity_media_pick and passes the root to bind, which
 * finds both children by id and throws if either is absent.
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

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityMediaPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView draweeView;

  @NonNull
  public final Button pickActionPick;

  private ActivityMediaPickBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView draweeView, @NonNull Button pickActionPick) {
    this.rootView = rootView;
    this.draweeView = draweeView;
    this.pickActionPick = pickActionPick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the container, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_media_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPickBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // drawee_view is checked before pick_action_pick, so when both are missing the error names
    // drawee_view.
    missingId: {
      id = R.id.drawee_view;
      SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.pick_action_pick;
      Button pickActionPick = ViewBindings.findChildViewById(rootView, id);
      if (pickActionPick == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type shows up as
      // ClassCastException, not as a missing-id error.
      return new ActivityMediaPickBinding((RelativeLayout) rootView, draweeView, pickActionPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
