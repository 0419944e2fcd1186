/*
 * Shows a filter screen for favorite matchings whose widgets mirror a MatchingFilter held in the
 * view model. Each new view binds the category list and viewModel.filter into the widgets, and
 * onDestroyView reads the widgets back into viewModel.filter so edits survive view recreation.
 * Apply passes the built filter to updateFilter and navigates up, reset passes the defaults
 * instead, and uiState is collected while started to set the categories' premium level, whose
 * callback opens a purchase screen.
 */
package co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.filter.BaseFilterFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFilterFavoriteMatchingsBinding
import defaults.MatchingFilterDefaults
import kotlinx.coroutines.launch
import transition.SlideTransition

@AndroidEntryPoint(BaseFilterFragment::class)
class FilterFavoriteMatchingsFragment : Hilt_FilterFavoriteMatchingsFragment() {

    companion object {
        private val TAG = FilterFavoriteMatchingsFragment::class.java.simpleName
        private val trigger = Trigger.MATCHING_FILTER
    }

    /**
     * Non-null only between onCreateView and onDestroyView; bindingGet throws
     * IllegalStateException outside that window, so buildFilter, bindFilter and renderState must
     * run only while a view exists.
     */
    private var binding: FragmentFilterFavoriteMatchingsBinding? = null

    private val bindingGet get() = checkNotNull(binding)

    private val viewModel: FilterFavoriteMatchingsViewModel by viewModels()

    private fun buildFilter(): MatchingFilter = MatchingFilter(
        categories = bindingGet.categories.getSelected(),
        dateTimestamp = bindingGet.datePicker.timestamp,
        hideFull = bindingGet.hideFullRow.checkBox.isChecked,
        hideFinished = bindingGet.hideFinishedRow.checkBox.isChecked
    )

    private fun renderState(state: FilterFavoriteMatchingsViewModel.UiState) {
        bindingGet.categories.setPremiumLevel(state.premiumLevel) { navigateToPurchase() }
    }

    private fun navigateToPurchase() {
        // Only the exact value "promotion" picks the promotion screen; any other value takes the
        // action that carries a fixed product id.
        val action = if (viewModel.uiState.value.abTestDefaultPremiumScreen == "promotion") {
            InviteDirections.actionPremiumPromotion(trigger)
        } else {
            InviteDirections.actionWithExtras(trigger)
                .apply { setProductId("co.solsatra.v3.club_12m") }
        }
        findNavController().navigate(action)
    }

    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    private fun onApplyMenuItem(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_apply) {
            // The widgets' current state is read into a filter and handed to the view model before
            // the screen closes.
            viewModel.updateFilter(buildFilter())
            findNavController().navigateUp()
            true
        } else {
            false
        }
    }

    private fun resetFilter(view: View) {
        // Reset does not touch the widgets; it stores the defaults and leaves the screen.
        viewModel.updateFilter(MatchingFilterDefaults.get())
        findNavController().navigateUp()
    }

    private fun bindFilter(filter: MatchingFilter) {
        bindingGet.categories.updateCategories(filter.categories)
        bindingGet.datePicker.timestamp = filter.dateTimestamp
        bindingGet.hideFullRow.checkBox.isChecked = filter.hideFull
        bindingGet.hideFinishedRow.checkBox.isChecked = filter.hideFinished
    }

    private fun setupTransitions() {
        enterTransition = SlideTransition(1, true)
        exitTransition = SlideTransition(0, true)
        reenterTransition = SlideTransition(0, false)
        returnTransition = SlideTransition(1, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading is skipped when restoring from saved state, so it cannot overwrite the filter
        // the view model kept from the last destroyed view.
        if (savedInstanceState == null) {
            viewModel.loadInitialFilter()
        }
        setupTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFilterFavoriteMatchingsBinding.inflate(inflater, container, false)
        return bindingGet.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is cleared, because buildFilter reads every widget through
        // bindingGet.
        val filter = buildFilter()
        viewModel.filter = filter
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingGet.toolbar.setNavigationOnClickListener { navigateUp(it) }
        bindingGet.toolbar.setOnMenuItemClickListener { onApplyMenuItem(it) }

        bindingGet.resetRow.resetButton.setOnClickListener { resetFilter(it) }

        // The category options are set first, then bindFilter applies the stored selection on top
        // of them.
        bindingGet.categories.setCategories(viewModel.getAllCategories())
        bindFilter(viewModel.filter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // renderState never runs after binding is cleared.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { renderState(it) }
            }
        }
    }

}
