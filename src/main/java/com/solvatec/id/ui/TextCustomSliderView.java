/*
 * Builds each slide from the slider library's default render layout, finds the image view inside
 * it, and hands the layout and the image view to the base class's bindEventAndShow. Only the image
 * is shown; no description text is added to the slide.
 */
package com.solvatec.id.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * A slide that shows only its image, in the slider library's own image layout.
 */
public class TextCustomSliderView extends BaseSliderView {

    public TextCustomSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the root's XML layout params are not applied, and the
        // slider attaches the returned view itself.
        View v = LayoutInflater.from(getContext()).inflate(com.daimajia.slider.library.R.layout.render_type_default, null);
        ImageView target = (ImageView) v.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
