/*
 * Lets the user pick weekdays and days of the coming week, storing each choice on the server. The
 * weekday list is filled locally with seven rows, Monday first, each pairing a localized label
 * with the lowercase key the server uses; GetChoosedWeekDaysTask then marks the days the server
 * reports as active. Each tap flips a row and queues a ChooseWeekDayTask that stores the change
 * and reverts it on failure. A horizontal list shows seven whole-day timeslots starting at today's
 * midnight, flagged where the server already has a matching slot.
 */
package co.solsatra.match;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.RecyclerChooseTimeslotAdapter;
import co.solsatra.adapter.WeekDaysAdapter;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Timeslot;
import co.solsatra.endpoint.objects.Timeslots;
import co.solsatra.endpoint.objects.WeekDay;
import co.solsatra.endpoint.objects.WeekDays;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChooseWeekDaysActivity extends BaseActivity {
    ListView mWeekDaysList;

    Button mWeekDaysNextActionFloatingButton;

    WeekDaysAdapter mWeekDaysAdapter;

    /**
     * Filled only by GetChoosedTimeslotsTask; the horizontal list shows nothing until that task's
     * reply arrives.
     */
    RecyclerChooseTimeslotAdapter mTimeslotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_week_days);

        mWeekDaysNextActionFloatingButton = (Button) findViewById(R.id.week_days_next_action_floating_button);

        mWeekDaysList = (ListView) findViewById(R.id.week_days_list);
        mWeekDaysAdapter = new WeekDaysAdapter(getContext(), new ArrayList<WeekDay>());
        mWeekDaysList.setAdapter(mWeekDaysAdapter);

        // Index i feeds both helpers, so each label stays paired with its key: i = 0 gives the
        // Monday label with key "monday", and i = 6 gives Sunday with "sunday".
        for (int i=0;i<7;i++) {
            mWeekDaysAdapter.add(new WeekDay(getWeekDayName(i), getWeekDayKeyName(i)));
        }
        mWeekDaysAdapter.notifyDataSetChanged();

        mWeekDaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeekDay weekDay = mWeekDaysAdapter.getItem(position);
                if (weekDay != null) {
                    // The local flag flips and the row redraws at once, before the server replies;
                    // if the request fails the flag is reverted.
                    if (!weekDay.isSelected()) {
                        weekDay.setSelected(true);
                        // SERIAL_EXECUTOR runs queued tasks one at a time in the order they were
                        // queued; the "true"/"false" string is the value sent to the server and is
                        // parsed again if the change must be reverted.
                        new ChooseWeekDayTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, weekDay.getWeekday(), "true");
                    } else {
                        weekDay.setSelected(false);
                        new ChooseWeekDayTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, weekDay.getWeekday(), "false");
                    }

                    mWeekDaysAdapter.notifyDataSetChanged();
                }
            }
        });

        mWeekDaysNextActionFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setting a result, so a caller waiting for one gets
                // RESULT_CANCELED; each choice has already been sent when it was tapped.
                finish();
            }
        });

        // Runs on the pool, independently of the timeslot load started below; either may finish
        // first.
        new GetChoosedWeekDaysTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The next seven days as timeslots of a whole day each; the chosen ones come from the server
        RecyclerView timeslotList = findViewById(R.id.choose_timeslot_recyclerview);
        timeslotList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTimeslotAdapter = new RecyclerChooseTimeslotAdapter(this);
        timeslotList.setAdapter(mTimeslotAdapter);
        new GetChoosedTimeslotsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetChoosedTimeslotsTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... vars) {
            // The reply is passed on unchecked; any type other than Timeslots, null included,
            // leads to seven unchosen days.
            return new EndpointConnector().getChoosedTimeslot(getSessionKey());
        }

        @Override
        protected void onPostExecute(Object results) {
            // The seven days are built when the reply arrives, so "today" is the date at that
            // moment, truncated to local midnight.
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            ArrayList<Timeslot> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Timeslot timeslot = new Timeslot();
                timeslot.setTimestampFrom(day.getTimeInMillis());
                // Adding a calendar day rather than 86,400,000 ms keeps each boundary at local
                // midnight across daylight-saving changes: today 00:00 to tomorrow 00:00, then
                // tomorrow 00:00 to the day after.
                day.add(Calendar.DAY_OF_MONTH, 1);
                timeslot.setTimestampTo(day.getTimeInMillis());
                if (results instanceof Timeslots) {
                    for (Timeslot chosen : (Timeslots) results) {
                        // A slot counts as chosen only when both bounds equal the server's values
                        // to the millisecond; a server slot starting at 08:00 matches none of
                        // these.
                        if (chosen.getTimestampFrom() == timeslot.getTimestampFrom() && chosen.getTimestampTo() == timeslot.getTimestampTo()) {
                            timeslot.setChoosed(true);
                        }
                    }
                }
                days.add(timeslot);
            }
            // Clearing first leaves the adapter holding exactly these seven slots.
            mTimeslotAdapter.clearDataset();
            mTimeslotAdapter.addDataset(days);
            mTimeslotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Localized label for a row index from 0 to 6; any other index returns an empty string.
     */
    private String getWeekDayName(int idx) {
        switch (idx) {
            case 0:
                return getResources().getString(R.string.choose_day_monday);
            case 1:
                return getResources().getString(R.string.choose_day_tuesday);
            case 2:
                return getResources().getString(R.string.choose_day_wednesday);
            case 3:
                return getResources().getString(R.string.choose_day_thursday);
            case 4:
                return getResources().getString(R.string.choose_day_friday);
            case 5:
                return getResources().getString(R.string.choose_day_saturday);
            case 6:
                return getResources().getString(R.string.choose_day_sunday);
        }
        return "";
    }

    /**
     * Server key for the same index as getWeekDayName; these strings must equal the weekday values
     * the server returns, because GetChoosedWeekDaysTask compares them with equals.
     */
    private String getWeekDayKeyName(int idx) {
        switch (idx) {
            case 0:
                return "monday";
            case 1:
                return "tuesday";
            case 2:
                return "wednesday";
            case 3:
                return "thursday";
            case 4:
                return "friday";
            case 5:
                return "saturday";
            case 6:
                return "sunday";
        }
        return "";
    }

    private class GetChoosedWeekDaysTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void ... vars) {
            try {
                EndpointConnector endpointConnector = new EndpointConnector();
                Object object = endpointConnector.getAllUserWeekdays(getSessionKey());
                return object;
            } catch (Exception e) {
                Log.d(TAG,"GetChoosedWeekDaysTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object results) {
            try {
                if (results != null) {
                    if (results instanceof WeekDays) {
                        WeekDays weekDays = (WeekDays) results;
                        // Each local row takes the active flag of the server entry with the same
                        // key; rows with no entry keep their flag, and if the server lists a key
                        // twice, the later entry wins.
                        for (WeekDay userWeekday : mWeekDaysAdapter.getWeekDays()) {
                            for (WeekDay weekday : weekDays) {
                                if (userWeekday.getWeekday().equals(weekday.getWeekday())) {
                                    userWeekday.setSelected(weekday.isActive());
                                }
                            }
                        }
                        mWeekDaysAdapter.notifyDataSetChanged();
                    }

                    if (results instanceof EndpointError) {
                        EndpointError error = (EndpointError) results;
                        Log.d(TAG, "ChooseWeekDayTask error: " + error.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends one day's selection. The tasks run one after another, so rapid taps on the same day
     * reach the server in their order.
     */
    private class ChooseWeekDayTask extends AsyncTask<String, Void, Object> {
        /**
         * Set in doInBackground and read in onPostExecute, where they tell the revert which row to
         * change and which value to undo.
         */
        String weekday;
        String selected;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(String ... vars) {
            try {
                weekday = vars[0];
                selected = vars[1];

                EndpointConnector endpointConnector = new EndpointConnector();
                Object object = endpointConnector.selectWeekdays(getSessionKey(), weekday, selected);
                return object;
            } catch (Exception e) {
                Log.d(TAG,"ChooseWeekDayTask error: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object results) {
            try {
                // A failed or refused request puts the day back as the server still has it
                if (results == null || results instanceof EndpointError) {
                    for (int i = 0; i < mWeekDaysAdapter.getCount(); i++) {
                        if (mWeekDaysAdapter.getItem(i).getWeekday().equals(weekday)) {
                            // selected holds the value that was sent, so the row gets its
                            // opposite: a failed "true" sets the row back to unselected.
                            mWeekDaysAdapter.getItem(i).setSelected(!Boolean.parseBoolean(selected));
                        }
                    }
                    mWeekDaysAdapter.notifyDataSetChanged();
                    // The dialog appears both when an exception was thrown (null result) and when
                    // the server replied with an EndpointError.
                    new ErrorDialog(ChooseWeekDaysActivity.this).create().show();
                }
                if (results != null) {
                    if (results instanceof EndpointError) {
                        EndpointError error = (EndpointError) results;
                        Log.d(TAG, "ChooseWeekDayTask error: " + error.getMessage());
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
