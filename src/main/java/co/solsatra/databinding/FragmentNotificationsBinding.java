/*
 * Holds typed references to the views of the notifications layout: the list, the swipe-refresh
 * container, and an empty-state container with its icon, title and text. Callers either inflate
 * the layout through inflate, which ends in bind, or hand an existing view tree straight to bind.
 * bind looks up all seven views once, in alphabetical order of their id names, and builds an
 * instance only when every one is found. As a result, each public field is non-null and never
 * changes afterwards, and getRoot returns the FrameLayout the tree was bound from.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.headerlistview.HeaderListView;
import co.solsatra.utils.HeaderViewSwipeRefreshLayout;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout activityContacts;

  @NonNull
  public final HeaderListView notificationsList;

  @NonNull
  public final RelativeLayout notificationsNoContentContainer;

  @NonNull
  public final ImageView notificationsNoContentIcon;

  @NonNull
  public final TextView notificationsNoContentText;

  @NonNull
  public final TextView notificationsNoContentTitle;

  @NonNull
  public final HeaderViewSwipeRefreshLayout notificationsSwiperefresh;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout activityContacts, @NonNull HeaderListView notificationsList,
      @NonNull RelativeLayout notificationsNoContentContainer,
      @NonNull ImageView notificationsNoContentIcon, @NonNull TextView notificationsNoContentText,
      @NonNull TextView notificationsNoContentTitle,
      @NonNull HeaderViewSwipeRefreshLayout notificationsSwiperefresh) {
    this.rootView = rootView;
    this.activityContacts = activityContacts;
    this.notificationsList = notificationsList;
    this.notificationsNoContentContainer = notificationsNoContentContainer;
    this.notificationsNoContentIcon = notificationsNoContentIcon;
    this.notificationsNoContentText = notificationsNoContentText;
    this.notificationsNoContentTitle = notificationsNoContentTitle;
    this.notificationsSwiperefresh = notificationsSwiperefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always refused here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if both notifications_list and notifications_swiperefresh are absent,
    // the error names notifications_list, because it is checked earlier.
    missingId: {
      id = R.id.activity_contacts;
      RelativeLayout activityContacts = ViewBindings.findChildViewById(rootView, id);
      if (activityContacts == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      HeaderListView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.notifications_no_content_container;
      RelativeLayout notificationsNoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNoContentContainer == null) {
        break missingId;
      }

      id = R.id.notifications_no_content_icon;
      ImageView notificationsNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNoContentIcon == null) {
        break missingId;
      }

      id = R.id.notifications_no_content_text;
      TextView notificationsNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNoContentText == null) {
        break missingId;
      }

      id = R.id.notifications_no_content_title;
      TextView notificationsNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNoContentTitle == null) {
        break missingId;
      }

      id = R.id.notifications_swiperefresh;
      HeaderViewSwipeRefreshLayout notificationsSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwiperefresh == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentNotificationsBinding((FrameLayout) rootView, activityContacts,
          notificationsList, notificationsNoContentContainer, notificationsNoContentIcon,
          notificationsNoContentText, notificationsNoContentTitle, notificationsSwiperefresh);
    }
    // Turns the integer id into its full resource name, in package:type/entry form, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
