/*
 * Inflates the fragment_messenger_bottom_sheet layout and binds its LinearLayout root plus two
 * LinearLayout children. bind does not look up fragmentHistoryMenuBottom; it takes the root
 * itself, so that field and getRoot return the same object. Only the photo and video call entries
 * are searched by id, in that order. A missing entry breaks out with its id and ends in a
 * NullPointerException that names it.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

public final class FragmentMessengerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final LinearLayout fragmentMessengerBottomSheetPhoto;

  @NonNull
  public final LinearLayout fragmentMessengerBottomSheetVideoCall;

  private FragmentMessengerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHistoryMenuBottom,
      @NonNull LinearLayout fragmentMessengerBottomSheetPhoto,
      @NonNull LinearLayout fragmentMessengerBottomSheetVideoCall) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.fragmentMessengerBottomSheetPhoto = fragmentMessengerBottomSheetPhoto;
    this.fragmentMessengerBottomSheetVideoCall = fragmentMessengerBottomSheetVideoCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessengerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessengerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. The root joins parent only through addView
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_messenger_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessengerBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // This field is the root itself, so this step never breaks out. A root that is not a
      // LinearLayout throws ClassCastException here, before either lookup.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      id = R.id.fragment_messenger_bottom_sheet_photo;
      LinearLayout fragmentMessengerBottomSheetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessengerBottomSheetPhoto == null) {
        break missingId;
      }

      id = R.id.fragment_messenger_bottom_sheet_video_call;
      LinearLayout fragmentMessengerBottomSheetVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessengerBottomSheetVideoCall == null) {
        break missingId;
      }

      return new FragmentMessengerBottomSheetBinding((LinearLayout) rootView,
          fragmentHistoryMenuBottom, fragmentMessengerBottomSheetPhoto,
          fragmentMessengerBottomSheetVideoCall);
    }
    // Only the photo and video call lookups can lead here, so the message names one of those two
    // ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
