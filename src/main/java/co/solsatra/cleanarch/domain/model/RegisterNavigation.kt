/*
 * A closed set of three parcelable navigation cases, so a value fits in a Bundle and a when over
 * it is exhaustive.
 */
package co.solsatra.cleanarch.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RegisterNavigation : Parcelable {

    @Parcelize
    data object Register : RegisterNavigation()

    @Parcelize
    data object ResumeRegister : RegisterNavigation()

    @Parcelize
    data object Edit : RegisterNavigation()
}
