package co.solsatra.matching

import co.solsatra.BaseActivity

/** The base of the matching screens of this package. */
open class BaseMatchingActivity : BaseActivity()
