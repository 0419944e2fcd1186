/*
 * Inflates the fragment_match_user_invite_suggestions layout and binds its ConstraintLayout root
 * to seven typed children: a no-result container with its icon, text and title, a ProgressBar, a
 * RecyclerView and a TextInputLayout. Both inflate overloads end in bind. bind looks the children
 * up one id at a time in that order and stops at the first one absent, so a returned binding has
 * all seven child fields filled. Callers reach the tree through getRoot and the public fields; the
 * class keeps no other state.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMatchUserInviteSuggestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noResultContainer;

  @NonNull
  public final ImageView noResultIcon;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView noResultTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FragmentMatchUserInviteSuggestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noResultContainer, @NonNull ImageView noResultIcon,
      @NonNull TextView noResultText, @NonNull TextView noResultTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.noResultContainer = noResultContainer;
    this.noResultIcon = noResultIcon;
    this.noResultText = noResultText;
    this.noResultTitle = noResultTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchUserInviteSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchUserInviteSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is governed only by the check below. Passing true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_match_user_invite_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchUserInviteSuggestionsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Checks run in field order. For example, a layout lacking both no_result_title and
    // recycler_view reports only no_result_title, because the break happens at the fourth lookup
    // and the later three are skipped.
    missingId: {
      id = R.id.no_result_container;
      ConstraintLayout noResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = R.id.no_result_icon;
      ImageView noResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultIcon == null) {
        break missingId;
      }

      id = R.id.no_result_text;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.no_result_title;
      TextView noResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout. Any other root type
      // throws ClassCastException once all seven lookups have passed.
      return new FragmentMatchUserInviteSuggestionsBinding((ConstraintLayout) rootView,
          noResultContainer, noResultIcon, noResultText, noResultTitle, progressBar, recyclerView,
          textInputLayout);
    }
    // id still holds the failing id here, and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
