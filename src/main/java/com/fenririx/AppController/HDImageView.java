/*
 * Image view that takes its picture from the app's asset folder, not from drawable resources. The
 * two XML constructors read a path from the asset_src attribute, and the asset_src method loads a
 * path given at run time. Any failure there, such as a missing attribute or file, is swallowed and
 * the view keeps whatever image it had. The one-argument constructor loads nothing, so views built
 * in code stay empty until asset_src is called.
 */
package com.fenririx.AppController;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.InputStream;

import com.fenririx.R;

public class HDImageView extends AppCompatImageView {
Context ctx;
     /**
      * Set only by asset_src; the constructors keep their drawable in a local of the same name
      * instead.
      */
     Drawable d;
    public HDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.HDImageView, 0, 0);
        String src = a.getString(R.styleable.HDImageView_asset_src);
        // The path string is already read out, so the styled attributes can be returned here,
        // before the asset is opened.
        a.recycle();

        try {
            // This for getting image from assets.
           InputStream in = context.getAssets().open(src);
           // The null second argument means the drawable gets no source name.
           Drawable d = Drawable.createFromStream(in, null);
           in.close();

            setImageDrawable(d);
        } catch (Exception ex) {

        }
    }
    /**
     * Without attributes there is no path to read, so only the context is stored here and no image
     * is loaded.
     */
    public HDImageView(Context context) {
        super(context);
        ctx = context;
    }

    public HDImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.HDImageView, 0, 0);
        String src = a.getString(R.styleable.HDImageView_asset_src);
        a.recycle();

        try {
            // This for getting image from assets.
           InputStream in = context.getAssets().open(src);
           Drawable d = Drawable.createFromStream(in, null);
           in.close();

            setImageDrawable(d);
        } catch (Exception ex) {

        }
    }


    /**
     * Opens the named asset through the view's own context, decodes it into the field d and shows
     * it; errors are swallowed silently.
     */
    public void asset_src( String src_name){
        try {
                 InputStream in = getContext().getAssets().open(src_name);
                 d = Drawable.createFromStream(in, null);
                 in.close();
                    setImageDrawable(d);
        } catch (Exception ex) {}
    }
}
