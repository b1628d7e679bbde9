// Stand-in for the blurred background view the activity bindings name (blurredView): draws an image centre-cropped, box-blurred by a 0..100 level.
package com.stub.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class BlurredView extends View {

    /** Longest side the image is reduced to before blurring. */
    private static final int WORK_SIZE = 360;
    /** Blur radius in work pixels at level 100. */
    private static final int MAX_RADIUS = 25;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap image;
    private Bitmap shown;
    private int level;
    private boolean blurDisabled;

    public BlurredView(Context context) {
        this(context, null);
    }

    public BlurredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredImg(Drawable drawable) {
        setBlurredImg(drawable == null ? null : toBitmap(drawable));
    }

    public void setBlurredImg(Bitmap bitmap) {
        image = bitmap;
        update();
    }

    /** 0 = sharp, 100 = most blurred. */
    public void setBlurredLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        update();
    }

    /** Shows the image sharp from now on, whatever the level. */
    public void disableBlurredView() {
        blurDisabled = true;
        update();
    }

    private void update() {
        int radius = blurDisabled ? 0 : level * MAX_RADIUS / 100;
        shown = image == null || radius == 0 ? image : blur(image, radius);
        invalidate();
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap blur(Bitmap source, int radius) {
        float scale = Math.min(1f, WORK_SIZE / (float) Math.max(source.getWidth(), source.getHeight()));
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        int[] pass = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, pass, w, h, radius, true);
        boxBlur(pass, pixels, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along rows (horizontal) or columns, edges repeated. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int p = in[base + Math.max(0, Math.min(length - 1, k)) * step];
                a += p >>> 24; red += (p >> 16) & 0xFF; green += (p >> 8) & 0xFF; blue += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / size) << 24 | (red / size) << 16 | (green / size) << 8 | (blue / size);
                int drop = in[base + Math.max(0, i - r) * step];
                int add = in[base + Math.min(length - 1, i + r + 1) * step];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                blue += (add & 0xFF) - (drop & 0xFF);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null || getWidth() == 0 || getHeight() == 0) return;
        int bw = shown.getWidth();
        int bh = shown.getHeight();
        // Centre crop: the part of the image with the view's aspect ratio.
        if ((long) bw * getHeight() > (long) bh * getWidth()) {
            int cw = (int) ((long) bh * getWidth() / getHeight());
            src.set((bw - cw) / 2, 0, (bw + cw) / 2, bh);
        } else {
            int ch = (int) ((long) bw * getHeight() / getWidth());
            src.set(0, (bh - ch) / 2, bw, (bh + ch) / 2);
        }
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(shown, src, dst, paint);
    }
}
