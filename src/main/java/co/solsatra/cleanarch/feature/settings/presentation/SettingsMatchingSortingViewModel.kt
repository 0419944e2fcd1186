/*
 * Mirrors the sort option from the settings repository into UI state and lets callers change it.
 * The collector started in init copies every sortBy emission into the state. updateSortBy only
 * writes to the repository, so the state changes once the repository's flow emits the new value.
 */
package co.solsatra.cleanarch.feature.settings.presentation

import repository.SettingsRepository
import model.MatchingSettings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsMatchingSortingViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * sortBy is null until the repository's flow first emits.
     */
    data class UiState(
        val sortBy: MatchingSettings.SortOption? = null,
    )

    private var mutableState = MutableStateFlow(UiState())
    val uiState = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            settingsRepository.sortBy().collect { sortBy ->
                mutableState.update { it.copy(sortBy = sortBy) }
            }
        }
    }

    fun updateSortBy(options: MatchingSettings.SortOption) {
        // The write runs in viewModelScope, so it may be cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch { settingsRepository.setSortBy(options) }
    }
}
