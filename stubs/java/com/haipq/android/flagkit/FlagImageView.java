package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for FlagKit's flag view, which is not served here: instead of a flag it shows a plain
 * solid placeholder, whose colour tells the countries apart.
 */
public class FlagImageView extends ImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        float hue = Math.floorMod(countryCode.hashCode() * 47, 360);
        setImageDrawable(new ColorDrawable(Color.HSVToColor(new float[] {hue, 0.7f, 0.9f})));
    }
}
