/*
 * Supplies user cards to a stack view through an ArrayAdapter of User. It inflates one card layout
 * that shows the user's large picture and a "name, age" caption. Views are reused through a Holder
 * stored in each view's tag. getItem returns null instead of throwing for a bad position.
 */
package co.solsatra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.solsatra.R;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.endpoint.Objects.User;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CardAdapter extends ArrayAdapter<User> {

    private static final String TAG = CardAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER = 0;
    Context mContext;

    public CardAdapter(Context context, ArrayList<User> locations) {
        // Resource ID 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default TextView binding.
        super(context, 0, locations);
        mContext = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER;
    }

    @Override
    public User getItem(int position) {
        try {
            // Any exception from the lookup, such as an index out of range, becomes null, and
            // callers check for null.
            return super.getItem(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        final User user = getItem(position);
        Holder holder;

        if (convertView == null) {
            // The context must be an Activity, since its layout inflater is used here. Any other
            // Context fails the cast.
            convertView = ((Activity)mContext).getLayoutInflater().inflate(getLayoutRes(viewType), parent, false);
            holder = new Holder();
            holder.userPicture = convertView.findViewById(R.id.user_picture);
            holder.name = convertView.findViewById(R.id.user_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (user != null) {
            switch (viewType) {
                case ROW_TYPE_USER:
                    // The card is reset before binding so a recycled card does not keep the
                    // previous user's picture when this user has none.
                    holder.userPicture.setImageResource(android.R.color.transparent);
                    holder.name.setText("");

                    // Picture
                    setUserPicture(user.getPicture(), holder.userPicture);
                    // The caption joins the name and the age with a comma, for example a name
                    // followed by ", 27".
                    holder.name.setText(user.getName() + ", " + user.getAge());

                    break;
            }
        }
        return convertView;
    }

    private void setUserPicture(Picture picture, SimpleDraweeView view) {
        if(picture != null) {
            view.setImageURI(picture.getUrlLarge());
        }
    }

    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_USER:
                return R.layout.cardview_user_row;

            default:
                return R.layout.listview_default;
        }
    }



    static class Holder {
        SimpleDraweeView userPicture;
        TextView name;
    }
}
