/*
 * A RelativeLayout that inflates its own layout and pages through a user's large picture URLs in a
 * ViewPager, one UserPictureFragment per URL, with the indicator bound to the pager. buildView
 * gathers the URLs and installs a fresh PicturesAdapter, and page selections are forwarded to the
 * optional swipe listener. notifyDataSetChanged has nothing to refresh until buildView has run.
 * Calling buildView again replaces the adapter.
 */
package co.solsatra.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.solsatra.databinding.UserPicturesViewLayoutBinding;
import co.solsatra.endpoint.Objects.User;
import co.solsatra.endpoint.objects.Picture;
import co.solsatra.fragments.UserPictureFragment;
import co.solsatra.listener.UserPicturesSwipeListener;

import java.util.ArrayList;
import java.util.List;

/** A user's pictures to swipe through, one UserPictureFragment each, with a dot per picture. */
public class UserPicturesView extends RelativeLayout {

    private final UserPicturesViewLayoutBinding binding;
    private PicturesAdapter adapter;
    private UserPicturesSwipeListener swipeListener;

    public UserPicturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as root and attached, so the pager and the indicator become its
        // children.
        binding = UserPicturesViewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // Registered once here. It reads swipeListener at each selection, so a listener set later
        // still receives events, and a null one is skipped.
        binding.userPicturesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (swipeListener != null) swipeListener.onSwipe(position);
            }
        });
    }

    /** Shows the user's pictures (blurred when the user is), starting at the given one. */
    public void buildView(FragmentManager fragmentManager, User user, int position) {
        List<String> urls = new ArrayList<>();
        if (user.getPictures() != null) {
            for (Picture picture : user.getPictures()) urls.add(picture.getUrlLarge());
        }
        // Falls back to the single main picture only when the list is missing or empty; with
        // neither, the adapter has zero pages.
        if (urls.isEmpty() && user.getPicture() != null) urls.add(user.getPicture().getUrlLarge());
        adapter = new PicturesAdapter(fragmentManager, user.getId(), urls, user.isBlurred());
        binding.userPicturesPager.setAdapter(adapter);
        binding.userPicturesIndicatorView.setupWithViewPager(binding.userPicturesPager, true);
        // Clamps the start page into range: 4 pictures and position 9 give 3, and no pictures give
        // 0. False jumps to the page without animating.
        binding.userPicturesPager.setCurrentItem(Math.min(position, Math.max(urls.size() - 1, 0)), false);
    }

    public void setUserPicturesSwipeListener(UserPicturesSwipeListener listener) {
        swipeListener = listener;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private static class PicturesAdapter extends FragmentStatePagerAdapter {
        private final long userId;
        private final List<String> urls;
        private final boolean blurred;

        PicturesAdapter(FragmentManager fragmentManager, long userId, List<String> urls, boolean blurred) {
            // With this behavior only the picture on screen has its fragment RESUMED; neighbouring
            // fragments stop at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.userId = userId;
            this.urls = urls;
            this.blurred = blurred;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only for positions that have no fragment yet, since the state adapter keeps
            // and restores the fragments it has made.
            return UserPictureFragment.newInstance(userId, urls.get(position), blurred);
        }

        @Override
        public int getCount() {
            return urls.size();
        }
    }
}
