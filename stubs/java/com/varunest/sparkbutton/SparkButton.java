package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the SparkButton library's animated button, which no registry here serves: a plain
 * image button. The layout gives it its image.
 */
public class SparkButton extends ImageButton {

    /**
     * Unlike the library, ignores its custom spark attributes.
     */
    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
