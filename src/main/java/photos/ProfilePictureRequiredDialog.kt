/*
 * Builds the alert saying a profile picture is needed. OK runs onAdd and Cancel only closes it;
 * the caller still has to show it.
 */
package photos

import android.content.Context
import android.content.DialogInterface
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Creating a matching needs a profile picture; [onAdd] leads to the pictures. */
class ProfilePictureRequiredDialog(context: Context, onAdd: DialogInterface.OnClickListener) :
    MaterialAlertDialogBuilder(context) {
    init {
        setMessage(R.string.create_edit_picture_required)
        setPositiveButton(R.string.action_ok, onAdd)
        setNegativeButton(R.string.action_cancel, null)
    }
}
