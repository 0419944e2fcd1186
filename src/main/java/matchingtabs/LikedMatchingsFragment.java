/*
 * Loads the liked matchings in an AsyncTask on the thread pool and shows them in a flex-wrapped
 * grid. A load starts from pull-to-refresh, from the adapter's refresh callback, from
 * refreshIfNotLoaded, or from onResume when the static flag asks for it. The result replaces the
 * whole list on the main thread, or is dropped if the view is gone.
 */
package matchingtabs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.MyMatchingRecyclerAdapter;
import co.solsatra.adapter.MyMatchingRecyclerItemDecoration;
import co.solsatra.databinding.FragmentMyMatchingLikedBinding;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.Objects.Match;
import co.solsatra.endpoint.Objects.MatchFeed;
import co.solsatra.endpoint.Objects.MatchFeeds;
import co.solsatra.endpoint.Objects.Matchings;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The liked tab of my matchings: the matchings the user liked (EndpointConnector.getMatchingsLiked),
 * in the grid of the joined tab, with pull-to-refresh and the placeholder when there is none.
 */
public class LikedMatchingsFragment extends Fragment {

    private static final String TAG = LikedMatchingsFragment.class.getSimpleName();

    private FragmentMyMatchingLikedBinding binding;
    private MyMatchingRecyclerAdapter adapter;

    /**
     * Shared by all instances. It is set from outside, then read and reset by the next onResume,
     * so one request triggers one reload.
     */
    public static boolean sRefreshOnResume = false;

    public static void setRefreshOnResume(boolean refresh) {
        synchronized (LikedMatchingsFragment.class) {
            sRefreshOnResume = refresh;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyMatchingLikedBinding.inflate(inflater, container, false);
        // The placeholder stays hidden until a load finishes, so a list is never shown as empty
        // before data arrives.
        binding.myMatchingNoContentContainer.setVisibility(View.GONE);
        binding.matchFeedSwiperefresh.setColorSchemeResources(R.color.color_accent);
        binding.matchFeedSwiperefresh.setOnRefreshListener(this::refresh);

        adapter = new MyMatchingRecyclerAdapter(getContext());
        adapter.setmRefreshListener(this::refresh);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        binding.matchFeedRecycleListview.addItemDecoration(new MyMatchingRecyclerItemDecoration(getContext()));
        binding.matchFeedRecycleListview.setLayoutManager(layoutManager);
        binding.matchFeedRecycleListview.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, because the fragment outlives its view; onPostExecute relies
        // on this null.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sRefreshOnResume) {
            sRefreshOnResume = false;
            refresh();
        }
    }

    public void refreshIfNotLoaded() {
        // Also loads when no view has made an adapter yet; a filled list is left as it is.
        if (adapter == null || adapter.getItemCount() == 0) refresh();
    }

    public void refresh() {
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new GetLikedMatchingsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, BaseActivity.getSessionKey(getContext()));
    }

    private class GetLikedMatchingsTask extends AsyncTask<String, Void, MatchFeeds> {

        @Override
        protected MatchFeeds doInBackground(String... sessionToken) {
            MatchFeeds matchFeeds = new MatchFeeds();
            Object object = new EndpointConnector().getMatchingsLiked(sessionToken[0]);
            if (object instanceof Matchings) {
                // Feed type 0: the plain matching row, which opens the matching when tapped.
                for (Match match : (Matchings) object) matchFeeds.add(new MatchFeed(match, 0));
            } else {
                // Anything but Matchings counts as a failure: it is logged, and the null return
                // tells onPostExecute to keep the old list.
                Log.d(TAG, "GetLikedMatchingsTask error: " + object);
                return null;
            }
            return matchFeeds;
        }

        @Override
        protected void onPostExecute(MatchFeeds matchFeeds) {
            // The view may have been destroyed while the task ran; binding is null then, so
            // nothing is touched.
            if (binding == null) return;
            // The spinner stops on success and on failure alike.
            binding.matchFeedSwiperefresh.setRefreshing(false);
            if (matchFeeds == null) return;
            // A successful load replaces the whole dataset instead of merging, so removed
            // matchings do not linger.
            adapter.clearDataset();
            adapter.addDataset(matchFeeds);
            adapter.notifyDataSetChanged();
            // The placeholder shows exactly when the loaded list is empty.
            binding.myMatchingNoContentContainer.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
