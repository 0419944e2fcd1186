/*
 * Binds the views of the activity_premium_info layout to typed final fields, so callers can reach
 * each view without looking it up themselves. You either inflate the layout through one of the
 * inflate overloads, which end in bind, or call bind on a view tree that was inflated elsewhere.
 * bind looks up each required child by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names that id. When every view is found, it hands
 * them all to the private constructor. The resulting object holds references into that single view
 * tree. getRoot returns the tree's top RelativeLayout, which is also exposed as premiumInfoRoot.
 */
package co.solsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once there, so a binding never moves to another view tree. To bind a freshly inflated tree,
 * create a new instance through inflate or bind.
 */
public final class ActivityPremiumInfoBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind passes the same object here and as
   * premiumInfoRoot, so the two fields always refer to one RelativeLayout. It is private, so
   * outside code reaches it only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to id get_premium_action_floating_button. That id sorts before every premium_ id, so
   * bind checks it first. If it is absent, it is the error reported, whatever else is missing.
   */
  @NonNull
  public final MaterialButton getPremiumActionFloatingButton;

  /**
   * Icon of the doorman row, named without the premiumInfo prefix that the rest of that row uses.
   * Its id premium_doorman_users_icon sorts before premium_info_, so bind looks it up second, well
   * ahead of premiumInfoDoormanContainer and the other doorman views.
   */
  @NonNull
  public final ImageView premiumDoormanUsersIcon;

  /**
   * First of the date invites row's seven views: container, divider, icon, info icon, subtitle,
   * title and title-subtitle container. Each is tied to the snake-case id made of the same words,
   * such as premium_info_date_invites_divider.
   */
  @NonNull
  public final LinearLayout premiumInfoDateInvitesContainer;

  /**
   * Typed only as View, so bind accepts any widget found under this id. Callers get View methods
   * only, unless they cast.
   */
  @NonNull
  public final View premiumInfoDateInvitesDivider;

  @NonNull
  public final ImageView premiumInfoDateInvitesIcon;

  @NonNull
  public final ImageView premiumInfoDateInvitesInfoIcon;

  @NonNull
  public final TextView premiumInfoDateInvitesSubtitle;

  /**
   * Shares its type with premiumInfoDateInvitesSubtitle, which sits next to it in the constructor.
   * If the two arguments were swapped there, the code would still compile, and each field would
   * hold the other's view.
   */
  @NonNull
  public final TextView premiumInfoDateInvitesTitle;

  @NonNull
  public final LinearLayout premiumInfoDateInvitesTitleSubtitleContainer;

  /**
   * The direct chat row follows the same seven-view pattern. In bind its ids fall after
   * date_invites and before discover, because dir sorts after dat and before dis.
   */
  @NonNull
  public final LinearLayout premiumInfoDirectChatContainer;

  @NonNull
  public final View premiumInfoDirectChatDivider;

  @NonNull
  public final ImageView premiumInfoDirectChatIcon;

  @NonNull
  public final ImageView premiumInfoDirectChatInfoIcon;

  @NonNull
  public final TextView premiumInfoDirectChatSubtitle;

  @NonNull
  public final TextView premiumInfoDirectChatTitle;

  @NonNull
  public final LinearLayout premiumInfoDirectChatTitleSubtitleContainer;

  /**
   * The discover section is the largest group: a CardView and its card container, the discover row
   * itself, and a nested discover filter row. bind finds them in this field order, because
   * cardview, cardview_container, container, divider and filter_ all sort before icon.
   */
  @NonNull
  public final CardView premiumInfoDiscoverCardview;

  /**
   * Typed LinearLayout while the card above is a CardView. Methods that exist only on CardView are
   * reachable through premiumInfoDiscoverCardview alone.
   */
  @NonNull
  public final LinearLayout premiumInfoDiscoverCardviewContainer;

  @NonNull
  public final LinearLayout premiumInfoDiscoverContainer;

  @NonNull
  public final View premiumInfoDiscoverDivider;

  /**
   * Every id of the filter row begins with premium_info_discover_filter_. They therefore fall
   * between the discover divider and the discover icon in bind, and a reported missing filter id
   * points to that stretch.
   */
  @NonNull
  public final LinearLayout premiumInfoDiscoverFilterContainer;

  @NonNull
  public final View premiumInfoDiscoverFilterDivider;

  @NonNull
  public final ImageView premiumInfoDiscoverFilterIcon;

  @NonNull
  public final ImageView premiumInfoDiscoverFilterInfoIcon;

  @NonNull
  public final TextView premiumInfoDiscoverFilterSubtitle;

  @NonNull
  public final TextView premiumInfoDiscoverFilterTitle;

  @NonNull
  public final LinearLayout premiumInfoDiscoverFilterTitleSubtitleContainer;

  /**
   * The discover row's own icon, info icon, subtitle, title and title-subtitle container come
   * after the whole filter row, both here and in bind, since icon sorts after filter_.
   */
  @NonNull
  public final ImageView premiumInfoDiscoverIcon;

  @NonNull
  public final ImageView premiumInfoDiscoverInfoIcon;

  @NonNull
  public final TextView premiumInfoDiscoverSubtitle;

  @NonNull
  public final TextView premiumInfoDiscoverTitle;

  @NonNull
  public final LinearLayout premiumInfoDiscoverTitleSubtitleContainer;

  /**
   * The doorman row has no premiumInfoDoormanIcon field. Its icon is premiumDoormanUsersIcon, so
   * code that works on this row's icon must use that field.
   */
  @NonNull
  public final LinearLayout premiumInfoDoormanContainer;

  @NonNull
  public final View premiumInfoDoormanDivider;

  @NonNull
  public final ImageView premiumInfoDoormanInfoIcon;

  @NonNull
  public final TextView premiumInfoDoormanSubtitle;

  @NonNull
  public final TextView premiumInfoDoormanTitle;

  @NonNull
  public final LinearLayout premiumInfoDoormanTitleSubtitleContainer;

  /**
   * Unlike every row declared above it, the ghost mode row has no divider field. It holds six
   * views, not seven.
   */
  @NonNull
  public final LinearLayout premiumInfoGhostModeContainer;

  @NonNull
  public final ImageView premiumInfoGhostModeIcon;

  @NonNull
  public final ImageView premiumInfoGhostModeInfoIcon;

  @NonNull
  public final TextView premiumInfoGhostModeSubtitle;

  @NonNull
  public final TextView premiumInfoGhostModeTitle;

  @NonNull
  public final LinearLayout premiumInfoGhostModeTitleSubtitleContainer;

  /**
   * The header group holds a background image, a container, an icon, a subtitle and a title. It
   * has neither a divider, an info icon nor a title-subtitle container.
   */
  @NonNull
  public final ImageView premiumInfoHeaderBackground;

  @NonNull
  public final LinearLayout premiumInfoHeaderContainer;

  @NonNull
  public final ImageView premiumInfoHeaderIcon;

  @NonNull
  public final TextView premiumInfoHeaderSubtitle;

  @NonNull
  public final TextView premiumInfoHeaderTitle;

  /**
   * The invited users row is back to the full seven-view pattern, including a divider. Its ids
   * follow the header's in bind, because invited sorts after header.
   */
  @NonNull
  public final LinearLayout premiumInfoInvitedUsersContainer;

  @NonNull
  public final View premiumInfoInvitedUsersDivider;

  @NonNull
  public final ImageView premiumInfoInvitedUsersIcon;

  @NonNull
  public final ImageView premiumInfoInvitedUsersInfoIcon;

  @NonNull
  public final TextView premiumInfoInvitedUsersSubtitle;

  @NonNull
  public final TextView premiumInfoInvitedUsersTitle;

  @NonNull
  public final LinearLayout premiumInfoInvitedUsersTitleSubtitleContainer;

  /**
   * Second card group, laid out like discover: a CardView, a LinearLayout card container, then the
   * row's container, divider, icons and text views.
   */
  @NonNull
  public final CardView premiumInfoLargeGroupsCardview;

  @NonNull
  public final LinearLayout premiumInfoLargeGroupsCardviewContainer;

  @NonNull
  public final LinearLayout premiumInfoLargeGroupsContainer;

  @NonNull
  public final View premiumInfoLargeGroupsDivider;

  @NonNull
  public final ImageView premiumInfoLargeGroupsIcon;

  @NonNull
  public final ImageView premiumInfoLargeGroupsInfoIcon;

  @NonNull
  public final TextView premiumInfoLargeGroupsSubtitle;

  @NonNull
  public final TextView premiumInfoLargeGroupsTitle;

  @NonNull
  public final LinearLayout premiumInfoLargeGroupsTitleSubtitleContainer;

  /**
   * A single view rather than a row. bind looks it up between the large groups and own city rows,
   * because main_ sorts between large_ and own_. It is required like every other view, so a layout
   * without it fails bind.
   */
  @NonNull
  public final LinearLayout premiumInfoMainContainer;

  /**
   * The own city row has the seven-view pattern, divider included.
   */
  @NonNull
  public final LinearLayout premiumInfoOwnCityContainer;

  @NonNull
  public final View premiumInfoOwnCityDivider;

  @NonNull
  public final ImageView premiumInfoOwnCityIcon;

  @NonNull
  public final ImageView premiumInfoOwnCityInfoIcon;

  @NonNull
  public final TextView premiumInfoOwnCitySubtitle;

  @NonNull
  public final TextView premiumInfoOwnCityTitle;

  @NonNull
  public final LinearLayout premiumInfoOwnCityTitleSubtitleContainer;

  /**
   * The pictures row has no divider, like ghost mode and sort by, so bind moves from
   * premium_info_pictures_container straight to premium_info_pictures_icon.
   */
  @NonNull
  public final LinearLayout premiumInfoPicturesContainer;

  @NonNull
  public final ImageView premiumInfoPicturesIcon;

  @NonNull
  public final ImageView premiumInfoPicturesInfoIcon;

  @NonNull
  public final TextView premiumInfoPicturesSubtitle;

  @NonNull
  public final TextView premiumInfoPicturesTitle;

  @NonNull
  public final LinearLayout premiumInfoPicturesTitleSubtitleContainer;

  /**
   * The profile visitors row has the full seven views. Its ids sort after pictures because pr
   * follows pi.
   */
  @NonNull
  public final LinearLayout premiumInfoProfileVisitorsContainer;

  @NonNull
  public final View premiumInfoProfileVisitorsDivider;

  @NonNull
  public final ImageView premiumInfoProfileVisitorsIcon;

  @NonNull
  public final ImageView premiumInfoProfileVisitorsInfoIcon;

  @NonNull
  public final TextView premiumInfoProfileVisitorsSubtitle;

  @NonNull
  public final TextView premiumInfoProfileVisitorsTitle;

  @NonNull
  public final LinearLayout premiumInfoProfileVisitorsTitleSubtitleContainer;

  /**
   * bind does not find this by id. It casts the root itself, because the child search used there
   * skips the view it starts from. So this is always the same object as rootView and as getRoot().
   */
  @NonNull
  public final RelativeLayout premiumInfoRoot;

  /**
   * Found by id like the other children. In bind its lookup comes right after the root cast, since
   * scrollview sorts after root.
   */
  @NonNull
  public final ScrollView premiumInfoScrollview;

  /**
   * The similar users row has the seven-view pattern. In bind its ids come after the scrollview's,
   * because si follows sc.
   */
  @NonNull
  public final LinearLayout premiumInfoSimilarUsersContainer;

  @NonNull
  public final View premiumInfoSimilarUsersDivider;

  @NonNull
  public final ImageView premiumInfoSimilarUsersIcon;

  @NonNull
  public final ImageView premiumInfoSimilarUsersInfoIcon;

  @NonNull
  public final TextView premiumInfoSimilarUsersSubtitle;

  @NonNull
  public final TextView premiumInfoSimilarUsersTitle;

  @NonNull
  public final LinearLayout premiumInfoSimilarUsersTitleSubtitleContainer;

  /**
   * The sort by row has no divider field. It is the last row of that shape before the user liked
   * card.
   */
  @NonNull
  public final LinearLayout premiumInfoSortByContainer;

  @NonNull
  public final ImageView premiumInfoSortByIcon;

  @NonNull
  public final ImageView premiumInfoSortByInfoIcon;

  @NonNull
  public final TextView premiumInfoSortBySubtitle;

  @NonNull
  public final TextView premiumInfoSortByTitle;

  @NonNull
  public final LinearLayout premiumInfoSortByTitleSubtitleContainer;

  /**
   * Third and last card group. Its ids start with user_, which sorts after every other
   * premium_info_ segment, so bind checks this whole group at the end.
   */
  @NonNull
  public final CardView premiumInfoUserLikedCardview;

  @NonNull
  public final LinearLayout premiumInfoUserLikedCardviewContainer;

  @NonNull
  public final LinearLayout premiumInfoUserLikedContainer;

  @NonNull
  public final View premiumInfoUserLikedDivider;

  @NonNull
  public final ImageView premiumInfoUserLikedIcon;

  @NonNull
  public final ImageView premiumInfoUserLikedInfoIcon;

  @NonNull
  public final TextView premiumInfoUserLikedSubtitle;

  @NonNull
  public final TextView premiumInfoUserLikedTitle;

  /**
   * The final field. Its lookup is the last check in bind, so a layout that lacks only this view
   * fails with an exception that names premium_info_user_liked_title_subtitle_container.
   */
  @NonNull
  public final LinearLayout premiumInfoUserLikedTitleSubtitleContainer;

  /**
   * Private, so bind is its only caller. It stores each argument unchanged and checks nothing,
   * relying on bind to have rejected every null lookup. The parameters follow field order. Many
   * neighbours share a type, such as the ImageView icon and info icon, so a transposed argument
   * compiles and binds the wrong view.
   */
  private ActivityPremiumInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton getPremiumActionFloatingButton,
      @NonNull ImageView premiumDoormanUsersIcon,
      @NonNull LinearLayout premiumInfoDateInvitesContainer,
      @NonNull View premiumInfoDateInvitesDivider,
      @NonNull ImageView premiumInfoDateInvitesIcon,
      @NonNull ImageView premiumInfoDateInvitesInfoIcon,
      @NonNull TextView premiumInfoDateInvitesSubtitle, @NonNull TextView premiumInfoDateInvitesTitle,
      @NonNull LinearLayout premiumInfoDateInvitesTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoDirectChatContainer,
      @NonNull View premiumInfoDirectChatDivider, @NonNull ImageView premiumInfoDirectChatIcon,
      @NonNull ImageView premiumInfoDirectChatInfoIcon,
      @NonNull TextView premiumInfoDirectChatSubtitle, @NonNull TextView premiumInfoDirectChatTitle,
      @NonNull LinearLayout premiumInfoDirectChatTitleSubtitleContainer,
      @NonNull CardView premiumInfoDiscoverCardview,
      @NonNull LinearLayout premiumInfoDiscoverCardviewContainer,
      @NonNull LinearLayout premiumInfoDiscoverContainer, @NonNull View premiumInfoDiscoverDivider,
      @NonNull LinearLayout premiumInfoDiscoverFilterContainer,
      @NonNull View premiumInfoDiscoverFilterDivider,
      @NonNull ImageView premiumInfoDiscoverFilterIcon,
      @NonNull ImageView premiumInfoDiscoverFilterInfoIcon,
      @NonNull TextView premiumInfoDiscoverFilterSubtitle,
      @NonNull TextView premiumInfoDiscoverFilterTitle,
      @NonNull LinearLayout premiumInfoDiscoverFilterTitleSubtitleContainer,
      @NonNull ImageView premiumInfoDiscoverIcon, @NonNull ImageView premiumInfoDiscoverInfoIcon,
      @NonNull TextView premiumInfoDiscoverSubtitle, @NonNull TextView premiumInfoDiscoverTitle,
      @NonNull LinearLayout premiumInfoDiscoverTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoDoormanContainer, @NonNull View premiumInfoDoormanDivider,
      @NonNull ImageView premiumInfoDoormanInfoIcon, @NonNull TextView premiumInfoDoormanSubtitle,
      @NonNull TextView premiumInfoDoormanTitle,
      @NonNull LinearLayout premiumInfoDoormanTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoGhostModeContainer, @NonNull ImageView premiumInfoGhostModeIcon,
      @NonNull ImageView premiumInfoGhostModeInfoIcon,
      @NonNull TextView premiumInfoGhostModeSubtitle, @NonNull TextView premiumInfoGhostModeTitle,
      @NonNull LinearLayout premiumInfoGhostModeTitleSubtitleContainer,
      @NonNull ImageView premiumInfoHeaderBackground,
      @NonNull LinearLayout premiumInfoHeaderContainer, @NonNull ImageView premiumInfoHeaderIcon,
      @NonNull TextView premiumInfoHeaderSubtitle, @NonNull TextView premiumInfoHeaderTitle,
      @NonNull LinearLayout premiumInfoInvitedUsersContainer,
      @NonNull View premiumInfoInvitedUsersDivider, @NonNull ImageView premiumInfoInvitedUsersIcon,
      @NonNull ImageView premiumInfoInvitedUsersInfoIcon,
      @NonNull TextView premiumInfoInvitedUsersSubtitle,
      @NonNull TextView premiumInfoInvitedUsersTitle,
      @NonNull LinearLayout premiumInfoInvitedUsersTitleSubtitleContainer,
      @NonNull CardView premiumInfoLargeGroupsCardview,
      @NonNull LinearLayout premiumInfoLargeGroupsCardviewContainer,
      @NonNull LinearLayout premiumInfoLargeGroupsContainer,
      @NonNull View premiumInfoLargeGroupsDivider, @NonNull ImageView premiumInfoLargeGroupsIcon,
      @NonNull ImageView premiumInfoLargeGroupsInfoIcon,
      @NonNull TextView premiumInfoLargeGroupsSubtitle, @NonNull TextView premiumInfoLargeGroupsTitle,
      @NonNull LinearLayout premiumInfoLargeGroupsTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoMainContainer, @NonNull LinearLayout premiumInfoOwnCityContainer,
      @NonNull View premiumInfoOwnCityDivider, @NonNull ImageView premiumInfoOwnCityIcon,
      @NonNull ImageView premiumInfoOwnCityInfoIcon, @NonNull TextView premiumInfoOwnCitySubtitle,
      @NonNull TextView premiumInfoOwnCityTitle,
      @NonNull LinearLayout premiumInfoOwnCityTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoPicturesContainer, @NonNull ImageView premiumInfoPicturesIcon,
      @NonNull ImageView premiumInfoPicturesInfoIcon, @NonNull TextView premiumInfoPicturesSubtitle,
      @NonNull TextView premiumInfoPicturesTitle,
      @NonNull LinearLayout premiumInfoPicturesTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoProfileVisitorsContainer,
      @NonNull View premiumInfoProfileVisitorsDivider,
      @NonNull ImageView premiumInfoProfileVisitorsIcon,
      @NonNull ImageView premiumInfoProfileVisitorsInfoIcon,
      @NonNull TextView premiumInfoProfileVisitorsSubtitle,
      @NonNull TextView premiumInfoProfileVisitorsTitle,
      @NonNull LinearLayout premiumInfoProfileVisitorsTitleSubtitleContainer,
      @NonNull RelativeLayout premiumInfoRoot, @NonNull ScrollView premiumInfoScrollview,
      @NonNull LinearLayout premiumInfoSimilarUsersContainer,
      @NonNull View premiumInfoSimilarUsersDivider, @NonNull ImageView premiumInfoSimilarUsersIcon,
      @NonNull ImageView premiumInfoSimilarUsersInfoIcon,
      @NonNull TextView premiumInfoSimilarUsersSubtitle,
      @NonNull TextView premiumInfoSimilarUsersTitle,
      @NonNull LinearLayout premiumInfoSimilarUsersTitleSubtitleContainer,
      @NonNull LinearLayout premiumInfoSortByContainer, @NonNull ImageView premiumInfoSortByIcon,
      @NonNull ImageView premiumInfoSortByInfoIcon, @NonNull TextView premiumInfoSortBySubtitle,
      @NonNull TextView premiumInfoSortByTitle,
      @NonNull LinearLayout premiumInfoSortByTitleSubtitleContainer,
      @NonNull CardView premiumInfoUserLikedCardview,
      @NonNull LinearLayout premiumInfoUserLikedCardviewContainer,
      @NonNull LinearLayout premiumInfoUserLikedContainer,
      @NonNull View premiumInfoUserLikedDivider, @NonNull ImageView premiumInfoUserLikedIcon,
      @NonNull ImageView premiumInfoUserLikedInfoIcon,
      @NonNull TextView premiumInfoUserLikedSubtitle, @NonNull TextView premiumInfoUserLikedTitle,
      @NonNull LinearLayout premiumInfoUserLikedTitleSubtitleContainer) {
    // bind passes the same object to this field and to premiumInfoRoot further down, so the two
    // never differ.
    this.rootView = rootView;
    this.getPremiumActionFloatingButton = getPremiumActionFloatingButton;
    this.premiumDoormanUsersIcon = premiumDoormanUsersIcon;
    this.premiumInfoDateInvitesContainer = premiumInfoDateInvitesContainer;
    this.premiumInfoDateInvitesDivider = premiumInfoDateInvitesDivider;
    this.premiumInfoDateInvitesIcon = premiumInfoDateInvitesIcon;
    this.premiumInfoDateInvitesInfoIcon = premiumInfoDateInvitesInfoIcon;
    this.premiumInfoDateInvitesSubtitle = premiumInfoDateInvitesSubtitle;
    this.premiumInfoDateInvitesTitle = premiumInfoDateInvitesTitle;
    this.premiumInfoDateInvitesTitleSubtitleContainer = premiumInfoDateInvitesTitleSubtitleContainer;
    this.premiumInfoDirectChatContainer = premiumInfoDirectChatContainer;
    this.premiumInfoDirectChatDivider = premiumInfoDirectChatDivider;
    this.premiumInfoDirectChatIcon = premiumInfoDirectChatIcon;
    this.premiumInfoDirectChatInfoIcon = premiumInfoDirectChatInfoIcon;
    this.premiumInfoDirectChatSubtitle = premiumInfoDirectChatSubtitle;
    this.premiumInfoDirectChatTitle = premiumInfoDirectChatTitle;
    this.premiumInfoDirectChatTitleSubtitleContainer = premiumInfoDirectChatTitleSubtitleContainer;
    // The card and its container go into separate fields of different types. A change to the card
    // must go through this CardView field, not through the LinearLayout that follows.
    this.premiumInfoDiscoverCardview = premiumInfoDiscoverCardview;
    this.premiumInfoDiscoverCardviewContainer = premiumInfoDiscoverCardviewContainer;
    this.premiumInfoDiscoverContainer = premiumInfoDiscoverContainer;
    this.premiumInfoDiscoverDivider = premiumInfoDiscoverDivider;
    this.premiumInfoDiscoverFilterContainer = premiumInfoDiscoverFilterContainer;
    this.premiumInfoDiscoverFilterDivider = premiumInfoDiscoverFilterDivider;
    this.premiumInfoDiscoverFilterIcon = premiumInfoDiscoverFilterIcon;
    this.premiumInfoDiscoverFilterInfoIcon = premiumInfoDiscoverFilterInfoIcon;
    this.premiumInfoDiscoverFilterSubtitle = premiumInfoDiscoverFilterSubtitle;
    this.premiumInfoDiscoverFilterTitle = premiumInfoDiscoverFilterTitle;
    this.premiumInfoDiscoverFilterTitleSubtitleContainer = premiumInfoDiscoverFilterTitleSubtitleContainer;
    this.premiumInfoDiscoverIcon = premiumInfoDiscoverIcon;
    this.premiumInfoDiscoverInfoIcon = premiumInfoDiscoverInfoIcon;
    this.premiumInfoDiscoverSubtitle = premiumInfoDiscoverSubtitle;
    this.premiumInfoDiscoverTitle = premiumInfoDiscoverTitle;
    this.premiumInfoDiscoverTitleSubtitleContainer = premiumInfoDiscoverTitleSubtitleContainer;
    this.premiumInfoDoormanContainer = premiumInfoDoormanContainer;
    this.premiumInfoDoormanDivider = premiumInfoDoormanDivider;
    this.premiumInfoDoormanInfoIcon = premiumInfoDoormanInfoIcon;
    this.premiumInfoDoormanSubtitle = premiumInfoDoormanSubtitle;
    this.premiumInfoDoormanTitle = premiumInfoDoormanTitle;
    this.premiumInfoDoormanTitleSubtitleContainer = premiumInfoDoormanTitleSubtitleContainer;
    this.premiumInfoGhostModeContainer = premiumInfoGhostModeContainer;
    this.premiumInfoGhostModeIcon = premiumInfoGhostModeIcon;
    this.premiumInfoGhostModeInfoIcon = premiumInfoGhostModeInfoIcon;
    this.premiumInfoGhostModeSubtitle = premiumInfoGhostModeSubtitle;
    this.premiumInfoGhostModeTitle = premiumInfoGhostModeTitle;
    this.premiumInfoGhostModeTitleSubtitleContainer = premiumInfoGhostModeTitleSubtitleContainer;
    this.premiumInfoHeaderBackground = premiumInfoHeaderBackground;
    this.premiumInfoHeaderContainer = premiumInfoHeaderContainer;
    this.premiumInfoHeaderIcon = premiumInfoHeaderIcon;
    this.premiumInfoHeaderSubtitle = premiumInfoHeaderSubtitle;
    this.premiumInfoHeaderTitle = premiumInfoHeaderTitle;
    this.premiumInfoInvitedUsersContainer = premiumInfoInvitedUsersContainer;
    this.premiumInfoInvitedUsersDivider = premiumInfoInvitedUsersDivider;
    this.premiumInfoInvitedUsersIcon = premiumInfoInvitedUsersIcon;
    this.premiumInfoInvitedUsersInfoIcon = premiumInfoInvitedUsersInfoIcon;
    this.premiumInfoInvitedUsersSubtitle = premiumInfoInvitedUsersSubtitle;
    this.premiumInfoInvitedUsersTitle = premiumInfoInvitedUsersTitle;
    this.premiumInfoInvitedUsersTitleSubtitleContainer = premiumInfoInvitedUsersTitleSubtitleContainer;
    this.premiumInfoLargeGroupsCardview = premiumInfoLargeGroupsCardview;
    this.premiumInfoLargeGroupsCardviewContainer = premiumInfoLargeGroupsCardviewContainer;
    this.premiumInfoLargeGroupsContainer = premiumInfoLargeGroupsContainer;
    this.premiumInfoLargeGroupsDivider = premiumInfoLargeGroupsDivider;
    this.premiumInfoLargeGroupsIcon = premiumInfoLargeGroupsIcon;
    this.premiumInfoLargeGroupsInfoIcon = premiumInfoLargeGroupsInfoIcon;
    this.premiumInfoLargeGroupsSubtitle = premiumInfoLargeGroupsSubtitle;
    this.premiumInfoLargeGroupsTitle = premiumInfoLargeGroupsTitle;
    this.premiumInfoLargeGroupsTitleSubtitleContainer = premiumInfoLargeGroupsTitleSubtitleContainer;
    this.premiumInfoMainContainer = premiumInfoMainContainer;
    this.premiumInfoOwnCityContainer = premiumInfoOwnCityContainer;
    this.premiumInfoOwnCityDivider = premiumInfoOwnCityDivider;
    this.premiumInfoOwnCityIcon = premiumInfoOwnCityIcon;
    this.premiumInfoOwnCityInfoIcon = premiumInfoOwnCityInfoIcon;
    this.premiumInfoOwnCitySubtitle = premiumInfoOwnCitySubtitle;
    this.premiumInfoOwnCityTitle = premiumInfoOwnCityTitle;
    this.premiumInfoOwnCityTitleSubtitleContainer = premiumInfoOwnCityTitleSubtitleContainer;
    this.premiumInfoPicturesContainer = premiumInfoPicturesContainer;
    this.premiumInfoPicturesIcon = premiumInfoPicturesIcon;
    this.premiumInfoPicturesInfoIcon = premiumInfoPicturesInfoIcon;
    this.premiumInfoPicturesSubtitle = premiumInfoPicturesSubtitle;
    this.premiumInfoPicturesTitle = premiumInfoPicturesTitle;
    this.premiumInfoPicturesTitleSubtitleContainer = premiumInfoPicturesTitleSubtitleContainer;
    this.premiumInfoProfileVisitorsContainer = premiumInfoProfileVisitorsContainer;
    this.premiumInfoProfileVisitorsDivider = premiumInfoProfileVisitorsDivider;
    this.premiumInfoProfileVisitorsIcon = premiumInfoProfileVisitorsIcon;
    this.premiumInfoProfileVisitorsInfoIcon = premiumInfoProfileVisitorsInfoIcon;
    this.premiumInfoProfileVisitorsSubtitle = premiumInfoProfileVisitorsSubtitle;
    this.premiumInfoProfileVisitorsTitle = premiumInfoProfileVisitorsTitle;
    this.premiumInfoProfileVisitorsTitleSubtitleContainer = premiumInfoProfileVisitorsTitleSubtitleContainer;
    // Set from the cast the constructor's caller made in bind, not from a separate lookup. This is
    // why it matches rootView.
    this.premiumInfoRoot = premiumInfoRoot;
    this.premiumInfoScrollview = premiumInfoScrollview;
    this.premiumInfoSimilarUsersContainer = premiumInfoSimilarUsersContainer;
    this.premiumInfoSimilarUsersDivider = premiumInfoSimilarUsersDivider;
    this.premiumInfoSimilarUsersIcon = premiumInfoSimilarUsersIcon;
    this.premiumInfoSimilarUsersInfoIcon = premiumInfoSimilarUsersInfoIcon;
    this.premiumInfoSimilarUsersSubtitle = premiumInfoSimilarUsersSubtitle;
    this.premiumInfoSimilarUsersTitle = premiumInfoSimilarUsersTitle;
    this.premiumInfoSimilarUsersTitleSubtitleContainer = premiumInfoSimilarUsersTitleSubtitleContainer;
    this.premiumInfoSortByContainer = premiumInfoSortByContainer;
    this.premiumInfoSortByIcon = premiumInfoSortByIcon;
    this.premiumInfoSortByInfoIcon = premiumInfoSortByInfoIcon;
    this.premiumInfoSortBySubtitle = premiumInfoSortBySubtitle;
    this.premiumInfoSortByTitle = premiumInfoSortByTitle;
    this.premiumInfoSortByTitleSubtitleContainer = premiumInfoSortByTitleSubtitleContainer;
    this.premiumInfoUserLikedCardview = premiumInfoUserLikedCardview;
    this.premiumInfoUserLikedCardviewContainer = premiumInfoUserLikedCardviewContainer;
    this.premiumInfoUserLikedContainer = premiumInfoUserLikedContainer;
    this.premiumInfoUserLikedDivider = premiumInfoUserLikedDivider;
    this.premiumInfoUserLikedIcon = premiumInfoUserLikedIcon;
    this.premiumInfoUserLikedInfoIcon = premiumInfoUserLikedInfoIcon;
    this.premiumInfoUserLikedSubtitle = premiumInfoUserLikedSubtitle;
    this.premiumInfoUserLikedTitle = premiumInfoUserLikedTitle;
    this.premiumInfoUserLikedTitleSubtitleContainer = premiumInfoUserLikedTitleSubtitleContainer;
  }

  /**
   * Meets ViewBinding with a covariant RelativeLayout return type, so callers get the root without
   * a cast. It returns the view that bind received, not a new inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, LayoutInflater builds no layout params from the
   * layout_ attributes on the root element.
   */
  @NonNull
  public static ActivityPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the null parent is never dereferenced in the other overload.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it. With a null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static ActivityPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. A non-null parent still supplies
    // layout params for the root. Attaching separately below means inflate returns the layout's
    // root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_premium_info, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, keeping the layout params that the inflater
      // already set on it.
      parent.addView(root);
    }
    // bind runs after the attach. If it throws, a root inflated with attachToParent true is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that contains a descendant for each required id, each
   * of a matching view type. A view of the wrong type raises ClassCastException at its assignment,
   * because the generic result of findChildViewById is cast to the declared type of the local. An
   * absent view leads to the NullPointerException at the end.
   */
  @NonNull
  public static ActivityPremiumInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Only two paths leave this block: the return at its end once every lookup has succeeded, or a
    // break after a null lookup. So reaching the code after the block always means a required view
    // is absent. Every break follows an assignment to id, which makes id definitely assigned there
    // even though it is declared without a value.
    missingId: {
      id = R.id.get_premium_action_floating_button;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when nothing below carries this id.
      MaterialButton getPremiumActionFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumActionFloatingButton == null) {
        break missingId;
      }

      // If both this icon and the action button were missing, only the button would be reported,
      // because its check runs first and ends the block.
      id = R.id.premium_doorman_users_icon;
      ImageView premiumDoormanUsersIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumDoormanUsersIcon == null) {
        break missingId;
      }

      // Each row's lookups cover every view in it, including the nested title-subtitle container.
      // Removing any single one of them from the layout makes bind fail.
      id = R.id.premium_info_date_invites_container;
      LinearLayout premiumInfoDateInvitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_date_invites_divider;
      // The local is typed View, so the assignment cast accepts any widget under this id. A
      // missing divider still fails through the null check.
      View premiumInfoDateInvitesDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_date_invites_icon;
      ImageView premiumInfoDateInvitesIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_date_invites_info_icon;
      ImageView premiumInfoDateInvitesInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_date_invites_subtitle;
      // Subtitle is checked before title because subtitle sorts first. The same holds in every
      // row, so a row missing both reports its subtitle.
      TextView premiumInfoDateInvitesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_date_invites_title;
      TextView premiumInfoDateInvitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_date_invites_title_subtitle_container;
      LinearLayout premiumInfoDateInvitesTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDateInvitesTitleSubtitleContainer == null) {
        break missingId;
      }

      // Direct chat lookups start here, in the same order as the date invites row: container,
      // divider, icon, info icon, subtitle, title, title-subtitle container.
      id = R.id.premium_info_direct_chat_container;
      LinearLayout premiumInfoDirectChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_direct_chat_divider;
      View premiumInfoDirectChatDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_direct_chat_icon;
      ImageView premiumInfoDirectChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_direct_chat_info_icon;
      ImageView premiumInfoDirectChatInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_direct_chat_subtitle;
      TextView premiumInfoDirectChatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_direct_chat_title;
      TextView premiumInfoDirectChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_direct_chat_title_subtitle_container;
      LinearLayout premiumInfoDirectChatTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDirectChatTitleSubtitleContainer == null) {
        break missingId;
      }

      // The assignment cast needs a CardView or a subclass under this id. Any other view type
      // fails with ClassCastException, not with the missing-view exception.
      id = R.id.premium_info_discover_cardview;
      CardView premiumInfoDiscoverCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverCardview == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_cardview_container;
      LinearLayout premiumInfoDiscoverCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_container;
      LinearLayout premiumInfoDiscoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_divider;
      View premiumInfoDiscoverDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverDivider == null) {
        break missingId;
      }

      // The nested filter row's lookups start here, interleaved inside the discover group, because
      // filter_ sorts between divider and icon.
      id = R.id.premium_info_discover_filter_container;
      LinearLayout premiumInfoDiscoverFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_filter_divider;
      View premiumInfoDiscoverFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_filter_icon;
      ImageView premiumInfoDiscoverFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_filter_info_icon;
      ImageView premiumInfoDiscoverFilterInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_filter_subtitle;
      TextView premiumInfoDiscoverFilterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_filter_title;
      TextView premiumInfoDiscoverFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_filter_title_subtitle_container;
      LinearLayout premiumInfoDiscoverFilterTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverFilterTitleSubtitleContainer == null) {
        break missingId;
      }

      // After the filter row, bind returns to the discover row's own icon, info icon and text
      // views.
      id = R.id.premium_info_discover_icon;
      ImageView premiumInfoDiscoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_info_icon;
      ImageView premiumInfoDiscoverInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_subtitle;
      TextView premiumInfoDiscoverSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_title;
      TextView premiumInfoDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_discover_title_subtitle_container;
      LinearLayout premiumInfoDiscoverTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDiscoverTitleSubtitleContainer == null) {
        break missingId;
      }

      // The doorman group has no premium_info_doorman_icon lookup. Its icon was checked much
      // earlier, under premium_doorman_users_icon.
      id = R.id.premium_info_doorman_container;
      LinearLayout premiumInfoDoormanContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDoormanContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_doorman_divider;
      View premiumInfoDoormanDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDoormanDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_doorman_info_icon;
      ImageView premiumInfoDoormanInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDoormanInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_doorman_subtitle;
      TextView premiumInfoDoormanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDoormanSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_doorman_title;
      TextView premiumInfoDoormanTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDoormanTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_doorman_title_subtitle_container;
      LinearLayout premiumInfoDoormanTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoDoormanTitleSubtitleContainer == null) {
        break missingId;
      }

      // Ghost mode has no divider lookup, so after the container the next id is
      // premium_info_ghost_mode_icon.
      id = R.id.premium_info_ghost_mode_container;
      LinearLayout premiumInfoGhostModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoGhostModeContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_ghost_mode_icon;
      ImageView premiumInfoGhostModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoGhostModeIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_ghost_mode_info_icon;
      ImageView premiumInfoGhostModeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoGhostModeInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_ghost_mode_subtitle;
      TextView premiumInfoGhostModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoGhostModeSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_ghost_mode_title;
      TextView premiumInfoGhostModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoGhostModeTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_ghost_mode_title_subtitle_container;
      LinearLayout premiumInfoGhostModeTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoGhostModeTitleSubtitleContainer == null) {
        break missingId;
      }

      // The header group has no title-subtitle container, so after header_title bind moves
      // straight on to invited users.
      id = R.id.premium_info_header_background;
      ImageView premiumInfoHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoHeaderBackground == null) {
        break missingId;
      }

      id = R.id.premium_info_header_container;
      LinearLayout premiumInfoHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoHeaderContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_header_icon;
      ImageView premiumInfoHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoHeaderIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_header_subtitle;
      TextView premiumInfoHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_header_title;
      TextView premiumInfoHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoHeaderTitle == null) {
        break missingId;
      }

      // Invited users lookups follow the full seven-view order, divider included.
      id = R.id.premium_info_invited_users_container;
      LinearLayout premiumInfoInvitedUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_invited_users_divider;
      View premiumInfoInvitedUsersDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_invited_users_icon;
      ImageView premiumInfoInvitedUsersIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_invited_users_info_icon;
      ImageView premiumInfoInvitedUsersInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_invited_users_subtitle;
      TextView premiumInfoInvitedUsersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_invited_users_title;
      TextView premiumInfoInvitedUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_invited_users_title_subtitle_container;
      LinearLayout premiumInfoInvitedUsersTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoInvitedUsersTitleSubtitleContainer == null) {
        break missingId;
      }

      // Large groups lookups begin with the card and its container, then the row itself, as in
      // discover but with no nested row.
      id = R.id.premium_info_large_groups_cardview;
      CardView premiumInfoLargeGroupsCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsCardview == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_cardview_container;
      LinearLayout premiumInfoLargeGroupsCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_container;
      LinearLayout premiumInfoLargeGroupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_divider;
      View premiumInfoLargeGroupsDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_icon;
      ImageView premiumInfoLargeGroupsIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_info_icon;
      ImageView premiumInfoLargeGroupsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_subtitle;
      TextView premiumInfoLargeGroupsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_title;
      TextView premiumInfoLargeGroupsTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_large_groups_title_subtitle_container;
      LinearLayout premiumInfoLargeGroupsTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoLargeGroupsTitleSubtitleContainer == null) {
        break missingId;
      }

      // Checked between the large groups and own city groups in the alphabetical order of the ids.
      id = R.id.premium_info_main_container;
      LinearLayout premiumInfoMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoMainContainer == null) {
        break missingId;
      }

      // Own city lookups follow the seven-view order.
      id = R.id.premium_info_own_city_container;
      LinearLayout premiumInfoOwnCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCityContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_own_city_divider;
      View premiumInfoOwnCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCityDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_own_city_icon;
      ImageView premiumInfoOwnCityIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCityIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_own_city_info_icon;
      ImageView premiumInfoOwnCityInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCityInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_own_city_subtitle;
      TextView premiumInfoOwnCitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCitySubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_own_city_title;
      TextView premiumInfoOwnCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCityTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_own_city_title_subtitle_container;
      LinearLayout premiumInfoOwnCityTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoOwnCityTitleSubtitleContainer == null) {
        break missingId;
      }

      // Pictures lookups skip a divider: container, icon, info icon, subtitle, title and
      // title-subtitle container.
      id = R.id.premium_info_pictures_container;
      LinearLayout premiumInfoPicturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoPicturesContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_pictures_icon;
      ImageView premiumInfoPicturesIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoPicturesIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_pictures_info_icon;
      ImageView premiumInfoPicturesInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoPicturesInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_pictures_subtitle;
      TextView premiumInfoPicturesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoPicturesSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_pictures_title;
      TextView premiumInfoPicturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoPicturesTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_pictures_title_subtitle_container;
      LinearLayout premiumInfoPicturesTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoPicturesTitleSubtitleContainer == null) {
        break missingId;
      }

      // Profile visitors lookups follow the seven-view order. They are the last before the root
      // cast.
      id = R.id.premium_info_profile_visitors_container;
      LinearLayout premiumInfoProfileVisitorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_profile_visitors_divider;
      View premiumInfoProfileVisitorsDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_profile_visitors_icon;
      ImageView premiumInfoProfileVisitorsIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_profile_visitors_info_icon;
      ImageView premiumInfoProfileVisitorsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_profile_visitors_subtitle;
      TextView premiumInfoProfileVisitorsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_profile_visitors_title;
      TextView premiumInfoProfileVisitorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_profile_visitors_title_subtitle_container;
      LinearLayout premiumInfoProfileVisitorsTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoProfileVisitorsTitleSubtitleContainer == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById skips rootView itself. The root is cast in the
      // place its id premium_info_root takes in the order. A root that is not a RelativeLayout
      // throws ClassCastException here, after every earlier lookup has passed and before any later
      // one runs.
      RelativeLayout premiumInfoRoot = (RelativeLayout) rootView;

      // The scrollview lookup comes next, since scrollview sorts after root.
      id = R.id.premium_info_scrollview;
      ScrollView premiumInfoScrollview = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoScrollview == null) {
        break missingId;
      }

      // Similar users lookups follow the seven-view order.
      id = R.id.premium_info_similar_users_container;
      LinearLayout premiumInfoSimilarUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_similar_users_divider;
      View premiumInfoSimilarUsersDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_similar_users_icon;
      ImageView premiumInfoSimilarUsersIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_similar_users_info_icon;
      ImageView premiumInfoSimilarUsersInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_similar_users_subtitle;
      TextView premiumInfoSimilarUsersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_similar_users_title;
      TextView premiumInfoSimilarUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_similar_users_title_subtitle_container;
      LinearLayout premiumInfoSimilarUsersTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSimilarUsersTitleSubtitleContainer == null) {
        break missingId;
      }

      // Sort by lookups skip a divider, like pictures and ghost mode.
      id = R.id.premium_info_sort_by_container;
      LinearLayout premiumInfoSortByContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSortByContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_sort_by_icon;
      ImageView premiumInfoSortByIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSortByIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_sort_by_info_icon;
      ImageView premiumInfoSortByInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSortByInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_sort_by_subtitle;
      TextView premiumInfoSortBySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSortBySubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_sort_by_title;
      TextView premiumInfoSortByTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSortByTitle == null) {
        break missingId;
      }

      id = R.id.premium_info_sort_by_title_subtitle_container;
      LinearLayout premiumInfoSortByTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoSortByTitleSubtitleContainer == null) {
        break missingId;
      }

      // The user liked card group opens here and closes the lookup sequence.
      id = R.id.premium_info_user_liked_cardview;
      CardView premiumInfoUserLikedCardview = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedCardview == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_cardview_container;
      LinearLayout premiumInfoUserLikedCardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedCardviewContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_container;
      LinearLayout premiumInfoUserLikedContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedContainer == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_divider;
      View premiumInfoUserLikedDivider = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedDivider == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_icon;
      ImageView premiumInfoUserLikedIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_info_icon;
      ImageView premiumInfoUserLikedInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedInfoIcon == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_subtitle;
      TextView premiumInfoUserLikedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedSubtitle == null) {
        break missingId;
      }

      id = R.id.premium_info_user_liked_title;
      TextView premiumInfoUserLikedTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedTitle == null) {
        break missingId;
      }

      // The last lookup. If it passes, every required view has been found and the constructor call
      // below runs.
      id = R.id.premium_info_user_liked_title_subtitle_container;
      LinearLayout premiumInfoUserLikedTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoUserLikedTitleSubtitleContainer == null) {
        break missingId;
      }

      // Every local is non-null here. rootView is cast to RelativeLayout again for the first
      // parameter, and the earlier cast fed premiumInfoRoot, so both fields get the same instance.
      // The arguments must stay in the constructor's parameter order, because neighbouring ones
      // often share a type and a swap would still compile.
      return new ActivityPremiumInfoBinding((RelativeLayout) rootView,
          getPremiumActionFloatingButton, premiumDoormanUsersIcon, premiumInfoDateInvitesContainer,
          premiumInfoDateInvitesDivider, premiumInfoDateInvitesIcon, premiumInfoDateInvitesInfoIcon,
          premiumInfoDateInvitesSubtitle, premiumInfoDateInvitesTitle,
          premiumInfoDateInvitesTitleSubtitleContainer, premiumInfoDirectChatContainer,
          premiumInfoDirectChatDivider, premiumInfoDirectChatIcon, premiumInfoDirectChatInfoIcon,
          premiumInfoDirectChatSubtitle, premiumInfoDirectChatTitle,
          premiumInfoDirectChatTitleSubtitleContainer, premiumInfoDiscoverCardview,
          premiumInfoDiscoverCardviewContainer, premiumInfoDiscoverContainer,
          premiumInfoDiscoverDivider, premiumInfoDiscoverFilterContainer,
          premiumInfoDiscoverFilterDivider, premiumInfoDiscoverFilterIcon,
          premiumInfoDiscoverFilterInfoIcon, premiumInfoDiscoverFilterSubtitle,
          premiumInfoDiscoverFilterTitle, premiumInfoDiscoverFilterTitleSubtitleContainer,
          premiumInfoDiscoverIcon, premiumInfoDiscoverInfoIcon, premiumInfoDiscoverSubtitle,
          premiumInfoDiscoverTitle, premiumInfoDiscoverTitleSubtitleContainer,
          premiumInfoDoormanContainer, premiumInfoDoormanDivider, premiumInfoDoormanInfoIcon,
          premiumInfoDoormanSubtitle, premiumInfoDoormanTitle,
          premiumInfoDoormanTitleSubtitleContainer, premiumInfoGhostModeContainer,
          premiumInfoGhostModeIcon, premiumInfoGhostModeInfoIcon, premiumInfoGhostModeSubtitle,
          premiumInfoGhostModeTitle, premiumInfoGhostModeTitleSubtitleContainer,
          premiumInfoHeaderBackground, premiumInfoHeaderContainer, premiumInfoHeaderIcon,
          premiumInfoHeaderSubtitle, premiumInfoHeaderTitle, premiumInfoInvitedUsersContainer,
          premiumInfoInvitedUsersDivider, premiumInfoInvitedUsersIcon,
          premiumInfoInvitedUsersInfoIcon, premiumInfoInvitedUsersSubtitle,
          premiumInfoInvitedUsersTitle, premiumInfoInvitedUsersTitleSubtitleContainer,
          premiumInfoLargeGroupsCardview, premiumInfoLargeGroupsCardviewContainer,
          premiumInfoLargeGroupsContainer, premiumInfoLargeGroupsDivider,
          premiumInfoLargeGroupsIcon, premiumInfoLargeGroupsInfoIcon,
          premiumInfoLargeGroupsSubtitle, premiumInfoLargeGroupsTitle,
          premiumInfoLargeGroupsTitleSubtitleContainer, premiumInfoMainContainer,
          premiumInfoOwnCityContainer, premiumInfoOwnCityDivider, premiumInfoOwnCityIcon,
          premiumInfoOwnCityInfoIcon, premiumInfoOwnCitySubtitle, premiumInfoOwnCityTitle,
          premiumInfoOwnCityTitleSubtitleContainer, premiumInfoPicturesContainer,
          premiumInfoPicturesIcon, premiumInfoPicturesInfoIcon, premiumInfoPicturesSubtitle,
          premiumInfoPicturesTitle, premiumInfoPicturesTitleSubtitleContainer,
          premiumInfoProfileVisitorsContainer, premiumInfoProfileVisitorsDivider,
          premiumInfoProfileVisitorsIcon, premiumInfoProfileVisitorsInfoIcon,
          premiumInfoProfileVisitorsSubtitle, premiumInfoProfileVisitorsTitle,
          premiumInfoProfileVisitorsTitleSubtitleContainer, premiumInfoRoot, premiumInfoScrollview,
          premiumInfoSimilarUsersContainer, premiumInfoSimilarUsersDivider,
          premiumInfoSimilarUsersIcon, premiumInfoSimilarUsersInfoIcon,
          premiumInfoSimilarUsersSubtitle, premiumInfoSimilarUsersTitle,
          premiumInfoSimilarUsersTitleSubtitleContainer, premiumInfoSortByContainer,
          premiumInfoSortByIcon, premiumInfoSortByInfoIcon, premiumInfoSortBySubtitle,
          premiumInfoSortByTitle, premiumInfoSortByTitleSubtitleContainer,
          premiumInfoUserLikedCardview, premiumInfoUserLikedCardviewContainer,
          premiumInfoUserLikedContainer, premiumInfoUserLikedDivider, premiumInfoUserLikedIcon,
          premiumInfoUserLikedInfoIcon, premiumInfoUserLikedSubtitle, premiumInfoUserLikedTitle,
          premiumInfoUserLikedTitleSubtitleContainer);
    }
    // getResourceName turns the int id into its full resource name, of the form
    // package:type/entry. For example, if the header title is the first absent view, the message
    // ends in :id/premium_info_header_title. The label missingId and this String share a name
    // without clashing, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks an absent view. A wrong view type or a non-RelativeLayout root
    // produces ClassCastException instead, so code that catches failures from bind or inflate sees
    // both kinds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
