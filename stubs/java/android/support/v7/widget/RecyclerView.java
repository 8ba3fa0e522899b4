// Stand-in for the support library's RecyclerView: a simple stack with no recycling. On the first
// measure after setAdapter / notifyDataSetChanged it creates one view holder per item (reusing the
// ones it has), binds every position and keeps each holder's itemView as a child, in order. The
// children are laid out one after another, down or across as the LinearLayoutManager says, each
// wrapping its content along that axis; item decorations add their offsets and draw under the
// children. Smooth scrolling moves the view's scroll offset (scrollTo) so the target child lands
// where the scroller puts it, at once, or right after the next layout if one is pending.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) {
                view.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position this holder was last bound to, -1 before its first bind. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recycler;

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            smoothScroller.recycler = recycler;
            recycler.startScroll(smoothScroller);
        }

        /** True while a started scroll waits for the next layout; it runs at once otherwise. */
        public boolean isSmoothScrolling() {
            return recycler != null && recycler.pendingScroll != null;
        }
    }

    public static class State {
    }

    public abstract static class SmoothScroller {

        int target = -1;
        RecyclerView recycler;

        public void setTargetPosition(int targetPosition) {
            target = targetPosition;
        }

        /** Scrolls the list so that target, the child at the target position, is in place. */
        void onTargetFound(View target) {
        }
    }

    public abstract static class ItemDecoration {

        /** Space to leave around view, added to its slot. */
        void offsets(Rect outRect, View view) {
            outRect.setEmpty();
        }

        /** Draws on the list's canvas, under the children. */
        void draw(Canvas canvas, RecyclerView parent) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private boolean stale;
    private SmoothScroller pendingScroll;
    /** Length of all children plus padding along the scroll axis, from the last layout. */
    private int contentLength;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        // Null throws here; the library accepts a null layout manager and detaches the old one.
        layout.recycler = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        holders.clear();
        removeAllViews();
        // Resets the View scroll offset that this stub scrolls by; the library's RecyclerView
        // makes scrollTo a no-op and moves its children instead.
        scrollTo(0, 0);
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Sizes are measured on every layout anyway.
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    /** The adapter position of child, -1 if it is not an item of this list. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    void dataChanged() {
        stale = true;
        requestLayout();
    }

    boolean vertical() {
        // Without a layout manager, items stack vertically here; the library skips layout then and
        // shows no children.
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /** Index (= position) of the first child not wholly scrolled out before the start. */
    int firstShown() {
        boolean vertical = vertical();
        int offset = vertical ? getScrollY() : getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((vertical ? child.getBottom() : child.getRight()) > offset) {
                return i;
            }
        }
        return getChildCount() - 1;
    }

    @SuppressWarnings("unchecked")
    private void bindItems() {
        stale = false;
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            removeViewInLayout(holders.remove(holders.size() - 1).itemView);
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                View view = holder.itemView;
                addViewInLayout(view, -1, view.getLayoutParams() == null
                        ? generateDefaultLayoutParams() : view.getLayoutParams(), true);
            }
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    private Rect gap(View child) {
        Rect gap = new Rect();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            decoration.offsets(one, child);
            gap.left += one.left;
            gap.top += one.top;
            gap.right += one.right;
            gap.bottom += one.bottom;
        }
        return gap;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stale) {
            bindItems();
        }
        boolean vertical = vertical();
        int along = 0;
        int across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect gap = gap(child);
            int marginsX = lp.leftMargin + lp.rightMargin + gap.left + gap.right;
            int marginsY = lp.topMargin + lp.bottomMargin + gap.top + gap.bottom;
            if (vertical) {
                child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + marginsX, lp.width),
                        alongSpec(lp.height));
                along += child.getMeasuredHeight() + marginsY;
                across = Math.max(across, child.getMeasuredWidth() + marginsX);
            } else {
                child.measure(alongSpec(lp.width),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + marginsY, lp.height));
                along += child.getMeasuredWidth() + marginsX;
                across = Math.max(across, child.getMeasuredHeight() + marginsY);
            }
        }
        int width = getPaddingLeft() + getPaddingRight() + (vertical ? across : along);
        int height = getPaddingTop() + getPaddingBottom() + (vertical ? along : across);
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    /** Along the scroll axis a child gets its own fixed size, or else as much as it wants. */
    private static int alongSpec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int next = vertical ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect gap = gap(child);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = getPaddingLeft() + gap.left + lp.leftMargin;
                int top = next + gap.top + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                next = top + h + lp.bottomMargin + gap.bottom;
            } else {
                int left = next + gap.left + lp.leftMargin;
                int top = getPaddingTop() + gap.top + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                next = left + w + lp.rightMargin + gap.right;
            }
        }
        contentLength = next + (vertical ? getPaddingBottom() : getPaddingRight());
        scrollAlong(0);
        if (pendingScroll != null) {
            SmoothScroller scroller = pendingScroll;
            pendingScroll = null;
            runScroll(scroller);
        }
    }

    void startScroll(SmoothScroller scroller) {
        if (stale || isLayoutRequested()) {
            pendingScroll = scroller;
        } else {
            runScroll(scroller);
        }
    }

    private void runScroll(SmoothScroller scroller) {
        if (!holders.isEmpty()) {
            int position = Math.max(0, Math.min(scroller.target, holders.size() - 1));
            scroller.onTargetFound(holders.get(position).itemView);
        }
    }

    /** Moves the scroll offset by delta along the scroll axis, kept within the content. */
    void scrollAlong(int delta) {
        boolean vertical = vertical();
        int max = Math.max(0, contentLength - (vertical ? getHeight() : getWidth()));
        int offset = Math.max(0, Math.min(max, (vertical ? getScrollY() : getScrollX()) + delta));
        if (vertical) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.draw(canvas, this);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams; the library uses RecyclerView.LayoutParams, a subclass that
        // also holds the child's view holder.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }
}
