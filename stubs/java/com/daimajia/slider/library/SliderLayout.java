// Stand-in for the image slider library's SliderLayout: shows its slides one at a time, switches
// to the next one every few seconds while attached to a window (calling the custom animation's
// callbacks around each switch) and draws a row of dots for the shown slide. It has no swipe
// paging, transformers or transition animation of its own.
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {

    /** Where the page indicator sits. */
    public enum PresetIndicators {
        Center_Bottom
    }

    /**
     * The delay is fixed, and there is no setDuration, startAutoCycle or stopAutoCycle as in the
     * library; cycling stops only on detach.
     */
    private static final long SWITCH_DELAY_MS = 4000;

    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown;
    private BaseAnimationInterface animation;
    private LinearLayout indicator;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            showNext();
            handler.postDelayed(this, SWITCH_DELAY_MS);
        }
    };

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a slide after the others; the first one added is shown. */
    public void addSlider(BaseSliderView slide) {
        View page = slide.getView();
        page.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        pages.add(page);
        // Index 0 keeps the slides beneath the indicator.
        addView(page, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateIndicator();
        startCycle();
    }

    /**
     * This stub builds its own row of dots, while the library looks up the PagerIndicator view
     * that belongs to the chosen preset.
     */
    public void setPresetIndicator(PresetIndicators preset) {
        if (indicator == null) {
            indicator = new LinearLayout(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (preset == PresetIndicators.Center_Bottom) {
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
            }
            addView(indicator, params);
        }
        updateIndicator();
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        this.animation = animation;
    }

    private void showNext() {
        if (pages.size() < 2) {
            return;
        }
        View current = pages.get(shown);
        shown = (shown + 1) % pages.size();
        View next = pages.get(shown);
        // The four callbacks run back to back in this one call around an instant visibility swap,
        // while the library calls them from its page transformer as the pages slide.
        if (animation != null) {
            animation.onPrepareCurrentItemLeaveScreen(current);
            animation.onPrepareNextItemShowInScreen(next);
        }
        current.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.onCurrentItemDisappear(current);
            animation.onNextItemAppear(next);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null) {
            return;
        }
        indicator.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == shown ? 0xffffffff : 0x88ffffff);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dotView, params);
        }
    }

    private void startCycle() {
        handler.removeCallbacks(advance);
        if (isAttachedToWindow() && pages.size() > 1) {
            handler.postDelayed(advance, SWITCH_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
