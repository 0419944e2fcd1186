/*
 * Binds a conversation info row that exposes only its RelativeLayout root, with no child views to
 * look up. inflate builds the view and passes it to bind, which checks the view for null and casts
 * it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.solsatra.R;

public final class ListviewContactConversationInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListviewContactConversationInfoRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewContactConversationInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewContactConversationInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_contact_conversation_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewContactConversationInfoRowBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit check is the only NullPointerException bind can
    // throw; its message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new ListviewContactConversationInfoRowBinding((RelativeLayout) rootView);
  }
}
