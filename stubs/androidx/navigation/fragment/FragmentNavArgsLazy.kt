/* Stand-in for navigation-fragment-ktx (androidx.navigation.fragment), which no registry serves:
 * the fragment's arguments as its Safe Args class, built on first read through the class's static
 * fromBundle(Bundle) (NavArgsLazy of the served navigation-common-ktx 2.3.5 does the reflection). */
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
