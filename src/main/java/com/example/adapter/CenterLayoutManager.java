/*
 * Lays out RecyclerView items in a line and smooth-scrolls a target item so it ends centred in the
 * list. smoothScrollToPosition builds a CenterSmoothScroller, which overrides the scroll speed and
 * the alignment. The target position is remembered so a repeated request can be ignored while its
 * scroll is still running.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CenterLayoutManager extends LinearLayoutManager {

	private Context context;
	
	
	public CenterLayoutManager(Context context) {
		super(context);
		this.context = context;
	}

	public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	/**
	 * Holds -1 until the first smooth scroll, so no real position matches it before then.
	 */
	int targetPosition = -1;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,RecyclerView.State state,int position) {

    	// A repeat request for the same position is ignored only while that scroll still runs.
    	if(position == targetPosition && isSmoothScrolling())
    		return;
    	
        targetPosition = position;
        // Uses the RecyclerView's context for the scroller's display metrics.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        
        startSmoothScroll(smoothScroller);
	}
    
    
    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) { super(context); }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
           
            // Milliseconds per pixel: 200 ms per inch divided by screen dpi; at 400 dpi that is
            // 0.5 ms per pixel.
            return millisecondsPerInch / displayMetrics.densityDpi;
        }
        
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the shift that puts the view's centre on the box's centre: box 0–1000, view
            // 100–300 gives 500 − 200 = 300; snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart)/2) - (viewStart + (viewEnd-viewStart)/2);
        }
        
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
        	// Delegates the direction to the outer LinearLayoutManager so the scroller knows which
        	// way to move before the target is laid out.
        	return CenterLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
        
    }
    
    /**
     * Static, so every instance and scroller shares the same speed.
     */
    private static float millisecondsPerInch = 200;

}
