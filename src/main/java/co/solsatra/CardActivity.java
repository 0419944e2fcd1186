/*
 * Shows a swipeable stack of user cards loaded from the server, and opens a user's extended
 * profile when a card is tapped. onCreate binds an empty CardAdapter to the SwipeStack and wires
 * the two buttons to swipe the top card left or right. It then starts GetStackTask, which loads
 * the stack off the main thread using the session key. Back on the UI thread, the task replaces
 * the adapter's contents with the returned users or logs an endpoint error.
 */
package co.solsatra;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import co.solsatra.adapter.CardAdapter;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.Objects.Users;
import co.solsatra.profile.ExtendedUserProfileActivity;
import co.solsatra.utils.swipestack.SwipeStack;

import java.util.ArrayList;

public class CardActivity extends BaseActivity {
    CardAdapter mCardAdapter;
    SwipeStack mSwipeStack;
    Button mButtonNo, mButtonYes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        mButtonNo = findViewById(R.id.buttonSwipeLeft);
        mButtonYes = findViewById(R.id.buttonSwipeRight);
        mSwipeStack = findViewById(R.id.swipeStack);
        // The adapter starts with no users, so the stack stays empty until GetStackTask delivers a
        // result.
        mCardAdapter = new CardAdapter(getContext(), new ArrayList<User>());
        mSwipeStack.setAdapter(mCardAdapter);
        mSwipeStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
            }

            @Override
            public void onViewSwipedToRight(int position) {
            }

            @Override
            public void onStackEmpty() {
            }

            @Override
            public void onStackClicked(int position) {
                Log.d(TAG, "position: " + position);
                // CardAdapter.getItem returns null instead of throwing for a position outside its
                // list, so the check covers a click that no longer maps to a user.
                User user = mCardAdapter.getItem(position);
                if (user != null) {
                    ExtendedUserProfileActivity.startExtendedUserProfileActivity(getContext(), user.getId());
                }
            }
        });
        mButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeStack.swipeTopViewToLeft();
            }
        });
        mButtonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeStack.swipeTopViewToRight();
            }
        });
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        new GetStackTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetStackTask extends AsyncTask<Void, Void, Object> {
        protected Object doInBackground(Void... voids) {
            try {
                EndpointConnector connector = new EndpointConnector();
                // The result is a Users or an EndpointError object. Any exception is logged and
                // becomes a null result, which onPostExecute ignores.
                return connector.getStack(getSessionKey(getContext()));
            } catch (Exception e) {
                Log.d(TAG, "GetStackTask error: " + e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(Object result) {
            if (result != null) {
                if (result instanceof Users) {
                    Users users = (Users) result;
                    // The old cards are cleared and the stack is reset before the new users are
                    // added, so no card from an earlier load remains. notifyDataSetChanged then
                    // redraws the stack.
                    mCardAdapter.clear();
                    mSwipeStack.resetStack();
                    mCardAdapter.addAll(users);
                    mCardAdapter.notifyDataSetChanged();
                }
                if (result instanceof EndpointError) {
                    EndpointError error = (EndpointError) result;
                    Log.d(TAG, "GetStackTask error: " + error.getMessage());
                }
            }
        }
    }
}
