/*
 * Lets a save report one of four outcomes: success with the saved user, either of two local checks
 * that stopped the request, or the endpoint's error. Callers handle each case with when.
 */
package model

import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User

/** What saving the own profile gave. */
sealed class EditedProfile {
    data class Saved(val user: User) : EditedProfile()

    /** Name or birthday is empty: nothing was sent. */
    data object NameOrBirthdayMissing : EditedProfile()

    /** No gender is chosen: nothing was sent. */
    data object GenderMissing : EditedProfile()

    data class Failed(val error: EndpointError) : EditedProfile()
}
