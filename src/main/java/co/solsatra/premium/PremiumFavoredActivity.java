package co.solsatra.premium;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.PremiumFavoredUserAdapter;
import co.solsatra.databinding.ActivityPremiumFavoredBinding;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.profile.ExtendedUserProfileActivity;

import java.util.ArrayList;

/**
 * The users who like a premium user, unblurred, as a list; a row opens the visitor's profile.
 * Started from the contacts row of the chats tab.
 */
public class PremiumFavoredActivity extends BaseActivity {

    public static final String TAG = "PremiumFavoredActivity";

    private ActivityPremiumFavoredBinding binding;
    private final ArrayList<User> mUsers = new ArrayList<>();
    private PremiumFavoredUserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumFavoredBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.discover_user_likes));
        }
        mAdapter = new PremiumFavoredUserAdapter(this, mUsers);
        binding.favoredList.setAdapter(mAdapter);
        binding.favoredList.setOnItemClickListener((parent, view, position, id) -> {
            User user = mAdapter.getItem(position);
            if (user != null) {
                ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), user.getId(), "premium_favored", true);
            }
        });
        binding.noFavoredLayout.setVisibility(View.GONE);
        new GetFavoredTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetFavoredTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return new EndpointConnector().getUserFavored(getSessionKey(), "0", "100");
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Users) {
                mUsers.clear();
                mUsers.addAll((Users) result);
                mAdapter.notifyDataSetChanged();
                binding.noFavoredLayout.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (result instanceof EndpointError) {
                Log.d(TAG, "GetFavoredTask error: " + ((EndpointError) result).getMessage());
            }
        }
    }
}
