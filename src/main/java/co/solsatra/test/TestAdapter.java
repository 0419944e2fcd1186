/*
 * Fixed-size list adapter that shows 100 rows labelled by their position, with no backing data.
 */
package co.solsatra.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_list_item, parent, false);
        return new TestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        // The text comes from the position alone, e.g. position 7 shows "Item 7", so a recycled
        // holder always gets the right label.
        holder.textView.setText("Item " + position);
    }

    @Override
    public int getItemCount() {
        return 100;
    }

    protected static class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TestViewHolder(View v) {
            super(v);
            // Looks up the TextView once per holder, so binds do not repeat the search.
            textView = (TextView) v.findViewById(R.id.text_view_test);
        }
    }
}
