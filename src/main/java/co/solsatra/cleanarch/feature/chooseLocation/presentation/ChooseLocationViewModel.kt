/*
 * Holds the state of a location picker screen and turns user actions into saved location circles.
 * A single UiState in a StateFlow is replaced through copy on every change, while one-off outcomes
 * go through a channel as ChooseLocationEvent values. On creation it looks up a previous location
 * stored on the user and keeps mirroring the device's local location into the state. Selecting a
 * point asks ValidateCityUseCase for a city before the selection and radius are stored.
 * saveLocation later sends that selection to SetLocationUseCase and reports whether it differs
 * from what was held locally.
 */
package co.solsatra.cleanarch.feature.chooseLocation.presentation

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.LocationCircle
import co.solsatra.endpoint.objects.City
import co.solsatra.endpoint.objects.User
import api.ApiResponse
import usecase.FetchCurrentUserUseCase
import usecase.GetCurrentUserUseCase
import usecase.GetLocalLocationUseCase
import usecase.GetRadiusInKmUseCase
import usecase.SetLocationUseCase
import usecase.ValidateCityUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChooseLocationViewModel @Inject constructor(
    private val getLocalLocationUseCase: GetLocalLocationUseCase,
    private val setLocationUseCase: SetLocationUseCase,
    private val getRadiusInKmUseCase: GetRadiusInKmUseCase,
    private val validateCityUseCase: ValidateCityUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
) : ViewModel() {

    companion object {
        private val TAG = ChooseLocationViewModel::class.java.simpleName
    }

    /**
     * Snapshot rendered by the screen; selectedRadiusM is in metres, and its default of 100000
     * lies inside the 10000 to 120000 range that selectLocation and setRadius enforce.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val localLocation: Location? = null,
        val selectedLocation: SelectedLocation? = null,
        val isSelectingLocation: Boolean = false,
        val selectedRadiusM: Int = 100000,
        val locationServiceState: LocationServiceState = LocationServiceState.Off,
        val animateCamera: Boolean = false,
        val isSavingLocation: Boolean = false,
    )

    data class SelectedLocation(
        val latitude: Double,
        val longitude: Double,
        val cityName: String
    )

    /**
     * Progress of the device location lookup, driven by the screen through the setter methods
     * below; selectLocalLocation also moves it to Starting when no usable local location exists.
     */
    sealed class LocationServiceState {
        data object Off : LocationServiceState()

        data object Starting : LocationServiceState()

        data object Started : LocationServiceState()

        data object Finished : LocationServiceState()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiStateFlow = _uiState.asStateFlow()

    /**
     * Default rendezvous channel: send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector, so events are not replayed to later
     * subscribers.
     */
    private val _events = Channel<ChooseLocationEvent>()
    val events = _events.receiveAsFlow()

    init {
        loadPreviousLocation()

        // Keeps localLocation in step with every value the use case emits for as long as
        // viewModelScope lives; saveLocation compares the selection against this copy.
        viewModelScope.launch {
            getLocalLocationUseCase.execute().collect { location ->
                _uiState.update {
                    it.copy(localLocation = location)
                }
            }
        }

    }

    fun loadPreviousLocation() {
        viewModelScope.launch {
            // Only the first emission of each flow is taken, so this is a one-time check rather
            // than an ongoing observation.
            val currentUser = getCurrentUserUseCase.execute().first()
            val localLocation = getLocalLocationUseCase.execute().first()

            // only proceed if local location wasn't valid
            if (
                localLocation == null || (
                localLocation.longitude == 0.0 && localLocation.longitude == 0.0
                )
            ) {
                // The event fires only when the user holds both a location circle and a current
                // city, and the circle has nonzero coordinates and a positive radius; otherwise
                // nothing is sent.
                currentUser.data?.locationCircle?.also { locationCircle ->
                    currentUser.data?.currentCity?.also { city ->
                        if (locationCircle.latitude != 0.0 && locationCircle.longitude != 0.0 && locationCircle.radiusM > 0) {
                            // only update if the stored location circle is valid
                            _events.send(
                                ChooseLocationEvent.PreviousLocationFoundEvent(
                                    city,
                                    locationCircle
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun setLocationServiceStarting() {
        _uiState.update {
            it.copy(locationServiceState = LocationServiceState.Starting)
        }
    }

    fun setLocationServiceStarted() {
        _uiState.update {
            it.copy(locationServiceState = LocationServiceState.Started)
        }
    }

    fun setLocationServiceFinished() {
        _uiState.update {
            it.copy(
                locationServiceState = LocationServiceState.Finished
            )
        }
    }

    fun saveLocation() {
        // Ignores repeated calls while a save is still running.
        if (_uiState.value.isSavingLocation) {
            return
        }

        viewModelScope.launch {
            _uiState.update {
                it.copy(isSavingLocation = true)
            }

            val savedLocation = _uiState.value.selectedLocation
            // A zero latitude or longitude counts as no selection; the flag is reset before
            // returning so that a later save can still run.
            if (
                savedLocation == null
                || savedLocation.latitude == 0.0
                || savedLocation.longitude == 0.0
            ) {
                _events.send(ChooseLocationEvent.NoLocationSelectedEvent)
                _uiState.update { it.copy(isSavingLocation = false) }
                return@launch
            }

            // Despite the name, this holds the selected radius in metres, and that value goes into
            // LocationCircle unchanged.
            val radiusInKm = _uiState.value.selectedRadiusM

            _uiState.update { it.copy(isLoading = true) }

            // Check if location is different from locally saved one
            val localLocation = _uiState.value.localLocation
            // A save counts as a change when there is no local location, when either coordinate
            // differs, or when the remote radius differs from the selection in whole kilometres.
            // Integer division means 25500 m compares as 25, so a 25 km remote radius counts as
            // unchanged.
            val locationChanged = when {
                localLocation == null -> true
                localLocation?.latitude != savedLocation.latitude -> true
                localLocation?.longitude != savedLocation.longitude -> true
                else -> {
                    // location itself did not change, check radius
                    val currentRemoteRadius = getRadiusInKmUseCase.execute().first()
                    currentRemoteRadius != (radiusInKm / 1000)
                }
            }
            val result = setLocationUseCase.execute(
                LocationCircle(
                    savedLocation.latitude,
                    savedLocation.longitude,
                    radiusInKm
                )
            )

            // The result is passed on whether the request succeeded or not; the screen decides how
            // to react.
            _events.send(ChooseLocationEvent.LocationSavedEvent(result, locationChanged))

            _uiState.update { it.copy(isLoading = false, isSavingLocation = false) }
        }
    }

    fun selectLocalLocation() {
        viewModelScope.launch {
            val localLocation = getLocalLocationUseCase.execute().first()
            // This radius is multiplied by 1000 below, so selectLocation receives metres.
            val radiusInKm = getRadiusInKmUseCase.execute().first()
            if (localLocation != null && localLocation.latitude != 0.0 && localLocation.longitude != 0.0) {
                selectLocation(
                    localLocation.latitude,
                    localLocation.longitude,
                    false,
                    radiusInKm * 1000
                )
            } else {
                // Without a usable local location nothing is selected; the state moves to Starting
                // instead so that the screen can begin a location lookup.
                _uiState.update { it.copy(locationServiceState = LocationServiceState.Starting) }
            }

        }
    }

    /**
     * Selects a point only if ValidateCityUseCase returns a city for it; otherwise the previous
     * selection stays and only isSelectingLocation toggles back to false.
     */
    fun selectLocation(
        latitude: Double,
        longitude: Double,
        animateCamera: Boolean,
        radiusInM: Int? = null
    ) {
        // handle selection of returned location
        viewModelScope.launch {
            _uiState.update { it.copy(isSelectingLocation = true) }
            val response = validateCityUseCase.execute(latitude, longitude)
            val city = response.data
            if (city != null) {
                val radiusToUse =
                    (radiusInM ?: city.userDefaultRadiusInM).coerceIn(10000, 120000)
                _uiState.update {
                    it.copy(
                        selectedLocation = SelectedLocation(
                            latitude,
                            longitude,
                            cityName = city.name
                        ),
                        selectedRadiusM = radiusToUse,
                        animateCamera = animateCamera
                    )
                }

            }

            _uiState.update { it.copy(isSelectingLocation = false) }
        }
    }

    /**
     * Applies the same clamp as selectLocation but without any city check, so the radius can
     * change before any location is selected.
     */
    fun setRadius(radiusInM: Int, animateCamera: Boolean) {
        _uiState.update {
            it.copy(
                selectedRadiusM = radiusInM.coerceIn(10000, 120000),
                animateCamera = animateCamera
            )
        }
    }

    /**
     * One-off outcomes delivered through events rather than kept in UiState.
     */
    sealed class ChooseLocationEvent {
        data class LocationSavedEvent(
            val result: ApiResponse<LocationCircle>,
            val locationChanged: Boolean
        ) : ChooseLocationEvent()

        data object NoLocationSelectedEvent : ChooseLocationEvent()

        data class PreviousLocationFoundEvent(
            val city: City, val
            locationCircle: LocationCircle
        ) : ChooseLocationEvent()

    }

}
