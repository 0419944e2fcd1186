/*
 * Binds the activity_legal_stuff layout: a progress bar and a WebView inside a RelativeLayout
 * root, which also fills the activityLegalStuff field. The inflate overloads inflate the layout
 * resource and pass the root to bind, which also works on a tree that already exists. bind checks
 * the two children by ID and returns an immutable binding or throws a NullPointerException that
 * names the absent one.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class ActivityLegalStuffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind takes the root itself for this field without
   * searching for it.
   */
  @NonNull
  public final RelativeLayout activityLegalStuff;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, once both child lookups have returned views.
   */
  private ActivityLegalStuffBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityLegalStuff, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityLegalStuff = activityLegalStuff;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalStuffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the manual addView requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_legal_stuff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalStuffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with a ClassCastException before
      // a missing child can be reported.
      RelativeLayout activityLegalStuff = (RelativeLayout) rootView;

      // The progress bar is checked first; if it is absent, the exception names progress_bar
      // whether or not the WebView exists.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLegalStuffBinding((RelativeLayout) rootView, activityLegalStuff,
          progressBar, webView);
    }
    // Reached only by a break, so id is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
