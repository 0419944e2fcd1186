// Minimal: owned by part8
package co.solsatra.matching

import androidx.appcompat.app.AppCompatActivity

/** Creates or edits a matching. */
class CreateEditMatchingActivity : AppCompatActivity()
