/*
 * Fires a listener when the user scrolls close to the end of the adapter, and keeps paging state
 * for the caller. The scroll listener added at construction finds the last visible position from a
 * linear or flexbox layout manager. It calls onLoadMore when that position is within
 * mLoadMoreRange of the item count, unless a load is marked running or the end was reached.
 * Callers set the running flag around their request, then report each batch size to
 * increaseOffset. A batch size of zero or less stops further calls until resetOffset.
 */
package co.solsatra.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class RecyclerViewLoadMore extends RecyclerView {

    LoadMoreListener mLoadMoreListener;
    boolean mIsLoadingMoreTaskIsRunning, mCanNotLoadMoreItems;
    /**
     * mOffset counts items received so far; mLoadMoreRange is how many items from the end loading
     * starts.
     */
    int mLimit = 50, mOffset = 0, mLoadMoreRange = 10;

    public RecyclerViewLoadMore(Context context) {
        super(context);
        onCreate();
    }

    public RecyclerViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate();
    }


    public RecyclerViewLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate();
    }

    public int getLoadMoreRange() {
        return mLoadMoreRange;
    }

    public void setLoadMoreRange(int mLoadMoreRange) {
        this.mLoadMoreRange = mLoadMoreRange;
    }

    private void onCreate() {

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    // Stays 0 for layout managers not matched below, and position 0 never passes
                    // the check, so those lists never trigger loading.
                    int lastVisibleItemPosition = 0;
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    } else if (recyclerView.getLayoutManager() instanceof FlexboxLayoutManager) {
                        lastVisibleItemPosition = ((FlexboxLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    }

                    // With 60 items and a range of 10, loading triggers once the last visible
                    // position is 50 or more.
                    if (getAdapter() != null && lastVisibleItemPosition > 0 && lastVisibleItemPosition >= (getAdapter().getItemCount() - mLoadMoreRange)) {
                        // The check runs on every scroll callback, so onLoadMore repeats until the
                        // caller sets the running flag or increaseOffset marks the end.
                        if (!mIsLoadingMoreTaskIsRunning && !mCanNotLoadMoreItems) {
                            if (mLoadMoreListener != null) {
                                mLoadMoreListener.onLoadMore();
                            }
                        }
                    }

                }
            }
        });
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int mLimit) {
        this.mLimit = mLimit;
    }

    public int getOffset() {
        return mOffset;
    }

    /**
     * Adds a batch size to the offset; a size of zero or less marks the list as exhausted instead,
     * e.g. batches of 50 then 0 leave offset 50 and stop loading.
     */
    public void increaseOffset(int newReturnedListSize) {
        if (newReturnedListSize > 0) {
            this.mOffset += newReturnedListSize;
        } else {
            mCanNotLoadMoreItems = true;
        }

    }

    /**
     * Also clears the exhausted flag, for use when the list is reloaded from the start.
     */
    public void resetOffset() {
        this.mOffset = 0;
        mCanNotLoadMoreItems = false;
    }

    public boolean isLoadingMoreTaskIsRunning() {
        return mIsLoadingMoreTaskIsRunning;
    }

    public void setIsLoadingMoreTaskIsRunning(boolean mIsLoadingMoreTaskIsRunning) {
        this.mIsLoadingMoreTaskIsRunning = mIsLoadingMoreTaskIsRunning;
    }

    public LoadMoreListener getLoadMoreListener() {
        return mLoadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener mLoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
