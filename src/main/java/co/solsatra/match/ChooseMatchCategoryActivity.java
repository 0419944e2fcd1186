/*
 * Shows the match categories fetched from the server and hands the one the user taps back to the
 * caller as an activity result. onCreate builds the list with an empty adapter and wires the tap
 * handler, then starts GetMatchCategoriesTask on the thread pool. The task's onPostExecute runs on
 * the main thread and replaces the adapter's contents. The extra under EXTRA_MATCH_CATEGORY
 * carries the raw category string as the server sent it; the adapter translates it only for
 * display.
 */
package co.solsatra.match;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;

import java.util.ArrayList;

public class ChooseMatchCategoryActivity extends BaseActivity {
    public static final String TAG = ChooseMatchCategoryActivity.class.getSimpleName();

    public static final String EXTRA_MATCH_CATEGORY = "match_category";

    ListView mMatchCategoryList;

    ChooseMatchCategoryAdapter mChooseMatchCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_match_category);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.choose_matching_category_title));
        }

        mMatchCategoryList = (ListView) findViewById(R.id.match_category_list);

        // The list starts empty, so until the task's reply arrives there is no row to tap.
        mChooseMatchCategoryAdapter = new ChooseMatchCategoryAdapter(getContext(), new ArrayList<String>());
        mMatchCategoryList.setAdapter(mChooseMatchCategoryAdapter);

        mMatchCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the server's key (for example "food_drink"), not the localized
                // name shown in the row, so the caller receives the key.
                String categoryName  = mChooseMatchCategoryAdapter.getItem(position);
                if (categoryName != null) {
                    Intent returnIntent= new Intent();
                    returnIntent.putExtra(EXTRA_MATCH_CATEGORY, categoryName);
                    // RESULT_OK is set only for a non-null item; leaving through back sets no
                    // result here.
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        new GetMatchCategoriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean goBack() {
        return super.goBack();
    }

    private class GetMatchCategoriesTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... params) {
            // Any exception from the connector is logged and turned into null, which onPostExecute
            // ignores, so the list stays as it was.
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object object = endpointConnector.getMatchCategories(getSessionKey());
                return object;
            } catch (Exception e) {
                Log.d(TAG,"GetMatchCategoriesTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object results) {
            try {
                if (results != null) {
                    // A StringList replaces the whole list; clearing before addAll stops a
                    // repeated load from duplicating rows.
                    if (results instanceof EndpointConnector.StringList) {
                        EndpointConnector.StringList categoryList = (EndpointConnector.StringList) results;
                        mChooseMatchCategoryAdapter.clear();
                        mChooseMatchCategoryAdapter.addAll(categoryList);
                        mChooseMatchCategoryAdapter.notifyDataSetChanged();

                        Log.d(TAG,"category size: " + categoryList.size());
                        for (String title : categoryList) {
                            Log.d(TAG,"category: " + title);
                        }
                    }

                    // An EndpointError is only logged; the list stays empty and the user sees no
                    // message.
                    if (results instanceof EndpointError) {
                        EndpointError error = (EndpointError) results;
                        Log.d(TAG, "GetMatchCategoriesTask error: " + error.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

}
