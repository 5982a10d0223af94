/*
 * Draws a count badge as a child of the overlay of the target's parent, where the library instead
 * wraps the target in a container that takes its place in the parent, so here the target keeps its
 * place in the view tree. A weak map from target to badge keeps one badge per view: bindTarget
 * first unbinds this badge and any badge already on that target. A layout listener on the target
 * calls place after each of its layouts, so the badge's size and position follow it. A target with
 * no parent yet is attached at its first window attach, and only if it is still this badge's
 * target then.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for BadgeView's QBadgeView: a small view drawn in the overlay of its target's parent,
 * at a corner of the target, showing a count on a filled round background ("99+" above 99, a plain
 * dot for a negative number, nothing for 0). Its place follows the target's layout; it is not
 * drawn while the target is not visible. One badge per target: binding another one drops the old.
 */
public class QBadgeView extends View implements Badge {

    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();
    private final OnLayoutChangeListener followTarget = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };
    private View target;
    private ViewGroup host;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        offsetX = dp(1);
        offsetY = dp(1);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(final View target) {
        unbind();
        QBadgeView old = BOUND.get(target);
        if (old != null) {
            old.unbind();
        }
        BOUND.put(target, this);
        this.target = target;
        target.addOnLayoutChangeListener(followTarget);
        if (target.getParent() instanceof ViewGroup) {
            attach((ViewGroup) target.getParent());
        } else {
            target.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (QBadgeView.this.target == v && v.getParent() instanceof ViewGroup) {
                        attach((ViewGroup) v.getParent());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return this;
    }

    private void attach(ViewGroup parent) {
        host = parent;
        host.getOverlay().add(this);
        place();
    }

    private void unbind() {
        if (target != null) {
            target.removeOnLayoutChangeListener(followTarget);
            if (BOUND.get(target) == this) {
                BOUND.remove(target);
            }
        }
        if (host != null) {
            host.getOverlay().remove(this);
        }
        target = null;
        host = null;
    }

    /**
     * The view the badge is bound to, or null.
     */
    public View getTargetView() {
        return target;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number == 0 ? GONE : VISIBLE);
        place();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        place();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    /**
     * The text shown: the count, "99+" above 99, nothing for a dot.
     */
    private String text() {
        if (number < 0) {
            return "";
        }
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /**
     * Sizes the badge and lays it out at its corner of the target, in the parent's coordinates.
     */
    private void place() {
        if (target == null || host == null) {
            return;
        }
        int height;
        int width;
        if (number < 0) {
            height = Math.round(dp(8));
            width = height;
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            height = Math.round(metrics.descent - metrics.ascent + dp(4));
            width = Math.max(height, Math.round(textPaint.measureText(text()) + height / 2f));
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left;
        if (horizontal == Gravity.LEFT) {
            left = Math.round(target.getLeft() + offsetX);
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (target.getLeft() + target.getRight() - width) / 2;
        } else {
            left = Math.round(target.getRight() - offsetX - width);
        }
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int top;
        if (vertical == Gravity.BOTTOM) {
            top = Math.round(target.getBottom() - offsetY - height);
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (target.getTop() + target.getBottom() - height) / 2;
        } else {
            top = Math.round(target.getTop() + offsetY);
        }
        layout(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0 || target == null || target.getVisibility() != VISIBLE) {
            return;
        }
        shape.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(shape, radius, radius, backgroundPaint);
        String text = text();
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
