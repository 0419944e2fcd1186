// Minimal: owned by the lead
package co.solsatra.invite

import androidx.appcompat.app.AppCompatActivity

/** Invites the user's contacts to the app. */
class InviteContactsActivity : AppCompatActivity()
