package co.solsatra.cleanarch.feature.createEdit.presentation

/**
 * Suspending wrapper so onTimeSelected can be invoked from a coroutine.
 */
internal suspend fun CreateEditMatchingViewModel.selectTime(timestamp: Long) {
    onTimeUpdated(timestamp);
}
