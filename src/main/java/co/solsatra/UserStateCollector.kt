/*
 * Turns each user API response into issue-list changes and UI state. Placeholder photo and
 * unverified email are added only while their reported flag is unset, then the flag is set, but
 * they are removed whenever the condition clears. Session and 401 issues are added or removed on
 * every response. A user is applied to the profile while profileApplied is false, and any pending
 * issue is reported last.
 */
package co.solsatra

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import issue.Issue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UserStateCollector(private val model: MainViewModel) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) = collectUser(value)
    suspend fun collectUser(response: ApiResponse) {
        val user = response.data as User?
        val error = response.error
        if (user != null && user.picture.isPlaceholder) {
            if (!model.photoIssueReported) {
                model.photoIssueReported = true
                model.issues.add(Issue.PlaceholderPhoto)
            }
        } else {
            model.issues.remove(Issue.PlaceholderPhoto)
        }

        if (user?.isEmailVerified == false) {
            if (!model.emailIssueReported) {
                model.emailIssueReported = true
                model.issues.add(Issue.EmailUnverified)
            }
        } else {
            model.issues.remove(Issue.EmailUnverified)
        }

        // Matches only an error whose message mentions an invalid session token and whose code is
        // not 200; a null error removes the issue.
        if (error?.code != 200 && error?.message?.contains("no valid sessionToken", ignoreCase = true) == true) {
            model.issues.add(Issue.SessionInvalid)
        } else {
            model.issues.remove(Issue.SessionInvalid)
        }
        if (error?.code == 401) {
            model.issues.add(Issue.Unauthorized)
        } else {
            model.issues.remove(Issue.Unauthorized)
        }

        if (user != null && !model.profileApplied) {
            model.applyUser(user, true, true)
        }

        model.uiState.update { it.copy(user = response.data as User?, error = response.error) }
        model.pendingIssue?.let { model.issueReporter.report(it) }
    }
}
