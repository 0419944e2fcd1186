/*
 * Gives typed access to the views of the actionbar_view layout. inflate builds the view tree, and
 * bind finds the logo, the subtitle, the title and the layout holding the titles by id, in that
 * order. Both inflate overloads end in bind, which throws a NullPointerException naming the first
 * missing child. The root must be a RelativeLayout because bind casts it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActionbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainActionbarLogo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titlesLayout;

  private ActionbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mainActionbarLogo, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull LinearLayout titlesLayout) {
    this.rootView = rootView;
    this.mainActionbarLogo = mainActionbarLogo;
    this.subtitle = subtitle;
    this.title = title;
    this.titlesLayout = titlesLayout;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is always the layout's own root, never the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.actionbar_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labelled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.main_actionbar_logo;
      ImageView mainActionbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainActionbarLogo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titles_layout;
      LinearLayout titlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlesLayout == null) {
        break missingId;
      }

      return new ActionbarViewBinding((RelativeLayout) rootView, mainActionbarLogo, subtitle, title,
          titlesLayout);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
