/*
 * Shows the signed-in user's conversations page by page, with pull-to-refresh, paging near the end
 * of the list and a per-row menu to delete or report a conversation. refresh() resets paging to
 * offset 0 and starts a GetConversationsTask. onLoadMore() starts another task at an offset taken
 * from the adapter count. The task's onPostExecute replaces or extends the adapter rows, may put a
 * type-2 hint row first, switches the empty view and clears canLoadMore when a page is short or an
 * error comes back. The static sRefreshOnResume flag lets other screens ask for a reload, which
 * happens on the next onResume. onTabShown and shownBeforeView put off the first load until the
 * view exists.
 */
package co.solsatra.fragments.main.chat;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.solsatra.BaseActivity;
import co.solsatra.MainActivity;
import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.ConversationReportDialog;
import co.solsatra.dialog.DeleteContactConversationDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Conversation;
import co.solsatra.endpoint.Objects.Conversations;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.messenger.MessengerActivity;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The adapter's click callbacks and the list's load-more callback both land here; onViewCreated
 * wires them up.
 */
public class ConversationsFragment extends Fragment implements ConversationsAdapter.OnConversationClickListener, RecyclerViewLoadMore.LoadMoreListener {

    private final static String TAG = "ConversationsFragment";
    /**
     * Both constants are handed to the list. DEFAULT_LIMIT is also the page size of every request
     * and the bar against which a short page is measured.
     */
    private static final int LOAD_MORE_RANGE = 10;
    private static final int DEFAULT_LIMIT = 25;

    /**
     * Static, so every instance shares it: it is written through setRefreshOnResume and cleared
     * once onResume acts on it.
     */
    public static boolean sRefreshOnResume = false;
    private RecyclerViewLoadMore recyclerView;
    private ConversationsAdapter recyclerViewAdapter;
    /**
     * Offset of the most recent request; refresh() sets it back to 0.
     */
    private int mOffset = 0;
    /**
     * Cleared after a short page or an EndpointError, and set again only by refresh().
     */
    private boolean canLoadMore = true;
    /**
     * True while the first adapter row is the hint row rather than a real conversation.
     */
    private boolean mHintShown = false;
    private LinearLayout mNoContentContainerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chats_conversations, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLoadMoreRange(LOAD_MORE_RANGE);
        recyclerView.setLimit(DEFAULT_LIMIT);
        recyclerViewAdapter = new ConversationsAdapter();
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        mNoContentContainerView =  rootView.findViewById(R.id.conversation_no_content_container);
        mNoContentContainerView.setVisibility(View.GONE);

        // Each new view has its own swipe layout, so the listener is set up every time a view is
        // built.
        initializeSwipeToRefresh(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter was created in onCreateView, so it is not null here.
        recyclerViewAdapter.clickListener = this;
        recyclerView.setLoadMoreListener(this);
        // A tab selection that came before the view existed is carried out now, once.
        if (shownBeforeView) {
            shownBeforeView = false;
            refreshIfNotLoaded();
        }
    }

    /**
     * Set by onTabShown when getView() is still null, and read in onViewCreated.
     */
    private boolean shownBeforeView;

    /** The chats hub calls this when the tab is selected; before the view exists, it loads once the view is made. */
    public void onTabShown() {
        if (getView() == null) {
            shownBeforeView = true;
        } else {
            refreshIfNotLoaded();
        }
    }

    public void refreshIfNotLoaded() {
        Log.d(TAG, "ConversationsFragment refreshIfNotLoaded");
        // Only an empty list triggers a load. A list holding only the hint row has count 1, so it
        // is not reloaded here.
        if (recyclerViewAdapter == null || recyclerViewAdapter.getItemCount() == 0) {
            refresh();
        }
    }

    public void refreshOnNotification() {
        refresh();
    }

    public void refreshOnBottomItemTapped() {
        refresh();
    }

    public void refresh() {
        this.mOffset = 0;
        canLoadMore = true;
        // The list's own offset is reset before the task starts, so paging begins again from the
        // first page.
        recyclerView.resetOffset();
        // executeOnExecutor runs onPreExecute on this thread before it returns, so the list is
        // marked as loading before any scroll can call onLoadMore.
        new GetConversationsTask(this.mOffset, DEFAULT_LIMIT).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mSwipeRefreshLayout.setRefreshing(true);

        // Badge reload happens only when the host is a MainActivity.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).reloadUserUpdateBadges();
        }
    }

    private void initializeSwipeToRefresh(View rootView) {
        try {
            mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
            // A swipe runs the same full reload as a tab tap or a notification.
            mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // The posted block runs on the main thread after the current message, and the child
            // count is checked then, so an empty list is not scrolled.
            new Handler(requireContext().getMainLooper())
                    .post(() -> {
                        if (recyclerView.getChildCount() > 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    });
        }
    }


    @Override
    public void onConversationClick(Conversation conversation, int position) {
        // Type 2 marks the hint row built in GetConversationsTask. Tapping it opens the premium
        // purchase screen instead of a chat.
        if (conversation.getType() == 2) {
            FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_6m", "conversations");
        } else {
            // reload the list on return so the unread count is updated
            if(conversation.getUnreadMessages() > 0) {
                setRefreshOnResume(true);
            }

            MessengerActivity.startMessengerActivity(getContext(), conversation);
        }
    }

    @Override
    public void onConversationMoreButtonClick(Conversation conversation, int position, View view) {
        final PopupMenu menu = new PopupMenu(requireActivity(), view);
        menu.inflate(R.menu.menu_chats_list_item);
        // Returning false means the click is not reported as consumed; each branch does its work
        // before that.
        menu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.action_remove) {
                DialogInterface.OnClickListener okListener = (dialog, which) -> {
                    long conversationId = conversation.getId();
                    // The row leaves the adapter at once and the server delete runs after it.
                    // DeleteConversationTask only logs a failed delete, so the row stays gone
                    // until the next refresh.
                    if (conversationId > 0) {
                        recyclerViewAdapter.removeConversation(conversation);
                        recyclerViewAdapter.notifyItemRemoved(position);
                        new DeleteConversationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, conversation.getId());
                    }
                };
                new DeleteContactConversationDialog(requireContext(), okListener).create().show();
            } else if (itemId == R.id.action_report) {
                // The report dialog is built only for conversations with a positive id.
                long conversationId = conversation.getId();
                if (conversationId > 0) {
                    new ConversationReportDialog(requireContext(), conversation.getId());
                }
            }
            return false;
        });
        menu.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sRefreshOnResume) {
            // The flag is cleared before refresh(), so a single request brings exactly one reload.
            sRefreshOnResume = false;
            refresh();
        }
    }

    /**
     * The lock is the class object, because the method is static.
     */
    public synchronized static void setRefreshOnResume(boolean refresh) {
        sRefreshOnResume = refresh;
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "load more");
        try {
            // The offset is the adapter count, minus the hint row when it is shown. With 25
            // conversations plus the hint, the next request uses offset 25.
            this.mOffset = recyclerViewAdapter.getItemCount() - (mHintShown ? 1 : 0);
            synchronized (this) {
                // Both the list's running flag and canLoadMore gate new pages. refresh() sets
                // canLoadMore back to true, so a short page stops load-more only until then.
                if (!recyclerView.isLoadingMoreTaskIsRunning() && canLoadMore) {
                    new GetConversationsTask(this.mOffset, DEFAULT_LIMIT).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The result type is Object because onPostExecute accepts either a Conversations page or an
     * EndpointError; null means the request threw.
     */
    private class GetConversationsTask extends AsyncTask<Void, Void, Object> {

        int offset, limit;
        boolean mShowSwipeRefreshLayout;

        public GetConversationsTask(int offset, int limit) {
            super();
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                EndpointConnector imConnector = new EndpointConnector();
                // The session key comes from the fragment's current context, and offset and limit
                // are the values fixed when the task was created.
                return imConnector.getConversations(BaseActivity.getSessionKey(getContext()), this.offset, this.limit);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                Log.d(TAG, "GetConversationsTask error: " + ex.getMessage());
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request starts, which blocks onLoadMore from
            // starting a second page.
            recyclerView.setIsLoadingMoreTaskIsRunning(true);
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void onPostExecute(Object result) {
            try {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (result != null) {
                    if (result instanceof Conversations) {
                        Conversations conversations = (Conversations) result;
                        // Offset 0 means this page replaces the list, so the old rows and the hint
                        // flag are dropped first.
                        if (offset == 0) {
                            recyclerViewAdapter.clear();
                            mHintShown = false;
                        }
                        // add hint item if is offset 0 and  has items
                        if (offset == 0 && conversations.size() > 0 && MainApplication.getUser_2().getPremiumLevel() < 5) {
                            Conversation hintConversationItem = new Conversation();
                            hintConversationItem.setType(2);
                            recyclerViewAdapter.addConversation(hintConversationItem);
                            mHintShown = true;
                        }
                        recyclerViewAdapter.addConversations(conversations);
                        // The whole list is redrawn, which is why the lint warning is suppressed.
                        recyclerViewAdapter.notifyDataSetChanged();
                        // check if there are items
                        if (recyclerViewAdapter.getItemCount() > 0) {
                            mNoContentContainerView.setVisibility(View.GONE);
                        } else {
                            mNoContentContainerView.setVisibility(View.VISIBLE);
                        }

                        // Example: with limit 25, a page of 24 clears canLoadMore. An empty page
                        // is also shorter than the limit.
                        if (conversations.size() == 0 || conversations.size() < limit) {
                            canLoadMore = false;
                        }
                    }
                    if (result instanceof EndpointError) {
                        // An error page also stops paging until the next refresh().
                        canLoadMore = false;
                        EndpointError endpointError = (EndpointError) result;
                        Log.d(TAG, "GetConversationsTask error: " + endpointError.getMessage());
                    }
                }
                // The running flag is cleared whether or not a result came back.
                recyclerView.setIsLoadingMoreTaskIsRunning(false);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

    }

    /**
     * Takes one Long conversation id. The result is only logged and never changes the list.
     */
    private class DeleteConversationTask extends AsyncTask<Long, Void, Object> {
        @Override
        protected Object doInBackground(Long... params) {
            try {
                long conversationId = params[0];
                EndpointConnector imConnector = new EndpointConnector();
                // The id is sent to the endpoint as a decimal string.
                return imConnector.deleteConversation(BaseActivity.getSessionKey(getContext()), String.valueOf(conversationId));
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                Log.d(TAG, "DeleteConversationTask error: " + ex.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (object != null) {
                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;
                        Log.d(TAG, "DeleteConversationTask error: " + endpointError.getMessage());
                    }
                }
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
