/*
 * Reads the session token, and keeps a map from phone number to invited contact id in private
 * shared preferences.
 */
package helpers

import android.content.Context
import co.solsatra.BaseCompatActivity

/**
 * Small helpers of the older screens: the stored session token and the contacts already invited
 * by SMS (kept by phone number, so that a contact is not offered twice).
 */
class Common {
    companion object {
        private const val INVITED_CONTACTS = "invitedContacts"

        @JvmStatic
        fun getAuthToken(context: Context): String? = BaseCompatActivity.getSessionKey(context)

        /** The id of the contact invited under this phone number, or "" when it was not invited. */
        @JvmStatic
        fun getInvitedContactId(context: Context, phone: String): String =
            context.getSharedPreferences(INVITED_CONTACTS, Context.MODE_PRIVATE).getString(phone, "") ?: ""

        @JvmStatic
        fun setInvitedContactId(context: Context, phone: String, contactId: String) {
            // The phone is used exactly as given, so two spellings of one number are two keys, and
            // a second invite under the same phone replaces the id. apply() updates memory at
            // once, so a following get sees the new value, and writes to disk later.
            context.getSharedPreferences(INVITED_CONTACTS, Context.MODE_PRIVATE).edit().putString(phone, contactId).apply()
        }
    }
}
