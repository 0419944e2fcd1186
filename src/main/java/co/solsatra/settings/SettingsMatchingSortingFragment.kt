/*
 * Lets the user choose how nearby matchings are sorted, using five radio buttons tied to the
 * activity-scoped NearbyMatchingsViewModel. While started, the fragment collects the view model's
 * state, shows either the loading container or the content, and checks the radio for the current
 * sort order. Clicking a radio unchecks the other four in code. The toolbar save item reads the
 * checked radio back into a sort order, passes it to the view model and navigates up, while the
 * navigation icon leaves without saving.
 */
package co.solsatra.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import co.solsatra.R
import co.solsatra.cleanarch.feature.nearbyMatchings.presentation.NearbyMatchingsViewModel
import databinding.SettingsMatchingSortingBinding
import kotlinx.coroutines.launch
import sorting.MatchingSorting
import sorting.MatchingSorting.SortOrder
import transitions.SlideTransition

class SettingsMatchingSortingFragment : BaseSettingsFragment(), Toolbar.OnMenuItemClickListener,
    View.OnClickListener {

    /**
     * Scoped to the activity, so the order set on save lives beyond this fragment's own lifetime.
     */
    private val viewModel by activityViewModels<NearbyMatchingsViewModel>()
    private var _binding: SettingsMatchingSortingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(0, true)
        exitTransition = SlideTransition(0, true)
        returnTransition = SlideTransition(0, false)
        reenterTransition = SlideTransition(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SettingsMatchingSortingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener(this)
        binding.toolbar.setNavigationOnClickListener(this::navigateBack)

        binding.forMeRadio.setOnClickListener(this)
        binding.distanceRadio.setOnClickListener(this)
        binding.dateRadio.setOnClickListener(this)
        binding.creationDateRadio.setOnClickListener(this)
        binding.participantsRadio.setOnClickListener(this)

        // Tied to the view lifecycle and stopped below STARTED, so renderState never runs after
        // onDestroyView has cleared the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderState(it) }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment may still sit on the back stack.
        _binding = null
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // The order is read from the radios at save time rather than tracked on each click.
            viewModel.setSortOrder(selectedSortOrder())
            findNavController().navigateUp()
            return true
        }
        return false
    }

    private fun renderState(state: NearbyMatchingsViewModel.UiState) {
        binding.containerContent.isVisible = !state.isLoading
        binding.containerLoading.isVisible = state.isLoading

        // Any sort order other than these five leaves every radio as it already is.
        when (state.sortOrder) {
            SortOrder.FOR_ME -> binding.forMeRadio.isChecked = true
            SortOrder.DATE -> binding.dateRadio.isChecked = true
            SortOrder.DISTANCE -> binding.distanceRadio.isChecked = true
            SortOrder.CREATION_DATE -> binding.creationDateRadio.isChecked = true
            SortOrder.PARTICIPANTS -> binding.participantsRadio.isChecked = true
            else -> {
                // Nothing
            }
        }
    }

    /**
     * Exclusivity is kept here by view id: clicking dateRadio while forMeRadio is checked unchecks
     * forMeRadio and leaves only dateRadio checked.
     */
    override fun onClick(view: View) {
        listOf(
            binding.forMeRadio,
            binding.participantsRadio,
            binding.dateRadio,
            binding.distanceRadio,
            binding.creationDateRadio
        ).forEach { if (it.id != view.id) it.isChecked = false }
    }

    private fun selectedSortOrder(): SortOrder {
        // Checks run in this order, so FOR_ME wins if several radios are checked, and
        // MatchingSorting.default() is returned when none is.
        return when {
            binding.forMeRadio.isChecked -> SortOrder.FOR_ME
            binding.participantsRadio.isChecked -> SortOrder.PARTICIPANTS
            binding.dateRadio.isChecked -> SortOrder.DATE
            binding.distanceRadio.isChecked -> SortOrder.DISTANCE
            binding.creationDateRadio.isChecked -> SortOrder.CREATION_DATE
            else -> MatchingSorting.default()
        }
    }
}
