// Minimal: owned by part6
package co.solsatra.location

import androidx.appcompat.app.AppCompatActivity

/** Chooses the location the nearby lists are centred on. */
class ChooseUserLocationActivity : AppCompatActivity()
