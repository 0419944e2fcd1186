/*
 * Each sort option owns three views in a fixed order: title, row and check. The first two send
 * that option to the view model when tapped. The state, collected while started, shows the check
 * of state.sortBy and hides the others.
 */
package co.solsatra.settings

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.solsatra.BaseActivity
import co.solsatra.cleanarch.feature.settings.presentation.SettingsMatchingSortingViewModel
import co.solsatra.databinding.ActivitySettingsMatchSortingBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import model.MatchingSettings.SortOption

/**
 * The default sort of the matchings (opened from the settings): the cleanarch
 * SettingsMatchingSortingViewModel saves the chosen option with the backend and the check shows
 * the saved one.
 */
@AndroidEntryPoint(BaseActivity::class)
class SettingsMatchSortingActivity : Hilt_SettingsMatchSortingActivity() {

    private val viewModel: SettingsMatchingSortingViewModel by viewModels()
    private lateinit var binding: ActivitySettingsMatchSortingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsMatchSortingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The first two views of each list take the tap; the check at index 2 is only drawn.
        options().forEach { (option, views) ->
            views.take(2).forEach { it.setOnClickListener { viewModel.updateSortBy(option) } }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With a single flow there is no need for an inner launch.
                viewModel.uiState.collect { state ->
                    options().forEach { (option, views) ->
                        views[2].visibility = if (state.sortBy == option) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }
    }

    /** Each option with its title, its row and its check. */
    private fun options(): Map<SortOption, List<View>> = with(binding) {
        // Built anew on each call from the same binding, so both callers see the same views, and
        // each list's order is what the indexes in onCreate rely on.
        mapOf(
            SortOption.ALGORITHM to listOf(matchesFilterSortByAlgorithm, matchesFilterSortByAlgorithmLayout, matchesFilterSortByAlgorithmIconCheck),
            SortOption.CREATED to listOf(matchesFilterSortByCreated, matchesFilterSortByCreatedLayout, matchesFilterSortByCreatedIconCheck),
            SortOption.DATE to listOf(matchesFilterSortByDate, matchesFilterSortByDateLayout, matchesFilterSortByDateIconCheck),
            SortOption.DISTANCE to listOf(matchesFilterSortByDistance, matchesFilterSortByDistanceLayout, matchesFilterSortByDistanceIconCheck),
            SortOption.JOINED_USERS to listOf(matchesFilterSortByJoinedUsers, matchesFilterSortByJoinedUsersLayout, matchesFilterSortByJoinedUsersIconCheck)
        )
    }
}
