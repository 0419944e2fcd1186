package dialogs

import android.content.Context
import android.content.DialogInterface
import co.solsatra.dialog.LoginSuccessfullyDialog
import co.solsatra.endpoint.objects.User

/** The confirmation after a login: co.solsatra.dialog.LoginSuccessfullyDialog. */
class ProfileConfirmDialog(context: Context, user: User, onContinueTapped: DialogInterface.OnClickListener) :
    LoginSuccessfullyDialog(context, user, onContinueTapped)
