/*
 * Fetches the signed-in user in an AsyncTask. doInBackground returns an Object, and onPostExecute,
 * on the main thread, decides by its type. A User is stored in MainApplication and handed to the
 * adapter with a fresh list: the user's pictures plus one placeholder Picture. The activity
 * registers itself as the adapter's RefreshListener, so the adapter can trigger the same fetch
 * that onResume starts.
 */
package co.solsatra.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import co.solsatra.BaseActivity;
import co.solsatra.adapter.RecyclerPreviewProfilePicturesAdapter;
import co.solsatra.application.MainApplication;
import co.solsatra.databinding.ActivityPreviewProfilePicturesBinding;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.listener.RefreshListener;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

/**
 * Shows the user's own pictures as others see them, the main one first. A picture is deleted or
 * made the main one through RecyclerPreviewProfilePicturesAdapter; the empty cell after the
 * pictures adds one (ChangeProfilePictureActivity). The list is loaded again on every resume and
 * after each change, and becomes the app's own user (MainApplication's).
 */
public class PreviewProfilePicturesActivity extends BaseActivity implements RefreshListener {

    private static final String TAG = PreviewProfilePicturesActivity.class.getSimpleName();

    RecyclerPreviewProfilePicturesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPreviewProfilePicturesBinding binding = ActivityPreviewProfilePicturesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The adapter calls onRefresh through this listener.
        mAdapter = new RecyclerPreviewProfilePicturesAdapter(getContext());
        mAdapter.setmRefreshListener(this);
        // FlexboxLayoutManager wraps cells by their own size instead of a fixed column count.
        binding.chooseProfilePicturesRecycleview.setLayoutManager(new FlexboxLayoutManager(getContext()));
        binding.chooseProfilePicturesRecycleview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume after onCreate, so it does the initial load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Runs on the shared thread pool instead of AsyncTask's serial default executor, so it
        // does not wait behind other tasks.
        new GetMeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetMeTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            try {
                return new EndpointConnector().getMe(getSessionKey(getContext()));
            } catch (Exception e) {
                Log.d(TAG, "GetMeTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Null and any other type leave the current list unchanged.
            if (result instanceof User) {
                User user = (User) result;
                // The app's own user (a join reads its picture) is the one with these pictures.
                MainApplication.setUser(user);
                ArrayList<Picture> pictures = new ArrayList<Picture>();
                // Null pictures leave only the add cell in the list.
                if (user.getPictures() != null) {
                    pictures.addAll(user.getPictures());
                }
                // the cell that adds a picture
                pictures.add(new Picture(0L, "", "", "", "", "", "", "", true));

                mAdapter.setUser(user);
                // Clearing before adding replaces the whole dataset; notifyDataSetChanged then
                // redraws every cell.
                mAdapter.clearDataset();
                mAdapter.addDataset(pictures);
                mAdapter.notifyDataSetChanged();
            } else if (result instanceof EndpointError) {
                Log.d(TAG, "GetMeTask error: " + ((EndpointError) result).getMessage());
            }
        }
    }
}
