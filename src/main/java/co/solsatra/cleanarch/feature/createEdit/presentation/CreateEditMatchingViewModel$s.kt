package co.solsatra.cleanarch.feature.createEdit.presentation

/**
 * Suspending wrapper so onDateSelected can be invoked from a coroutine.
 */
internal suspend fun CreateEditMatchingViewModel.selectDate(timestamp: Long) {
    onTimeUpdated(timestamp);
}
