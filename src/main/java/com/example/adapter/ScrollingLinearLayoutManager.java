/*
 * Lays out RecyclerView items in a line and smooth-scrolls to a position with a duration set by an
 * estimated pixel distance. smoothScrollToPosition estimates that distance from the first visible
 * child's height and the number of rows to the target. It then hands the distance to
 * ScrollingSmoothScroller, which turns it into a total duration and centres the target when it
 * arrives.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

	/**
	 * Milliseconds used when the estimated distance is 10000 pixels or more.
	 */
	private int defaultDuration = 1000;
	
	public ScrollingLinearLayoutManager(Context context, int orientation,
			boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
	
	public ScrollingLinearLayoutManager(Context context, int orientation,
			boolean reverseLayout, int defaultDuration) {
		super(context, orientation, reverseLayout);
		this.defaultDuration = defaultDuration;
	}
	

	private class ScrollingSmoothScroller extends LinearSmoothScroller {
		
	    private final float distance;
	    private final float duration;
	    
	    public ScrollingSmoothScroller(Context context, int distance, int defaultDuration) {
	      super(context);
	      
	      this.distance = distance;
	      float millisecondsPerPx = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
	      // Short scrolls take per-pixel speed times distance (0.1 ms/px × 3000 px = 300 ms); from
	      // 10000 pixels on, defaultDuration caps it.
	      this.duration = (distance < 10000) ? (int) (millisecondsPerPx * Math.abs(distance)) : defaultDuration;
	    
	    }
		
		@Override
		public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
			// Centres the target: box 0–1000 and view 100–300 give 500 − 200 = 300.
			return (boxStart + (boxEnd - boxStart)/2) - (viewStart + (viewEnd-viewStart)/2);
		}
		   
	    // Time for dx pixels, scaled from the whole distance and duration
	    @Override
	    protected int calculateTimeForScrolling(int dx) {
	        // distance is a float, so the division is not integer division: dx 1000 with distance
	        // 3000 and duration 300 gives 100 ms.
	        return (int) (dx / distance * duration);
	    }
	    
	    @Override
	    public PointF computeScrollVectorForPosition(int targetPosition) {
	    	return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
	    }
	}
	
	
	@Override
    public void smoothScrollToPosition(RecyclerView recyclerView,RecyclerView.State state,int position) {
		
		// Requires at least one laid-out child, since its height and position drive the estimate.
		View firstView = recyclerView.getChildAt(0);
		// Row height times rows to travel: height 200, first visible at 2, target 7 gives 1000
		// pixels.
		int offset = Math.abs(firstView.getHeight() * (recyclerView.getChildAdapterPosition(firstView) - position));
		
		// When the target is the first visible row, the distance is how far that row sits from its
		// container's top.
		if ( offset == 0 )
			offset = (int) Math.abs(firstView.getY());
		
		ScrollingSmoothScroller linearSmoothScroller = new ScrollingSmoothScroller(recyclerView.getContext(), offset, defaultDuration);
        linearSmoothScroller.setTargetPosition(position);
        
        startSmoothScroll(linearSmoothScroller);
    }
}
