/*
 * Binds the views of the activity_favorites layout, under a RelativeLayout root, to typed final
 * fields. inflate builds the tree, optionally attaches it to a parent, and passes it to bind; bind
 * resolves six required children by ID in order and throws on the first one that is absent. Once
 * built, a binding's references never change.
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
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView myFavoritesNoContentIcon;

  @NonNull
  public final RelativeLayout myFavoritesNoContentLayout;

  @NonNull
  public final TextView myFavoritesNoContentText;

  @NonNull
  public final TextView myFavoritesNoContentTitle;

  /**
   * Must be the app's RecyclerViewLoadMore or a subclass under my_favorites_recycleview, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerViewLoadMore myFavoritesRecycleview;

  /**
   * Material Components text field container; the class at text_input_layout must match this type.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private ActivityFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView myFavoritesNoContentIcon,
      @NonNull RelativeLayout myFavoritesNoContentLayout,
      @NonNull TextView myFavoritesNoContentText, @NonNull TextView myFavoritesNoContentTitle,
      @NonNull RecyclerViewLoadMore myFavoritesRecycleview,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.myFavoritesNoContentIcon = myFavoritesNoContentIcon;
    this.myFavoritesNoContentLayout = myFavoritesNoContentLayout;
    this.myFavoritesNoContentText = myFavoritesNoContentText;
    this.myFavoritesNoContentTitle = myFavoritesNoContentTitle;
    this.myFavoritesRecycleview = myFavoritesRecycleview;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself; a non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id naming the view that was missing.
    missingId: {
      id = R.id.my_favorites_no_content_icon;
      ImageView myFavoritesNoContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesNoContentIcon == null) {
        break missingId;
      }

      id = R.id.my_favorites_no_content_layout;
      RelativeLayout myFavoritesNoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesNoContentLayout == null) {
        break missingId;
      }

      id = R.id.my_favorites_no_content_text;
      TextView myFavoritesNoContentText = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesNoContentText == null) {
        break missingId;
      }

      id = R.id.my_favorites_no_content_title;
      TextView myFavoritesNoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesNoContentTitle == null) {
        break missingId;
      }

      id = R.id.my_favorites_recycleview;
      RecyclerViewLoadMore myFavoritesRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesRecycleview == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a RelativeLayout for this cast
      // to pass.
      return new ActivityFavoritesBinding((RelativeLayout) rootView, myFavoritesNoContentIcon,
          myFavoritesNoContentLayout, myFavoritesNoContentText, myFavoritesNoContentTitle,
          myFavoritesRecycleview, textInputLayout);
    }
    // Converts the failing ID to its package:type/entry name, for example ending in
    // id/my_favorites_no_content_icon when that view is absent; only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
