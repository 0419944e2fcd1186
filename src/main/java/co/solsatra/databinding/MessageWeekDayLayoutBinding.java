/*
 * Gives typed access to the message_week_day_layout view tree: a RelativeLayout root with one
 * TextView, messageWeekDay. inflate builds the tree and passes it to bind, which finds the text
 * view by id and throws when it is absent.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class MessageWeekDayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageWeekDay;

  private MessageWeekDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageWeekDay) {
    this.rootView = rootView;
    this.messageWeekDay = messageWeekDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the root handed to bind is the layout's own. A given
    // parent only lends layout params unless attachToParent asks addView to attach it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.message_week_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageWeekDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_week_day;
      TextView messageWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (messageWeekDay == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type fails with
      // ClassCastException.
      return new MessageWeekDayLayoutBinding((RelativeLayout) rootView, messageWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
