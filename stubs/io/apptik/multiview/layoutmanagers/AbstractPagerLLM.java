// Stand-in for io.apptik.multiview layoutmanagers, which no registry serves: a
// LinearLayoutManager that pages, one item at a time. Once the current page is dragged by more
// than the trigger offset (a fraction of the page) the listener hears onPageChanging, and when
// the list settles on another page, onPageChanged.
package io.apptik.multiview.layoutmanagers;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractPagerLLM<T extends AbstractPagerLLM<T>>
        extends LinearLayoutManager {

    public interface PageChangeListener {
        void onPageChanged(int oldPage, int newPage);

        void onPageChanging(int currentPage, int newPage);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private float triggerOffset = 0.25f;
    private PageChangeListener pageChangeListener;
    private int currentPage = 0;
    private int changingTo = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            View current = findViewByPosition(currentPage);
            if (current == null) {
                return;
            }
            boolean horizontal = getOrientation() == HORIZONTAL;
            int size = horizontal ? current.getWidth() : current.getHeight();
            int offset = horizontal ? current.getLeft() - getPaddingLeft()
                    : current.getTop() - getPaddingTop();
            if (size == 0 || Math.abs(offset) <= triggerOffset * size) {
                return;
            }
            int target = offset < 0 ? currentPage + 1 : currentPage - 1;
            if (target >= 0 && target < getItemCount() && target != changingTo) {
                changingTo = target;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanging(currentPage, target);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            View snapView = snapHelper.findSnapView(AbstractPagerLLM.this);
            int page = snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
            changingTo = RecyclerView.NO_POSITION;
            if (page != RecyclerView.NO_POSITION && page != currentPage) {
                int oldPage = currentPage;
                currentPage = page;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanged(oldPage, page);
                }
            }
        }
    };

    public AbstractPagerLLM(Context context) {
        super(context);
    }

    public AbstractPagerLLM(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @SuppressWarnings("unchecked")
    public T withTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T withPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return (T) this;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(scrollListener);
        snapHelper.attachToRecyclerView(null);
    }
}
