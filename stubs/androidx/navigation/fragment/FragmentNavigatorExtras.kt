/* Stand-in for navigation-fragment-ktx (androidx.navigation.fragment), which no registry serves:
 * shared element pairs as FragmentNavigator.Extras (navigation-fragment 2.3.5 is served). */
package androidx.navigation.fragment

import android.view.View

fun FragmentNavigatorExtras(vararg sharedElements: Pair<View, String>): FragmentNavigator.Extras {
    val builder = FragmentNavigator.Extras.Builder()
    for ((view, name) in sharedElements) {
        builder.addSharedElement(view, name)
    }
    return builder.build()
}
