/*
 * Gives typed access to the select_matching_title screen: a toolbar, a text input and its wrapping
 * layout, a text view for remaining characters, a progress bar and a suggestions list. inflate
 * always ends in bind, which checks six ids in a fixed order and builds the binding only if all
 * are present. The input field and its layout are separate required views with distinct ids, so
 * both must appear in the XML.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import co.solsatra.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of R.layout.select_matching_title; every listed view is required.
 */
public final class SelectMatchingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout titleInputLayout;

  /**
   * Looked up by its own id, title_input; the presence of titleInputLayout does not stand in for
   * it.
   */
  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextView availableCharacters;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView suggestionsList;

  private SelectMatchingTitleBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout titleInputLayout, @NonNull TextInputEditText titleInput, @NonNull TextView availableCharacters, @NonNull ProgressBar progressBar, @NonNull RecyclerView suggestionsList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleInputLayout = titleInputLayout;
    this.titleInput = titleInput;
    this.availableCharacters = availableCharacters;
    this.progressBar = progressBar;
    this.suggestionsList = suggestionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMatchingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMatchingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches the root; adding happens only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.select_matching_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMatchingTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the break it names the first view found missing.
    // Example: if title_input is absent, the toolbar and title_input_layout checks pass, the third
    // fails, and the message names title_input even if later views are missing too.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.available_characters;
      TextView availableCharacters = ViewBindings.findChildViewById(rootView, id);
      if (availableCharacters == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.suggestions_list;
      RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SelectMatchingTitleBinding((LinearLayout) rootView, toolbar, titleInputLayout, titleInput, availableCharacters, progressBar, suggestionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
