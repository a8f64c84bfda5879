// Stands in for the shadow library's ShadowLayout: a FrameLayout that draws a blurred shadow behind each child, with fixed defaults (its attrs are not read).
package pl.evtario.shadowlib;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dy;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Shadow: 25% black, 8dp blur, 2dp down; the layout's padding grows by room for it. */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density, blur = 8 * density;
        dy = 2 * density;
        paint.setColor(0x40000000);
        paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        setLayerType(LAYER_TYPE_SOFTWARE, null); // a blur mask filter draws only without hardware acceleration
        int room = (int) Math.ceil(blur);
        setPadding(getPaddingLeft() + room, getPaddingTop() + room, getPaddingRight() + room, getPaddingBottom() + room + (int) Math.ceil(dy));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            rect.set(child.getLeft(), child.getTop() + dy, child.getRight(), child.getBottom() + dy);
            canvas.drawRect(rect, paint);
        }
        super.dispatchDraw(canvas);
    }
}
