package repository

import co.solsatra.BuildConfig
import co.solsatra.cleanarch.domain.model.LocationCircle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The settings of the app: whether it is a development build, and the home location circle the
 * home screen searches in.
 */
@Singleton
class SettingsRepository @Inject constructor() {

    private val mutableHomeLocation = MutableStateFlow<LocationCircle?>(null)

    val homeLocation = mutableHomeLocation.asStateFlow()

    /** Development builds show that they are one. */
    fun isDevelopmentMode(): Boolean = BuildConfig.DEBUG

    fun setHomeLocation(locationCircle: LocationCircle) {
        mutableHomeLocation.value = locationCircle
    }

    fun clear() {
        mutableHomeLocation.value = null
    }
}
