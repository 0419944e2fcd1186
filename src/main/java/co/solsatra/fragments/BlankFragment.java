/*
 * A Fragment that inflates fragment_blank and holds no state; newInstance takes no arguments, so
 * all instances are alike.
 */
package co.solsatra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solsatra.R;

/** An empty page (a pager's page with no content). */
public class BlankFragment extends Fragment {

    public static BlankFragment newInstance() {
        return new BlankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }
}
