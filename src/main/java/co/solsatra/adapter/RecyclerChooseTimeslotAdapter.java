package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.ErrorDialog;
import co.solsatra.endpoint.EndpointConnector;
import co.solsatra.endpoint.objects.EndpointError;
import co.solsatra.endpoint.objects.Timeslot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal row of days built from timeslots; tapping a day toggles its chosen state locally and
 * then sends a choose or remove request to the endpoint.
 */
public class RecyclerChooseTimeslotAdapter extends RecyclerView.Adapter<RecyclerChooseTimeslotAdapter.ViewHolder> {

    private static final String TAG = RecyclerChooseTimeslotAdapter.class.getSimpleName();

    public static final int ROW_TYPE_DAY = 0;

    Context mContext;
    ArrayList<Timeslot> mDataset;

    SimpleDateFormat mSdfMonthDay, mSdfWeekDay;

    /**
     * Constructor
     * @param context
     */
    public RecyclerChooseTimeslotAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<>();

        // SimpleDateFormat for day of month
        mSdfMonthDay = new SimpleDateFormat("dd.", Locale.getDefault());

        // SimpleDateFormat for week day
        mSdfWeekDay = new SimpleDateFormat("EE", Locale.getDefault());
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Appends without notifying the RecyclerView; callers must trigger the notify themselves.
     */
    public void addDataset(List<Timeslot> data) {
        mDataset.addAll(data);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerChooseTimeslotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutRes(viewType), parent, false);
        ViewHolder vh = new ViewHolder(view, mContext, viewType);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        final Timeslot timeslot = mDataset.get(position);

        if (timeslot != null) {
            if (viewType == ROW_TYPE_DAY) {

                // Outer edges get 20 dp and inner gaps 2.5 dp per side, so neighbours sit 5 dp
                // apart. The last-item check runs first, so a single item gets 2.5 dp on the left
                // and 20 dp on the right.
                if (position == getItemCount() - 1) {
                    holder.view.setPadding((int) BaseActivity.convertDpToPixel(2.5f, mContext), 0, (int) BaseActivity.convertDpToPixel(20f, mContext), 0);
                } else if (position == 0) {
                    holder.view.setPadding((int) BaseActivity.convertDpToPixel(20f, mContext), 0, (int) BaseActivity.convertDpToPixel(2.5f, mContext), 0);
                } else {
                    holder.view.setPadding((int) BaseActivity.convertDpToPixel(2.5f, mContext), 0, (int) BaseActivity.convertDpToPixel(2.5f, mContext), 0);
                }

                holder.chooseTimeslotWeekDayNameOval.setText("");
                holder.chooseTimeslotWeekDayName.setText("");

                // The oval shows the weekday and the label beneath it shows the day of month, both
                // from the slot's start time.
                holder.chooseTimeslotWeekDayNameOval.setText(mSdfWeekDay.format(timeslot.getTimestampFrom()));
                holder.chooseTimeslotWeekDayName.setText(mSdfMonthDay.format(timeslot.getTimestampFrom()));

                // ###################################################################################
                // Check if it is already selected to choose the bg color
                // ###################################################################################
                if (timeslot.isChoosed()) {
                    holder.chooseTimeslotWeekDayNameOval.setBackgroundResource(R.drawable.stroke_oval_timeslot_choosed);
                    holder.chooseTimeslotWeekDayNameOval.setTextColor(Color.WHITE);
                } else {
                    holder.chooseTimeslotWeekDayNameOval.setBackgroundResource(R.drawable.stroke_oval_timeslot);
                    holder.chooseTimeslotWeekDayNameOval.setTextColor(ContextCompat.getColor(mContext, R.color.color_accent));
                }

                holder.chooseTimeslotWeekDayNameOval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ###############################################################
                        // Check if it is already selected to choose/deselect the bg color
                        // ###############################################################
                        if (timeslot.isChoosed()) {

                            // Set local choosed value
                            timeslot.setChoosed(false);

                            // Set background and text color to stroke
                            holder.chooseTimeslotWeekDayNameOval.setBackgroundResource(R.drawable.stroke_oval_timeslot);
                            holder.chooseTimeslotWeekDayNameOval.setTextColor(ContextCompat.getColor(mContext, R.color.color_accent));

                            // The serial executor sends the requests in the order of the taps, so
                            // the server ends in the state shown.
                            new RemoveTimeslotTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, timeslot);

                        } else {

                            // Set local choosed value
                            timeslot.setChoosed(true);

                            // Set the choosed timeslot in background and text color to white
                            holder.chooseTimeslotWeekDayNameOval.setBackgroundResource(R.drawable.stroke_oval_timeslot_choosed);
                            holder.chooseTimeslotWeekDayNameOval.setTextColor(Color.WHITE);

                            new ChooseTimeslotTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, timeslot);
                        }
                    }
                });
            }
        }
    }

    /**
     * A request that failed or that the endpoint refused puts the day back as the server still has
     * it, and the error dialog tells the user if the screen is still there.
     */
    private void revertTimeslot(Timeslot timeslot, boolean choosed) {
        timeslot.setChoosed(choosed);
        notifyDataSetChanged();
        try {
            new ErrorDialog(mContext).create().show();
        } catch (Exception e) {
        }
    }

    private class RemoveTimeslotTask extends AsyncTask<Timeslot, Void, Object> {
        Timeslot timeslotToChoose;

        @Override
        protected Object doInBackground(Timeslot... timeslot) {
            // Get local result values
            Object remoteResult = null;

            try {
                // Remove timeslot async
                timeslotToChoose = timeslot[0];
                // Both timestamps are sent to the endpoint as decimal strings.
                remoteResult = new EndpointConnector().removeTimeslot(BaseActivity.getSessionKey(mContext), String.valueOf(timeslotToChoose.getTimestampFrom()), String.valueOf(timeslotToChoose.getTimestampTo()));

            } catch (Exception e) {
                Log.d(TAG, "RemoveTimeslotTask error: " + e.getMessage());
            }
            return remoteResult;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (!(object instanceof Timeslot)) {
                revertTimeslot(timeslotToChoose, true);
            }
            if (object != null) {
                try {

                    if (object instanceof Timeslot) {
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;

                        Log.d(TAG, "RemoveTimeslotTask error: " + endpointError.getMessage());

                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Mirror of RemoveTimeslotTask that sends chooseTimeslot with the same parameters.
     */
    private class ChooseTimeslotTask extends AsyncTask<Timeslot, Void, Object> {
        Timeslot timeslotToChoose;

        @Override
        protected Object doInBackground(Timeslot... timeslot) {
            // Get local result values
            Object remoteResult = null;

            try {
                // Choose timeslot async
                timeslotToChoose = timeslot[0];
                remoteResult = new EndpointConnector().chooseTimeslot(BaseActivity.getSessionKey(mContext), String.valueOf(timeslotToChoose.getTimestampFrom()), String.valueOf(timeslotToChoose.getTimestampTo()));

            } catch (Exception e) {
                Log.d(TAG, "ChooseTimeslotTask error: " + e.getMessage());
            }
            return remoteResult;
        }

        @Override
        protected void onPostExecute(Object object) {
            if (!(object instanceof Timeslot)) {
                revertTimeslot(timeslotToChoose, false);
            }
            if (object != null) {
                try {

                    if (object instanceof Timeslot) {
                    }

                    if (object instanceof EndpointError) {
                        EndpointError endpointError = (EndpointError) object;

                        Log.d(TAG, "ChooseTimeslotTask error: " + endpointError.getMessage());

                    }
                } catch (Exception e) {
                }
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_DAY:
                return R.layout.recyclerview_choose_timeslot_row;
            default:
                return R.layout.listview_default;
        }
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        TextView chooseTimeslotWeekDayNameOval;
        TextView chooseTimeslotWeekDayName;

        /**
         * Views are only looked up for ROW_TYPE_DAY; for any other view type the fields stay null.
         */
        public ViewHolder(View v, Context context, int viewType) {
            super(v);
            switch (viewType) {
                case ROW_TYPE_DAY:
                    this.view = v;

                    chooseTimeslotWeekDayNameOval = (TextView) v.findViewById(R.id.choose_timeslot_week_day_name_oval);
                    chooseTimeslotWeekDayName = (TextView) v.findViewById(R.id.choose_timeslot_week_day_name);

                    break;
            }
        }
    }
}
