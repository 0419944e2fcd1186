package co.solsatra.cleanarch.data.model

/**
 * The answer of user/premium/shouldshowdialog: which premium dialog to show, if any.
 */
data class PremiumDialog(
    val type: DialogType = DialogType.NO_DIALOG
)
