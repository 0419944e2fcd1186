/*
 * Shows a user's achievements as square tiles in a flexbox grid: three per row when the parent is
 * narrower than 540 px, otherwise four. Each tile shows the achievement's icon, a localized name
 * found by the resource name "achievement_" plus its type, its color, and a segmented level bar
 * rebuilt on every bind. Tapping a tile opens an info dialog for that achievement. Every row has
 * one view type, and callers manage the list through clear and add, which do no notifying.
 */
package co.solsatra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.dialog.ShowAchievementsInfoDialog;
import co.solsatra.endpoint.Objects.Achievement;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerUserAchievementsAdapter  extends RecyclerView.Adapter<RecyclerUserAchievementsAdapter.ViewHolder> {
    private static final String TAG = RecyclerUserAchievementsAdapter.class.getSimpleName();

    public static final int ROW_TYPE_USER_ACHIEVEMENTS = 0;

    ArrayList<Achievement> mDataset;
    Context mContext;
    /**
     * Parent width cached on first bind. While the parent reports 0 it is re-read on each bind;
     * once non-zero it is never refreshed.
     */
    int mParentWidth = 0;

    public RecyclerUserAchievementsAdapter(Context context) {
        mContext = context;
        mDataset = new ArrayList<Achievement>();
    }

    public void clearDataset() {
        mDataset.clear();
    }

    /**
     * Appends without duplicate checks or a notify call.
     */
    public void addDataset(List<Achievement> newDataset) {
        mDataset.addAll(newDataset);
    }

    @NonNull
    @Override
    public RecyclerUserAchievementsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        ViewHolder viewHolder = new ViewHolder(view, parent, mContext, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerUserAchievementsAdapter.ViewHolder viewHolder, int position) {
        final int type = getItemViewType(position);
        final Achievement achievement = mDataset.get(position);

        // Null entries leave the row as inflated.
        if(achievement == null) {
            return;
        }

        if(type == ROW_TYPE_USER_ACHIEVEMENTS) {
            if(mParentWidth==0) {
                mParentWidth = viewHolder.parent.getWidth();
            }

            // A 480 px parent gives 160 px tiles (three per row); a 1080 px parent gives 270 px
            // tiles (four per row).
            if(mParentWidth<540) {
                viewHolder.view.setLayoutParams(new FlexboxLayoutManager.LayoutParams(mParentWidth/3, mParentWidth/3));
            } else {
                viewHolder.view.setLayoutParams(new FlexboxLayoutManager.LayoutParams(mParentWidth/4, mParentWidth/4));
            }

            // Reset first so a recycled tile never shows the previous achievement's name or icon.
            viewHolder.userAchievementsName.setText("");

            viewHolder.userAchievementsIcon.setImageResource(android.R.color.transparent);
            viewHolder.userAchievementsIcon.setImageResource(BaseActivity.getAchievementPicture(achievement));
            // A missing string resource yields an empty name rather than an exception.
            viewHolder.userAchievementsName.setText(getStringResourceByName("achievement_"+achievement.getType()));
            viewHolder.userAchievementsName.setTextColor(Color.parseColor(achievement.getColor()));

            // A level of -1 means the achievement has no levels; the bar is then cleared and made
            // INVISIBLE, keeping its space in the tile.
            if(achievement.getLevel()!=-1) {
                // Segments from the row's previous binding must be removed before new ones are
                // added.
                viewHolder.userAchievementsLevelLayout.removeAllViews();
                // a recycled row may have been hidden for an achievement without levels
                viewHolder.userAchievementsLevelLayout.setVisibility(View.VISIBLE);

                int marginBetween = BaseActivity.convertDpToPixel(10, mContext);
                int levelSize = BaseActivity.convertDpToPixel(2, mContext);

                // One drawable is shared as the background of every segment in this tile.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((float) 100);
                gradientDrawable.setColor(Color.parseColor(achievement.getColor()));

                // Adds maxLevel weighted segments, full opacity for reached levels and 0.2 alpha
                // for the rest, with fixed spacers of weight 0 between them. Level 2 of 4 gives
                // full, spacer, full, spacer, dim, spacer, dim: 7 children.
                for(int level=0; level<achievement.getMaxLevel(); level++) {
                    if(level<achievement.getLevel()) {
                        LinearLayout levelLayout = new LinearLayout(mContext);
                        levelLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                        levelLayout.setBackground(gradientDrawable);
                        viewHolder.userAchievementsLevelLayout.addView(levelLayout);
                    } else {
                        LinearLayout levelLayout = new LinearLayout(mContext);
                        levelLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                        levelLayout.setBackground(gradientDrawable);
                        levelLayout.setAlpha(0.2f);
                        viewHolder.userAchievementsLevelLayout.addView(levelLayout);
                    }

                    if(level<achievement.getMaxLevel()-1) {
                        LinearLayout levelLayout = new LinearLayout(mContext);
                        levelLayout.setLayoutParams(new LinearLayout.LayoutParams(levelSize, levelSize, 0));
                        viewHolder.userAchievementsLevelLayout.addView(levelLayout);
                    }
                }
            } else {
                viewHolder.userAchievementsLevelLayout.removeAllViews();
                viewHolder.userAchievementsLevelLayout.setVisibility(View.INVISIBLE);
            }

            // The dialog gets the achievement captured for this binding.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowAchievementsInfoDialog dialog = new ShowAchievementsInfoDialog(mContext, achievement);
                    dialog.create().show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single achievement type.
        return ROW_TYPE_USER_ACHIEVEMENTS;
    }

    private int getLayoutRes(int type) {
        switch (type) {
            case ROW_TYPE_USER_ACHIEVEMENTS:
                return R.layout.recyclerview_user_achievement_list_row;
        }

        return R.layout.listview_default;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException, which is caught so the empty string is returned.
     */
    private String getStringResourceByName(String aString) {
        String name = "";
        try{
            String packageName = mContext.getPackageName();
            int resId = mContext.getResources().getIdentifier(aString, "string", packageName);
            name = mContext.getString(resId);
        } catch (Exception e) {

        }
        return name;
    }

    /**
     * Keeps the parent so the first bind can read its width for tile sizing.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View parent;

        LinearLayout userAchievementsLevelLayout;
        ImageView userAchievementsIcon;
        TextView userAchievementsName;

        public ViewHolder(View v, View p, Context c, int viewType) {
            super(v);
            view = v;
            parent = p;

            if(viewType == RecyclerUserAchievementsAdapter.ROW_TYPE_USER_ACHIEVEMENTS) {
                userAchievementsLevelLayout = (LinearLayout) view.findViewById(R.id.user_achievements_level_layout);
                userAchievementsIcon = (ImageView) view.findViewById(R.id.user_achievements_icon);
                userAchievementsName = (TextView) view.findViewById(R.id.user_achievements_name);
            }
        }
    }
}
