/*
 * On receiving a Matching, it switches to the UI thread, dismisses the supplied ReportDialog and
 * shows a ReportSentDialog whose click handler does nothing. If the fragment has no activity,
 * neither step runs.
 */
package co.solsatra.fragments.matching

import android.content.Context
import android.content.DialogInterface
import co.solsatra.endpoint.objects.Matching
import dialogs.ReportSentDialog
import report.ReportDialog

private class MatchingReportDialogCallback(private val fragment: MatchingDetailFragment, private val reportDialog: ReportDialog, private val context: Context) :
    (Matching) -> Unit {

    override fun invoke(matching: Matching) {
        val activity = fragment.activity
        activity?.runOnUiThread {
            showReportDialog(reportDialog, context)
        }
    }

    companion object {
        private fun showReportDialog(reportDialog: ReportDialog, context: Context) {
            // The report dialog is dismissed before the confirmation is built, so the two are not
            // open together.
            reportDialog.dismiss()
            ReportSentDialog(context) { dialog: DialogInterface, which: Int -> onReportDialogClick(dialog, which) }
                .build()
                .show()
        }

        private fun onReportDialogClick(dialog: DialogInterface, which: Int) {
            // NOP
        }
    }
}
