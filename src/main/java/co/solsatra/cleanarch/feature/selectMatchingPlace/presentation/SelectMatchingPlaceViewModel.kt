/*
 * Exposes a read-only state that holds a location and a radius in kilometres, each filled from its
 * own use-case flow. Two coroutines started at construction collect the flows in viewModelScope.
 * Each new value is copied into the shared state, and each field stays null until its flow first
 * emits.
 */
package co.solsatra.cleanarch.feature.selectMatchingPlace.presentation

import usecase.GetLocalLocationUseCase
import usecase.GetRadiusInKmUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SelectMatchingPlaceViewModel @Inject constructor(
    private val getLocalLocationUseCase: GetLocalLocationUseCase,
    private val getRadiusInKmUseCase: GetRadiusInKmUseCase
) : ViewModel() {

    data class UiState(
        val location: Location? = null,
        val radiusInKm: Int? = null
    )

    private val mutableState = MutableStateFlow(UiState())

    val uiState = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // update applies copy atomically and changes only the location, so a radius written at
            // the same time by the other collector is kept.
            getLocalLocationUseCase().collect { location ->
                mutableState.update { it.copy(location = location) }
            }
        }
        viewModelScope.launch {
            getRadiusInKmUseCase().collect { radiusInKm ->
                mutableState.update { it.copy(radiusInKm = radiusInKm) }
            }
        }
    }
}
