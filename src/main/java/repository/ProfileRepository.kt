/*
 * Sends the user's own profile changes to the backend and then brings the current user of
 * UserRepository in line, in one of two ways. Calls that answer with a User hand it straight to
 * setCurrentUser. Location and picture calls, whose answers are no User, run refreshCurrentUser
 * instead. A picture takes two steps: getUploadUrl fetches an address, then uploadPicture sends
 * the bitmap there. The device location is kept only in memory, in a StateFlow.
 */
package repository

import android.graphics.Bitmap
import android.location.Location
import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.cleanarch.domain.model.LocationCircle
import co.solsatra.endpoint.objects.City
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.Relationship
import co.solsatra.endpoint.objects.UploadUrl
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.appengineuploader.AppEngineDataUploader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The changes of the own profile: its fields and tags, its location circle, its pictures. Each
 * change that the server takes leaves the current user of UserRepository up to date.
 */
@Singleton
class ProfileRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository,
    private val userRepository: UserRepository
) {

    /**
     * Held only in memory; setLocalLocation(null) clears it.
     */
    private val localLocation = MutableStateFlow<Location?>(null)

    /** The device's last location, as the location screen found it; null before. */
    fun observeLocalLocation(): StateFlow<Location?> = localLocation.asStateFlow()

    fun setLocalLocation(location: Location?) {
        localLocation.value = location
    }

    /**
     * Gender goes as its lowercased enum name and tags as one comma-joined string, e.g.
     * listOf("hiking", "chess") becomes "hiking,chess". On success the answered user replaces the
     * current user without any earlier error.
     */
    suspend fun editProfile(
        name: String,
        job: String,
        gender: Gender,
        birthday: Long?,
        tags: List<String>,
        description: String,
        relationship: Relationship
    ): ApiResponse<User> = apiClient.post<User>(
        ApiPaths.EDIT_USER,
        session(),
        ApiPaths.NAME to name,
        ApiPaths.JOB to job,
        ApiPaths.GENDER to gender.name.lowercase(),
        ApiPaths.BIRTHDAY to birthday,
        ApiPaths.TAGS to tags.joinToString(","),
        ApiPaths.DESCRIPTION to description,
        ApiPaths.RELATIONSHIP to relationship.value
    ).also { response -> response.data?.let(userRepository::setCurrentUser) }

    /**
     * Posts to the same edit path with the tags alone; no other field is sent.
     */
    suspend fun editTags(tags: List<String>): ApiResponse<User> =
        apiClient.post<User>(ApiPaths.EDIT_USER, session(), ApiPaths.TAGS to tags.joinToString(","))
            .also { response -> response.data?.let(userRepository::setCurrentUser) }

    /**
     * Only checks the coordinates; nothing is saved or held here.
     */
    suspend fun validateCity(latitude: Double, longitude: Double): ApiResponse<City> =
        apiClient.get<City>(ApiPaths.VALIDATE_CITY, session(), ApiPaths.LATITUDE to latitude, ApiPaths.LONGITUDE to longitude)

    /** Saves the circle; the answer is the circle that was saved. */
    suspend fun updateLocation(circle: LocationCircle): ApiResponse<LocationCircle> {
        // The City answered is checked only for null; its content is not used.
        val response = apiClient.post<City>(
            ApiPaths.UPDATE_COORDINATES,
            session(),
            ApiPaths.LATITUDE to circle.latitude,
            ApiPaths.LONGITUDE to circle.longitude,
            ApiPaths.RADIUS to circle.radiusM
        )
        // Copies the error into an answer of the circle's type.
        if (response.data == null) return ApiResponse(error = response.error)
        // Reloads the current user, whose locationCircle refreshFeed reads; whether that reload
        // fails does not change this answer.
        userRepository.refreshCurrentUser()
        return ApiResponse(data = circle)
    }

    suspend fun getUploadUrl(): ApiResponse<UploadUrl> =
        apiClient.get<UploadUrl>(ApiPaths.PICTURE_UPLOAD_URL, session())

    /** The multipart upload of utils/appengineuploader, to an address got from [getUploadUrl]. */
    suspend fun uploadPicture(bitmap: Bitmap, uploadUrl: UploadUrl): ApiResponse<Picture> {
        // upload() returns its result directly, so it runs on the IO dispatcher, away from the
        // caller's thread.
        val uploaded = withContext(Dispatchers.IO) {
            AppEngineDataUploader.newInstance()
                .setUploadUrl(uploadUrl.url)
                .setBitmap(bitmap)
                .setResultClass(co.solsatra.utils.appengineuploader.Picture::class.java)
                .upload() as? co.solsatra.utils.appengineuploader.Picture
        }
        // A result of another class becomes null through the as? cast; that and an id of 0 both
        // count as a failed upload.
        if (uploaded == null || uploaded.id == 0L) {
            return ApiResponse(error = EndpointError(message = "picture upload failed"))
        }
        // The current user is reloaded after a good upload, but the answer is built from the
        // uploader's id and url, not from that reload.
        userRepository.refreshCurrentUser()
        return ApiResponse(data = Picture(id = uploaded.id, url = uploaded.url))
    }

    /**
     * Only an answer with data reloads the current user.
     */
    suspend fun setMainPicture(picture: Picture): ApiResponse<Picture> =
        apiClient.post<Picture>(ApiPaths.MAIN_PICTURE, session(), ApiPaths.PICTURE_ID to picture.id)
            .also { if (it.data != null) userRepository.refreshCurrentUser() }

    /**
     * Sent with ApiClient's delete; only an answer with data reloads the current user.
     */
    suspend fun deletePicture(picture: Picture): ApiResponse<Picture> =
        apiClient.delete<Picture>(ApiPaths.DELETE_PICTURE, session(), ApiPaths.PICTURE_ID to picture.id)
            .also { if (it.data != null) userRepository.refreshCurrentUser() }

    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
