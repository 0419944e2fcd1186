/*
 * A backend answer: no dialog, or one of two premium dialogs.
 */
package co.solsatra.cleanarch.data.model

/**
 * The premium dialog the backend asks the app to show at session start.
 */
enum class DialogType {
    NO_DIALOG,
    LIKES_DIALOG,
    PROFILE_VISITORS_DIALOG
}
