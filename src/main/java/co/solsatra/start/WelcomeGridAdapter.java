/*
 * Adapter for a welcome-screen grid of user picture tiles, each drawn over the accent colour at a
 * random transparency. Picture URLs are appended through addPictureUrls and bound by position.
 * While the list is empty, the adapter reports 200 tiles so the grid fills with coloured
 * placeholders; once URLs exist, the count equals the number of URLs.
 */
package co.solsatra.start;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.RandomUtils;

public class WelcomeGridAdapter extends RecyclerView.Adapter<WelcomeGridAdapter.ViewHolder> {

    Context mContext;
    RecyclerView mRecyclerView;
    ArrayList<String> mPictureUrls;

    public static final int ROW_TYPE_USER_TILE = 0;

    private static final String TAG = "WelcomeGridAdapter";

    public WelcomeGridAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        mPictureUrls = new ArrayList<>();
    }

    public void addPictureUrls(List<String> pictureUrls) {
        // Appends to the existing list. This method does not notify the adapter of the change.
        mPictureUrls.addAll(pictureUrls);
    }

    public String getPictureUrl(int position) {
        return mPictureUrls.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(v, mContext, viewType);
    }

    /**
     * Keeps the colour's RGB and scales only its existing alpha by ratio. For example, an opaque
     * colour (alpha 255) with ratio 0.6 gives round(153.0) = 153.
     */
    private int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    //Called each time the framework uses a view for a given position
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //set view holder variables
        final int rowType = getItemViewType(position);

        //set view holder customization
        if (rowType == ROW_TYPE_USER_TILE) {

            // Runs on every bind before the URL check, so positions without a URL, including all
            // 200 placeholder tiles, get this call too.
            holder.userPictureImageView.setImageURI("");

            // The size check keeps placeholder positions from indexing past the list.
            if (mPictureUrls != null && mPictureUrls.size() > position) {
                String pictureUrl = getPictureUrl(position);
                holder.userPictureImageView.setImageURI(pictureUrl);
            }

            float minColorAlpha = 0.2f;
            // nextFloat lies in [0, 1), so the final alpha ratio falls in [0.2, 1.0). For example,
            // 0.5 gives 0.5 * 0.8 = 0.4 and a colorAlpha of 0.6. A new value is drawn on each
            // bind, so a tile's shade changes when it is rebound.
            float ratio = (RandomUtils.nextFloat() / 1.0f) * (1f - minColorAlpha);
            float colorAlpha = (float) (minColorAlpha + ratio);
            holder.userPictureImageView.setBackgroundColor(getColorWithAlpha(ContextCompat.getColor(mContext, R.color.color_accent), colorAlpha));

        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_TYPE_USER_TILE;
    }

    private int getLayoutRes(int viewType) {
        switch (viewType) {
            case ROW_TYPE_USER_TILE:
                return R.layout.welcome_recyclerview_user;
            default:
                return R.layout.fullscreen_premium_recyclerview_benefit;
        }
    }

    @Override
    public int getItemCount() {
        return mPictureUrls == null || mPictureUrls.size() == 0 ? 200 : mPictureUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        SimpleDraweeView userPictureImageView;

        public ViewHolder(View v, Context context, int viewType) {
            super(v);
            view = v;

            userPictureImageView = (SimpleDraweeView) v.findViewById(R.id.user_picture);
        }
    }

    public static abstract class OnBenefitClickListener {
        public abstract void onBenefitClick(int position, String message);
    }

}
