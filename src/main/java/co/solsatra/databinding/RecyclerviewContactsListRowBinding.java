/*
 * Binds the contact list row, exposing the contact name TextView, a Fresco SimpleDraweeView
 * picture, and RelativeLayouts for the picture frame and the online status. Both inflate overloads
 * inflate the layout and call bind. bind finds the four children in order, throws on the first one
 * that is missing, and otherwise constructs the binding. It uses the same ids as the favorites row
 * for these four views but omits that row's count and info icon.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerviewContactsListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recyclerContactName;

  @NonNull
  public final SimpleDraweeView recyclerContactPicture;

  @NonNull
  public final RelativeLayout recyclerContactPictureLayout;

  @NonNull
  public final RelativeLayout recyclerContactStatusOnline;

  private RecyclerviewContactsListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recyclerContactName, @NonNull SimpleDraweeView recyclerContactPicture,
      @NonNull RelativeLayout recyclerContactPictureLayout,
      @NonNull RelativeLayout recyclerContactStatusOnline) {
    this.rootView = rootView;
    this.recyclerContactName = recyclerContactName;
    this.recyclerContactPicture = recyclerContactPicture;
    this.recyclerContactPictureLayout = recyclerContactPictureLayout;
    this.recyclerContactStatusOnline = recyclerContactStatusOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewContactsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller gets an unparented root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContactsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the return value is the row root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.recyclerview_contacts_list_row, parent, false);
    // When attaching, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContactsListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order name, picture, picture layout, status online, and each sets id
    // first. If, say, only the status view is missing, the first three succeed and id ends holding
    // the status id.
    missingId: {
      id = R.id.recycler_contact_name;
      TextView recyclerContactName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactName == null) {
        break missingId;
      }

      id = R.id.recycler_contact_picture;
      SimpleDraweeView recyclerContactPicture = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactPicture == null) {
        break missingId;
      }

      id = R.id.recycler_contact_picture_layout;
      RelativeLayout recyclerContactPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactPictureLayout == null) {
        break missingId;
      }

      id = R.id.recycler_contact_status_online;
      RelativeLayout recyclerContactStatusOnline = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactStatusOnline == null) {
        break missingId;
      }

      // All four views are non-null here. The cast needs the root to be a RelativeLayout.
      return new RecyclerviewContactsListRowBinding((RelativeLayout) rootView,
          recyclerContactName, recyclerContactPicture, recyclerContactPictureLayout,
          recyclerContactStatusOnline);
    }
    // Converts the id left by the break into a resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
