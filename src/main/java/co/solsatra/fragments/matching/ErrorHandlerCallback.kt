/*
 * Routes an EndpointError either back to the fragment or to a dialog that can log the user out.
 * Code 486 goes to fragment.handleError on the calling thread. Any other code shows an
 * EndpointErrorDialog on the UI thread, and that dialog's click listener calls
 * MainApplication.logout.
 */
package co.solsatra.fragments.matching

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.objects.EndpointError
import dialogs.EndpointErrorDialog

private class ErrorHandlerCallback(private val fragment: MatchingDetailFragment, private val activity: FragmentActivity) :
    (EndpointError) -> Unit {

    override fun invoke(error: EndpointError) {
        if (error.code == 486)
            fragment.handleError(error)
        else
            activity.runOnUiThread {
                showErrorDialogWithLogout(activity, error)
            }
    }

    companion object {
        private fun showErrorDialogWithLogout(activity: FragmentActivity, error: EndpointError) {
            EndpointErrorDialog(activity, error.code) { dialog: DialogInterface, which: Int -> logoutOnConfirm(activity, dialog, which) }
                .build()
                .show()
        }

        /**
         * Both dialog and which are ignored, so logout runs whatever button value the dialog
         * reports.
         */
        private fun logoutOnConfirm(activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            MainApplication.logout(activity)
        }
    }

}
