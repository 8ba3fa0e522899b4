// Stand-in for the support library's LinearSmoothScroller: once the target child is found it asks
// calculateDtToFit how far the child must move (snap preference from the direction given by
// computeScrollVectorForPosition) and scrolls the list by that much. The scroll happens at once;
// the time the move would take, calculateTimeForScrolling(distance) from calculateSpeedPerPixel, is
// kept in the field time.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    private final float millisPerPixel;
    /** Milliseconds the last scroll would have taken. */
    int time;

    public LinearSmoothScroller(Context context) {
        millisPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    /** How far the view must move to fit the box; by default its start goes to the box start. */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Ignores snapPreference and always aligns the starts; the library aligns the ends for
        // SNAP_TO_END and leaves a view that already fits in place for SNAP_TO_ANY.
        return boxStart - viewStart;
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        RecyclerView.LayoutManager layout = recycler.getLayoutManager();
        return layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).computeScrollVectorForPosition(targetPosition) : null;
    }

    /** Milliseconds to scroll dx pixels. */
    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }

    @Override
    void onTargetFound(View view) {
        RecyclerView list = recycler;
        boolean vertical = list.vertical();
        PointF vector = computeScrollVectorForPosition(target);
        float direction = vector == null ? 0 : vertical ? vector.y : vector.x;
        // Snap preference: -1 start, 1 end, 0 any.
        int snap = direction < 0 ? -1 : direction > 0 ? 1 : 0;
        int dt;
        if (vertical) {
            dt = calculateDtToFit(view.getTop() - list.getScrollY(), view.getBottom() - list.getScrollY(),
                    list.getPaddingTop(), list.getHeight() - list.getPaddingBottom(), snap);
        } else {
            dt = calculateDtToFit(view.getLeft() - list.getScrollX(), view.getRight() - list.getScrollX(),
                    list.getPaddingLeft(), list.getWidth() - list.getPaddingRight(), snap);
        }
        time = calculateTimeForScrolling(Math.abs(dt));
        list.scrollAlong(-dt);
    }
}
