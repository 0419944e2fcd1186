package co.solsatra.cleanarch.feature.createEdit.presentation

/**
 * Suspends until the channel accepts the event, so callers must run inside a coroutine.
 */
internal suspend fun CreateEditMatchingViewModel.sendNavigateBackEvent() {
    val event = CreateEditMatchingViewModel.Event.NavigateBackEvent;
    eventChannel.send(event);
}
