/*
 * Fragment holding a vertical RecyclerView filled by a TestAdapter; TestActivity's pager creates
 * one for each of its pages.
 */
package co.solsatra.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;

public class TestFragment extends Fragment {

    RecyclerView recyclerView;
    TestAdapter testAdapter;

    public TestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);

        // requireActivity throws when the fragment has no host activity; during onCreateView it is
        // attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        testAdapter = new TestAdapter();

        recyclerView.setLayoutManager(layoutManager);
        // The layout manager is set along with the adapter, since without one the RecyclerView
        // lays out no rows.
        recyclerView.setAdapter(testAdapter);

        return rootView;
    }
}
