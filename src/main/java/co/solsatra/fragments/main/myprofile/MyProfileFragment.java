/*
 * Shows the signed-in user's own profile screen and routes its buttons to other activities and
 * navigation destinations. The fragment fills itself from LiveData rather than pulling data:
 * SessionHelper's current-user stream drives the login text, picture, name and job, and its
 * refreshing-state stream drives the swipe spinner. A refresh goes through
 * SessionHelper.refreshUser, and its results come back through those same streams, so the refresh
 * callbacks here do nothing. Other screens can request a reload through the static refreshOnResume
 * flag, which onResume reads and clears. The activity-scoped MainViewModel loader is refreshed
 * once in onCreate if it holds nothing yet.
 */
package co.solsatra.fragments.main.myprofile;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import callback.VoidResult;

import co.solsatra.MainViewModel;

import co.solsatra.BaseActivity;
import co.solsatra.MainActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.User;
import co.solsatra.location.ChooseUserLocationActivity;
import co.solsatra.match.ChooseWeekDaysActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.profile.EditProfileActivity;
import co.solsatra.profile.EditProfilePicturesActivity;
import co.solsatra.settings.SettingsActivity;
import co.solsatra.settings.SettingsPremiumActivity;

import co.solsatra.Trigger;

import databinding.FragmentMyProfileBinding;

import navigation.NavigationRouter;

import transition.SlideTransition;

import directions.ProfileDirections;

import v1.SessionHelper;

public class MyProfileFragment extends Fragment implements Toolbar.OnMenuItemClickListener {

    /** Set by the screens that change the user (premium, pictures, profile): the next resume reloads it. */
    private static boolean refreshOnResume;

    private MainViewModel viewModel;
    /**
     * Assigned in onCreateView and read by every view-touching method, so those methods need the
     * view to exist.
     */
    private FragmentMyProfileBinding binding;

    GradientDrawable avatarBackground;
    GradientDrawable ringBackground;
    GradientDrawable badgeBackground;
    GradientDrawable statusBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        // Scoped to the activity, so this fragment shares the same MainViewModel instance and
        // loader with whatever else in MainActivity asks for it.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Refresh only when the loader is empty and allowed to load. For example, a count of 0
        // with canLoad true triggers a refresh, while a count of 3 keeps the items already loaded.
        boolean refreshProfile = viewModel.getLoader().getCount() == 0 & viewModel.getLoader().canLoad();
        if (refreshProfile) {
            viewModel.getLoader().refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The third argument is false because the fragment manager attaches the returned root to
        // the container itself.
        binding = FragmentMyProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void resetScroll() {
        // Ignores calls made before onCreateView has assigned the binding.
        if (binding != null) {
            requireActivity().runOnUiThread(this::scrollToTop);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // Started through the activity, so the result is delivered to the activity's
            // onActivityResult and not to this fragment.
            requireActivity().startActivityForResult(new Intent(requireActivity(), SettingsActivity.class), 213);
            return true;
        } else if (id == R.id.action_faq) {
            BaseActivity.openFaq(requireActivity(), "my_profile");
            return true;
        }

        // Returning false for any other item leaves it to other handlers.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity mainActivity = (MainActivity) requireActivity();
        // Registered again on every resume, so MainActivity's scroll-to-top action reaches this
        // instance's resetScroll.
        mainActivity.setScrollToTopAction(this::resetScroll);

        if (refreshOnResume) {
            // The flag is cleared before the refresh runs, so one request produces exactly one
            // refresh.
            refreshOnResume = false;
            onRefresh();
        }
    }

    /**
     * Static so it can be set while no instance or view exists; the next instance to resume picks
     * it up.
     */
    public static void setRefreshOnResume(boolean refresh) {
        refreshOnResume = refresh;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setOnMenuItemClickListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        // A swipe runs the same onRefresh used on resume. The spinner is turned off by the
        // refreshing-state observer below, not by this listener.
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Rounded gradient backgrounds
        avatarBackground = new GradientDrawable();
        avatarBackground.setCornerRadius(100f);
        
        ringBackground = new GradientDrawable();
        ringBackground.setCornerRadius(100f);
        
        badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(100f);
        
        statusBackground = new GradientDrawable();
        statusBackground.setCornerRadius(100f);

        binding.editProfileButton.setOnClickListener(this::onEditProfileClick);
        binding.editPicturesButton.setOnClickListener(this::onEditPicturesClick);
        binding.locationButton.setOnClickListener(this::onChooseLocationClick);
        binding.weekdaysButton.setOnClickListener(this::onChooseWeekDaysClick);
        binding.viewProfileButton.setOnClickListener(this::onProfileCardClick);
        binding.premiumButton.setOnClickListener(this::onPremiumClick);
        binding.favoriteUsersButton.setOnClickListener(this::onFavoriteUsersClick);
        binding.blockedUsersButton.setOnClickListener(this::onBlockedUsersClick);
        binding.mutedUsersButton.setOnClickListener(this::onMutedUsersClick);
        binding.blockedMatchingsButton.setOnClickListener(this::onBlockedMatchingsClick);
        binding.faqButton.setOnClickListener(this::onFaqClick);

        // Bound to the view lifecycle, so observers stop when the view is destroyed and are added
        // again for a recreated view. The current value is delivered straight away if one is set.
        SessionHelper.INSTANCE.getCurrentUser().observe(getViewLifecycleOwner(), this::showLoginCredentials);
        binding.versionText.setText(BaseActivity.format(requireContext().getString(R.string.myprofile_version), "1.10.0.13"));

        // Each change of SessionHelper's refreshing flag shows or hides the swipe spinner, whether
        // this screen or another caller started the refresh.
        SessionHelper.INSTANCE.getRefreshingState().observe(getViewLifecycleOwner(), this::onRefreshingChanged);
    }

    // #region click listeners

    private void onEditProfileClick(View view) {
        startActivity(new Intent(getContext(), EditProfileActivity.class));
    }

    private void onEditPicturesClick(View view) {
        Intent intent = new Intent(getContext(), EditProfilePicturesActivity.class);
        startActivityForResult(intent, 1);
    }

    private void onFaqClick(View view) {
        BaseActivity.openFaq(getContext(), "my_profile");
    }

    private void onRefreshingChanged(Boolean refreshing) {
        binding.swipeRefreshLayout.setRefreshing(refreshing);
    }

    private void onChooseLocationClick(View view) {
        startActivity(new Intent(requireContext(), ChooseUserLocationActivity.class));
    }

    private void onChooseWeekDaysClick(View view) {
        startActivity(new Intent(requireContext(), ChooseWeekDaysActivity.class));
    }

    private void onPremiumClick(View view) {
        // Reloads the user first, so the premium check in openPremiumScreen uses fresh data. If
        // the load fails, the error is dropped and no screen opens.
        SessionHelper.INSTANCE.refreshUser(requireContext(), this::openPremiumScreen, MyProfileFragment::ignorePremiumLoadError);
    }

    private static VoidResult ignorePremiumLoadError(EndpointError error) {
        return null;
    }

    private VoidResult openPremiumScreen(User user1) {
        // Decides from SessionHelper's current user rather than the callback argument. Premium
        // users go to premium settings, and everyone else gets the fullscreen offer tagged
        // MY_PROFILE.
        if (SessionHelper.INSTANCE.getCurrentUser().getValue() != null) {
            if (SessionHelper.INSTANCE.getCurrentUser().getValue().isPremium()) {
                startActivity(new Intent(getContext(), SettingsPremiumActivity.class));
            } else {
                FullscreenPremiumActivity.startWithTrigger(getContext(), Trigger.MY_PROFILE);
            }
        }
        return null;
    }

    private void onFavoriteUsersClick(View view) {
        // Set before navigating so the transition is in place when the user comes back to this
        // screen.
        setSlideReenterTransition();
        NavigationRouter.fromView(binding.getRoot()).navigate(R.id.navigation_favorite_users);
    }

    private void onBlockedUsersClick(View view) {
        setSlideReenterTransition();
        NavigationRouter.fromView(binding.getRoot()).navigate(R.id.navigation_blocked_users);
    }

    private void onMutedUsersClick(View view) {
        setSlideReenterTransition();
        NavigationRouter.fromView(binding.getRoot()).navigate(R.id.navigation_muted_users);
    }

    private void onBlockedMatchingsClick(View view) {
        setSlideReenterTransition();
        NavigationRouter.fromView(binding.getRoot()).navigate(R.id.navigation_blocked_matchings);
    }

    // #endregion

    private void init() {
    }

    private void bindUser(User user) {
        if (user != null) {

            // An empty URL leaves whatever image the view already shows.
            if (!user.getPicture().getUrlMediumSquare().isEmpty()) {
                this.binding.profileImage.setImageURI(user.getPicture().getUrlMediumSquare());
            }
            // Attached only once a non-null user is bound, so header taps do nothing before the
            // first user arrives.
            binding.profileHeader.setOnClickListener(this::onProfileClick);

            binding.userNameText.setText(user.getUserName(requireContext()));
            binding.jobText.setText(user.getJob());

        }
    }

    private void onProfileCardClick(View view) {
        if (SessionHelper.INSTANCE.getCurrentUser().getValue() != null) {
            openOwnProfile();
        }
    }

    private void openOwnProfile() {
        User ownProfile = SessionHelper.INSTANCE.getCurrentUser().getValue();
        // Checked again here because the user can become null and the fragment can detach between
        // the click and this call.
        if (ownProfile != null && getActivity() != null) {

            String placement = Trigger.MY_PROFILE.getValue();
            // Passes Trigger.MY_PROFILE's value as the placement along with the user's id.
            NavigationRouter.fromActivity(getActivity(), R.id.nav_host_fragment_activity_main).navigateTo(
                    ProfileDirections.toUserProfile(ownProfile.getId(), placement));
        }
    }

    private void onProfileClick(View view) {
        if (SessionHelper.INSTANCE.getCurrentUser().getValue() != null) {
            openOwnProfile();
        }
    }

    private void showLoginCredentials(User user1) {
        if (user1 != null) {
            // Checks run in a fixed order: isFacebookUser wins first, then an email containing the
            // relay domain string, then the plain email text. Each one formats the email into its
            // own string resource.
            if (user1.isFacebookUser()) {
                this.binding.loginCredentialsText.setText(BaseActivity.format(
                        getResources().getString(R.string.myprofile_login_credentials_facebook),
                        user1.getEmail()));
            } else if (user1.getEmail().contains("privaterelay.appleid.com")) {
                this.binding.loginCredentialsText.setText(BaseActivity.format(
                        getResources().getString(R.string.myprofile_login_credentials_apple),
                        user1.getEmail()));
            } else {
                this.binding.loginCredentialsText.setText(BaseActivity.format(
                        getResources().getString(R.string.myprofile_login_credentials_email),
                        user1.getEmail()));
            }

            // Runs only for a non-null user. A null emission leaves the credentials text and the
            // profile fields unchanged.
            bindUser(user1);
        }
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    public void onRefresh() {
        // Both callbacks are no-ops because any new user data reaches the screen through the
        // current-user observer. Also called from onResume when refreshOnResume was set.
        SessionHelper.INSTANCE.refreshUser(requireContext(), MyProfileFragment::ignoreUserRefresh, MyProfileFragment::ignoreRefreshError);
    }

    private static VoidResult ignoreUserRefresh(User user) {
        return null;
    }

    private static VoidResult ignoreRefreshError(EndpointError error) {
        return null;
    }

    private void scrollToTop() {
        // Scrolls to the absolute top-left of the scroll view.
        binding.scrollView.scrollTo(0, 0);
    }

    private void setSlideReenterTransition() {
        // Reenter is the transition used when this fragment comes back into view after the pushed
        // destination is popped.
        setReenterTransition(new SlideTransition(0, false));
    }
}
