/*
 * Shows a sectioned header list of users for a match invite. onCreateView inflates the layout,
 * finds the HeaderListView and attaches a new adapter built from the context, so every recreation
 * of the view gets a fresh adapter.
 */
package co.solsatra.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solsatra.R;
import co.solsatra.adapter.MatchInviteUsersHeaderListAdapter;
import co.solsatra.headerlistview.HeaderListView;

public class MatchLikedInviteFragment extends Fragment {


    MatchInviteUsersHeaderListAdapter mInviteFriendsHeaderListAdapter;
    HeaderListView mMatchInviteLikedHeaderList;


    public MatchLikedInviteFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are set, so an instance carries no data through recreation.
     */
    public static MatchLikedInviteFragment newInstance() {
        MatchLikedInviteFragment fragment = new MatchLikedInviteFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_match_liked_invite, container, false);

        mMatchInviteLikedHeaderList = (HeaderListView) view.findViewById(R.id.match_invite_liked_list);

        mInviteFriendsHeaderListAdapter = new MatchInviteUsersHeaderListAdapter(getContext());
        mMatchInviteLikedHeaderList.setAdapter(mInviteFriendsHeaderListAdapter);


        return view;
    }


}
