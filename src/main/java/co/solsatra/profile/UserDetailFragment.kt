/*
 * Shows one user's profile screen: it builds a view model scoped to the user-detail navigation
 * graph from the navigation arguments' userId and trigger, renders every UiState into the bound
 * views, and turns one-off events into dialogs or navigation. The buttons and the overflow menu
 * pass actions such as like, mute, block and report to the view model, most of them after a
 * confirmation dialog. Opening a chat calls the endpoint directly, then starts the messenger or
 * takes an error path. The binding exists only between onCreateView and onDestroyView, and state
 * and events are collected only while the view is at least started.
 */
package co.solsatra.profile

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.MenuCompat
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.feature.userDetail.presentation.UserDetailViewModel
import co.solsatra.cleanarch.feature.userDetail.presentation.dialog.ReportUserDialog
import co.solsatra.cleanarch.presentation.view.UserPictureCarousel
import co.solsatra.dialog.BlockUserDialog
import co.solsatra.dialog.ChatNotAllowedErrorDialog
import co.solsatra.dialog.ConsumePurchaseErrorDialog
import co.solsatra.dialog.BlockUserErrorDialog
import co.solsatra.dialog.BlockUserSuccessfullyDialog
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.UnblockUserConfirmDialog
import co.solsatra.dialog.UserLikeDeleteDialog
import co.solsatra.dialog.UserLikeDeleteErrorDialog
import co.solsatra.dialog.UserLikeDeleteSuccessDialog
import co.solsatra.dialog.UserLikeSuccessDialog
import co.solsatra.dialog.UserReportErrorDialog
import co.solsatra.dialog.UserReportSuccessfullyDialog
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Objects.Conversation
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Tag
import co.solsatra.fragments.BaseFragment
import co.solsatra.fragments.main.chat.ConversationsFragment
import co.solsatra.messenger.MessengerActivity
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity
import co.solsatra.utils.TextViewLinkHandler
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.FragmentUserDetailBinding
import dialogs.ConfirmDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navargs.UserDetailFragmentArgs
import p7.UserDetail
import prompts.MuteUserDialog
import util.DisplayUtils
import web.UrlOpener
import viewmodel.UserDetailViewModelFactory
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Also listens for UserLikeSuccessDialog's two buttons; that dialog is shown on this fragment's
 * childFragmentManager when a ReportUserReasonEvent arrives.
 */
class UserDetailFragment : BaseFragment(), UserLikeSuccessDialog.OnDialogActionClickListener {

    companion object {
        private val TAG: String = UserDetailFragment::class.java.simpleName
    }

    private var _binding: FragmentUserDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can outlive the
     * view must check _binding first, as the app bar listener does.
     */
    private val binding get() = _binding!!

    /**
     * Holds the navigation arguments for this screen; its userId and trigger feed the view model
     * factory, the chat call and the share link.
     */
    private val parentViewModel: UserDetailFragmentArgs by navArgs()
    /**
     * Scoped to the navigation_user_detail graph, so every destination in that graph shares one
     * instance for as long as the graph's back stack entry lives. The extras callback hands userId
     * and trigger to the assisted factory. The factory producer looks up that back stack entry,
     * which throws if the graph is not on the back stack.
     */
    private val viewModel: UserDetailViewModel by navGraphViewModels(
        R.id.navigation_user_detail,
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<UserDetailViewModelFactory> { factory ->
                factory.create(parentViewModel.userId, parentViewModel.trigger)
            }
        },
        factoryProducer = {
            HiltViewModelFactory(
                requireActivity(),
                findNavController().getBackStackEntry(R.id.navigation_user_detail).defaultViewModelProviderFactory
            )
        }
    )

    /**
     * Opens the full-screen picture destination at the tapped position; the list becomes an array
     * because that is the type the directions take.
     */
    private val pictureClickListener =
        UserPictureCarousel.OnPictureClickListener { pictures, position ->
            findNavController().navigate(InviteDirections.actionProfilePictures(pictures.toTypedArray(), position))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forward slides are used for enter and exit and backward slides for return and reenter,
        // so going deeper and coming back move in opposite directions along the X axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentUserDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enter transition waits until render sees isLoadingFinished, or until 200 ms pass,
        // whichever comes first, so a slow load cannot hold the screen back for longer than that.
        postponeEnterTransition(200, TimeUnit.MILLISECONDS)

        // Two pixel margins measured from the fully collapsed position: the title state switches
        // 32 dp before full collapse and the overflow icon 16 dp before it.
        val maxToolbarOffset = DisplayUtils.dpToPx(32f, requireContext())
        val imageScrollThreshold = DisplayUtils.dpToPx(16f, requireContext())

        // Toggle the header icon states as the app bar collapses
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            if (_binding != null) {
                // The offset runs from 0 down to -totalScrollRange as the bar collapses. With a
                // range of 300 px and margins of 64 and 32 px, the title state holds while
                // |offset| < 236 and the icon flips once |offset| > 268, so between 236 and 268
                // neither is in its collapsed look.
                val showToolbarTitle = abs(offset) < layout.totalScrollRange - maxToolbarOffset
                val flip = abs(offset) > layout.totalScrollRange - imageScrollThreshold

                binding.backButton.isSelected = showToolbarTitle
                binding.menuButton.isSelected = showToolbarTitle
                binding.overflowIcon.isSelected = flip
            }
        })

        binding.pictureCarousel.setOnPictureClickListener(pictureClickListener)

        binding.likeButton.setOnClickListener {
            viewModel.toggleLike()
        }

        binding.chatButton.setOnClickListener {
            navigateToChat(parentViewModel.userId)
        }

        binding.menuButton.setOnClickListener {
            val popup = PopupMenu(
                requireContext(),
                binding.menuButton,
                Gravity.END
            )
            popup.apply {
                menuInflater.inflate(R.menu.menu_user_detail, menu)
                MenuCompat.setGroupDividerEnabled(menu, true)
            }

            // The menu is built from a snapshot of the current state: on the user's own profile it
            // hides every per-user action, and each pair (block/unblock, mute/unmute, like/unlike)
            // shows only the side that applies. Items not set here, such as share, keep their
            // visibility from the menu resource.
            val state = viewModel.uiState.value
            val userDetail = state.userDetail
            val isOwnProfile = state.userDetail.isOwnProfile
            popup.menu.findItem(R.id.action_block).isVisible = !userDetail.isBlocked && !isOwnProfile
            popup.menu.findItem(R.id.action_unblock).isVisible = userDetail.isBlocked && !isOwnProfile
            popup.menu.findItem(R.id.action_mute).isVisible = !userDetail.isMuted && !isOwnProfile
            popup.menu.findItem(R.id.action_unmute).isVisible = userDetail.isMuted && !isOwnProfile
            popup.menu.findItem(R.id.action_report).isVisible = !isOwnProfile
            popup.menu.findItem(R.id.action_chat).isVisible = !isOwnProfile
            popup.menu.findItem(R.id.action_like).isVisible = !userDetail.isLiked && !isOwnProfile
            popup.menu.findItem(R.id.action_unlike).isVisible = userDetail.isLiked && !isOwnProfile
            popup.menu.findItem(R.id.action_delete_from_likes).isVisible = state.showRemoveSelfFromLikes
            popup.menu.findItem(R.id.action_remove_known_user).isVisible = false

            popup.show()

            // The listener gets the userDetail captured when the popup opened, so a state change
            // while the menu is open does not reach the chosen action.
            popup.setOnMenuItemClickListener {
                onMenuItemSelected(userDetail, it)
            }
        }

        binding.backButton.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The container is only visible while the user is online, so this re-check can only be
        // started in that case.
        binding.containerOnlineStatus.setOnClickListener { viewModel.checkOnlineStatus() }

        binding.badges.setPaddingStart(13)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
        // relaunches them on the next start. Because uiState has a current value, restarting it
        // renders the latest state again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        render(state)
                    }
                }

                launch {
                    viewModel.fetchEvents.collect { event ->
                        handleEvent(event)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may stay alive on the back stack;
        // from here on, binding must not be read.
        _binding = null
    }

    /**
     * The keep and delete callbacks below come from UserLikeSuccessDialog: keeping the like shows
     * the favourites, deleting it takes the like back.
     */
    override fun onNegativeClick() {
        viewModel.unlikeUser()
    }

    override fun onPositiveClick() {
        navigateToFavorites()
    }

    /**
     * Both premium event kinds lead to the same premium package screen. All error events without
     * their own dialog share the generic ErrorDialog.
     */
    private fun handleEvent(event: UserDetailViewModel.Event) {
        when (event) {
            is UserDetailViewModel.Event.PremiumEvent -> navigateToPremiumPackage(
                event.trigger,
                event.selectedPackageId
            )

            is UserDetailViewModel.Event.OldPremiumEvent -> navigateToPremiumPackage(event.trigger, event.selectedPackageId)
            is UserDetailViewModel.Event.PromotionEvent -> navigateToPremiumPromotion(event.trigger)
            UserDetailViewModel.Event.UnknownErrorEvent, UserDetailViewModel.Event.MuteUserErrorEvent,
            UserDetailViewModel.Event.UnmuteUserErrorEvent, UserDetailViewModel.Event.UnblockUserErrorEvent ->
                ErrorDialog(requireContext()).show()
            UserDetailViewModel.Event.NetworkErrorEvent -> ErrorDialog(requireContext(), getString(R.string.common_network_error)).show()

            UserDetailViewModel.Event.BlockUserErrorEvent -> BlockUserErrorDialog(requireContext()).show()
            UserDetailViewModel.Event.ReportUserSuccessEvent -> UserReportSuccessfullyDialog(requireContext(), null).show()
            UserDetailViewModel.Event.ReportUserErrorEvent -> UserReportErrorDialog(requireContext()).show()
            // The dialog's button leaves the profile through back navigation once a block
            // succeeds.
            UserDetailViewModel.Event.BlockUserSuccessEvent -> BlockUserSuccessfullyDialog(requireContext()) { _, _ ->
                activity?.onBackPressedDispatcher?.onBackPressed()
            }.show()

            UserDetailViewModel.Event.RemoveSelfFromUserFavoritesSuccessEvent -> UserLikeDeleteSuccessDialog(requireContext(), null).show()
            UserDetailViewModel.Event.RemoveSelfFromUserFavoritesErrorEvent -> UserLikeDeleteErrorDialog(requireContext(), null).show()
            is UserDetailViewModel.Event.ReportUserReasonEvent -> {
                // Created with the no-argument constructor and given the name through its
                // arguments Bundle, which survives recreation of the dialog. Showing it on
                // childFragmentManager makes this fragment its parentFragment, which is the
                // listener this class implements.
                val sendDialog = UserLikeSuccessDialog()
                sendDialog.arguments = Bundle().apply {
                    putString("userName", event.userName.asString(requireContext()))
                }
                sendDialog.show(childFragmentManager, UserLikeSuccessDialog::class.java.simpleName)
            }

            // The profile's state shows these: its menu offers the other side of the action.
            UserDetailViewModel.Event.MuteUserSuccessEvent, UserDetailViewModel.Event.UnmuteUserSuccessEvent,
            UserDetailViewModel.Event.UnblockUserSuccessEvent, UserDetailViewModel.Event.UserAlreadyMutedErrorEvent,
            UserDetailViewModel.Event.UserAlreadyUnmutedEvent -> {}
        }
    }

    /**
     * Runs on every emitted state and rewrites each view, so it must be idempotent: tags are
     * cleared and rebuilt, and the link handler is replaced each time.
     */
    private fun render(state: UserDetailViewModel.UiState) {
        // A null error or message sets the error to null and so clears any earlier error.
        binding.nameError.error = state.error?.message?.asString(requireContext())

        binding.statusView.setState(state.userDetail.onlineStatus.isOnline, true)

        val userDetail = state.userDetail

        binding.pictureCarousel.setPictures(userDetail.pictures)
        val userName = userDetail.userName.asString(requireContext())
        binding.nameText.text = userName
        binding.titleText.text = userName
        binding.ageText.apply {
            // An age of 25 shows as ", 25" directly after the name; showAge only toggles
            // visibility, so the text is set even when it is hidden.
            text = ", ${userDetail.age}"
            visibility = if (userDetail.showAge) View.VISIBLE else View.GONE
        }
        binding.subtitleText.apply {
            text = userDetail.subtitle
            // Visibility is read back from the view's own text after it is assigned, so both a
            // null and an empty subtitle hide it.
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        binding.badges.setBadges(userDetail.badges)
        binding.aboutText.apply {
            visibility = if (userDetail.about.isNotEmpty()) View.VISIBLE else View.GONE
            text = userDetail.about
            movementMethod = object : TextViewLinkHandler() {
                override fun onLinkClick(url: String) {
                    if (url.isNotEmpty()) {
                        // Empty link targets are ignored rather than parsed into an empty Uri.
                        UrlOpener.instance.open(requireContext(), Uri.parse(url), false)
                    }
                }
            }
        }
        val location = userDetail.location
        binding.containerLocation.visibility = if (location.isNotEmpty()) View.VISIBLE else View.GONE
        binding.locationText.text = location
        // A null distance leaves whatever text the view already had.
        userDetail.distance?.let { distance ->
            binding.distanceText.text = getString(distance)
        }

        val likeButton = binding.likeButton
        // Like and chat stay visible on the user's own profile but are disabled; the label and the
        // star icon both follow isLiked.
        likeButton.isEnabled = !userDetail.isOwnProfile
        likeButton.setText(if (userDetail.isLiked) R.string.user_menu_unlike else R.string.user_menu_like)
        likeButton.setIconResource(if (userDetail.isLiked) R.drawable.star_solid else R.drawable.star_outline)
        binding.chatButton.isEnabled = !userDetail.isOwnProfile
        val onlineStatus = userDetail.onlineStatus
        val statusBarColor = onlineStatus.color
        // Null colour or label resources leave the previous background or text in place instead of
        // clearing them.
        if (statusBarColor != null)
            binding.statusBar.background = ContextCompat.getDrawable(requireContext(), statusBarColor)
        val statusTextId = onlineStatus.label
        if (statusTextId != null)
            binding.statusText.text = getString(statusTextId)
        binding.containerOnlineStatus.visibility = if (onlineStatus.isOnline) View.VISIBLE else View.GONE

        bindTags(userDetail.tags, userDetail.isPremium)

        // Only ever applies the gold look; nothing here restores the default colours when
        // isPremium is false.
        if (userDetail.isPremium) {
            applyPremiumTheme()
        }

        if (state.isLoadingFinished) {
            startPostponedEnterTransition()
        }
    }

    /**
     * userDetail is the snapshot taken when the menu opened. Every path returns true, including
     * share and unknown ids, so the popup always treats the click as handled.
     */
    private fun onMenuItemSelected(userDetail: UserDetail, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_block -> {
                showBlockDialog(userDetail.userName.asString(requireContext()))
                return true
            }

            R.id.action_mute -> {
                showMuteDialog(userDetail.userName.asString(requireContext()))
                return true
            }

            R.id.action_report -> {
                showReportDialog()
                return true
            }

            // Unmute is the only confirmation here that does not take the user's name.
            R.id.action_unmute -> {
                showUnmuteDialog()
                return true
            }

            R.id.action_unblock -> {
                showUnblockDialog(userDetail.userName.asString(requireContext()))
                return true
            }

            R.id.action_like -> {
                viewModel.likeUser()
                return true
            }

            R.id.action_unlike -> {
                viewModel.unlikeUser()
                return true
            }

            R.id.action_chat -> {
                navigateToChat(parentViewModel.userId)
                return true
            }

            R.id.action_delete_from_likes -> {
                showRemoveLikeDialog()
                return true
            }

            // Falls through to the shared return true below.
            R.id.action_share -> {
                shareProfile(parentViewModel.userId)
            }

            else -> {

            }
        }
        return true
    }

    private fun applyPremiumTheme() {
        binding.headerContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.premium_gold_very_light
            )
        )
        binding.appBar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.premium_gold_very_light
            )
        )
        binding.detailsContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.premium_gold_very_light
            )
        )
        binding.likeButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.premium_gold))
        binding.chatButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.premium_gold))
        // Takes a colour resource id, unlike the resolved colour ints passed to the views above.
        binding.badges.badgesBackgroundColor = R.color.premium_gold

        val premiumGoldLight = ContextCompat.getColorStateList(
            requireContext(),
            R.color.premium_gold_light
        )
        binding.likeButton.rippleColor = premiumGoldLight
        binding.chatButton.rippleColor = premiumGoldLight

        binding.nameText.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_gold))
        binding.ageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_gold))
        binding.cityText.setTextColor(ContextCompat.getColor(requireContext(), R.color.premium_gold))
    }


    /**
     * Rebuilds the tag chips from scratch on each call: the flexbox settings are reapplied, old
     * children are removed so repeated renders do not duplicate tags, and one styled TextView is
     * added per tag in list order.
     */
    private fun bindTags(tags: List<Tag>, isPremium: Boolean) {
        binding.flexboxTags.apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
            flexWrap = FlexWrap.WRAP
        }
        val hasTags = tags.isNotEmpty()
        binding.flexboxTags.visibility = if (hasTags) View.VISIBLE else View.GONE
        // The about-me container follows the tag list, not the about text; with no tags both are
        // gone.
        binding.containerAboutMe.visibility = if (hasTags) View.VISIBLE else View.GONE
        if (binding.flexboxTags.childCount > 0) {
            binding.flexboxTags.removeAllViews()
        }
        tags.forEach { tag ->
            val tagDrawable = GradientDrawable().apply {
                // A radius this large for a one-line chip rounds the ends fully into a pill shape.
                cornerRadius = 100f
                // Premium profiles get light gold chips; all others use the secondary palette
                // colour.
                if (isPremium)
                    setColor(ContextCompat.getColor(requireContext(), R.color.premium_gold_light))
                else
                    setColor(ContextCompat.getColor(requireContext(), R.color.color_palette_secondary))
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // 5 dp on each side, 10 dp above and nothing below, so wrapped rows are spaced by
                // the top margin alone.
                setMargins(
                    DisplayUtils.dpToPx(5f, requireContext()),
                    DisplayUtils.dpToPx(10f, requireContext()),
                    DisplayUtils.dpToPx(5f, requireContext()),
                    0
                )
            }
            val tagView = TextView(requireContext()).apply {
                text = tag.name
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_palette_secondary_text
                    )
                )
                background = tagDrawable
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTypeface(null, Typeface.BOLD)
                this.layoutParams = layoutParams
                // 10 dp horizontal and 5 dp vertical padding inside each pill.
                setPadding(
                    DisplayUtils.dpToPx(10f, requireContext()),
                    DisplayUtils.dpToPx(5f, requireContext()),
                    DisplayUtils.dpToPx(10f, requireContext()),
                    DisplayUtils.dpToPx(5f, requireContext())
                )
            }
            binding.flexboxTags.addView(tagView)
        }
    }

    private fun showUnmuteDialog() {
        val unmuteDialog = ConfirmDialogBuilder(requireContext()) { _, _ ->
            viewModel.unmuteUser()
        }
        unmuteDialog.show()
    }

    private fun showReportDialog() {
        val reportDialog = ReportUserDialog()
        // The listener runs when the dialog reports a submission; it closes the dialog and sends
        // whatever reason text was typed.
        reportDialog.setListener {
            reportDialog.dismiss()
            viewModel.reportUser(reportDialog.inputText)
        }
        // The dialog is dismissed before the reason is passed on. inputText is read after
        // dismiss, so it must still return the typed text then.
        reportDialog.show(parentFragmentManager, "report user dialog")
    }

    private fun showMuteDialog(userName: String) {
        val muteDialog = MuteUserDialog(requireContext(), userName) { _, _ ->
            viewModel.muteUser()
        }
        muteDialog.show()
    }

    private fun showBlockDialog(userName: String) {
        val dialog = BlockUserDialog(requireContext(), userName) { _, _ ->
            viewModel.blockUser()
        }
        dialog.show()
    }

    private fun showUnblockDialog(userName: String) {
        val unblockDialog = UnblockUserConfirmDialog(requireContext(), userName) { _, _ ->
            viewModel.unblockUser()
        }
        unblockDialog.show()
    }

    private fun showRemoveLikeDialog() {
        // Confirming this dialog calls blockAndRemove on the view model.
        UserLikeDeleteDialog(requireContext()) { _, _ ->
            viewModel.blockAndRemove()
        }.show()
    }

    private fun navigateToPremiumPromotion(trigger: Trigger) {
        findNavController().navigate(InviteDirections.actionPremiumPromotion(trigger))
    }

    private fun navigateToPremiumPackage(trigger: Trigger, premiumPackage: String) {
        // The product id is set on the generated directions so the premium screen opens with the
        // package the event named.
        findNavController().navigate(
            InviteDirections.actionPremium(trigger).apply { setProductId(premiumPackage) }
        )
    }

    private fun navigateToFavorites() {
        findNavController().navigate(InviteDirections.actionFavoriteUsersMyProfile())
    }

    /** As the older profile's chat button: the server unlocks the chat, or answers why not. */
    private fun navigateToChat(userId: Long) {
        // The context is taken before launching, so the coroutine never calls requireContext after
        // the fragment detaches. The coroutine runs in the view lifecycle scope and is cancelled
        // with the view, so a reply that arrives after the view is destroyed is dropped.
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            // The network call runs on the IO dispatcher; the result is handled back on the main
            // thread.
            val result = withContext(Dispatchers.IO) {
                EndpointConnector().unlockConversation(Repository.getSessionKey(context), userId.toString())
            }
            when {
                // A Conversation with no toUser and any result that is neither type match no
                // branch, so nothing happens in those cases.
                result is Conversation && result.toUser != null -> {
                    // Sets ConversationsFragment's refresh-on-resume flag before the messenger
                    // opens.
                    ConversationsFragment.setRefreshOnResume(true)
                    MessengerActivity.startMessengerActivity(context, result)
                }
                // Error code 478 opens the full-screen premium purchase, 455 shows the
                // consume-purchase error, and any other endpoint error shows the generic
                // chat-not-allowed dialog.
                result is EndpointError && result.code == 478 -> FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(context)
                result is EndpointError && result.code == 455 -> ConsumePurchaseErrorDialog(context).create().show()
                result is EndpointError -> ChatNotAllowedErrorDialog(context).create().show()
            }
        }
    }

    /**
     * Shares the profile as a plain-text link built from userId. Wrapping the intent in a chooser
     * asks the user to pick a target app each time, under the localized share title.
     */
    private fun shareProfile(userId: Long) {
        // Generate the share URL
        val shareUrl = "https://share.example/u/$userId"

        // Create the share intent
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareUrl)
        }

        // Launch the share chooser
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.general_share_title)
            )
        )
    }
}
