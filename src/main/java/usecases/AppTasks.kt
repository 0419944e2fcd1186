/*
 * Runs each refresh as a named, looping coroutine in one long-lived scope, and a synchronized map
 * of jobs by name keeps at most one loop per name.
 */
package usecases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import refresh.RefreshType
import repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The refreshes that run in the background while the app is used: the current user, the unread
 * badges (notifications, conversations, invites ...) and the profile visitors, each every few
 * seconds. Starting a running task again does nothing; logout stops them all.
 */
@Singleton
class AppTasks @Inject constructor(private val userRepository: UserRepository) {

    companion object {
        private const val USER_INTERVAL_MS = 60_000L
        private const val NOTIFICATIONS_INTERVAL_MS = 30_000L
        private const val VISITORS_INTERVAL_MS = 60_000L
    }

    /**
     * SupervisorJob keeps one task's failure from cancelling the others; all the work runs on the
     * IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val jobs = mutableMapOf<String, Job>()

    fun startUserTask() = start("user", USER_INTERVAL_MS) { userRepository.refreshCurrentUser() }

    fun startNotificationsTask() =
        start("notifications", NOTIFICATIONS_INTERVAL_MS) { userRepository.refreshUnreadBadges() }

    fun startVisitorsTask() =
        start("visitors", VISITORS_INTERVAL_MS) { userRepository.refreshVisitors(RefreshType.All) }

    @Synchronized
    fun stop() {
        // Only the jobs are cancelled, not the scope, so the tasks can be started again after
        // stop.
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    @Synchronized
    private fun start(name: String, intervalMillis: Long, refresh: suspend () -> Unit) {
        // A finished or cancelled job of the same name is replaced by a fresh one.
        if (jobs[name]?.isActive == true) return
        jobs[name] = scope.launch {
            while (isActive) {
                // The first refresh runs at once and the next ones after each delay: the user task
                // refreshes at 0 s, 60 s and 120 s, plus the time each refresh takes.
                refresh()
                delay(intervalMillis)
            }
        }
    }
}
