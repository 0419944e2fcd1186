/*
 * Adapts tags to rows of the tag chooser, reusing a recycled row through its binding when one is
 * given. A selected tag marks its label selected and swaps the add icon for the info icon.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import co.solsatra.databinding.ListviewTagRowBinding;
import co.solsatra.endpoint.objects.Tag;

/** The rows of the tag chooser: a tag's name, with the add icon while it is not selected. */
public class Outcome extends ArrayAdapter<Tag> {

    public Outcome(Context context, List<Tag> tags) {
        // Resource 0, since getView inflates rows through the binding itself.
        super(context, 0, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListviewTagRowBinding row = convertView == null
                ? ListviewTagRowBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ListviewTagRowBinding.bind(convertView);
        Tag tag = getItem(position);
        // A null item leaves a reused row as it was bound before.
        if (tag != null) {
            row.tag.setText(tag.getName());
            row.tag.setSelected(tag.getSelected());
            row.addIcon.setVisibility(tag.getSelected() ? View.GONE : View.VISIBLE);
            row.infoIcon.setVisibility(tag.getSelected() ? View.VISIBLE : View.GONE);
        }
        return row.getRoot();
    }
}
