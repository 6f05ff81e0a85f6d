/*
 * Sets a TextView's text built from pieces, each coloured by parsing a colour string; the
 * three-piece form gives the first and last pieces the same colour.
 */
package com.valvoto.trident_bb.DrawerStuff;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Texts in two colours.
 */
public class Different_Color {
    private Activity activity;

    public Different_Color(Activity activity) {
        this.activity = activity;
    }

    public void multiColor(TextView textView, String a, String b, String colorA, String colorB) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, a, colorA);
        append(builder, b, colorB);
        textView.setText(builder);
    }

    public void multiColor_Three(TextView textView, String a, String b, String c, String colorA, String colorB) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, a, colorA);
        append(builder, b, colorB);
        append(builder, c, colorA);
        textView.setText(builder);
    }

    private void append(SpannableStringBuilder builder, String text, String color) {
        // Taken before the append so the span covers only the new text: for a = "Hi " and b =
        // "Bob", a spans 0 to 3 and b spans 3 to 6.
        int start = builder.length();
        builder.append(text);
        // Color.parseColor throws IllegalArgumentException for a colour string it can't read.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
