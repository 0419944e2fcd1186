/*
 * Serves the create and edit screen of a matching. UseCases wraps the app config, the current user
 * and the fixed category list as Source flows, and exposes a refresher for the config.
 * MatchingCreator and MatchingUpdater validate input with MatchingValidator before calling
 * MatchingRepository. They then turn a failed response's status code into a CreateError or
 * SubmitError reason. MatchingDuplicateSource loads a matching to copy it. All network work goes
 * through MatchingRepository and AppRepository.
 */
package q4

import M3.CreateError
import M3.DataResult
import M3.LoadMatchingError
import M3.SubmitError
import analytics.EventTracker
import api.ApiResponse
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.MatchingDuplicate
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Category
import co.solsatra.endpoint.objects.GenderRatio
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import repository.AppRepository
import repository.MatchingRepository
import repository.UserRepository
import resource.Resource
import javax.inject.Inject

/** What the create and edit screen of a matching does with the app's data. */
class UseCases @Inject constructor(
    appRepository: AppRepository,
    userRepository: UserRepository,
    val matchingCreator: MatchingCreator,
    val matchingUpdater: MatchingUpdater,
    val matchingDuplicateSource: MatchingDuplicateSource,
    val analytics: EventTracker
) {
    /**
     * Only holds a flow; the screen collects Source.flow.
     */
    class Source<T>(val flow: Flow<T>)

    class ConfigRefresher(private val appRepository: AppRepository) {
        /**
         * Returns the fetched response. AppRepository also puts the result into the flow that
         * appConfig maps.
         */
        suspend fun refresh() = appRepository.fetchAppConfig()
    }

    /**
     * Only the data survives the mapping. An error on the ApiResponse is dropped, and before any
     * load the Resource carries null.
     */
    val appConfig = Source<Resource<AppConfig>>(appRepository.observeAppConfig().map { Resource(it.data) })
    /**
     * As with appConfig, each Resource carries only the repository's data.
     */
    val currentUser = Source<Resource<User>>(userRepository.observeCurrentUser().map { Resource(it.data) })
    /**
     * Emits every Category entry once and then completes.
     */
    val categories = Source<List<Category>>(flowOf(Category.entries))
    /**
     * matchingConfig.refresh() reloads the app config, which then reaches appConfig.flow.
     */
    val matchingConfig = ConfigRefresher(appRepository)
}

/** Network failures carry no status code. */
private fun ApiResponse<*>.failedCode() = error?.code ?: 0

/**
 * Creates a matching after local validation and maps failures to CreateError reasons.
 */
class MatchingCreator @Inject constructor(
    private val validator: MatchingValidator,
    private val matchingRepository: MatchingRepository
) {
    suspend fun create(
        trigger: Trigger, time: Long, size: Int, title: String, genderRatio: GenderRatio, category: Category?,
        description: String, googlePlaceId: Long, isInviteOnly: Boolean
    ): DataResult<Matching, CreateError> {
        val valid = validator.validate(title, category, time, googlePlaceId)
        // An invalid form returns early, so no request is sent.
        if (valid is MatchingValidator.Result.Invalid) return DataResult(error = CreateError.Validation.Invalid(valid))
        val response = matchingRepository.createMatching(trigger, time, size, title, genderRatio, category, description, googlePlaceId, isInviteOnly)
        // Any data counts as success, whatever the response's error holds.
        if (response.data != null) return DataResult(response.data)
        // 451 gives DATE_IN_PAST, 460 NOT_ALLOWED and 469 USER_HAS_NO_LOCATION. The 0 that
        // failedCode gives without a code means NETWORK. Any other code gives UNKNOWN.
        return DataResult(error = when (response.failedCode()) {
            0 -> CreateError.Reason.NETWORK
            451 -> CreateError.Reason.DATE_IN_PAST
            460 -> CreateError.Reason.NOT_ALLOWED
            469 -> CreateError.Reason.USER_HAS_NO_LOCATION
            else -> CreateError.Reason.UNKNOWN
        })
    }
}

/**
 * Updates a matching with the same validate, send and map steps as MatchingCreator, but with its
 * own table of codes.
 */
class MatchingUpdater @Inject constructor(
    private val validator: MatchingValidator,
    private val matchingRepository: MatchingRepository
) {
    suspend fun update(
        matchingId: Long, time: Long, size: Int, title: String, genderRatio: GenderRatio, category: Category?,
        description: String, googlePlaceId: Long, isInviteOnly: Boolean, isDuplicateAllowed: Boolean, isChatDisabled: Boolean
    ): DataResult<Matching, SubmitError> {
        val valid = validator.validate(title, category, time, googlePlaceId)
        if (valid is MatchingValidator.Result.Invalid) return DataResult(error = SubmitError.Validation.Invalid(valid))
        val response = matchingRepository.editMatching(
            matchingId, time, size, title, genderRatio, category, description, googlePlaceId, isInviteOnly,
            isDuplicateAllowed, isChatDisabled
        )
        if (response.data != null) return DataResult(response.data)
        // 461 gives MAX_USERS_LOWER_THAN_JOINED_USERS here. 460 and 469 have no case, so they
        // become UNKNOWN.
        return DataResult(error = when (response.failedCode()) {
            0 -> SubmitError.Reason.NETWORK
            451 -> SubmitError.Reason.DATE_IN_PAST
            461 -> SubmitError.Reason.MAX_USERS_LOWER_THAN_JOINED_USERS
            else -> SubmitError.Reason.UNKNOWN
        })
    }
}

/**
 * Loads a matching so its fields can serve as a copy.
 */
class MatchingDuplicateSource @Inject constructor(private val matchingRepository: MatchingRepository) {
    suspend fun load(matchingId: Long): DataResult<MatchingDuplicate, LoadMatchingError> {
        val result = matchingRepository.getMatching(matchingId)
        // The data is wrapped in MatchingDuplicate. The error from getMatching is already a
        // LoadMatchingError and passes through unchanged.
        return DataResult(result.data?.let { MatchingDuplicate(it) }, result.error)
    }
}
