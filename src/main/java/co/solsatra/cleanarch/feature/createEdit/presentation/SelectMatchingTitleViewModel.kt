/*
 * Backs a title-entry screen that fetches title suggestions while the user types. onQueryChanged
 * stores the raw input, caps the shown text at 100 characters, sets a remaining-character counter
 * and starts a delayed search. searchCurrentTitle searches at once, and applyTitle checks the
 * length. Every search goes through search, which cancels the previous job. Lasting values sit in
 * uiState, and one-off outcomes are sent as SideEffect values through a channel.
 */
package co.solsatra.cleanarch.feature.createEdit.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import api.SuggestionErrorType
import usecase.GetTitleSuggestionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectMatchingTitleViewModel @Inject constructor(
    private val getTitleSuggestions: GetTitleSuggestionsUseCase
) : ViewModel() {

    companion object

    /**
     * Holds only the newest search coroutine, so a slower earlier response cannot overwrite newer
     * suggestions.
     */
    private var searchJob: Job? = null

    /**
     * A default Channel has no buffer, so each send suspends until a collector of eventFlow takes
     * the event.
     */
    private val events = Channel<SideEffect>()
    val eventFlow = events.receiveAsFlow()

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * title keeps the full raw input, which may exceed 100 characters, while titleDisplayText
     * holds at most its first 100.
     */
    data class UiState(
        val title: String = "",
        val titleDisplayText: String = "",
        val suggestions: List<String> = listOf(),
        val isLoading: Boolean = false,
        val availableCharactersText: String = ""
    )

    sealed class SideEffect {
        data class ApplyTitleSuccessEvent(val title: String) : SideEffect()
        data object ApplyTitleErrorTooLongEvent : SideEffect()
        data object NetworkErrorEvent : SideEffect()
        data object UnknownErrorEvent : SideEffect()
    }

    /**
     * The limit is inclusive, so exactly 100 characters succeeds and 101 fails.
     */
    fun applyTitle(title: String) {
        viewModelScope.launch {
            if (title.length > 100) {
                events.send(SideEffect.ApplyTitleErrorTooLongEvent)
            } else {
                events.send(SideEffect.ApplyTitleSuccessEvent(title))
            }
        }
    }

    fun searchCurrentTitle() {
        viewModelScope.launch {
            // Searches with the untruncated title, not titleDisplayText, and without delay.
            search(uiState.value.title, false)
        }
    }

    fun onQueryChanged(value: String) {
        viewModelScope.launch {
            val newTitle = value
            val newTitleDisplayText = value.take(100)
            // Compares truncated texts, so edits past the 100th character never start a new
            // search.
            val shouldSearch = uiState.value.titleDisplayText != newTitleDisplayText
            val newAvailableCharacters = 100 - newTitleDisplayText.length
            // The counter stays blank below 80 characters. For example, 85 characters gives "15"
            // and 100 gives "0".
            val newAvailableCharactersText = if (newTitleDisplayText.isEmpty()) {
                ""
            } else if (newTitleDisplayText.length < 80) {
                ""
            } else if (newAvailableCharacters < 0) {
                "0"
            } else {
                newAvailableCharacters.toString()
            }
            mutableUiState.update {
                it.copy(
                    title = newTitle,
                    titleDisplayText = newTitleDisplayText,
                    availableCharactersText = newAvailableCharactersText
                )
            }
            if (value.length > 100) {
                events.send(SideEffect.ApplyTitleErrorTooLongEvent)
            }
            // Cleared input is searched at once, even if it was already empty. Other input is
            // searched after a delay, and only when its text changed.
            if (newTitleDisplayText.isEmpty()) {
                search(newTitleDisplayText, false)
            } else if (shouldSearch) {
                search(newTitleDisplayText, true)
            }
        }
    }

    /**
     * Cancelling during the 500 ms delay drops that request, which debounces rapid typing.
     */
    private fun search(query: String, withDelay: Boolean) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (withDelay) {
                delay(500)
            }
            mutableUiState.update { it.copy(isLoading = true) }
            val apiResponse = getTitleSuggestions(query)
            // Null suggestions keep the previous list, so after an error the old suggestions stay
            // shown while isLoading still clears.
            mutableUiState.update {
                it.copy(
                    suggestions = apiResponse.suggestions ?: it.suggestions,
                    isLoading = false
                )
            }
            // Handle error
            val error = apiResponse.errorType
            if (error != null) {
                when (error) {
                    SuggestionErrorType.NETWORK -> {
                        events.send(SideEffect.NetworkErrorEvent)
                    }
                    SuggestionErrorType.UNKNOWN -> {
                        events.send((SideEffect.UnknownErrorEvent))
                    }
                }
            }
        }
    }

}
