/*
 * Lets the user edit a matching filter made of categories, a date timestamp and a hide-full
 * switch, then either save it or reset it to defaults through the view model and navigate back.
 * When the view is created, it loads every category and restores the view model's stored filter
 * into the views. When the view is destroyed, it writes the current selection back to that filter
 * so it outlives view recreation. While the view is started, it collects the UI state to show the
 * premium level, and tapping a locked category opens one of two premium screens.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingInvites.presentation

import android.os.Bundle
import android.view.LayoutInflater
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
import databinding.FragmentFilterInvitesBinding
import defaults.MatchingFilterDefaults
import kotlinx.coroutines.launch
import transition.SlideTransition

@AndroidEntryPoint(BaseInvitesFragment::class)
class FilterInvitesFragment : Hilt_FilterInvitesFragment() {

    companion object {
        private val filterTrigger = Trigger.MATCHING_FILTER
    }

    private val viewModel by viewModels<FilterInvitesViewModel>()

    private var _binding: FragmentFilterInvitesBinding? = null

    /**
     * Throws outside the onCreateView to onDestroyView window, so buildFilter and applyFilter may
     * only run while the view exists.
     */
    private val binding get() = _binding!!

    private fun buildFilter() = binding.run {
        MatchingFilter(
            categories = categoriesView.getSelected(),
            dateTimestamp = dateView.timestamp,
            hideFull = hideFullItem.switchView.isChecked,
        )
    }

    private fun render(state: FilterInvitesViewModel.UiState) {
        binding.categoriesView.setPremiumLevel(state.premiumLevel) {
            // Reads the flow's current value when the callback fires, not the state passed to
            // render. Only the exact string "promotion" opens the promotion screen; any other
            // value takes the branch with a fixed product id.
            if (viewModel.uiStateFlow.value.abTestDefaultPremiumScreen == "promotion") {
                findNavController().navigate(InviteDirections.actionPremiumPromotion(filterTrigger))
            } else {
                val directions = InviteDirections.actionWithExtras(filterTrigger).apply {
                    setProductId("co.solsatra.v3.club_12m")
                }
                findNavController().navigate(directions)
            }
        }
    }

    /**
     * Inverse of buildFilter: pushes each field of a stored filter back into its view.
     */
    private fun applyFilter(filter: MatchingFilter) = binding.run {
        categoriesView.updateCategories(filter.categories)
        dateView.timestamp = filter.dateTimestamp
        hideFullItem.switchView.isChecked = filter.hideFull
    }

    private fun setupTransitions() {
        enterTransition = SlideTransition(1, true)
        exitTransition = SlideTransition(0, true)
        reenterTransition = SlideTransition(0, false)
        returnTransition = SlideTransition(1, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransitions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilterInvitesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hand the current selection to the view model before the views go away
        viewModel.filter = buildFilter()
        // Must follow buildFilter above, since binding throws once this is null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_apply -> {
                    viewModel.saveFilter(buildFilter())
                    findNavController().navigateUp()
                    // Returning true marks the apply item as handled; other items fall through
                    // unhandled.
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }

        binding.resetItem.button.setOnClickListener {
            // Saves the defaults rather than clearing the views.
            viewModel.saveFilter(MatchingFilterDefaults.defaultFilter())
            findNavController().navigateUp()
        }

        // The category list is set before applyFilter, which then passes the stored selection to
        // the same view.
        binding.categoriesView.setCategories(viewModel.getAllCategories())
        applyFilter(viewModel.filter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to it, so render never touches a destroyed binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect(this@FilterInvitesFragment::render)
            }
        }
    }
}
