/*
 * Rebuilds a picture viewer's arguments from a Bundle, giving a list of pictures and a start
 * index. fromBundle is the only path from a Bundle to this object.
 */
package profile

import android.os.Bundle
import androidx.navigation.NavArgs
import co.solsatra.endpoint.objects.Picture

/**
 * The arguments of fragments/ProfilePicturesFragment (Safe Args' shape, written by hand): the
 * pictures to show and the one to start at.
 */
class ProfilePicturesViewModel(
    val pictures: Array<Picture> = emptyArray(),
    val currentPosition: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfilePicturesViewModel {
            // The Bundle needs Picture's class loader to unparcel the array elements.
            bundle.classLoader = Picture::class.java.classLoader
            @Suppress("DEPRECATION")
            val pictures = bundle.getParcelableArray("pictures").orEmpty().map { it as Picture }.toTypedArray()
            // getInt returns 0 when "currentPosition" is missing, so the viewer starts at the
            // first picture.
            return ProfilePicturesViewModel(pictures, bundle.getInt("currentPosition"))
        }
    }
}
