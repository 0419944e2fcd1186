package events

import co.solsatra.Trigger

/** An app-wide event of the EventBus. */
sealed class AppEvent {
    /** A premium promotion reached the user from [trigger]. */
    class PremiumPromotion(val trigger: Trigger) : AppEvent()
}
