// Stand-in for WaveLineView (jaygoo.widget.wlv): moving sine lines whose height follows the volume, redrawn each frame while shown.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {

    private static final int LINES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int lineColor = Color.WHITE;
    private float moveSpeed = 100f;
    private int sensibility = 5;
    private int volume;
    private float amplitude;
    private float phase;
    private long lastFrame;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /** Pixels per second the waves travel. */
    public void setMoveSpeed(float speed) {
        moveSpeed = speed;
    }

    /** 1..10: how far a given volume lifts the waves. */
    public void setSensibility(int sensibility) {
        this.sensibility = sensibility;
    }

    /** 0..100 */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (lastFrame != 0) phase += moveSpeed * (now - lastFrame) / 1000f;
        lastFrame = now;
        float target = Math.min(1f, Math.max(0.05f, volume / 100f * sensibility / 5f));
        amplitude += (target - amplitude) * 0.2f;
        float width = getWidth();
        float mid = getHeight() / 2f;
        for (int line = 0; line < LINES; line++) {
            float wavelength = width / (1.5f + line * 0.5f);
            float height = mid * amplitude * (1f - line * 0.25f);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                // The lines meet at both ends and swell in the middle.
                float envelope = (float) Math.sin(Math.PI * x / width);
                float y = mid + height * envelope
                        * (float) Math.sin(2 * Math.PI * (x + phase * (line + 1) / LINES) / wavelength);
                if (x == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setColor(Color.argb(Color.alpha(lineColor) * (255 - line * 70) / 255, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)));
            canvas.drawPath(path, paint);
        }
        // Redraws go on by themselves while the view is visible and attached; the library's
        // WaveLineView draws on a SurfaceView thread and animates only between startAnim and
        // stopAnim.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lastFrame = 0;
    }
}
