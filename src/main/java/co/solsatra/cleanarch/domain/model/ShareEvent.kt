package co.solsatra.cleanarch.domain.model

/**
 * A share the user made from the screen [viewKey] names; that screen reacts to it.
 */
data class ShareEvent(val viewKey: ViewKey)
