/*
 * Shows a paged, pull-to-refresh list of matching invites backed by an InvitesViewModel scoped to
 * the activity. State events from the list drive PagingScrollHelper and the empty-state content.
 * The layout manager asks the view model for the next page near the end of the list, and an
 * ImpressionTracker reports visible items through the view model. Tapping a row opens the matching
 * screen, and the row's popup menu can open it too or hide it, with or without a reason, logging
 * the hide to analytics. A hosting pager reaches this screen through the Sortable, Filterable and
 * ScrollableToTop interfaces.
 */
package co.solsatra.fragments.main.mymatchings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import viewmodels.InvitesViewModel;

import co.solsatra.MainActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.MatchingInvite;
import co.solsatra.tracking.ImpressionTracker;
import co.solsatra.utils.LazyLoadingLayoutManager;

import filter.FilterDialogFragment;

import sort.SortDialogFragment;

import common.Filterable;
import common.MatchingEntryPoint;
import common.ScrollableToTop;
import common.Sortable;

import java.lang.ref.WeakReference;
import java.util.List;

import navigation.MatchingNavigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import databinding.FragmentInvitesBinding;

import dialogs.HideReasonDialog;

import androidx.navigation.Navigation;

import com.google.android.material.transition.MaterialSharedAxis;

import analytics.AnalyticsTracker;

import matchinglist.MatchingsSource;
import matchinglist.MatchingsState;
import matchinglist.PagingScrollHelper;

public class InvitesFragment extends Fragment implements Sortable, Filterable, ScrollableToTop {

    /**
     * Tag used when logging impression failures.
     */
    private static final String logTag = "InvitesFragment";

    private FragmentInvitesBinding binding;
    private InvitesViewModel invitesViewModel;
    private InvitesAdapter invitesAdapter;
    private ImpressionTracker impressionTracker;
    private PagingScrollHelper pagingHelper;

    /**
     * The same source is used by every instance and is passed to the adapter.
     */
    private static final MatchingsSource matchingsSource = MatchingsSource.MY_MATCHINGS;

    @Override
    public void scrollToTop() {
        // The guard makes calls before the view exists, or with an empty list, do nothing.
        if (binding != null && binding.recyclerView.getChildCount() > 0) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    private void handleState(MatchingsState.MatchingsEvent event) {
        // Every event goes to the paging helper first. An empty event also switches the adapter to
        // the list's empty-state content.
        pagingHelper.handleEvent(event);
        if (event instanceof MatchingsState.MatchingsEvent.MatchingsEmptyEvent) invitesAdapter.showEmptyState(invitesViewModel.getInvitesList().getEmptyState());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the view model is scoped to the activity, the list and its loaded pages outlive
        // this fragment when the pager recreates it.
        invitesViewModel = new ViewModelProvider(requireActivity()).get(InvitesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInvitesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Registered again on every resume, so the activity's scroll-to-top action targets
        // whichever list fragment resumed last.
        if (activity instanceof MainActivity) ((MainActivity) activity).setScrollToTopAction(this::scrollToTop);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        // Pulling down reloads the shared list, and its results come back through the state
        // observed in observeState.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshInvites);

        final LazyLoadingLayoutManager layoutManager = new LazyLoadingLayoutManager(requireContext()) {
            @Override
            public int getLoadMoreThreshold() {
                // This threshold is handed to the layout manager, which decides from it when to
                // call onLoadMore.
                return 25;
            }

            @Override
            public void onLoadMore() {
                // Asks the shared list for its next page. New items arrive as state events, not as
                // a return value.
                invitesViewModel.getInvitesList().loadNextPage();
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);

        // The context is held through a WeakReference, so the adapter does not keep it strongly
        // reachable.
        invitesAdapter = new InvitesAdapter(new WeakReference<>(requireContext()), matchingsSource);
        binding.recyclerView.setAdapter(invitesAdapter);
        if (requireActivity() instanceof MainActivity) ((MainActivity)requireActivity()).enableListScrollHandling(true);
        if (requireActivity() instanceof MainActivity) binding.recyclerView.addOnScrollListener(((MainActivity)requireActivity()).getListScrollListener());

        invitesAdapter.setInviteActionListener(new InvitesAdapter.InviteActionListener() {
            @Override
            public void onInviteMenuClick(MatchingInvite invite, int position, View anchor) {
                showInviteMenu(invite, anchor);
            }

            @Override
            public void onInviteClick(MatchingInvite invite, int position) {
                // The reenter transition is set before navigating, so returning to this list runs
                // a backward shared-axis slide along X.
                setReenterTransition(new MaterialSharedAxis(MaterialSharedAxis.X, false));
                Navigation.findNavController(binding.getRoot()).navigate(MatchingNavigation.toMatching(invite.getMatching().getId(), MatchingEntryPoint.MATCHING_INVITE.getValue()));
            }
        });

        // The subclass supplies the total count, which the helper reads from the view model each
        // time it asks.
        pagingHelper = new PagingScrollHelper(binding.recyclerView, binding.swipeRefreshLayout, binding.stateView, invitesAdapter) {
            @Override
            public int getTotalCount() {
                return invitesViewModel.getInvitesList().getTotalCount();
            }
        };

        // Bound to the view lifecycle owner, so tracking ends with the view.
        impressionTracker = new ImpressionTracker(binding.recyclerView, invitesAdapter, layoutManager, getViewLifecycleOwner());
        impressionTracker.setImpressionLoader(this::trackImpressions);
        observeState();
    }

    private void refreshInvites() {
        invitesViewModel.getInvitesList().refresh();
    }

    /**
     * Adapts the tracker's Kotlin callbacks. On success onSuccess runs, and on failure the message
     * is logged under logTag and then passed to onFailure.
     */
    private void trackImpressions(List ids, Function0 onSuccess, Function1 onFailure) {
        invitesViewModel.sendImpressions(ids, () -> invokeAction(onSuccess), failure -> reportError(onFailure, failure));
    }

    /**
     * Returns null where a Unit result is required, so it can serve as a Kotlin Function1 body
     * from Java.
     */
    private static Unit reportError(Function1 onError, EndpointError failure) {
        Log.d(InvitesFragment.logTag, failure.getMessage());
        onError.invoke(failure);
        return null;
    }

    private boolean onInviteMenuItemSelected(final MatchingInvite invite, MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.matching_invite_hide_reason) {
            // The dialog gets two callbacks: one hides the invite without a reason and one
            // receives the reason text.
            new HideReasonDialog(
                    requireContext(), invite,
                    (dialog, which) -> hideInviteFromMenu(invite, dialog, which),
                    (dialog, which, reason) -> hideInviteWithReason(invite, dialog, which, reason)
            );
        }
        // This is a separate if rather than an else-if, but the two ids differ, so at most one
        // branch runs. Any item returns true, marking the click as consumed.
        if (itemId == R.id.matching_invite_show) {
            Navigation.findNavController(binding.getRoot()).navigate(MatchingNavigation.toMatching(invite.getMatching().getId(), MatchingEntryPoint.MATCHING_INVITE.getValue()));
        }
        return true;
    }

    private void hideInviteFromMenu(MatchingInvite invite, DialogInterface dialog, int which) {
        // The success and failure callbacks are no-ops, so nothing here reacts to the result. The
        // analytics event carries no reason.
        invitesViewModel.hideInvite(invite, InvitesFragment::onMenuHideSuccess, InvitesFragment::onMenuHideFailure);
        AnalyticsTracker.getInstance().logEvent(requireContext(), "matching_hide");
    }

    private static Unit onMenuHideSuccess(MatchingInvite result) {
        return null;
    }

    private static Unit onMenuHideFailure(EndpointError result) {
        return null;
    }

    private void hideInviteWithReason(MatchingInvite invite, DialogInterface dialog, int which, String reason) {
        // A null or empty reason falls back to a plain hide with a plain analytics event. A
        // non-empty reason goes to the view model and is added to the event under the key
        // "reason".
        if (reason != null && !reason.isEmpty()) {
            invitesViewModel.hideInviteWithReason(
                    invite, reason,
                    InvitesFragment::onReasonHideSuccess,
                    InvitesFragment::onReasonHideFailure
            );
            Bundle b = new Bundle();
            b.putString("reason", reason);
            AnalyticsTracker.getInstance().logEventWithParams(requireContext(), "matching_hide", b);
        } else {
            invitesViewModel.hideInvite(
                    invite,
                    InvitesFragment::onNoReasonHideSuccess,
                    InvitesFragment::onNoReasonHideFailure
            );
            AnalyticsTracker.getInstance().logEvent(requireContext(), "matching_hide");
        }
    }

    private static Unit onReasonHideSuccess(MatchingInvite result) {
        return null;
    }

    private static Unit onReasonHideFailure(EndpointError result) {
        return null;
    }

    private static Unit onNoReasonHideSuccess(MatchingInvite result) {
        return null;
    }

    private static Unit onNoReasonHideFailure(EndpointError result) {
        return null;
    }

    private void showInviteMenu(final MatchingInvite invite, View anchor) {
        // The menu comes from the invite popup resource and is anchored to the view the row passed
        // in.
        PopupMenu anchorMenu = new PopupMenu(requireContext(), anchor);
        anchorMenu.getMenuInflater().inflate(R.menu.match_feed_invited_group_activity_poupup_menu, anchorMenu.getMenu());
        anchorMenu.setOnMenuItemClickListener(menuItem -> onInviteMenuItemSelected(invite, menuItem));
        anchorMenu.show();
    }

    private static Unit invokeAction(Function0 action) {
        // Runs the tracker's success action and returns null where Unit is required.
        action.invoke();
        return null;
    }

    private void observeState() {
        // Uses the view lifecycle owner, so events stop when the view is destroyed and each new
        // view gets its own observer.
        invitesViewModel.getInvitesList().getState().observe(getViewLifecycleOwner(), this::handleState);
    }

    @Override
    public void showSortDialog(FragmentManager fragmentManager) {
        // The dialog is shown on the manager passed in. MyMatchingsFragment passes its parent
        // fragment manager.
        new SortDialogFragment().show(fragmentManager, SortDialogFragment.class.getSimpleName());
    }

    @Override
    public void showFilterDialog(FragmentManager fragmentManager) {
        new FilterDialogFragment().show(fragmentManager, FilterDialogFragment.class.getSimpleName());
    }
}
