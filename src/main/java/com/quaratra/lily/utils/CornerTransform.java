/*
 * A Glide transformation that draws the source bitmap through a clamped BitmapShader into a new
 * ARGB_8888 bitmap of the same size, shaped as a rounded rectangle. getId returns a key built from
 * the radius, so pictures with different radii are cached apart.
 */
package com.quaratra.lily.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** A Glide transformation that rounds a picture's corners by the given radius in pixels. */
public class CornerTransform extends BitmapTransformation {

    private final float radius;

    public CornerTransform(Context context, int radius) {
        super(Glide.get(context).getBitmapPool());
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source size and ignores outWidth and outHeight. The pixels outside
        // the rounded rectangle stay transparent in the new bitmap.
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // radius is a float, so radius 8 gives "CornerTransform8.0".
        return "CornerTransform" + radius;
    }
}
