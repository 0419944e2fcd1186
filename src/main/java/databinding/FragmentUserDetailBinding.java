/*
 * Collects every view of the user detail screen, from the app bar, header and picture carousel to
 * the buttons, detail texts and their containers, into final fields on one object. inflate creates
 * the CoordinatorLayout tree and passes it to bind; bind resolves all twenty-six ids one by one
 * and either throws on the first one it cannot find or calls the private constructor with every
 * view. Each field is therefore non-null once an instance exists. The object holds nothing but
 * these references and never changes any view's state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;
import co.solsatra.cleanarch.presentation.view.BadgesView;
import co.solsatra.cleanarch.presentation.view.OnlineStatusView;
import co.solsatra.cleanarch.presentation.view.UserPictureCarousel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the fragment_user_detail layout, whose root is a CoordinatorLayout: the collapsing header
 * with the pictures and its buttons, and the details below (name, status, location, tags, about).
 */
public final class FragmentUserDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the CoordinatorLayout root rather than
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BadgesView badges;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final LinearLayout containerAboutMe;

  @NonNull
  public final LinearLayout containerLocation;

  @NonNull
  public final LinearLayout containerOnlineStatus;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final FlexboxLayout flexboxTags;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final MaterialButton likeButton;

  @NonNull
  public final TextView locationText;

  /**
   * Declared as a FrameLayout rather than a button type; overflowIcon is bound as its own separate
   * reference.
   */
  @NonNull
  public final FrameLayout menuButton;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView overflowIcon;

  @NonNull
  public final UserPictureCarousel pictureCarousel;

  /**
   * Bound as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final OnlineStatusView statusView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters must keep the same order as the arguments passed in bind; many share a type, such
   * as the ten TextViews, so swapping two still compiles and silently puts one view in the other's
   * field.
   */
  private FragmentUserDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aboutText,
      @NonNull TextView ageText,
      @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton,
      @NonNull BadgesView badges,
      @NonNull MaterialButton chatButton,
      @NonNull TextView cityText,
      @NonNull LinearLayout containerAboutMe,
      @NonNull LinearLayout containerLocation,
      @NonNull LinearLayout containerOnlineStatus,
      @NonNull LinearLayout detailsContainer,
      @NonNull TextView distanceText,
      @NonNull FlexboxLayout flexboxTags,
      @NonNull FrameLayout headerContainer,
      @NonNull MaterialButton likeButton,
      @NonNull TextView locationText,
      @NonNull FrameLayout menuButton,
      @NonNull TextView nameError,
      @NonNull TextView nameText,
      @NonNull ImageView overflowIcon,
      @NonNull UserPictureCarousel pictureCarousel,
      @NonNull View statusBar,
      @NonNull TextView statusText,
      @NonNull OnlineStatusView statusView,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.ageText = ageText;
    this.appBar = appBar;
    this.backButton = backButton;
    this.badges = badges;
    this.chatButton = chatButton;
    this.cityText = cityText;
    this.containerAboutMe = containerAboutMe;
    this.containerLocation = containerLocation;
    this.containerOnlineStatus = containerOnlineStatus;
    this.detailsContainer = detailsContainer;
    this.distanceText = distanceText;
    this.flexboxTags = flexboxTags;
    this.headerContainer = headerContainer;
    this.likeButton = likeButton;
    this.locationText = locationText;
    this.menuButton = menuButton;
    this.nameError = nameError;
    this.nameText = nameText;
    this.overflowIcon = overflowIcon;
    this.pictureCarousel = pictureCarousel;
    this.statusBar = statusBar;
    this.statusText = statusText;
    this.statusView = statusView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the root of the inflated tree, the same object bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params only, so bind gets
    // the layout's own root; the separate addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
    if (attachToParent) {
      // addView without an index places the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labeled block carries the id
    // of the view that was not found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are absent the
      // alphabetically first is reported; with both about_text and title_text gone, the message
      // names about_text.
      id = R.id.about_text;
      // The generic lookup result is cast to the local's type on assignment, so a layout that puts
      // a different view class under this id throws ClassCastException here rather than returning
      // null.
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badges;
      // The same typed assignment applies to the app's own view classes such as BadgesView,
      // UserPictureCarousel and OnlineStatusView: the view under each id must be an instance of
      // that class.
      BadgesView badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.chat_button;
      MaterialButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.container_about_me;
      LinearLayout containerAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (containerAboutMe == null) {
        break missingId;
      }

      id = R.id.container_location;
      LinearLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_online_status;
      LinearLayout containerOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerOnlineStatus == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.flexbox_tags;
      FlexboxLayout flexboxTags = ViewBindings.findChildViewById(rootView, id);
      if (flexboxTags == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.like_button;
      MaterialButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      FrameLayout menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.name_error;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.overflow_icon;
      ImageView overflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (overflowIcon == null) {
        break missingId;
      }

      id = R.id.picture_carousel;
      UserPictureCarousel pictureCarousel = ViewBindings.findChildViewById(rootView, id);
      if (pictureCarousel == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Any View type satisfies this assignment, so the check only proves that the id exists in
      // the tree.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_view;
      OnlineStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, and the arguments must line up one for one
      // with the constructor parameters.
      return new FragmentUserDetailBinding((CoordinatorLayout) rootView, aboutText, ageText, appBar, backButton, badges, chatButton, cityText, containerAboutMe, containerLocation, containerOnlineStatus, detailsContainer, distanceText, flexboxTags, headerContainer, likeButton, locationText, menuButton, nameError, nameText, overflowIcon, pictureCarousel, statusBar, statusText, statusView, subtitleText, titleText);
    }
    // On failure id still holds the last one tried, which is the absent view, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
