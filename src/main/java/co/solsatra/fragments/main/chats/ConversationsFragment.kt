/*
 * Shows the user's conversations in a paged RecyclerView fed by the activity-scoped
 * MessagesViewModel, with swipe-to-refresh and a popup menu on each row. onViewCreated builds the
 * adapter and a lazy-loading layout manager, loads only when the shared list is empty, and then
 * observes list events. Each event goes to a PagingScrollHelper, and a MatchingsEmptyEvent also
 * refills the adapter. Opening a conversation records it as selected, so onResume can clear its
 * unread count and refresh the tab badges when the user comes back.
 */
package co.solsatra.fragments.main.chats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import c3.TabBadgesViewModel
import co.solsatra.MainActivity
import co.solsatra.R
import co.solsatra.endpoint.objects.Conversation
import co.solsatra.messages.MessagesViewModel
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity
import co.solsatra.utils.LazyLoadingLayoutManager
import j1.PremiumPlacement
import java.lang.ref.WeakReference
import p1.ConversationsBinding
import q2.MessagesDirections
import r1.RemoveConversationDialog
import u1.ReportDialog
import u2.UserDetailDirections
import v1.SessionHelper
import z2.MatchingsState
import z2.PagingScrollHelper

class ConversationsFragment : Fragment(), ConversationsAdapter.Listener {
    private val tag = ConversationsFragment::class.java.simpleName
    private val messagesViewModel: MessagesViewModel by activityViewModels<MessagesViewModel>()
    private val tabBadgesViewModel: TabBadgesViewModel by activityViewModels<TabBadgesViewModel>()

    private lateinit var binding: ConversationsBinding
    private lateinit var recyclerViewAdapter: ConversationsAdapter
    /**
     * Set by a swipe refresh and cleared by the next MatchingsEmptyEvent, so only a refresh the
     * user asked for scrolls the list back to the top.
     */
    private var scrollToTopOnUpdate = false
    private lateinit var listEventMediator: PagingScrollHelper

    fun scrollToTop() {
        // The isInitialized check stops a tab reselect that arrives before onCreateView from
        // touching the lateinit binding, and childCount skips scrolling an empty list.
        if (::binding.isInitialized && binding.recyclerView.childCount > 0) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onUserClick(conversation: Conversation, position: Int) {
        // Rows with no toUser ignore the click.
        conversation.toUser?.let {
            val directions = UserDetailDirections
                .actionUserDetail(it.id, PremiumPlacement.CONVERSATIONS.value)
            findNavController().navigate(directions)
        }
    }

    override fun onMessageClick(conversation: Conversation, position: Int) {
        // The selection must be stored before navigating, because onResume reads it back to zero
        // that conversation's unread count.
        messagesViewModel.selectedConversation.select(conversation)

        val directions = MessagesDirections
            .actionMessages()
            .setConversationId(conversation.id)
        findNavController().navigate(directions)
    }

    override fun onMoreClick(conversation: Conversation, position: Int, view: View) {
        val popup = PopupMenu(requireActivity(), view)
        popup.inflate(R.menu.menu_chats_list_item)
        // The lambda captures this row's conversation, so the menu item acts on the row that
        // opened the popup.
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            onMenuItemClick(conversation, item)
        })
        popup.show()
    }

    private fun onMenuItemClick(conversation: Conversation, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_remove -> {
                val dialog = RemoveConversationDialog(
                    requireContext(),
                    { _, _ ->
                        if (conversation.id > 0) {
                            // Removal runs only from the dialog's callback and only for ids above
                            // zero.
                            messagesViewModel.removeConversation(
                                conversation,
                                onSuccess = {
                                },
                                onError = {
                                },
                            )
                        }
                    },
                )
                dialog.create().show()
            }

            R.id.action_report -> {
                // Reporting also needs a positive id; for any other id this item does nothing.
                if (conversation.id > 0) {
                    val reportDlg = ReportDialog(
                        requireActivity(),
                        conversation.id,
                    )
                    reportDlg.show(parentFragmentManager, null)
                }
            }
        }
        // False is returned for every item, so PopupMenu treats the click as not consumed.
        return false
    }

    override fun onPremiumClick() {
        FullscreenPremiumActivity.start(
            context,
            "co.solsatra.v2.premium_6m",
            PremiumPlacement.CONVERSATIONS,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ConversationsBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()

        // Only a MainActivity host gets the bottom-navigation setup and the tab-reselect scroll.
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.setBottomNavigationVisible(true)
            activity.setOnTabReselectedAction {
                scrollToTop()
            }
        }
        val selectedConversation = messagesViewModel.selectedConversation.value
        val conversationMap: MutableMap<Long, Conversation> =
            messagesViewModel.conversations.conversationMap
        // The selected conversation is looked up by id in the shared map and changed in place. If
        // findPosition returns a row index, only that row is redraw; for example, id 42 at
        // position 3 gives notifyItemChanged(3). A negative index means the conversation isn't
        // shown, so nothing is redrawn.
        selectedConversation?.let {
            val conversation = conversationMap[it.id]
            conversation?.let { c ->
                c.unreadMessages = 0
                recyclerViewAdapter.apply {
                    val index = findPosition(c.id)
                    if (index >= 0) {
                        notifyItemChanged(index)
                    }
                }
                // The badges are refreshed after the unread count changes, so the tab count drops
                // with it.
                tabBadgesViewModel.refresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerViewAdapter = ConversationsAdapter(
            WeakReference<Context>(requireContext()),
        )
        binding.apply {
            recyclerView.adapter = recyclerViewAdapter

            with(
                object : LazyLoadingLayoutManager(requireContext()) {
                    // 25 is the page size handed to the layout manager, which calls onLoadMore to
                    // fetch the next page from the view model.
                    override fun pageSize(): Int = 25

                    override fun onLoadMore() {
                        messagesViewModel.conversations.loadMore()
                    }
                },
            ) {
                recyclerView.layoutManager = this
            }
            recyclerViewAdapter.setListener(this@ConversationsFragment)
            swipeRefresh.setColorSchemeResources(R.color.color_accent)
            swipeRefresh.setOnRefreshListener(
                object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        scrollToTopOnUpdate = true
                        reload()
                    }
                },
            )
        }
        // A list the view model already holds is reused, so returning to this screen doesn't
        // trigger a fetch.
        if (messagesViewModel.conversations.size == 0) reload()
        // itemCount reports the view model's size, not the adapter's, for the helper to use with
        // the empty view and refresh spinner.
        listEventMediator = object : PagingScrollHelper(
            binding.recyclerView, binding.swipeRefresh, binding.emptyView, recyclerViewAdapter,
        ) {
            override fun itemCount(): Int = messagesViewModel.conversations.size
        }

        // This runs last because the observer calls listEventMediator, which must be assigned
        // before any event arrives.
        observeConversations()
    }

    private fun reload() {
        // A reload refreshes both the list and the tab badges.
        messagesViewModel.conversations.refresh()
        tabBadgesViewModel.refresh()
    }

    private fun observeConversations() {
        // Every event goes to the paging helper first, and only MatchingsEmptyEvent updates the
        // adapter contents.
        messagesViewModel.conversations.liveData.observe(viewLifecycleOwner) { listEvent ->
            listEventMediator.handleEvent(listEvent)
            when (listEvent) {
                is MatchingsState.MatchingsEvent.MatchingsEmptyEvent -> {
                    val user = SessionHelper.currentUser.value
                    // A missing user counts as level 0, so a level of 3 or no user shows the
                    // banner and a level of 5 or more hides it.
                    recyclerViewAdapter.setShowPremiumBanner((user?.premiumLevel ?: 0) < 5)
                    // The adapter gets the view model's full current list, including pages loaded
                    // earlier.
                    recyclerViewAdapter.setItems(messagesViewModel.conversations.getItems())
                    if (scrollToTopOnUpdate) binding.recyclerView.smoothScrollToPosition(0)
                    scrollToTopOnUpdate = false
                }
            }
        }
    }
}
