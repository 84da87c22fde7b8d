/*
 * A text view that adds nothing to AppCompatTextView, with constructors for building it in code or
 * inflating it from a layout.
 */
package com.fenririx.AppController;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextView2 extends AppCompatTextView {

    public TextView2(Context context) {
        super(context);
    }

    public TextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
