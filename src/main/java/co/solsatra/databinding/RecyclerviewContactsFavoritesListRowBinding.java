/*
 * Binds the favorites contact row, which holds six required child views. These are a count and a
 * name TextView, an info ImageView, a Fresco SimpleDraweeView for the picture, and two nested
 * RelativeLayouts for the picture frame and the online status. Both inflate overloads end in bind.
 * bind looks up all six children in a fixed order and builds the binding only if every one is
 * present; otherwise it throws, naming the first one that is absent. The binding holds references
 * only. Loading the picture or showing the status is up to its users.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerviewContactsFavoritesListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recyclerContactFavoritesCount;

  @NonNull
  public final ImageView recyclerContactFavoritesInfoIcon;

  @NonNull
  public final TextView recyclerContactName;

  /**
   * Typed as SimpleDraweeView, so callers can hand it an image URI for Fresco to load, instead of
   * setting a bitmap.
   */
  @NonNull
  public final SimpleDraweeView recyclerContactPicture;

  /**
   * The picture's container layout, kept separately so the framing around the picture can be
   * changed independently of the image.
   */
  @NonNull
  public final RelativeLayout recyclerContactPictureLayout;

  /**
   * A RelativeLayout, not an indicator widget. Its look comes from the layout resource, and
   * callers can toggle its visibility.
   */
  @NonNull
  public final RelativeLayout recyclerContactStatusOnline;

  private RecyclerviewContactsFavoritesListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recyclerContactFavoritesCount,
      @NonNull ImageView recyclerContactFavoritesInfoIcon, @NonNull TextView recyclerContactName,
      @NonNull SimpleDraweeView recyclerContactPicture,
      @NonNull RelativeLayout recyclerContactPictureLayout,
      @NonNull RelativeLayout recyclerContactStatusOnline) {
    this.rootView = rootView;
    this.recyclerContactFavoritesCount = recyclerContactFavoritesCount;
    this.recyclerContactFavoritesInfoIcon = recyclerContactFavoritesInfoIcon;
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
  public static RecyclerviewContactsFavoritesListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewContactsFavoritesListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row root. The parent, if given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.recyclerview_contacts_favorites_list_row, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewContactsFavoritesListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is count, info icon, name, picture, picture layout, status online. Each
    // step overwrites id before searching, so the first null breaks out with that view's id.
    // Example: if the picture and the status view are both missing, the message names the picture,
    // and the last two lookups are never run.
    missingId: {
      id = R.id.recycler_contact_favorites_count;
      TextView recyclerContactFavoritesCount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactFavoritesCount == null) {
        break missingId;
      }

      id = R.id.recycler_contact_favorites_info_icon;
      ImageView recyclerContactFavoritesInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactFavoritesInfoIcon == null) {
        break missingId;
      }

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

      // Reached only after all six views were found. The root must be a RelativeLayout, or the
      // cast throws.
      return new RecyclerviewContactsFavoritesListRowBinding((RelativeLayout) rootView,
          recyclerContactFavoritesCount, recyclerContactFavoritesInfoIcon, recyclerContactName,
          recyclerContactPicture, recyclerContactPictureLayout, recyclerContactStatusOnline);
    }
    // Resolves the failing id to its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
