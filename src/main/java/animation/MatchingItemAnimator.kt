package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/** Animates the rows of a matchings list as they are added, moved and removed. */
class MatchingItemAnimator : DefaultItemAnimator()
