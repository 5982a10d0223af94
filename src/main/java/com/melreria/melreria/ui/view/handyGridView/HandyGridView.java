package com.melreria.melreria.ui.view.handyGridView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.melreria.melreria.ui.view.handyGridView.listener.IDrawer;
import com.melreria.melreria.ui.view.handyGridView.listener.OnItemCapturedListener;
import com.melreria.melreria.ui.view.handyGridView.scrollrunner.ICarrier;
import com.melreria.melreria.ui.view.handyGridView.scrollrunner.OnItemMovedListener;
import com.melreria.melreria.ui.view.handyGridView.utils.ReflectUtil;
import com.melreria.melreria.ui.view.handyGridView.utils.SdkVerUtils;

/**
 * GridView whose items can be dragged to other places. In LONG_PRESS mode a long press captures
 * the item, in TOUCH mode touching it does, in NONE nothing is captured. The captured item follows
 * the finger; over another position the adapter (an OnItemMovedListener) moves it there, unless
 * either position is fixed; lifting the finger releases it. Held near the top or bottom edge, the
 * grid scrolls on. An adapter that is an IDrawer draws under the items.
 */
public class HandyGridView extends GridView implements ICarrier {

    public enum MODE {
        TOUCH, LONG_PRESS, NONE
    }

    /** 自动滚动一段的时长 */
    private static final int SCROLL_DURATION = 200;

    private final int mTouchSlop;
    private final Drawable mSelector;
    private final ScrollRunner mScrollRunner;
    private MODE mMode = MODE.LONG_PRESS;
    private boolean mAutoOptimize = true;
    private OnItemCapturedListener mOnItemCapturedListener;

    private boolean mTouching;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    /** The gesture was taken from GridView's own handling (it got a cancel). */
    private boolean mSuperCancelled;
    private boolean mDragging;

    /** INVALID_POSITION when nothing is captured. */
    private int mCapturedPosition = INVALID_POSITION;
    /** The captured item's view; null for a moment after a move, until the grid is laid out. */
    private View mCapturedView;
    /** Where the finger held the item, from the item's top-left corner. */
    private float mGrabX;
    private float mGrabY;

    private final Runnable mLongPressCapture = new Runnable() {
        @Override
        public void run() {
            if (mTouching && mMode == MODE.LONG_PRESS && mCapturedPosition == INVALID_POSITION
                    && capture(mLastX, mLastY)) {
                cancelSuperTouch();
            }
        }
    };

    public HandyGridView(Context context) {
        this(context, null);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public HandyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSelector = getSelector();
        mScrollRunner = new ScrollRunner(this);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Switching to NONE releases a captured item; switching to TOUCH while a finger is down
     * captures the item under it.
     */
    public void setMode(MODE mode) {
        mMode = mode;
        if (mode == MODE.NONE) {
            releaseCaptured();
        } else if (mode == MODE.TOUCH && mTouching && mCapturedPosition == INVALID_POSITION) {
            capture(mLastX, mLastY);
        }
    }

    public boolean isTouchMode() {
        return mMode == MODE.TOUCH;
    }

    /**
     * When on, LONG_PRESS mode captures at the touch, as TOUCH does, while the grid has nothing to
     * scroll (a drag cannot be a scroll then).
     */
    public void setAutoOptimize(boolean autoOptimize) {
        mAutoOptimize = autoOptimize;
    }

    /**
     * Off draws no pressed/selected highlight on the items.
     */
    public void setSelectorEnabled(boolean enabled) {
        setSelector(enabled && mSelector != null ? mSelector : new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        mOnItemCapturedListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mSuperCancelled = false;
                mDragging = false;
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                if (capturesOnTouch()) {
                    capture(mDownX, mDownY);
                } else if (mMode == MODE.LONG_PRESS) {
                    postDelayed(mLongPressCapture, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mLastX = ev.getX();
                mLastY = ev.getY();
                boolean moved = Math.hypot(mLastX - mDownX, mLastY - mDownY) > mTouchSlop;
                if (moved) {
                    removeCallbacks(mLongPressCapture);
                }
                if (mCapturedPosition != INVALID_POSITION && (mDragging || moved)) {
                    if (!mDragging) {
                        // 开始拖动：不再让 GridView 当作点击或滚动处理
                        mDragging = true;
                        cancelSuperTouch();
                    }
                    followFinger();
                    autoScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                removeCallbacks(mLongPressCapture);
                releaseCaptured();
                break;
            default:
                break;
        }
        if (mSuperCancelled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCapturedPosition != INVALID_POSITION) {
            syncCapturedView();
            placeCaptured();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLongPressCapture);
        releaseCaptured();
        super.onDetachedFromWindow();
    }

    /**
     * The captured item is drawn last, over the others.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int captured = mCapturedView == null ? -1 : indexOfChild(mCapturedView);
        if (captured < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return captured;
        }
        return i < captured ? i : i + 1;
    }

    /**
     * An IDrawer adapter draws first, given the top-left corner of the grid's content (it moves
     * with the scroll).
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof IDrawer) {
            View first = getChildAt(0);
            if (first == null) {
                ((IDrawer) adapter).onDraw(canvas, getPaddingLeft(), getPaddingTop());
            } else {
                int row = getFirstVisiblePosition() / Math.max(1, getNumColumns());
                int top = first.getTop() - row * (first.getHeight() + getVerticalSpacing());
                ((IDrawer) adapter).onDraw(canvas, first.getLeft(), top);
            }
        }
        super.dispatchDraw(canvas);
    }

    // ICarrier: the scroll runner's steps scroll the grid

    @Override
    public void onMove(int dx, int dy, int lastDx, int lastDy) {
        scrollListByCompat(dy - lastDy);
        if (mCapturedPosition != INVALID_POSITION) {
            syncCapturedView();
            followFinger();
        }
    }

    @Override
    public void onDone() {
        // 手指还停在边缘就接着滚
        if (mDragging) {
            autoScroll();
        }
    }

    private boolean capturesOnTouch() {
        if (mMode == MODE.TOUCH) {
            return true;
        }
        return mMode == MODE.LONG_PRESS && mAutoOptimize
                && !canScrollVertically(-1) && !canScrollVertically(1);
    }

    /**
     * Captures the item under (x, y) unless there is none or it is fixed.
     */
    private boolean capture(float x, float y) {
        int position = positionAt(x, y);
        if (position == INVALID_POSITION || isFixed(position)) {
            return false;
        }
        View view = getChildAt(position - getFirstVisiblePosition());
        mCapturedPosition = position;
        mCapturedView = view;
        mGrabX = x - view.getLeft();
        mGrabY = y - view.getTop();
        // 拖动时外层的 ScrollView 不要抢走手势
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (mOnItemCapturedListener != null) {
            mOnItemCapturedListener.onItemCaptured(view, position);
        }
        invalidate();
        return true;
    }

    private void releaseCaptured() {
        mScrollRunner.cancel();
        mDragging = false;
        if (mCapturedPosition == INVALID_POSITION) {
            return;
        }
        View view = mCapturedView;
        int position = mCapturedPosition;
        mCapturedView = null;
        mCapturedPosition = INVALID_POSITION;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        if (view != null) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            if (mOnItemCapturedListener != null) {
                mOnItemCapturedListener.onItemReleased(view, position);
            }
        }
        invalidate();
    }

    /**
     * Keeps the captured item under the finger and moves it to the position the finger is over.
     */
    private void followFinger() {
        if (mCapturedView == null) {
            return;
        }
        placeCaptured();
        int target = positionAt(mLastX, mLastY);
        if (mDragging && target != INVALID_POSITION && target != mCapturedPosition && !isFixed(target)
                && getAdapter() instanceof OnItemMovedListener) {
            moveCaptured(target);
        }
    }

    /** Offsets the captured item's view from its cell to where the finger holds it. */
    private void placeCaptured() {
        View view = mCapturedView;
        if (view != null) {
            view.setTranslationX(mLastX - mGrabX - view.getLeft());
            view.setTranslationY(mLastY - mGrabY - view.getTop());
        }
    }

    /**
     * The adapter moves the item; its old view is let go, and the view at the new position is
     * captured once the grid is laid out again.
     */
    private void moveCaptured(int target) {
        ListAdapter adapter = getAdapter();
        View view = mCapturedView;
        int from = mCapturedPosition;
        view.setTranslationX(0);
        view.setTranslationY(0);
        if (mOnItemCapturedListener != null) {
            mOnItemCapturedListener.onItemReleased(view, from);
        }
        ((OnItemMovedListener) adapter).onItemMoved(from, target);
        mCapturedPosition = target;
        mCapturedView = null;
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else {
            invalidateViews();
        }
    }

    /**
     * After a layout or a scroll the captured position may be shown by another view (or none):
     * the old one is let go and the new one captured.
     */
    private void syncCapturedView() {
        View view = getChildAt(mCapturedPosition - getFirstVisiblePosition());
        if (view == mCapturedView) {
            return;
        }
        if (mCapturedView != null) {
            mCapturedView.setTranslationX(0);
            mCapturedView.setTranslationY(0);
            if (mOnItemCapturedListener != null) {
                mOnItemCapturedListener.onItemReleased(mCapturedView, mCapturedPosition);
            }
        }
        mCapturedView = view;
        if (view != null && mOnItemCapturedListener != null) {
            mOnItemCapturedListener.onItemCaptured(view, mCapturedPosition);
        }
        invalidate();
    }

    /**
     * Starts scrolling while the finger is in the top or bottom fifth of the grid and there is
     * more to see that way; stops it otherwise.
     */
    private void autoScroll() {
        int band = getHeight() / 5;
        int direction = 0;
        if (mLastY < band && canScrollVertically(-1)) {
            direction = -1;
        } else if (mLastY > getHeight() - band && canScrollVertically(1)) {
            direction = 1;
        }
        if (direction == 0) {
            mScrollRunner.cancel();
        } else if (!mScrollRunner.isRunning()) {
            mScrollRunner.start(0, direction * band, SCROLL_DURATION);
        }
    }

    private void scrollListByCompat(int y) {
        if (SdkVerUtils.isAbove19()) {
            scrollListBy(y);
        } else {
            // API 19 以前没有 scrollListBy，用 AbsListView 的 trackMotionScroll
            ReflectUtil.invokeMethod(this, "trackMotionScroll",
                    new Object[] {-y, -y}, new Class<?>[] {int.class, int.class});
        }
    }

    /**
     * The position whose cell (as laid out, ignoring the captured item's offset) holds (x, y).
     */
    private int positionAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return INVALID_POSITION;
    }

    private boolean isFixed(int position) {
        ListAdapter adapter = getAdapter();
        return adapter instanceof OnItemMovedListener && ((OnItemMovedListener) adapter).isFixed(position);
    }

    private void cancelSuperTouch() {
        if (mSuperCancelled) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, mLastX, mLastY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        mSuperCancelled = true;
    }

    /**
     * 按 Scroller 的节奏把一段滚动分帧交给 ICarrier（onMove 收到累计的偏移和上一帧的偏移）。
     */
    private static class ScrollRunner implements Runnable {
        private final ICarrier mCarrier;
        private final Scroller mScroller;
        private int mLastX;
        private int mLastY;
        private boolean mRunning;

        ScrollRunner(ICarrier carrier) {
            mCarrier = carrier;
            mScroller = new Scroller(carrier.getContext(), new LinearInterpolator());
        }

        void start(int dx, int dy, int duration) {
            cancel();
            mLastX = 0;
            mLastY = 0;
            mScroller.startScroll(0, 0, dx, dy, duration);
            mRunning = true;
            mCarrier.post(this);
        }

        boolean isRunning() {
            return mRunning;
        }

        void cancel() {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            mScroller.abortAnimation();
            mCarrier.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();
                mCarrier.onMove(x, y, mLastX, mLastY);
                mLastX = x;
                mLastY = y;
                if (mRunning && !mScroller.isFinished()) {
                    mCarrier.post(this);
                    return;
                }
            }
            if (mRunning) {
                mRunning = false;
                mCarrier.onDone();
            }
        }
    }
}
