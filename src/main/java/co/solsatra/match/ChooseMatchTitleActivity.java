/*
 * Lets the user search match titles by typing and returns the chosen title to the caller. Typing
 * shows or hides the clear button and schedules a search 500 ms later, cancelling any search still
 * waiting, so a request is sent only when typing pauses. Each SearchMatchTitleTask queries the
 * server on the thread pool and, back on the main thread, replaces the list with the titles it
 * received. An incoming EXTRA_MATCH_TITLE prefills the field and starts the first search; without
 * it the first search uses an empty string. Tapping a row sends the title back under the same
 * extra key.
 */
package co.solsatra.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.MatchTitleAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.MatchTitles;

import java.util.ArrayList;

public class ChooseMatchTitleActivity extends BaseActivity {
    public static final String TAG = ChooseMatchTitleActivity.class.getSimpleName();

    public static final String EXTRA_MATCH_TITLE = "match_title";

    ListView mMatchTitleList;

    MatchTitleAdapter mMatchTitleAdapter;

    EditText mTitleNameEditText;

    ImageButton mClearTitleSearch;

    /**
     * Created on the main thread, so the delayed searches it posts also start on the main thread,
     * where AsyncTask expects execution to be started.
     */
    Handler mHandler;

    /**
     * Title passed in by the caller; null when the extra is absent.
     */
    String mMatchTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_match_title);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.choose_matching_title_title));
        }

        mMatchTitle = getIntent().getStringExtra(EXTRA_MATCH_TITLE);

        mTitleNameEditText = (EditText) findViewById(R.id.title_name);

        mMatchTitleList = (ListView) findViewById(R.id.match_title_list);
        mClearTitleSearch = (ImageButton) findViewById(R.id.clear_title_search);

        mMatchTitleAdapter = new MatchTitleAdapter(getContext(), new ArrayList<String>());
        mMatchTitleList.setAdapter(mMatchTitleAdapter);

        mHandler = new Handler();

        mMatchTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String titleName  = mMatchTitleAdapter.getItem(position);
                if (titleName != null) {
                    Intent returnIntent= new Intent();
                    returnIntent.putExtra(EXTRA_MATCH_TITLE, titleName);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

        mTitleNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text, so emptying the field
                // by any means hides it again.
                if (mTitleNameEditText.getText().toString().isEmpty()) {
                    mClearTitleSearch.setVisibility(View.GONE);
                } else {
                    mClearTitleSearch.setVisibility(View.VISIBLE);
                }

                // Dropping all pending posts makes this a debounce: typing "a", "ab", "abc" within
                // 500 ms of each other sends one search, for "abc", 500 ms after the last key.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Searches run in parallel on the pool, so whichever reply reaches
                        // onPostExecute last fills the list.
                        new SearchMatchTitleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(s));
                    }
                }, 500);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mClearTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which hides this button and schedules a
                // search for "".
                mTitleNameEditText.setText("");
            }
        });

        mTitleNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action only closes the keyboard and drops focus; returning true
                // consumes it, and searching is left to the text watcher.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTitleNameEditText.getApplicationWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                mTitleNameEditText.clearFocus();
                return true;
            }
        });

        if (mMatchTitle != null) {
            // setText also fires the watcher, so besides the immediate search below, a debounced
            // search for the same text follows 500 ms later; the cursor is then moved to the end
            // of the prefilled text.
            mTitleNameEditText.setText(mMatchTitle);
            mTitleNameEditText.setSelection(mMatchTitle.length());

            new SearchMatchTitleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(mMatchTitle));
        } else {
            new SearchMatchTitleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    @Override
    public boolean goBack() {
        return super.goBack();
    }

    private class SearchMatchTitleTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... params) {
            // params[0] is the query; an empty string is sent as is when nothing has been typed.
            String titleName = params[0];
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object object = endpointConnector.searchMatchTitle(getSessionKey(), titleName);
                return object;
            } catch (Exception e) {
                Log.d(TAG,"SearchMatchTitleTask error: " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object results) {
            try {
                if (results != null) {
                    // Only a MatchTitles result changes the list; null and EndpointError leave the
                    // previous results on screen.
                    if (results instanceof MatchTitles) {
                        MatchTitles titleList = (MatchTitles) results;
                        mMatchTitleAdapter.clear();
                        mMatchTitleAdapter.addAll(titleList);
                        mMatchTitleAdapter.notifyDataSetChanged();
                    }

                    if (results instanceof EndpointError) {
                        EndpointError error = (EndpointError) results;
                        Log.d(TAG, "SearchMatchTitleTask error: " + error.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
