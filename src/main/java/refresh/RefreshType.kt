/*
 * A sealed hierarchy with one singleton case, so a when over it needs only All.
 */
package refresh

/**
 * How much of a list a refresh reloads. All reloads it from its first entry.
 */
sealed class RefreshType {
    data object All : RefreshType()
}
