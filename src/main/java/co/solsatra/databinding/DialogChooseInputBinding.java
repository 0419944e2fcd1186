/*
 * Holds typed references to the cancel, gallery, photo and remove views of the dialog_choose_input
 * layout, so callers use fields instead of repeated lookups. Every instance is built by bind: the
 * inflate overloads inflate the layout and pass its root to bind, and bind can also wrap a view
 * that was inflated elsewhere. bind finds all six required children before calling the private
 * constructor, so a constructed binding never holds a null field.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

/**
 * This class contains references to the views for the dialog_choose_input.xml layout file.
 *
 */
@SuppressWarnings("WeakerAccess")
public final class DialogChooseInputBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the two LinearLayout fields below are
   * children found by ID and are not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference from the view with the ID 'cancel'.
   */
  @NonNull
  public final TextView cancel;

  /**
   * A reference from the view with the ID 'cancel_layout'.
   */
  @NonNull
  public final LinearLayout cancelLayout;

  /**
   * A reference from the view with the ID 'choose_input_gallery'.
   */
  @NonNull
  public final TextView chooseInputGallery;

  /**
   * A reference from the view with the ID 'choose_input_gallery_layout'.
   */
  @NonNull
  public final LinearLayout chooseInputGalleryLayout;

  /**
   * A reference from the view with the ID 'choose_input_photo'.
   */
  @NonNull
  public final TextView chooseInputPhoto;

  /**
   * A reference from the view with the ID 'choose_input_remove'.
   */
  @NonNull
  public final TextView chooseInputRemove;

  private DialogChooseInputBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout cancelLayout, @NonNull TextView chooseInputGallery,
      @NonNull LinearLayout chooseInputGalleryLayout, @NonNull TextView chooseInputPhoto,
      @NonNull TextView chooseInputRemove) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelLayout = cancelLayout;
    this.chooseInputGallery = chooseInputGallery;
    this.chooseInputGalleryLayout = chooseInputGalleryLayout;
    this.chooseInputPhoto = chooseInputPhoto;
    this.chooseInputRemove = chooseInputRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must add it somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than the
    // parent; the parent only supplies layout parameters, and attaching is done by hand below.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_choose_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found; lookups run in the order shown and stop at the first absent view.
    missingId:
    {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.choose_input_gallery;
      TextView chooseInputGallery = ViewBindings.findChildViewById(rootView, id);
      if (chooseInputGallery == null) {
        break missingId;
      }

      id = R.id.choose_input_gallery_layout;
      LinearLayout chooseInputGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseInputGalleryLayout == null) {
        break missingId;
      }

      id = R.id.choose_input_photo;
      TextView chooseInputPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chooseInputPhoto == null) {
        break missingId;
      }

      id = R.id.choose_input_remove;
      TextView chooseInputRemove = ViewBindings.findChildViewById(rootView, id);
      if (chooseInputRemove == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new DialogChooseInputBinding((LinearLayout) rootView, cancel, cancelLayout,
          chooseInputGallery, chooseInputGalleryLayout, chooseInputPhoto, chooseInputRemove);
    }
    // Turns the failed ID into its full resource name, so an absent gallery entry yields a name
    // ending in id/choose_input_gallery in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
