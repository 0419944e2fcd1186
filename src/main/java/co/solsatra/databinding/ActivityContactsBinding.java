/*
 * Binds the activity_contacts layout: the RelativeLayout root, also exposed as activityContacts,
 * together with a LinearLayout, a ListView and a SwipeRefreshLayout found under it. Every path,
 * whether through inflate or directly, ends in bind. bind throws a NullPointerException naming the
 * first missing id, and otherwise returns an immutable holder.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same reference as rootView, because bind supplies the cast root for both.
   */
  @NonNull
  public final RelativeLayout activityContacts;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ListView listContacts;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private ActivityContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityContacts, @NonNull LinearLayout infoLayout,
      @NonNull ListView listContacts, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.activityContacts = activityContacts;
    this.infoLayout = infoLayout;
    this.listContacts = listContacts;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent only lending layout params. Attaching is done
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout activityContacts = (RelativeLayout) rootView;

      // Ids are checked as info_layout, then list_contacts, then swiperefresh. If list_contacts
      // and swiperefresh are both absent, the exception names list_contacts.
      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.list_contacts;
      ListView listContacts = ViewBindings.findChildViewById(rootView, id);
      if (listContacts == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      return new ActivityContactsBinding((RelativeLayout) rootView, activityContacts, infoLayout,
          listContacts, swiperefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
