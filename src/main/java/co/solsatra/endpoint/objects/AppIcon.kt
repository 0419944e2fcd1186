package co.solsatra.endpoint.objects

/**
 * An app icon made of a foreground and a background drawable.
 *
 * [foregroundRes] The resource ID of the foreground drawable of the app icon.
 * [backgroundRes] The resource ID of the background drawable of the app icon.
 * [style] The style of the icon.
 */
data class AppIcon(
    val foregroundRes: Int,
    val backgroundRes: Int,
    val style: IconStyle
)
