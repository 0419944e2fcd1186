/*
 * Lets a list screen close the bottom sheet it shows without knowing the sheet's type.
 */
package p5

/** A bottom sheet that a list screen shows over an item. */
interface Sheet {
    fun dismiss()
}
