package transitions

import android.transition.Fade

/** The plain transition of the newer screens: they fade in and out. */
class DefaultTransition : Fade()
