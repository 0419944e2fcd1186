/*
 * A filter screen for finished matchings, where the user picks categories in a filter view and
 * then applies them, resets to an empty filter, or leaves without changes. The view model holds
 * the working filter across view recreation. onDestroyView writes the current selection back to
 * it, and onViewCreated reads it to restore the selection. A fresh creation, with no saved state,
 * first resets that filter. UI state is collected only while the view is started, and it sets the
 * premium level on the filter view, whose callback opens a premium screen.
 */
package co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.filter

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
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFilterFinishedMatchingsBinding
import filters.DefaultFilters
import kotlinx.coroutines.launch
import transition.SlideTransition

@AndroidEntryPoint(BaseFilterFragment::class)
class FilterFinishedMatchingsFragment : Hilt_FilterFinishedMatchingsFragment() {

    private val viewModel by viewModels<FilterFinishedMatchingsViewModel>()

    private var _binding: FragmentFilterFinishedMatchingsBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    /**
     * Built anew from the view's selection on each read, so it needs a live binding and fails
     * after onDestroyView.
     */
    private val currentFilter: MatchingFilter
        get() = MatchingFilter(binding.filterView.getSelected())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransitions()
        // Runs only on first creation, so after a restore the view model keeps the unapplied
        // selection.
        if (savedInstanceState == null) viewModel.resetFilter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentFilterFinishedMatchingsBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps unapplied selections for when the view is recreated, and must run before the
        // binding is cleared.
        viewModel.filter = currentFilter
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setNavigationOnClickListener { onNavigateUpClick(it) }
            setOnMenuItemClickListener { onMenuItemSelected(it) }
        }
        binding.bottomBar.resetButton.setOnClickListener { onResetClick(it) }
        // Categories must be set before showCategories marks the selected ones.
        binding.filterView.setCategories(viewModel.getCategories())
        showCategories(viewModel.filter)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the latest state is
            // rendered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> render(state) }
            }
        }
    }

    private fun render(state: FilterFinishedMatchingsViewModel.UiState) = with(binding) {
        filterView.setPremiumLevel(state.premiumLevel) { navigateToPremium() }
    }

    private fun showCategories(filter: MatchingFilter) {
        binding.filterView.updateCategories(filter.categories)
    }

    private fun setupTransitions() {
        enterTransition = SlideTransition(1, true)
        exitTransition = SlideTransition(0, true)
        reenterTransition = SlideTransition(0, false)
        returnTransition = SlideTransition(1, false)
    }

    private fun onResetClick(v: View) {
        // Reset applies an empty filter at once and closes the screen, rather than only clearing
        // the view.
        viewModel.applyFilter(DefaultFilters.empty())
        findNavController().navigateUp()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_apply -> {
                viewModel.applyFilter(currentFilter)
                findNavController().navigateUp()
                // Returning true marks the click as handled, and any other item falls through as
                // false.
                true
            }
            else -> false
        }

    private fun onNavigateUpClick(view: View) {
        findNavController().navigateUp()
    }

    private fun navigateToPremium() {
        // Reads the state value at tap time, and any value other than "promotion" opens the
        // regular premium screen with a preset product id.
        val directions = if (viewModel.state.value.abTestDefaultPremiumScreen == "promotion") {
            InviteDirections.actionPremiumPromotion(filterTrigger)
        } else {
            InviteDirections.actionPremium(filterTrigger).apply {
                setProductId("co.solsatra.v3.club_12m")
            }
        }
        findNavController().navigate(directions)
    }

    companion object {
        private val filterTrigger = Trigger.MATCHING_FILTER
    }
}
