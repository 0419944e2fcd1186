/*
 * Holds typed, non-null references to the nine child views of the activity_create_single_match
 * layout and to its ScrollView root. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up each view by ID in the alphabetical order of the field names and builds the
 * binding only when all nine are present; otherwise it throws a NullPointerException naming the
 * first missing ID. The IDs activity_create_match, match_date, match_description and match_title
 * are also looked up by the create-match binding, so both layouts must contain views under those
 * IDs for their bindings to succeed.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fields are final and set once by the private constructor, which only bind calls, so every field
 * holds a view that was actually found.
 */
public final class ActivityCreateSingleMatchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout activityCreateMatch;

  @NonNull
  public final TextView createSingleMatchChooseLocation;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final EditText matchDescription;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final TextView userData;

  @NonNull
  public final TextView userName;

  /**
   * Typed as SimpleDraweeView from com.facebook.drawee.view. A view of another class under
   * user_picture makes bind throw ClassCastException at its lookup rather than the missing-view
   * exception.
   */
  @NonNull
  public final SimpleDraweeView userPicture;

  @NonNull
  public final TextView userTags;

  private ActivityCreateSingleMatchBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityCreateMatch,
      @NonNull TextView createSingleMatchChooseLocation, @NonNull TextView matchDate,
      @NonNull EditText matchDescription, @NonNull TextView matchTitle, @NonNull TextView userData,
      @NonNull TextView userName, @NonNull SimpleDraweeView userPicture,
      @NonNull TextView userTags) {
    this.rootView = rootView;
    this.activityCreateMatch = activityCreateMatch;
    this.createSingleMatchChooseLocation = createSingleMatchChooseLocation;
    this.matchDate = matchDate;
    this.matchDescription = matchDescription;
    this.matchTitle = matchTitle;
    this.userData = userData;
    this.userName = userName;
    this.userPicture = userPicture;
    this.userTags = userTags;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSingleMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSingleMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // while still returning the root itself, which bind casts to ScrollView. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_single_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSingleMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a null result breaks out of this block, id still holds
    // the missing view's ID for the message below.
    missingId: {
      id = R.id.activity_create_match;
      RelativeLayout activityCreateMatch = ViewBindings.findChildViewById(rootView, id);
      if (activityCreateMatch == null) {
        break missingId;
      }

      id = R.id.create_single_match_choose_location;
      TextView createSingleMatchChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (createSingleMatchChooseLocation == null) {
        break missingId;
      }

      id = R.id.match_date;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.match_description;
      EditText matchDescription = ViewBindings.findChildViewById(rootView, id);
      if (matchDescription == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.user_data;
      TextView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_picture;
      SimpleDraweeView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.user_tags;
      TextView userTags = ViewBindings.findChildViewById(rootView, id);
      if (userTags == null) {
        break missingId;
      }

      // Reached only after all nine checks pass. The cast fails with ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivityCreateSingleMatchBinding((ScrollView) rootView, activityCreateMatch,
          createSingleMatchChooseLocation, matchDate, matchDescription, matchTitle, userData,
          userName, userPicture, userTags);
    }
    // For example, with only user_tags absent, every earlier lookup succeeds, id is left as
    // R.id.user_tags, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
