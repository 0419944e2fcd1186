/*
 * Base for the filter bottom sheets. onCreate fetches the activity-scoped MatchingFilterViewModel
 * and keeps the filter it returns in mTmpFilterValues. Subclasses edit that filter and hand it
 * back through setFilterValues. onCreateDialog makes the sheet open at full height instead of
 * half-collapsed.
 */
package co.solsatra.matchfilter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MatchFilterBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected MatchingFilterViewModel mFilterViewModel;
    protected MatchFilter mTmpFilterValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity rather than the fragment, so every sheet and dialog in that
        // activity reaches the same view model and filter.
        mFilterViewModel = new ViewModelProvider(requireActivity()).get(MatchingFilterViewModel.class);
        mTmpFilterValues = mFilterViewModel.getFilter();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        DisplayMetrics metrics=new DisplayMetrics();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int deviceHeight=metrics.heightPixels;
        // Setting the peek height to the full display height in pixels makes even the collapsed
        // state show the whole sheet.
        dialog.getBehavior().setPeekHeight(deviceHeight);

        return dialog;
    }
}
