/*
 * Backs the notification screen with a paged store, fetched through NotificationActions and keyed
 * by notification id, and with an A/B test version read from app config. Construction starts two
 * coroutines in viewModelScope: one loads the store, the other collects config results. Each
 * removal method calls the backend first and changes the store only inside the success callback,
 * then tells the caller. Failures pass through handlers that log them before the caller's error
 * callback runs.
 */
package co.solsatra.viewmodels

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Notification
import actions.NotificationActions
import config.GetAppConfigUseCase
import analytics.AnalyticsEvent as TrackingEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import paging.NotificationStore
import k8.TrackingUseCases
import javax.inject.Inject

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val application: MainApplication,
    private val trackingUseCases: TrackingUseCases,
    private val getAppConfigUseCase: GetAppConfigUseCase
) : AndroidViewModel(application) {
    /**
     * AbTestVersionUpdater writes this for each config result that carries data. It stays empty
     * until then, or when the key is absent.
     */
    var abTestVersion: String = ""

    /**
     * Built with 25 and Notification.getId. fetchPage turns the endpoint's list callback into the
     * id-keyed map the store expects by wrapping success in NotificationsByIdMapper.
     */
    val notificationStore = object : NotificationStore(25, Notification.getId) {
        override fun fetchPage(
            page: Int,
            limit: Int,
            success: (Map<Long, Notification>) -> Unit,
            error: (EndpointError) -> Unit
        ) {

            NotificationActions.loadNotifications(
                application,
                page,
                limit,
                NotificationsByIdMapper(success),
                error
            )
        }
    }

    init {
        // Both coroutines are tied to viewModelScope, so they are cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            notificationStore.load()
        }
        viewModelScope.launch {
            getAppConfigUseCase.execute().collect(AbTestVersionUpdater(this@NotificationViewModel))
        }
    }

    fun removeAllNotifications(success: () -> Unit, error: (EndpointError) -> Unit) {
        NotificationActions.removeAllNotifications(
            getApplication<MainApplication>(),
            {
                // The store is cleared before success runs, so the caller already sees it empty.
                notificationStore.clear()
                success()
            },
            RemoveAllErrorHandler(error)
        )
    }

    /**
     * Removes a notification and drops it from the store if present
     *
     * @param notificationId Notification ID
     * @param success Invoked when removal is successful
     * @param error Invoked when removal fails
     */
    fun removeNotification(notificationId: Long, success: () -> Unit, error: (EndpointError) -> Unit) {
        NotificationActions.removeNotification(
            getApplication<MainApplication>(),
            notificationId,
            {
                // Only ids present in the loaded pages are removed. An id that was never fetched
                // still counts as success.
                if (notificationStore.pages.containsKey(notificationId)) {
                    notificationStore.remove(notificationId)
                }
                success()
            },
            RemoveErrorHandler(error)
        )
    }

    fun trackTrigger(trigger: Trigger) {
        trackingUseCases.tracker().track(TrackingEvent.TriggerEvent(trigger))
    }

    companion object {
        /**
         * Used as the log tag by both removal error handlers.
         */
        internal val TAG = NotificationViewModel::class.java.simpleName
    }
}
