// Stand-in for the image slider library's TextSliderView: a slide showing one image (loaded with
// Picasso) filling it and, at the bottom, a bar with its description. A tap on it calls its
// listener. It has no placeholder or error image.
package com.daimajia.slider.library.SliderTypes;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.R;
import com.squareup.picasso.Picasso;

public class TextSliderView extends BaseSliderView {

    private final Bundle bundle = new Bundle();
    private String description;
    private String url;
    private ScaleType scale = ScaleType.Fit;
    private OnSliderClickListener listener;

    public TextSliderView(android.content.Context context) {
        super(context);
    }

    /** Sets the description shown in the bottom bar. */
    public TextSliderView description(String description) {
        this.description = description;
        return this;
    }

    /** Sets the address of the image. */
    public TextSliderView image(String url) {
        this.url = url;
        return this;
    }

    public TextSliderView setScaleType(ScaleType scale) {
        this.scale = scale;
        return this;
    }

    public TextSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Extra data travelling with the slide. */
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public View getView() {
        FrameLayout root = new FrameLayout(context);

        ImageView image = new ImageView(context);
        if (scale == ScaleType.Fit) {
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Picasso.with(context).load(url).into(image);

        LinearLayout descriptionLayout = new LinearLayout(context);
        descriptionLayout.setId(R.id.description_layout);
        descriptionLayout.setBackgroundColor(0x77000000);
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(16, 8, 16, 8);
        text.setText(description);
        descriptionLayout.addView(text);
        root.addView(descriptionLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        final BaseSliderView slide = this;
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSliderClick(slide);
                }
            }
        });
        return root;
    }
}
