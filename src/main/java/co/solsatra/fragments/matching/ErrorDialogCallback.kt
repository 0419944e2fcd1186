/*
 * Error callback that ignores the EndpointError it receives and shows a ReportFailedDialog on the
 * UI thread, built with the Context passed at construction.
 */
package co.solsatra.fragments.matching

import android.content.Context
import co.solsatra.endpoint.objects.EndpointError
import dialogs.ReportFailedDialog

private class ErrorDialogCallback(private val fragment: MatchingDetailFragment, private val context: Context) : (EndpointError) -> Unit {

    override fun invoke(error: EndpointError) {
        val activity = fragment.activity
        // When the fragment has no activity, nothing is shown.
        activity?.runOnUiThread {
            showErrorDialog(context)
        }
    }

    companion object {
        private fun showErrorDialog(context: Context) {
            ReportFailedDialog(context)
                .build()
                .show()
        }
    }

}
