// Stand-in for the support library's LinearLayoutManager: tells its RecyclerView to stack the items
// down (VERTICAL) or across (HORIZONTAL), gives the scroll direction toward a position and
// by default smooth-scrolls with a LinearSmoothScroller. Reverse layout is not supported (every
// caller passes false).
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /** Takes the orientation from the layout's android:orientation, vertical when absent. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only orientation is read; the library also reads the reverseLayout and stackFromEnd
        // attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.orientation},
                defStyleAttr, defStyleRes);
        orientation = a.getInt(0, VERTICAL);
        a.recycle();
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Unit vector along the list toward targetPosition: backward when it lies before the first
     * child in view, forward otherwise; null while the list has no children.
     */
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (recycler == null || recycler.getChildCount() == 0) {
            return null;
        }
        int direction = targetPosition < recycler.firstShown() ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
