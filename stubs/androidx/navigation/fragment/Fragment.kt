/* Stand-in for navigation-fragment-ktx (androidx.navigation.fragment), which no registry serves:
 * the Kotlin form of NavHostFragment.findNavController (navigation-fragment 2.3.5 is served). */
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
