/*
 * Holds the editable state of a nearby-matchings filter screen and saves it through the matching
 * use cases. On creation it starts three collectors that merge the current user's premium level
 * and gender, the stored filter, and the available categories into a single UiState flow. Setters
 * each replace one field of that state. Saving builds a MatchingFilter from the current state and
 * stores it as permanent or temporary; reset stores the defaults without touching UiState
 * directly. Premium navigation reads the app config once and emits a one-shot event on a channel.
 */
package co.solsatra.cleanarch.feature.nearbyMatchings.presentation.filter

import O3.SettingsRepository
import R5.MatchingFilterDefaults
import R5.MatchingUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.AgeRange
import co.solsatra.cleanarch.domain.model.FilterType
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Gender
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FilterNearbyMatchingsViewModel(
    private val useCases: MatchingUseCases,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Until the collectors emit, premiumLevel is 10, gender is ALL, categories is empty and the
     * filter fields come from MatchingFilterDefaults.default(); selectedCategories is what the
     * filter holds, while categories is the list of options shown.
     */
    data class UiState(
        val premiumLevel: Int = 10,
        val gender: Gender = Gender.ALL,
        val selectedCategories: List<Any> = MatchingFilterDefaults.default().categories,
        val categories: List<Any> = emptyList(),
        val ageRange: AgeRange = MatchingFilterDefaults.default().ageRange,
        val type: MatchingFilter.Type = MatchingFilterDefaults.default().type,
        val date: Long = MatchingFilterDefaults.default().dateTimestamp,
        val hideFull: Boolean = MatchingFilterDefaults.default().hideFull,
        val hideXxl: Boolean = MatchingFilterDefaults.default().hideXxl,
        val hideGlobal: Boolean = MatchingFilterDefaults.default().hideGlobal,
        val languages: List<Any> = MatchingFilterDefaults.default().languages,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    sealed class NavigationEvent {
        class OldPremiumEvent(val trigger: Trigger) : NavigationEvent()
        class NewPremiumEvent(val trigger: Trigger) : NavigationEvent()
        class PromotionPremiumEvent(val trigger: Trigger) : NavigationEvent()
    }

    /**
     * A Channel created with no capacity argument is a rendezvous channel, so send suspends until
     * a collector receives. With receiveAsFlow, each event goes to one collector only and is not
     * replayed.
     */
    private val _eventFlow = Channel<NavigationEvent>()
    val eventFlow = _eventFlow.receiveAsFlow()


    // region private methods
    init {
        viewModelScope.launch {
            // If an emission has null data, premiumLevel and gender are set back to 10 and ALL,
            // overwriting earlier values rather than keeping them.
            useCases.getCurrentUser().asFlow().collect {
                _uiState.update { state ->
                    state.copy(
                        premiumLevel = it.data?.premiumLevel ?: 10,
                        gender = it.data?.gender ?: Gender.ALL
                    )
                }
            }
        }

        viewModelScope.launch {
            // Every emitted filter overwrites all filter fields, including ones changed through
            // the setters but not yet saved.
            useCases.getFilterUseCase().invoke().collect { filter ->
                _uiState.update { currentUiState ->
                    currentUiState.copy(
                        selectedCategories = filter.categories,
                        ageRange = filter.ageRange,
                        type = filter.type,
                        date = filter.dateTimestamp,
                        hideFull = filter.hideFull,
                        hideXxl = filter.hideXxl,
                        hideGlobal = filter.hideGlobal,
                        languages = filter.languages
                    )
                }
            }
        }

        // ✅ Collect Categories
        viewModelScope.launch {
            // Only the options list is replaced here; selectedCategories is left as it was.
            useCases.getCategoriesUseCase().invoke().collect { categories ->
                _uiState.update { currentState ->
                    currentState.copy(categories = categories)
                }
            }
        }
    }

    /**
     * Reads a snapshot of the state at call time; categories, premiumLevel and gender are not part
     * of the saved filter.
     */
    private fun toMatchingFilter(): MatchingFilter {
        val currentUiState = uiState.value
        return MatchingFilter(
            categories = currentUiState.selectedCategories,
            ageRange = currentUiState.ageRange,
            type = currentUiState.type,
            dateTimestamp = currentUiState.date,
            hideFull = currentUiState.hideFull,
            hideXxl = currentUiState.hideXxl,
            hideGlobal = currentUiState.hideGlobal,
            languages = currentUiState.languages
        )
    }
    // endregion

    // region public methods
    fun setCategories(categories: List<Any>) {
        // update retries its lambda until a compare-and-set succeeds, so a setter and a collector
        // writing at the same time do not drop each other's fields.
        _uiState.update { state ->
            state.copy(selectedCategories = categories)
        }
    }

    fun setAgeRange(ageRange: AgeRange) {
        _uiState.update { state ->
            state.copy(ageRange = ageRange)
        }
    }

    fun setDate(date: Long) {
        _uiState.update { state ->
            state.copy(date = date)
        }
    }

    fun setType(type: MatchingFilter.Type) {
        _uiState.update { state ->
            state.copy(type = type)
        }
    }

    fun setHideFull(isChecked: Boolean) {
        _uiState.update { state ->
            state.copy(hideFull = isChecked)
        }
    }

    fun setHideXxl(isChecked: Boolean) {
        _uiState.update { state ->
            state.copy(hideXxl = isChecked)
        }
    }

    fun setHideGlobal(isChecked: Boolean) {
        _uiState.update { state ->
            state.copy(hideGlobal = isChecked)
        }
    }

    fun setLanguages(languages: List<Any>) {
        _uiState.update { state ->
            state.copy(languages = languages)
        }
    }

    fun resetFilter() {
        // Saves the defaults as PERMANENT; the visible state changes only if the stored filter
        // flow emits again.
        viewModelScope.launch {
            useCases.saveFilterUseCase().invoke(
                MatchingFilterDefaults.default(), FilterType.PERMANENT
            )
        }
    }

    fun saveFilter() {
        viewModelScope.launch {
            useCases.saveFilterUseCase().invoke(
                toMatchingFilter(),
                FilterType.PERMANENT
            )
        }
    }

    /**
     * Same snapshot as saveFilter, but stored as TEMPORARY, leaving the permanent filter
     * unchanged.
     */
    fun saveTemporaryFilter() {
        viewModelScope.launch {
            useCases.saveFilterUseCase().invoke(
                toMatchingFilter(),
                FilterType.TEMPORARY
            )
        }
    }

    fun navigateToPremium(trigger: Trigger) {
        viewModelScope.launch {
            // Only the first emission is used; if the flow completes without emitting, or its data
            // is null, a null config is still passed on.
            val config = useCases.getAppConfigUseCase().invoke().firstOrNull()?.data

            // Each PremiumNav value maps to its own event type, and every event carries the same
            // trigger it was given.
            when (AppConfig.navigateToPremium(config, trigger)) {
                AppConfig.Companion.PremiumNav.OLD ->
                    _eventFlow.send(NavigationEvent.OldPremiumEvent(trigger))

                AppConfig.Companion.PremiumNav.NEW ->
                    _eventFlow.send(NavigationEvent.NewPremiumEvent(trigger))

                AppConfig.Companion.PremiumNav.PROMOTION ->
                    _eventFlow.send(NavigationEvent.PromotionPremiumEvent(trigger))
            }
        }
    }
    // endregion
}
