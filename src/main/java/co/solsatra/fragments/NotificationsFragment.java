/*
 * Shows notifications in a paged, pull-to-refresh list and turns a tap on an entry into
 * navigation, a dialog or an opened link. The list lives in a store owned by an activity-scoped
 * NotificationViewModel. The fragment observes that store's state, hands loaded items to the
 * adapter, and forwards the layout manager's load-more requests back to the store. A toolbar
 * action removes every notification, and a per-item popup removes one entry or marks it read, each
 * after a confirmation where the code asks for one. A static background task fetches user info for
 * group-request dialogs and shows the result in a dialog.
 */
package co.solsatra.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.solsatra.InviteDirections;
import co.solsatra.R;
import co.solsatra.Trigger;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.MatchingStatus;
import co.solsatra.endpoint.objects.Notification;
import co.solsatra.endpoint.objects.User;
import co.solsatra.utils.LazyLoadingLayoutManager;
import co.solsatra.viewmodels.NotificationViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import adapters.NotificationsAdapter;

import api.ApiClient;
import actions.NotificationActions;

import databinding.FragmentNotificationsBinding;

import co.solsatra.dialog.DeleteAllNotificationsDialog;
import co.solsatra.dialog.DeleteNotificationDialog;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.dialog.ShowInfoNotificationDialog;
import dialogs.GroupRequestDialog;
import dialogs.MatchingFullDialog;
import dialogs.UserInfoDialog;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import paging.EndlessScrollListener;
import paging.ListStore;

import transitions.SlideTransition;

import web.UrlOpener;

/**
 * Implements the toolbar click listener so that the toolbar's menu items reach onMenuItemClick,
 * alongside the options-menu path through onOptionsItemSelected.
 */
public class NotificationsFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Valid only between onCreateView and onDestroyView and null outside that span, which is why
     * the late error callbacks check it before use.
     */
    private FragmentNotificationsBinding binding;
    private NavController navController;
    /**
     * Created once in onCreate, so it outlives each view and is attached again to every new
     * RecyclerView in onViewCreated.
     */
    private NotificationsAdapter adapter;
    /**
     * Rebuilt for each view in onViewCreated and cleared in onDestroyView; handleListState
     * dereferences it on every state change.
     */
    private EndlessScrollListener pagingHelper;
    /**
     * Obtained from the activity's ViewModelProvider, so the notification store and its loaded
     * items survive a rebuild of this fragment's view.
     */
    private NotificationViewModel viewModel;
    private static final String TAG = "NotificationsFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setupTransitions();
        viewModel = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);
        // The adapter receives only a weak reference to the context, so holding the adapter across
        // view rebuilds does not pin the context.
        adapter = new NotificationsAdapter(new WeakReference<>(requireContext()));
        navController = NavHostFragment.findNavController(this);
    }

    /**
     * Uses the same slide transition for all four directions. Exit and enter pass true, while
     * return and reenter pass false.
     */
    private void setupTransitions() {
        setExitTransition(new SlideTransition(0, true));
        setEnterTransition(new SlideTransition(0, true));
        setReturnTransition(new SlideTransition(0, false));
        setReenterTransition(new SlideTransition(0, false));
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter drops the old RecyclerView's hold on an adapter that outlives it.
        // Clearing the support action bar releases the toolbar from the activity. binding is
        // nulled last because the steps before it still read it.
        super.onDestroyView();
        binding.recyclerView.setAdapter(null);
        pagingHelper = null;
        ((AppCompatActivity) requireActivity()).setSupportActionBar(null);
        binding = null;
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates through the activity's menu inflater rather than the one passed in; the result
        // is the same menu_notifications resource.
        final FragmentActivity activity = getActivity();
        activity.getMenuInflater().inflate(R.menu.menu_notifications, menu);
    }

    /**
     * Handles only the delete action, showing a confirmation dialog that leads to
     * confirmDeleteAll. It returns false for every item, delete included.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_delete) {
            DeleteAllNotificationsDialog confirmDialog = new DeleteAllNotificationsDialog(requireContext(), this::confirmDeleteAll);
            confirmDialog.create().show();
        }
        return false;
    }

    private void confirmDeleteAll(DialogInterface dialog, int which) {
        // Deletes all notifications through NotificationActions directly, not through the view
        // model. Both callbacks do nothing, so no success or error is shown on this path.
        NotificationActions.instance.deleteAll(requireContext(), NotificationsFragment::onDeleteAllDone, NotificationsFragment::onDeleteAllError);
    }

    /**
     * Returns Unit so that it fits a Kotlin function type. Like every Unit callback in this class,
     * it returns null.
     */
    private static Unit onDeleteAllDone() {
        return null;
    }

    private static Unit onDeleteAllError(EndpointError error) {
        return null;
    }

    /**
     * Options-menu path for the support action bar. Here, confirming delete goes through the view
     * model's removeAllNotifications and reports failure with a snackbar. It returns true for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            DeleteAllNotificationsDialog confirmDialog = new DeleteAllNotificationsDialog(getContext(), this::onDeleteAllConfirmed);
            confirmDialog.create().show();
        }
        return true;
    }

    private void onDeleteAllConfirmed(DialogInterface dialog, int which) {
        viewModel.removeAllNotifications(NotificationsFragment::onMarkDone, this::showActivityError);
    }

    /**
     * Anchored to the activity content view, so nothing is shown if the fragment is detached
     * when the error arrives.
     */
    private Unit showActivityError(EndpointError error) {
        // Both checks are needed: the snackbar anchor comes from the activity's content view, and
        // the tint colour is resolved from the context.
        if (getActivity() == null || getContext() == null)
            return null;
        Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.general_error_text, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.error_snackbar)).show();
        return null;
    }

    private static Unit onMarkDone() {
        return null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. observeState runs last because handleListState uses pagingHelper and
        // the adapter, and both must be set up by then.
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setOnMenuItemClickListener(this);
        ((MenuBuilder)binding.toolbar.getMenu()).setOptionalIconsVisible(true);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.recyclerView.setAdapter(adapter);

        // loadMore forwards straight to the store, and the resulting state comes back through
        // observeState rather than through a return value. The threshold is fixed at 25.
        LazyLoadingLayoutManager layoutManager = new LazyLoadingLayoutManager(requireContext()) {
            @Override
            public void loadMore() {
                viewModel.getNotificationStore().loadMore();
            }

            @Override
            public int getThreshold() {
                return 25;
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);

        // Each adapter callback simply forwards to a fragment method. The listener is set on every
        // view creation because it captures this fragment.
        adapter.setListener(new NotificationsAdapter.NotificationsAdapterListener() {

            @Override
            public void onUserTapped(User user) {
                openUserFromNotification(user);
            }

            @Override public void onItemMenuRequested(Notification item, View view) {
                showItemMenu(item, view);
            }

            @Override
            public void onNotificationTapped(Notification notification) {
                handleNotificationClick(notification);
            }
        });

        // getTotalCount reads the store's count each time it is asked, so the helper always
        // compares against the latest loaded total. The swipe-refresh and loading views are handed
        // over for it to drive.
        pagingHelper = new EndlessScrollListener(binding.recyclerView, binding.swipeRefresh, binding.loadingView, adapter) {
            @Override
            public int getTotalCount() {
                return viewModel.getNotificationStore().getCount();
            }
        };

        // Hide view progress indicator as default
        binding.loadingView.setVisibility(View.GONE);
        binding.swipeRefresh.setColorSchemeResources(R.color.color_accent);
        // A pull to refresh asks the store to reload. The new items then arrive through the same
        // state observer as ordinary loads.
        binding.swipeRefresh.setOnRefreshListener(this::refreshNotifications);
        observeState();
    }

    private void refreshNotifications() {
        viewModel.getNotificationStore().refresh();
    }

    private void observeState() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the callback never meets a null pagingHelper or binding. The cast narrows the store's
        // state type to the notifications state.
        viewModel.getNotificationStore().getState().observe(getViewLifecycleOwner(), item -> {
            handleListState((ListStore.NotificationsViewState)item);
        });
    }

    private void handleListState(ListStore.NotificationsViewState state) {
        // Every state reaches the paging helper first. Only LoadedState copies the store's items
        // into the adapter; any other state leaves the displayed list as it is.
        pagingHelper.onStateChanged(state);
        if (state instanceof ListStore.NotificationsViewState.LoadedState) {
            adapter.setItems(viewModel.getNotificationStore().getItems());
        }
    }


    private void showItemMenu(Notification item, View view) {
        // The popup is anchored to the view the adapter passed and aligned to its end. Mark as
        // read is hidden when the item is already viewed.
        PopupMenu menu = new PopupMenu(requireContext(), view, Gravity.END);
        menu.inflate(R.menu.menu_notifications_list_item);
        menu.getMenu().findItem(R.id.action_mark_as_read).setVisible(!item.isViewed());
        menu.setOnMenuItemClickListener(menuItem -> {
            return onItemMenuSelected(item, menuItem);
        });
        menu.show();
    }

    /**
     * Returns true for the two handled actions and false for any other id, leaving that item to
     * the default handling.
     */
    private boolean onItemMenuSelected(Notification notificationItem, MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_remove) {
            confirmRemove(notificationItem);
            return true;
        }
        if (id == R.id.action_mark_as_read) {
            markAsRead(notificationItem);
            return true;
        }
        return false;
    }

    private void confirmRemove(Notification item) {
        // Stops when the fragment is detached, because the confirmation dialog needs a context.
        if (getContext() == null) {
            return;
        }
        new StringBuilder().append("remove notification ").append(item.getId());
        // The lambda captures the item, so the confirmation removes exactly the entry whose menu
        // was opened.
        DeleteNotificationDialog confirmDialog = new DeleteNotificationDialog(getContext(), (d, w) -> removeNotification(item, d, w));
        confirmDialog.create().show();
    }

    private void removeNotification(Notification item, DialogInterface dialog, int which) {
        // Ids of zero or below never reach the view model. For example, an item with id 0 returns
        // here without any request.
        if (item.getId() <= 0)
            return;
        viewModel.removeNotification(item.getId(), NotificationsFragment::onRemoveDone, this::showRemoveError);
    }

    private static Unit onRemoveDone() {
        return null;
    }

    /**
     * Shows the same error snackbar as showActivityError, but anchored to this fragment's root
     * view. For that reason it also checks binding, since the error may arrive after the view is
     * gone.
     */
    private Unit showRemoveError(EndpointError error) {
        if (getContext() == null)
            return null;
        if (binding == null)
            return null;
        Snackbar.make(binding.getRoot(), R.string.general_error_text, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.error_snackbar)).show();
        return null;
    }

    private void markAsRead(Notification item) {
        // Already-viewed items send no request, which also spares the repeated call from
        // handleNotificationClick.
        if (item.isViewed()) {
            return;
        }
        // On success the local copy is flipped to viewed through markNotificationViewed.
        NotificationActions.instance.view(requireContext(), item.getId(), () -> markNotificationViewed(item), this::showMarkViewedError);
    }

    private Unit showMarkViewedError(EndpointError error) {
        if (getContext() == null)
            return null;
        if (binding == null)
            return null;
        Snackbar.make(binding.getRoot(), R.string.general_error_text, Snackbar.LENGTH_SHORT)
                .setBackgroundTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.error_snackbar)).show();
        return null;
    }

    private Unit markNotificationViewed(Notification notification) {
        // The success callback can arrive after the activity is gone, so it stops before touching
        // the store.
        if (getActivity() == null || getActivity().isDestroyed())
            return null;
        // Builds a full copy in which only the viewed flag changes to true; every other field is
        // passed through from the original. store.update then applies the copy to the store.
        Notification modifiedItem = notification.copy(notification.getId(), notification.getUser(), notification.getType(),
                notification.getMatching(), true, notification.getTimestampViewed(), notification.getTimestamp(),
                notification.getText(), notification.getLink());
        viewModel.getNotificationStore().update(modifiedItem);
        return null;
    }

    private void openMatching(long matchingId) {
        // Every matching opened from this screen is tagged with the NOTIFICATIONS trigger.
        navController.navigate(InviteDirections.actionMatching(Trigger.NOTIFICATIONS).setMatchingId(matchingId));
    }

    private void openEmailSettings() {
        navController.navigate(InviteDirections.actionEmailSettings());
    }

    private void handleNotificationClick(@NonNull Notification notification) {
        // Every tap first marks the entry read, whatever branch follows. The named types below are
        // matched case-insensitively and checked in order. Anything left over falls through to the
        // matching, user, link and text fallbacks at the end.
        markAsRead(notification);

        if ("liked_user_matching_joined".equalsIgnoreCase(notification.getType())) {
            if (notification.getMatching() != null)
                openMatching(notification.getMatching().getId());
        } else if ("nearby_user_interested_in_matching".equalsIgnoreCase(notification.getType())) {
            // Open user profile of nearby user:
            if (notification.getUser() != null) {
                openUserProfile(notification.getUser(), Trigger.NOTIFICATIONS);
            }
        } else if ("emails_deactivated_blocked".equalsIgnoreCase(notification.getType())) {
            // Open email settings
            openEmailSettings();
        } else if ("emails_deactivated_spam".equalsIgnoreCase(notification.getType())) {
            // Open email settings
            openEmailSettings();
        } else if ("emails_deactivated_unsub".equalsIgnoreCase(notification.getType())) {
            // Open email settings
            openEmailSettings();
        } else if ("emails_deactivated_bounce".equalsIgnoreCase(notification.getType())) {
            // Open email settings
            openEmailSettings();
        }
        else if ("welcome_create_matchings".equalsIgnoreCase(notification.getType())) {
            // Open link or matching creation
            if (!notification.getLink().isEmpty()) {
                String link = notification.getLink();
                UrlOpener.instance.open(requireContext(), Uri.parse(link), true);
            }
            else {
                navController.navigate(InviteDirections.actionCreateMatching(Trigger.NOTIFICATIONS));
            }
        }
        else if ("user_like_suggestion".equalsIgnoreCase(notification.getType())) {
            if (notification.getUser() != null) {
                openUserProfile(notification.getUser(), Trigger.CHAT);
            }
        }
        else if ("liked_matching_joined".equalsIgnoreCase(notification.getType())) {
            if (notification.getMatching() != null) {
                openMatching(notification.getMatching().getId());
            }
        }
        else if ("liked_matching_limited_slots".equalsIgnoreCase(notification.getType())) {
            if (notification.getMatching() != null) {
                openMatching(notification.getMatching().getId());
            }
        }
        else if ("liked_matching_slot_free".equalsIgnoreCase(notification.getType())) {
            if (notification.getMatching() != null) {
                openMatching(notification.getMatching().getId());
            }
        }
        else if ("conversation_reminder_sent".equalsIgnoreCase(notification.getType())) {
            // The view model's A/B version chooses the target. "promotion" opens the promotion
            // screen, and any other value opens subscription with a fixed product id.
            if (viewModel.getAbTestVersion().equals("promotion")) {
                navController.navigate(InviteDirections.actionPromotion(Trigger.CHAT_MESSAGE_SENT));
            }
            else {
                InviteDirections.SubscriptionDirections action = InviteDirections.actionSubscription(Trigger.CHAT_MESSAGE_SENT);
                action.setProductId("co.solsatra.v2.premium_6m");
                navController.navigate(action);
            }
        }
        else if (notification.getMatching() != null) {
            // Unlike the named types above, this comparison is case-sensitive. For example, a type
            // of "matching_group_request" with status not OPEN, 2 remaining users and a user set
            // reaches the nearby-interest dialog further down.
            if (notification.getType().equals("matching_group_request")) {
                // For an open matching, the dialog's positive button fetches the requesting user's
                // info and its other button opens the matching. The dialog appears only when a
                // user is present.
                if (notification.getMatching().getStatus() == MatchingStatus.OPEN) {
                    if (notification.getUser() != null) {
                        GroupRequestDialog dialog = new GroupRequestDialog(
                                requireContext(),
                                notification,
                                (d, w) -> onGroupRequestPositive(notification, d, w),
                                (d, w) -> openMatchingFromRequest(notification, d, w)
                        );
                        dialog.create().show();
                    }
                }
                else {
                    // With no remaining users, a matching in an OPEN, REQUESTED or ACCEPTED state
                    // still opens. Any other state shows the matching-full dialog instead.
                    if (notification.getMatching().getRemainingUsers() == 0) {
                        if (notification.getMatching().getStatus() == MatchingStatus.OPEN || notification.getMatching().getStatus() == MatchingStatus.REQUESTED || notification.getMatching().getStatus() == MatchingStatus.ACCEPTED) {
                            openMatching(notification.getMatching().getId());
                        }
                        else {
                            MatchingFullDialog dialog = new MatchingFullDialog(requireContext());
                            dialog.create().show();
                        }
                    }
                    else {
                        if (notification.getUser() != null) {
                            GroupRequestDialog dialog = new GroupRequestDialog(
                                    requireContext(),
                                    notification,
                                    (d, w) -> onNearbyInterestPositive(notification, d, w),
                                    (d, w) -> openMatchingFromInterest(notification, d, w)
                            );
                            dialog.create().show();
                        }
                    }
                }
            }
            else {
                openMatching(notification.getMatching().getId());
            }
        }
        else {
            // Neither a named type nor a matching applied, so the user profile wins, then a link,
            // then the notification text shown in a dialog.
            if (notification.getUser() != null) {
                openUserProfile(notification.getUser(), Trigger.NOTIFICATIONS);
            }
            else {
                if (!notification.getLink().isEmpty()) {
                    String link = notification.getLink();
                    UrlOpener.instance.open(requireContext(), Uri.parse(link), true);
                    // The trigger is tracked only when the opened link contains one of these three
                    // substrings.
                    if (link.contains("premium.sampleapp.") || link.contains("sampleapp.example/shop") || link.contains("checkout.sampleapp.")) {
                        viewModel.trackTrigger(Trigger.NOTIFICATIONS);
                    }
                }
                else {
                    if (notification.getType().equals("info")) {
                        if (!notification.getLink().isEmpty() ) {
                            UrlOpener.instance.open(requireContext(), Uri.parse(notification.getLink()), true);
                        }
                        else {
                            ShowInfoNotificationDialog infoDialog = new ShowInfoNotificationDialog(requireContext(), notification.getText());
                            infoDialog.create().show();
                        }
                    }
                    else {
                        String message = notification.getText();
                        // For this type, the notification's own text is replaced by a local string
                        // resource.
                        if (notification.getType().equalsIgnoreCase("user_job_removed")) {
                            message = getString(R.string.notifications_user_job_removed);
                        }
                        ShowInfoNotificationDialog infoDialog = new ShowInfoNotificationDialog(requireContext(), message);
                        infoDialog.create().show();
                    }
                }
            }
        }
    }

    /**
     * Opens the notification's matching. It is reached only from the group-request dialog, whose
     * branch has already checked that the matching is non-null.
     */
    private void openMatchingFromRequest(@NonNull Notification notification, DialogInterface dialog, int which) {
        openMatching(notification.getMatching().getId());
    }


    /**
     * Starts GetUserTask on the thread pool with the user id and matching id as strings. The
     * caller has already checked that both the user and the matching are non-null.
     */
    private void onGroupRequestPositive(
            @NonNull Notification notification,
            DialogInterface dialog,
            int which)
    {
        GetUserTask userLoader = new GetUserTask(requireContext(), notification.getUser());
        userLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(notification.getUser().getId()), String.valueOf(notification.getMatching().getId()));
    }


    /**
     * Same request as onGroupRequestPositive. It is wired to the dialog shown when the matching is
     * not open but still has remaining users.
     */
    private void onNearbyInterestPositive(
            @NonNull Notification notification,
            DialogInterface dialog,
            int which)
    {
        GetUserTask userLoader = new GetUserTask(requireContext(), notification.getUser());
        userLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(notification.getUser().getId()), String.valueOf(notification.getMatching().getId()));
    }

    private void openUserFromNotification(User user) {
        openUserProfile(user, Trigger.NOTIFICATIONS);
    }

    private void openMatchingFromInterest(@NonNull Notification notification, DialogInterface dialog, int which) {
        openMatching(notification.getMatching().getId());
    }

    private void openUserProfile(User user, @NonNull Trigger trigger) {
        // Returns without navigating when the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;
        navController.navigate(InviteDirections.actionUserProfile(user.getId(), trigger));
    }

    /**
     * Being a static nested class, the task holds no reference to the fragment. The context is
     * held weakly, so a pending request does not keep it alive.
     */
    private static class GetUserTask extends AsyncTask<String, String, Object> {

        private final WeakReference contextRef;
        private final User fetchUser;

        public GetUserTask(Context context, User fetchUser) {
            this.fetchUser = fetchUser;
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected Object doInBackground(String... intents) {
            try {
                String targetId = intents[0];
                String matchingId = intents[1];
                if (contextRef.get() != null) {
                    return ApiClient.getInstance().getUserInfo(NotificationActions.instance.getEndpoint(), targetId, matchingId);
                }
            }
            catch (Exception e) {
                new StringBuilder().append("GetUserTask error: ").append(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread. A null result, from a lost context or an exception, shows
            // nothing; a User opens the info dialog; an EndpointError may open the error dialog.
            if (result == null) {
                return;
            }
            try {
                if (result instanceof User) {
                    User user = (User) result;
                    if (contextRef.get() != null) {
                        UserInfoDialog dialog = new UserInfoDialog((Context) contextRef.get(), user);
                        dialog.create().show();
                    }
                }
                // An error shows only for a notification with a user.
                if (result instanceof EndpointError) {
                    EndpointError error = (EndpointError) result;
                    new StringBuilder().append("GetUserTask error: ").append(error.getMessage());
                    if (fetchUser != null) {
                        if (contextRef.get() != null) {
                            ErrorDialog errorDialog = new ErrorDialog((Context) contextRef.get(), error.getMessage());
                            errorDialog.create().show();
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception raised while building or showing the dialogs is recorded in
                // Crashlytics instead of being thrown.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }
}
