/*
 * Drives the form for creating or editing a matching. View clicks, switches, dialogs, pickers and
 * a place-selection activity become calls on a view model shared across the creation navigation
 * graph. The whole form is redrawn from the view model's UiState on each emission, and one-off
 * Events open dialogs or navigate away. Initial data reaches the view model once, in onCreate, and
 * only when there is no saved state. The binding exists only between onCreateView and
 * onDestroyView, and both collectors run only while the view is at least STARTED.
 */
package co.solsatra.cleanarch.feature.createEdit.presentation

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.solsatra.NavGraphDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.NavigationType
import co.solsatra.endpoint.objects.Matching
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis
import q4.MatchingValidator
import co.solsatra.cleanarch.feature.createEdit.presentation.CreateEditMatchingViewModel.Event
import co.solsatra.cleanarch.feature.createEdit.presentation.CreateEditMatchingViewModel.Mode
import co.solsatra.cleanarch.feature.createEdit.presentation.CreateEditMatchingViewModel.UiState
import co.solsatra.cleanarch.feature.selectMatchingPlace.presentation.SelectMatchingPlaceActivity
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.GenderRatio
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCreateEditMatchingBinding
import dialogs.ConfirmationDialog
import dialogs.ContactDialog
import dialogs.CustomSizeCreditsDialog
import dialogs.MissingCategoryDialog
import dialogs.MissingDateDialog
import dialogs.MissingPlaceDialog
import dialogs.MissingTitleDialog
import dialogs.ReplaceCategoryDialog
import dialogs.ReplacePlaceDialog
import dialogs.ReplaceTitleDialog
import dialogs.SizePickerDialog
import info.hoang8f.android.segmented.SegmentedGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import messages.MessageDialog
import messages.RetryDialog
import navigation.CreateEditMatchingFragmentArgs
import navigation.CreateEditMatchingFragmentDirections
import notices.LimitReachedDialog
import photos.ProfilePictureRequiredDialog
import utils.ContactLauncher
import utils.StringFormatter

/**
 * Hilt entry point with its fragment base named explicitly, so the class extends the Hilt_
 * superclass and gets its nav-graph-scoped view model from Hilt.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CreateEditMatchingFragment : Hilt_CreateEditMatchingFragment() {
    /**
     * Nullable so the view hierarchy can be released in onDestroyView; the non-null getter below
     * throws if it is read before onCreateView or after onDestroyView, for example from a late
     * dialog callback.
     */
    private var _binding: FragmentCreateEditMatchingBinding? = null
    private val binding get() = _binding!!

    /**
     * Supplies the matching, template or duplicate to load, the trigger passed on every submission
     * and navigation, and whether a shared-element transition is used.
     */
    private val navArgs: CreateEditMatchingFragmentArgs by navArgs()

    // Shared with the other screens of the matching creation graph
    private val viewModel: CreateEditMatchingViewModel by hiltNavGraphViewModels(R.id.navigation_create_edit_matching)

    /**
     * Formats the chosen time as weekday, day, month name, year and 24-hour time, using the device
     * locale and the default time zone.
     */
    private val dateFormat = SimpleDateFormat("EE dd. MMMM yyyy - HH:mm", Locale.getDefault())

    /**
     * Assigned in onViewCreated before the collectors start, which matters because renderState
     * writes its visibility on every state.
     */
    private lateinit var menuItemCreate: MenuItem

    private lateinit var menuItemEdit: MenuItem

    /**
     * Created lazily on first use, because building it needs a context; renderState shows it while
     * a create or edit request is running.
     */
    private val progressDialog by lazy { createProgressDialog() }

    /**
     * Also lazy; renderState shows this one while the state reports loading.
     */
    private val loadingDialog by lazy { createLoadingDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start, so a recreated fragment keeps whatever the graph-scoped view
        // model already holds. The sources are checked in order: a non-zero matchingId wins over a
        // template, and a template wins over a non-zero duplicateMatchingId. If none is set,
        // nothing is loaded.
        if (savedInstanceState == null) {
            when {
                navArgs.matchingId != 0L ->
                    viewModel.onMatchingLoaded(navArgs.matchingId)
                navArgs.template != null ->
                    viewModel.onTemplateUpdated(navArgs.template!!)
                navArgs.duplicateMatchingId != 0L ->
                    viewModel.onDuplicateLoaded(navArgs.duplicateMatchingId)
            }
        }
        // Sets the default shared-axis transitions; onViewCreated may replace the return
        // transition when a container transform is used.
        setupTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateEditMatchingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With animated elements the screen grows out of a shared element. The colorSurface color
        // fills the start, end and container colors, so the morph stays in the surface color.
        // Clearing the shared return transition makes going back use the returnTransition set
        // here.
        if (navArgs.shouldAnimateElements) {
            val bgColor = MaterialColors.getColor(requireView(), R.attr.colorSurface)
            sharedElementEnterTransition = MaterialContainerTransform().apply {
                setDuration(500L)
                setScrimColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                setStartContainerColor(bgColor)
                setEndContainerColor(bgColor)
                setContainerColor(bgColor)
            }
            sharedElementReturnTransition = null
            returnTransition = MaterialSharedAxis(
                1,
                false
            )
        }
        // Goes through the dispatcher rather than popping directly, so the toolbar arrow runs the
        // same backCallback and discard check as the system back action.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.toolbar.inflateMenu(R.menu.menu_create_edit)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        menuItemCreate = binding.toolbar.menu.findItem(R.id.menuItemCreate)
        menuItemEdit = binding.toolbar.menu.findItem(R.id.menuItemEdit)
        binding.buttonCreate.setOnClickListener { onCreateRequested() }
        binding.buttonEdit.setOnClickListener { onUpdateRequested() }
        menuItemCreate.setOnMenuItemClickListener {
            onCreateRequested()
            return@setOnMenuItemClickListener true
        }
        menuItemEdit.setOnMenuItemClickListener {
            onUpdateRequested()
            return@setOnMenuItemClickListener true
        }

        // These fixed sizes are the same values setSizeSelection checks for when it marks a
        // button. Any size above 12 is shown on the XXL button.
        binding.buttonSizeXs.setOnClickListener {
            viewModel.onSizeChanged(4)
        }
        binding.buttonSizeS.setOnClickListener {
            viewModel.onSizeChanged(6)
        }
        binding.buttonSizeM.setOnClickListener {
            viewModel.onSizeChanged(8)
        }
        binding.buttonSizeL.setOnClickListener {
            viewModel.onSizeChanged(10)
        }
        binding.buttonSizeXl.setOnClickListener {
            viewModel.onSizeChanged(12)
        }
        // Clicking the XXL radio button has already checked it. Exempt users go straight to the
        // size picker. Others with remaining quota see the credits dialog, where confirming opens
        // the picker and cancelling re-checks the current size. Users with no quota get the
        // current size re-checked at once and are offered a contact dialog.
        binding.buttonSizeXxl.setOnClickListener {
            val uiState = viewModel.uiState.value
            if (uiState.isExemptedFromXxlQuota) {
                showSizeDialog()
            } else {
                val dialog = if (uiState.remainingXxlQuota > 0) {
                    CustomSizeCreditsDialog(
                        requireContext(),
                        uiState.remainingXxlQuota,
                        { _, _ ->
                            showSizeDialog()
                        },
                        { _, _ ->
                            setSizeSelection(uiState.size)
                        }
                    )
                } else {
                    setSizeSelection(uiState.size)
                    ContactDialog(
                        requireContext(),
                        { _, _ ->
                            ContactLauncher.open(requireContext())
                        }
                    )
                }
                dialog.show()
            }
        }

        binding.textTitle.setOnClickListener {
            val uiState = viewModel.uiState.value
            // An existing title must be confirmed for replacement first; an empty title goes
            // straight to the title editor.
            if (uiState.title.isNotEmpty()) {
                ReplaceTitleDialog(
                    requireContext(),
                    { _, _ ->
                        navigateToTitleEdit()
                    }
                ).show()
            } else {
                navigateToTitleEdit()
            }
        }

        // Each keystroke is pushed to the view model as the full text. renderState writes the text
        // back only when it differs, which keeps this watcher from looping.
        binding.edittextDescription.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val description: String = s.toString()
                    viewModel.onDescriptionUpdated(description)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        binding.textCategory.setOnClickListener {
            val uiState = viewModel.uiState.value
            // A null category means none is chosen yet, so no replace confirmation is needed.
            if (uiState.category != null) {
                ReplaceCategoryDialog(
                    requireContext(),
                    { _, _ ->
                        navigateToCategorySelection()
                    }
                ).create().show()
            } else {
                navigateToCategorySelection()
            }
        }

        binding.textDate.setOnClickListener {
            val uiState = viewModel.uiState.value
            showDatePicker(uiState)
        }

        binding.textLocation.setOnClickListener {
            val uiState = viewModel.uiState.value
            // A googlePlaceId of 0 stands for "no place"; both branches start the picker with
            // request code 4, which onActivityResult matches.
            if (uiState.location.googlePlaceId != 0L) {
                ReplacePlaceDialog(
                    requireContext(),
                    { _, _ ->
                        startActivityForResult(
                            Intent(requireContext(), SelectMatchingPlaceActivity::class.java),
                            4
                        )
                    }
                ).create().show()
            } else {
                startActivityForResult(
                    Intent(requireContext(), SelectMatchingPlaceActivity::class.java),
                    4
                )
            }
        }

        // Nothing is forwarded while there is no current user. For a user whose premiumLevel is
        // below 1, turning the switch on is reverted and premium navigation is requested instead.
        // The revert fires this listener again with false, which forwards nothing. Higher levels
        // forward the value.
        binding.switchDoorman.setOnCheckedChangeListener { _, isChecked ->
            val uiState = viewModel.uiState.value
            val user = uiState.currentUser

            // renderState also sets isChecked on these switches, so the listeners fire for
            // programmatic changes too and send the same value back to the view model.
            if (user != null) {
                if (user.premiumLevel < 1) {
                    if (isChecked) {
                        binding.switchDoorman.isChecked = false
                        viewModel.onPremiumNavigation(
                            Trigger.DOORMAN,
                            "co.solsatra.v3.club_12m"
                        )
                    }
                } else {
                    viewModel.onInviteOnlyChanged(isChecked)
                }
            }
        }

        binding.switchFemaleOnly.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onGenderFemaleToggled(isChecked)
        }

        binding.switchMaleOnly.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onGenderMaleToggled(isChecked)
        }

        binding.switchDuplicateAllowed.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onDuplicateAllowedChanged(isChecked)
        }

        binding.switchGroupChat.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onGroupChatChecked(isChecked)
        }

        // Receives the title the title editor sends back under the "title" key; a missing entry
        // becomes an empty string.
        setFragmentResultListener("title") { _, bundle ->
            val title = bundle.getString("title", "")
            viewModel.onTitleUpdated(title)
        }

        // The collectors are cancelled when the view stops and restarted when it starts again. On
        // restart the form is redrawn from the current state, and no events are handled while the
        // screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { it ->
                        renderState(it)
                    }
                }
                launch {
                    viewModel.eventFlow.collect { it ->
                        handleEvent(it)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful place result is used, and only when it has a positive id plus a
        // non-empty name and address. The stored name is "name, address", so a place named Park
        // with address Main St becomes "Park, Main St".
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val placeId =
                        data.getLongExtra("extraLocationId", 0L)
                    val placeName =
                        data.getStringExtra("extraLocationName")
                    val placeAddress =
                        data.getStringExtra("extraLocationAddress")
                    if (placeId > 0 && !placeName.isNullOrEmpty() && !placeAddress.isNullOrEmpty()) {
                        viewModel.onNameUpdated("$placeName, $placeAddress", placeId)
                    }
                }
            }
        }
    }

    /**
     * Rewrites every view from one state snapshot, so calling it for each emission gives the same
     * result however many states arrive.
     */
    private fun renderState(uiState: UiState) {
        binding.layoutDescription.error = uiState.error?.message?.asString(requireContext())

        binding.toolbar.setTitle(if (viewModel.uiState.value.mode is Mode.Edit) R.string.editMatching else R.string.createMatching)

        binding.cardDuplicateAllowed.visibility =
            if (uiState.mode is Mode.Edit) View.VISIBLE else View.GONE

        binding.cardGroupChat.visibility =
            if (uiState.showGroupChat) View.VISIBLE else View.GONE

        // Adds the XXL button to the segmented size group or removes it, instead of only hiding
        // it.
        setXxlSizeVisible(binding.containerSizePicker, uiState.showXxlMatchingSize)

        binding.containerLoading.visibility =
            if (uiState.isLoading) View.VISIBLE else View.GONE

        // Create and edit controls exclude each other by mode, and both sets are hidden while
        // loading. For example, Edit mode that is not loading shows only the edit button and its
        // menu item.
        val createIsVisible = !(uiState.mode is Mode.Edit) && !uiState.isLoading
        val editIsVisible = (uiState.mode is Mode.Edit) && !uiState.isLoading

        binding.buttonCreate.visibility = if (createIsVisible) View.VISIBLE else View.GONE
        menuItemCreate.isVisible = createIsVisible

        binding.buttonEdit.visibility = if (editIsVisible) View.VISIBLE else View.GONE
        menuItemEdit.isVisible = editIsVisible

        setSizeSelection(uiState.size)

        binding.textTitle.apply {
            if (uiState.title.isNotEmpty()) {
                text = uiState.title
            } else {
                setText(R.string.addTitleWithAcommaHint)
            }
        }

        binding.edittextDescription.apply {
            // Writing identical text would fire the TextWatcher again and move the cursor while
            // the user types, so the text is only replaced when it really differs.
            if (text.toString() != uiState.description) {
                setText(uiState.description)
            }
        }

        // A null category shows the add-category prompt.
        binding.textCategory.setText(uiState.category?.nameRes ?: R.string.addCategory)

        binding.textDate.apply {
            // A time of 0 means no date is set yet; any other value is epoch milliseconds
            // formatted with dateFormat and wrapped in the date prefix string.
            if (uiState.time == 0L) {
                setText(R.string.addDateAndTime)
            } else {
                text = StringFormatter.format(getString(R.string.calendarDatePrefix), dateFormat.format(uiState.time))
            }
        }

        binding.textLocation.apply {
            text =
                if (uiState.location.googlePlaceId != 0L) uiState.location.name else getString(R.string.addLocationHint)
        }

        binding.switchDoorman.apply {
            isChecked = uiState.isInviteOnly
        }

        binding.switchFemaleOnly.apply {
            // Only the switch that matches the user's own gender is shown. Its check state mirrors
            // whether the ratio is restricted to that gender.
            visibility = if (uiState.userGender == Gender.FEMALE) View.VISIBLE else View.GONE
            isChecked = uiState.genderRatio == GenderRatio.FEMALE_ONLY
        }

        binding.switchMaleOnly.apply {
            visibility = if (uiState.userGender == Gender.MALE) View.VISIBLE else View.GONE
            isChecked = uiState.genderRatio == GenderRatio.MALE_ONLY
        }

        binding.switchDuplicateAllowed.apply {
            isChecked = uiState.isDuplicateAllowed
        }

        binding.switchGroupChat.apply {
            isChecked = uiState.isChatAllowed
        }

        // The submission dialog follows the create and edit flags, and the loading dialog follows
        // isLoading. Both are driven only from state, so the non-cancelable dialogs close when the
        // state changes.
        if (uiState.isCreatingMatching || uiState.isEditingMatching) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }

        if (uiState.isLoading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    private fun onCreateRequested() {
        val trigger = navArgs.trigger
        // The trigger from the navigation arguments goes with every submission, including retries.
        viewModel.createMatching(trigger)
    }

    private fun onUpdateRequested() {
        val trigger = navArgs.trigger
        viewModel.onSubmitEdit(trigger)
    }

    /**
     * At most one button ends up checked. For example, 8 checks M, 16 checks XXL and labels it
     * "16", and 5 checks nothing. At 12 or below the XXL label returns to its dynamic-size text.
     */
    private fun setSizeSelection(selectedSize: Int) {
        binding.buttonSizeXs.isChecked = selectedSize == 4
        binding.buttonSizeS.isChecked = selectedSize == 6
        binding.buttonSizeM.isChecked = selectedSize == 8
        binding.buttonSizeL.isChecked = selectedSize == 10
        binding.buttonSizeXl.isChecked = selectedSize == 12
        binding.buttonSizeXxl.isChecked = selectedSize > 12
        binding.buttonSizeXxl.text =
            if (selectedSize > 12) selectedSize.toString() else getString(R.string.dynamicSize)
    }

    private fun showSizeDialog() {
        SizePickerDialog(
            requireContext(),
            viewModel.uiState.value.size,
            object : SizePickerDialog.Listener {
                // The picked size goes to the view model, and the next state render checks the
                // matching button.
                override fun onSizeSelected(size: Int) {
                    viewModel.onSizeChanged(size)
                }

                // Closing the picker re-checks the button for the stored size, which undoes the
                // XXL check when nothing was picked.
                override fun onDismissed() {
                    setSizeSelection(viewModel.uiState.value.size)
                }
            }
        ).create().show()
    }

    private fun navigateToCategorySelection() {
        // Exit and reenter are set just before navigating, so this screen slides out forward on
        // the X axis and slides back when the user returns.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        val direction = NavGraphDirections.actionSelectMatchingCategory()
        findNavController().navigate(direction)
    }

    private fun navigateToTitleEdit() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        // The editor opens with the current title, and its result comes back through the "title"
        // fragment result listener.
        val direction = NavGraphDirections.actionEditMatchingTitle().apply {
            setTitle(viewModel.uiState.value.title)
        }
        findNavController().navigate(direction)
    }

    private fun navigateToPremiumPromotion(trigger: Trigger) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        val direction = NavGraphDirections.actionPremiumPromotion(trigger)
        findNavController().navigate(direction)
    }

    private fun navigateToSelectedPackage(
        trigger: Trigger,
        selectedPackageId: String
    ) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        // Both package helpers pass the trigger and the package id to preselect; they differ only
        // in which navigation action they use.
        val direction = NavGraphDirections.actionSelectPackage(trigger)
            .setSelectedPackageId(selectedPackageId)
        findNavController().navigate(direction)
    }

    private fun navigateToSelectedPackageForEdit(
        trigger: Trigger,
        selectedPackageId: String
    ) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        val direction = NavGraphDirections.actionSelectPackageForEdit(trigger)
            .setSelectedPackageId(selectedPackageId)
        findNavController().navigate(direction)
    }

    private fun navigateToEditProfilePictures() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        val direction = NavGraphDirections.actionEditProfilePictures(NavigationType.Edit)
        findNavController().navigate(direction)
    }

    /**
     * Enabled from creation, so back presses are always intercepted while the view exists and go
     * through the discard check.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onDiscardRequested()
        }
    }

    /**
     * Compares title, category, time, place id and description with what the form started from. If
     * nothing differs the screen is left at once; otherwise the discard dialog opens. Size,
     * gender, invite-only, duplicate and chat settings are not part of the comparison.
     */
    private fun onDiscardRequested() {
        val uiState = viewModel.uiState.value
        val currentTitle = uiState.title
        val currentCategoryId = uiState.category
        val currentDate = uiState.time
        val currentLocationId = uiState.location.googlePlaceId
        val currentDescription = uiState.description
        when (val source = uiState.mode) {
            is Mode.CreateFromDuplicate -> {
                val originalTitle = source.duplicate.title
                val originalCategoryId = source.duplicate.category
                val originalDate =
                    source.duplicate.dateTime
                val originalLocationId =
                    source.duplicate.place?.googlePlaceId ?: 0L
                val originalDescription =
                    source.duplicate.description
                when {
                    currentTitle == originalTitle &&
                            currentCategoryId == originalCategoryId &&
                            currentDate == originalDate &&
                            currentLocationId == originalLocationId &&
                            currentDescription == originalDescription -> {
                        leave()
                    }
                    else -> {
                        val direction = CreateEditMatchingFragmentDirections.actionCreateMatchingDiscardDialog()
                        findNavController().navigate(direction)
                    }
                }
            }
            Mode.CreateFromScratch -> {
                when {
                    // Starting from scratch counts as unchanged only when every compared field
                    // still has its empty value: no title, no category, time 0, place id 0 and an
                    // empty description.
                    currentTitle.isNullOrEmpty() &&
                            currentCategoryId == null &&
                            currentDate == 0L &&
                            currentLocationId == 0L &&
                            currentDescription == "" -> {
                        leave()
                    }
                    else -> {
                        val direction = CreateEditMatchingFragmentDirections.actionCreateMatchingDiscardDialog()
                        findNavController().navigate(direction)
                    }
                }
            }
            is Mode.CreateFromTemplate -> {
                val originalTitle = source.template.title
                val originalCategoryId = source.template.category
                val originalDate =
                    source.template.dateTime
                val originalLocationId =
                    source.template.place?.googlePlaceId ?: 0L
                val originalDescription =
                    source.template.description
                when {
                    currentTitle == originalTitle &&
                            currentCategoryId == originalCategoryId &&
                            currentDate == originalDate &&
                            currentLocationId == originalLocationId &&
                            currentDescription == originalDescription -> {
                        leave()
                    }
                    else -> {
                        val direction = CreateEditMatchingFragmentDirections.actionCreateMatchingDiscardDialog()
                        findNavController().navigate(direction)
                    }
                }
            }
            is Mode.Edit -> {
                val originalTitle = source.matching.title
                val originalCategoryId = source.matching.category
                val originalDate =
                    source.matching.dateTime
                val originalLocationId =
                    source.matching.place?.googlePlaceId ?: 0L
                // The edited matching is compared by its raw description, since that is the text
                // the form edits.
                val originalDescription =
                    source.matching.descriptionRaw
                when {
                    currentTitle == originalTitle &&
                            currentCategoryId == originalCategoryId &&
                            currentDate == originalDate &&
                            currentLocationId == originalLocationId &&
                            currentDescription == originalDescription -> {
                        leave()
                    }
                    else -> {
                        val direction = CreateEditMatchingFragmentDirections.actionCreateMatchingDiscardDialog()
                        findNavController().navigate(direction)
                    }
                }
            }
        }
    }

    /**
     * Every direction uses the X shared axis: forward for enter and exit, backward for reenter and
     * return.
     */
    private fun setupTransitions() {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.MatchingCreatedSuccessEvent -> {
                // A created matching opens its detail screen, and this screen closes behind it.
                navigateToLeaveDestination(event.matching)
            }
            // The retry repeats whichever submission fits the current mode, so an edit is retried
            // as an edit and a new matching as a create.
            Event.NetworkErrorEvent, Event.UnknownErrorEvent -> {
                RetryDialog(
                    requireContext(),
                    getString(if (event == Event.NetworkErrorEvent) R.string.common_network_error else R.string.common_unknown_error),
                    { _, _ ->
                        if (viewModel.uiState.value.mode is Mode.Edit) onUpdateRequested() else onCreateRequested()
                    }
                ).show()
            }
            Event.NoProfilePictureErrorEvent -> {
                // Confirming this dialog opens profile-picture editing.
                ProfilePictureRequiredDialog(
                    requireContext(),
                    { _, _ ->
                        navigateToEditProfilePictures()
                    }
                ).show()
            }
            Event.XxlQuotaUsedUpErrorEvent -> {
                LimitReachedDialog(
                    requireContext()
                ).show()
            }
            is Event.MatchingEditedSuccessEvent -> {
                // The hosting activity's result is set before leaving, so the screen that started
                // it can see the edit succeeded.
                requireActivity().setResult(Activity.RESULT_OK)
                leave()
            }
            is Event.CreateEditMissingFieldsEvent -> {
                // The first missing field, in the order of the form, gets its dialog.
                when (event.validationResult.missing.first()) {
                    MatchingValidator.Field.TITLE -> MissingTitleDialog(requireContext()).show()
                    MatchingValidator.Field.CATEGORY -> MissingCategoryDialog(requireContext()).show()
                    MatchingValidator.Field.DATE -> MissingDateDialog(requireContext()).show()
                    MatchingValidator.Field.PLACE -> MissingPlaceDialog(requireContext()).show()
                }
            }
            Event.NavigateBackEvent -> {
                leave()
            }
            Event.EditSizeIncreasedEvent -> {
                // Confirming the larger size re-sends the edit through onEditConfirmed with the
                // same trigger.
                ConfirmationDialog(
                    requireContext(),
                    { _, _ ->
                        viewModel.onEditConfirmed(navArgs.trigger)
                    }
                ).show()
            }
            is Event.EmailNotVerifiedErrorEvent -> showMessage(getString(R.string.create_edit_email_not_verified, event.emailAddress))
            is Event.SendVerificationEmailSuccessEvent -> showMessage(getString(R.string.create_edit_verification_email_sent, event.emailAddress))
            // These errors and notices share showMessage, which shows plain text with no action.
            Event.CreateNotAllowedErrorEvent -> showMessage(getString(R.string.create_edit_not_allowed))
            Event.UserHasNoLocationErrorEvent -> showMessage(getString(R.string.create_edit_no_location))
            Event.DateInPastErrorEvent -> showMessage(getString(R.string.create_edit_date_in_past))
            Event.MaxUsersSmallerThanJoinedUsersErrorEvent -> showMessage(getString(R.string.create_edit_size_below_joined))
            is Event.NavigateToOldPremium -> {
                navigateToSelectedPackage(event.trigger, event.selectedPackageId)
            }
            is Event.NavigateToNewPremium -> {
                navigateToSelectedPackageForEdit(event.trigger, event.selectedPackageId)
            }
            is Event.NavigateToPromotion -> {
                navigateToPremiumPromotion(event.trigger)
            }
        }
    }

    private fun showMessage(message: String) {
        MessageDialog(
            requireContext(),
            message
        ).show()
    }

    /** Up within the creation graph, or out of the screen that hosts it. */
    private fun leave() {
        // navigateUp returns false when this controller has nothing left to pop; the host activity
        // is then finished.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    private fun navigateToLeaveDestination(matching: Matching) {
        // Pop up to the destination the flow was started from if it is on the back stack,
        // otherwise pop the whole creation graph
        var popUpToId = R.id.navigation_create_edit_matching
        try {
            // getBackStackEntry throws IllegalArgumentException when no entry has that id. In that
            // case popUpToId keeps the graph id and the whole creation graph is popped.
            findNavController().getBackStackEntry(R.id.navigation_matching_detail)
            popUpToId = R.id.navigation_matching_detail
        } catch (e: Exception) {
        }
        // Inclusive pop, so the chosen destination itself is removed and replaced by the new
        // detail screen.
        val animExtras = NavOptions.Builder().setPopUpTo(
            popUpToId,
            true
        ).build()
        // Passes the new matching's id and marks the detail screen as started from creation.
        findNavController().navigate(
            NavGraphDirections.actionMatchingDetail(
                navArgs.trigger
            ).setMatchingId(matching.id).setStartedFromCreateMatching(true),
            animExtras
        )
        // The detail is a screen of its own: the creation screen closes behind it.
        requireActivity().finish()
    }

    /**
     * Computed anew on each read, so it is always one day before the current moment.
     */
    private val yesterday: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            return calendar
        }

    /**
     * Also recomputed on each read; it is the same moment one year from now.
     */
    private val oneYearAhead: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 1)
            return calendar
        }

    /**
     * Not cancelable, so it cannot be dismissed while a request runs; only renderState dismisses
     * it.
     */
    private fun createProgressDialog(): ProgressDialog {
        val progressDialog = ProgressDialog(
            requireContext(),
            R.style.ProgressDialogStyle
        )
        progressDialog.setMessage(getString(R.string.likeProgress))
        progressDialog.setCancelable(false)
        return progressDialog
    }

    private fun createLoadingDialog(): ProgressDialog {
        val progressDialog = ProgressDialog(
            requireContext(),
            R.style.ProgressDialogStyle
        )
        progressDialog.setMessage(getString(R.string.loadProgress))
        progressDialog.setCancelable(false)
        return progressDialog
    }

    /**
     * A two-step pick: the chosen day opens a time picker, and only confirming the time updates
     * the view model. Months shown run from the current one to one year ahead. Both validators
     * must pass, so a day is enabled only from yesterday's moment onward and before the moment one
     * year ahead.
     */
    private fun showDatePicker(uiState: UiState) {
        val currentDate = uiState.time
        val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        // With no time set, the picker starts at the current moment.
        if (currentDate > 0L) {
            calendar.timeInMillis = currentDate
        }
        val constraintsBuilder = CalendarConstraints.Builder()
        val minDateValidator = DateValidatorPointForward.from(yesterday.timeInMillis)
        val maxDateValidator = DateValidatorPointBackward.before(oneYearAhead.timeInMillis)
        val validators = ArrayList<CalendarConstraints.DateValidator>()
        validators.add(minDateValidator)
        validators.add(maxDateValidator)
        val compositeValidator = CompositeDateValidator.allOf(validators)
        constraintsBuilder.setStart(System.currentTimeMillis())
        constraintsBuilder.setEnd(oneYearAhead.timeInMillis)
        constraintsBuilder.setValidator(compositeValidator)
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            // The picker takes its selection as a UTC day, so the local date goes in as that
            // day in UTC, as the positive button reads it back.
            .setSelection(calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis))
            .build()
        datePicker.addOnPositiveButtonClickListener { selection ->
            val timePicker =
                MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            // An existing time presets its own hour and minute; otherwise the time picker starts
            // at 20:00.
            if (currentDate > 0L) {
                timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY))
                timePicker.setMinute(calendar.get(Calendar.MINUTE))
            } else {
                timePicker.setHour(20)
                timePicker.setMinute(0)
            }
            val picker = timePicker.build()
            picker.addOnPositiveButtonClickListener { view ->
                val instance: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                instance.setTimeInMillis(selection)
                viewModel.onTimeUpdated(
                    toEpochMillis(
                        picker.hour,
                        picker.minute,
                        instance.get(Calendar.DAY_OF_MONTH),
                        instance.get(Calendar.MONTH),
                        instance.get(Calendar.YEAR)
                    )
                )
            }
            picker.show(parentFragmentManager, "TimePicker")
        }
        datePicker.show(parentFragmentManager, "DatePickerDialog")
    }

    /**
     * Builds a local-time instant from the picked parts, with seconds and milliseconds set to
     * zero. The month is zero-based as in Calendar, so 5 means June. The instant is resolved only
     * when timeInMillis is read, so the order of the assignments does not change the result.
     */
    private fun toEpochMillis(
        hourOfDay: Int,
        minute: Int,
        dayOfMonth: Int,
        month: Int,
        year: Int
    ): Long {
        val calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        calendar[Calendar.MONTH] = month
        calendar[Calendar.YEAR] = year
        return calendar.timeInMillis
    }

    companion object {
        private val TAG: String = CreateEditMatchingFragment::class.java.simpleName
    }

    /**
     * The XXL button belongs at index 5, after the five fixed sizes, and the check against that
     * index makes repeated calls do nothing. After a removal, the margins of the new last child
     * are zeroed and the segment backgrounds are redrawn, so the group's ends render correctly.
     */
    private fun setXxlSizeVisible(sizeGroup: SegmentedGroup, showXxl: Boolean) {
        val buttonSizeXxl: RadioButton = binding.buttonSizeXxl

        if (showXxl) {
            // If XXL is already in the expected position (index 5), do nothing
            if (sizeGroup.getChildAt(5) == buttonSizeXxl) return

            // Insert XXL at position 5
            sizeGroup.addView(buttonSizeXxl, 5)

        } else {
            // If XXL is already hidden, do nothing
            if (sizeGroup.getChildAt(5) != buttonSizeXxl) return

            // Remove XXL and reset the margins of the last remaining button
            sizeGroup.removeView(buttonSizeXxl)
            val lastChild = sizeGroup.getChildAt(sizeGroup.childCount - 1)
            val layoutParams = lastChild.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(0, 0, 0, 0)
        }

        // Redraw the segment backgrounds after the children changed
        sizeGroup.updateBackground()
    }
}
