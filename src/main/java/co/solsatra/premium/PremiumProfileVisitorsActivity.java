package co.solsatra.premium;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.PremiumProfileVisitorsUserAdapter;
import co.solsatra.databinding.ActivityPremiumProfileVisitorsBinding;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.profile.ExtendedUserProfileActivity;

import java.util.ArrayList;

/**
 * The profile visitors of a premium user, unblurred, as a list; a row opens the visitor's profile.
 * Started from the contacts row of the chats tab.
 */
public class PremiumProfileVisitorsActivity extends BaseActivity {

    public static final String TAG = "PremiumProfileVisitorsActivity";

    private ActivityPremiumProfileVisitorsBinding binding;
    private final ArrayList<User> mUsers = new ArrayList<>();
    private PremiumProfileVisitorsUserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumProfileVisitorsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.discover_profile_visitors));
        }
        mAdapter = new PremiumProfileVisitorsUserAdapter(this, mUsers);
        binding.profileVisitorsList.setAdapter(mAdapter);
        binding.profileVisitorsList.setOnItemClickListener((parent, view, position, id) -> {
            User user = mAdapter.getItem(position);
            if (user != null) {
                ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), user.getId(), "premium_profile_visitors");
            }
        });
        binding.noProfileVisitorsLayout.setVisibility(View.GONE);
        new GetProfileVisitorsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetProfileVisitorsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return new EndpointConnector().getProfileVisitors(getSessionKey(), "0", "100");
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Users) {
                mUsers.clear();
                mUsers.addAll((Users) result);
                mAdapter.notifyDataSetChanged();
                binding.noProfileVisitorsLayout.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (result instanceof EndpointError) {
                Log.d(TAG, "GetProfileVisitorsTask error: " + ((EndpointError) result).getMessage());
            }
        }
    }
}
