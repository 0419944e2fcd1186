/*
 * Holds one match handed in as JSON text. newInstance stores the string in the arguments bundle
 * under ARG_MATCH, and onCreate parses it back into mMatch with Gson, so the match survives
 * fragment recreation as text. The view is only inflated from its layout.
 */
package co.solsatra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.Match;

import com.google.gson.Gson;

public class MatchFragment extends Fragment {



    static final String ARG_MATCH = "argMatch";
    Match mMatch;

    public MatchFragment() {
        // Required empty public constructor
    }

    public static MatchFragment newInstance(String matchJson) {
        MatchFragment fragment = new MatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MATCH, matchJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                // A parse failure is swallowed, and both that case and a missing string (which
                // Gson turns into null) leave mMatch null.
                mMatch = new Gson().fromJson(getArguments().getString(ARG_MATCH), Match.class);
            }
        }
        catch (Exception ignore) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_match, container, false);

        return view;
    }

}
