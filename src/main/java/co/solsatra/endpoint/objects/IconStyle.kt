/*
 * A plain two-value enum; unlike the backend enums beside it, it carries no Json names.
 */
package co.solsatra.endpoint.objects

/**
 * The style of the app icon the user chose (see AppIcon): the old one or the new one.
 */
enum class IconStyle {
    OLD,
    NEW
}
