/*
 * Holds the editable state of a matching-search filter screen and writes it out through the use
 * cases. Three collectors started at construction feed the user, the stored filter and the
 * category list into one UiState flow. Setters change single fields locally, and the save calls
 * snapshot the current state into a MatchingFilter. Premium navigation is resolved from the first
 * app config and delivered once through a channel.
 */
package co.solsatra.cleanarch.feature.searchNearbyMatchings.presentation.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.AgeRange
import co.solsatra.cleanarch.domain.model.FilterType
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.cleanarch.domain.model.MatchingFilter.Type
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppConfig.Companion.PremiumNav
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.User
import network.ApiResponse
import usecase.MatchingFilterDefaults
import usecase.MatchingFilterUseCases
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilterSearchMatchingsViewModel(
    private val useCases: MatchingFilterUseCases,
) : ViewModel() {
    /**
     * The premiumLevel 10 and Gender.ALL defaults match the fallbacks in updateUser. The filter
     * fields take their starting values from MatchingFilterDefaults.get(), which is called once
     * per field each time a UiState is built with defaults.
     */
    data class UiState(
        val premiumLevel: Int = 10,
        val gender: Gender = Gender.ALL,
        val selectedCategories: List<Category> = MatchingFilterDefaults.get().categories,
        val categories: List<Category> = listOf(),
        val ageRange: AgeRange = MatchingFilterDefaults.get().ageRange,
        val type: Type = MatchingFilterDefaults.get().type,
        val date: Long = MatchingFilterDefaults.get().dateTimestamp,
        val hideFull: Boolean = MatchingFilterDefaults.get().hideFull,
        val hideXxl: Boolean = MatchingFilterDefaults.get().hideXxl,
        val hideGlobal: Boolean = MatchingFilterDefaults.get().hideGlobal,
        val languages: List<Language> = MatchingFilterDefaults.get().languages,
    )

    private val uiStateMutable = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = uiStateMutable.asStateFlow()

    // One-shot navigation events.
    sealed class NavigationEvent {
        data object NavigateToPremiumPromotionEvent : NavigationEvent()
        data object NavigateToPremiumEvent : NavigationEvent()
        data object NavigateToNewPremiumEvent : NavigationEvent()
    }

    /**
     * This Channel has default capacity, so send suspends until a collector receives. With
     * receiveAsFlow, each event reaches only one collector, even if several collect
     * navigationFlow.
     */
    private val navigationChannel = Channel<NavigationEvent>()
    val navigationFlow = navigationChannel.receiveAsFlow()

    /**
     * The three collectors run concurrently until viewModelScope is cancelled. Each filterFlow
     * emission overwrites every filter field, including edits made through the setters that have
     * not been saved.
     */
    init {
        viewModelScope.launch {
            useCases.userFlow().collect({ updateUser(it) })
        }
        viewModelScope.launch {
            useCases.filterFlow().collect({ applyFilter(it) })
        }
        viewModelScope.launch {
            useCases.categoriesFlow().collect({ updateCategories(it) })
        }
    }

    /**
     * Reads uiState.value at the moment of the call. premiumLevel, gender and the available
     * categories are not part of the saved filter.
     */
    private fun buildMatchingFilter(): MatchingFilter {
        val state = uiState.value
        return MatchingFilter(
            categories = state.selectedCategories,
            ageRange = state.ageRange,
            type = state.type,
            dateTimestamp = state.date,
            hideFull = state.hideFull,
            hideXxl = state.hideXxl,
            hideGlobal = state.hideGlobal,
            languages = state.languages,
        )
    }

    /**
     * Same snapshot as savePermanentFilter, but stored under FilterType.TEMPORARY.
     */
    fun saveTemporaryFilter() {
        viewModelScope.launch {
            useCases.filterSaver.save(buildMatchingFilter(), FilterType.TEMPORARY)
        }
    }

    fun setCategories(categories: List<Category>) {
        uiStateMutable.update { state -> state.copy(selectedCategories = categories) }
    }

    fun setAgeRange(ageRange: AgeRange) {
        uiStateMutable.update { state -> state.copy(ageRange = ageRange) }
    }

    fun setType(type: Type) {
        uiStateMutable.update { state -> state.copy(type = type) }
    }

    fun setDate(date: Long) {
        uiStateMutable.update { state -> state.copy(date = date) }
    }

    fun setHideFull(isChecked: Boolean) {
        uiStateMutable.update { state -> state.copy(hideFull = isChecked) }
    }

    fun setHideXxl(isChecked: Boolean) {
        uiStateMutable.update { state -> state.copy(hideXxl = isChecked) }
    }

    fun setHideGlobal(isChecked: Boolean) {
        uiStateMutable.update { state -> state.copy(hideGlobal = isChecked) }
    }

    fun setLanguages(languages: List<Language>) {
        uiStateMutable.update { state -> state.copy(languages = languages) }
    }

    /**
     * Writes the defaults permanently but leaves uiState untouched. The screen changes only if
     * filterFlow later emits the saved filter.
     */
    fun resetFilter() {
        viewModelScope.launch {
            useCases.filterSaver.save(MatchingFilterDefaults.get(), FilterType.PERMANENT)
        }
    }

    fun navigateToPremium(trigger: Trigger) {
        viewModelScope.launch {
            // first() takes only one emission. If that emission or its data is null, null is
            // passed on as the config.
            val appConfig = useCases.appConfigFlow().first()?.data
            val destination = AppConfig.navigateToPremium(appConfig, trigger)
            // The when has no else branch, so it must cover every value destination can take. Each
            // value maps to exactly one event.
            val event = when (destination) {
                PremiumNav.OLD -> NavigationEvent.NavigateToPremiumEvent
                PremiumNav.NEW -> NavigationEvent.NavigateToNewPremiumEvent
                PremiumNav.PROMOTION -> NavigationEvent.NavigateToPremiumPromotionEvent
            }
            navigationChannel.send(event)
        }
    }

    fun savePermanentFilter() {
        viewModelScope.launch {
            useCases.filterSaver.save(buildMatchingFilter(), FilterType.PERMANENT)
        }
    }

    /**
     * When the response carries no data, both fields fall back to the same values as the UiState
     * defaults.
     */
    private suspend fun updateUser(userState: ApiResponse<User>) {
        val user = userState.data
        uiStateMutable.update { state ->
            state.copy(
                premiumLevel = user?.premiumLevel ?: 10,
                gender = user?.gender ?: Gender.ALL,
            )
        }
    }

    /**
     * The parameter named type holds a whole filter. Its eight filter fields replace the state's,
     * while premiumLevel, gender and categories are kept.
     */
    private suspend fun applyFilter(type: MatchingFilter) {
        uiStateMutable.update { state ->
            state.copy(
                selectedCategories = type.categories,
                ageRange = type.ageRange,
                type = type.type,
                date = type.dateTimestamp,
                hideFull = type.hideFull,
                hideXxl = type.hideXxl,
                hideGlobal = type.hideGlobal,
                languages = type.languages,
            )
        }
    }

    /**
     * Replaces only the available list. selectedCategories is not checked against the new list.
     */
    private suspend fun updateCategories(categories: List<Category>) {
        uiStateMutable.update { state ->
            state.copy(categories = categories)
        }
    }
}
