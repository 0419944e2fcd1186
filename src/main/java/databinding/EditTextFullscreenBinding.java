/*
 * Inflates or wraps the full-screen text-editing layout and exposes its toolbar, image, input
 * layout and edit text as required fields. Both inflate paths build the tree without attaching it,
 * optionally add it to the parent, then call bind. bind checks each ID in order and reports the
 * first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of R.layout.edit_text_fullscreen; every listed view is required.
 */
public final class EditTextFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText editText;

  private EditTextFullscreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView image, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.image = image;
    this.textInputLayout = textInputLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs to cast and search. Passing the parent still sizes LayoutParams for it.
    View root = inflater.inflate(R.layout.edit_text_fullscreen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. Because id is set before
    // each find, a layout lacking both image and edit_text throws naming image.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // editText is looked up from the root like the others, not through textInputLayout, so only
      // its ID has to exist somewhere under the root.
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is that type; otherwise a
      // ClassCastException is thrown here.
      return new EditTextFullscreenBinding((LinearLayout) rootView, toolbar, image, textInputLayout, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name of the ID that failed, not the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
