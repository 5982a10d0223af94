package com.orient.tea.barragephoto.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.AdapterListener;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.model.DataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for BarragePhoto's BarrageView: a FrameLayout that shows the items of its adapter as
 * child views moving from the right edge to the left one, each removed when it has left. Items
 * are launched one after another, options.interval milliseconds apart, each on a line of the
 * options' gravity band; with repeat the list starts over once it has all been shown. An item is
 * never on screen twice at once. A new view plays as soon as items arrive; destroy stops it and
 * drops its items until start. The movement is a plain linear one stepped by the view's handler
 * about 60 times a second, by the uptime clock.
 */
public class BarrageView extends FrameLayout {

    /** Gravity bits: which thirds of the height items may run in. */
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_MIDDLE = 2;
    private static final int GRAVITY_BOTTOM = 4;
    private static final int GRAVITY_FULL = 7;

    /** Model: a random line of the band for each item; any other model takes the lines in turn. */
    private static final int MODEL_RANDOM = 1;

    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<Moving> moving = new ArrayList<>();
    private final Runnable launchNext = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            launch();
        }
    };
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            stepping = false;
            moveItems();
        }
    };
    private Options options = new Options();
    private BarrageAdapter<?> adapter;
    private boolean playing = true;
    private boolean scheduled;
    private boolean stepping;
    private boolean waitingForLayout;
    private int nextIndex;
    private int passes;
    private int nextLine;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public void setAdapter(BarrageAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setBarrageView(this);
        nextIndex = 0;
        passes = 0;
        schedule(0);
    }

    /**
     * The adapter set with setAdapter, or null.
     */
    public BarrageAdapter<?> haveAdapter() {
        return adapter;
    }

    /**
     * Plays again after destroy; a new view already plays.
     */
    public void start() {
        playing = true;
        schedule(0);
    }

    /**
     * Stops launching, removes the items on screen and drops the adapter's items. The adapter stays
     * set, so items added later play after start.
     */
    public void destroy() {
        playing = false;
        handler.removeCallbacks(launchNext);
        handler.removeCallbacks(step);
        scheduled = false;
        stepping = false;
        moving.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.clear();
        }
        nextIndex = 0;
        passes = 0;
    }

    /**
     * Called by the adapter after items were added.
     */
    public void onItemsAdded() {
        schedule(0);
    }

    private void schedule(long delay) {
        if (!playing || scheduled || adapter == null) {
            return;
        }
        scheduled = true;
        handler.postDelayed(launchNext, delay);
    }

    /**
     * Shows the next item unless it is still on screen, then schedules the one after. Stops when
     * every pass is done; new items schedule it again.
     */
    private void launch() {
        if (!playing || adapter == null || adapter.getSize() == 0) {
            return;
        }
        if (getWidth() == 0) {
            waitingForLayout = true;
            return;
        }
        if (nextIndex >= adapter.getSize()) {
            if (options.repeat >= 0 && passes >= Math.max(1, options.repeat)) {
                return;
            }
            nextIndex = 0;
        }
        DataSource item = adapter.getItem(nextIndex);
        if (isMoving(item)) {
            schedule(Math.max(options.interval, 100));
            return;
        }
        showItem(adapter, nextIndex);
        nextIndex++;
        if (nextIndex >= adapter.getSize()) {
            passes++;
        }
        schedule(options.interval);
    }

    /**
     * Items need the view's width, so launching waits for the first layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (waitingForLayout && getWidth() > 0) {
            waitingForLayout = false;
            schedule(0);
        }
    }

    /**
     * A view off the window (a recycled list card, a closed screen) stops its timers; they go on
     * when it is back.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(launchNext);
        handler.removeCallbacks(step);
        scheduled = false;
        stepping = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule(0);
        if (!moving.isEmpty() && !stepping) {
            stepping = true;
            handler.postDelayed(step, FRAME_MS);
        }
    }

    private <T extends DataSource> void showItem(BarrageAdapter<T> adapter, int index) {
        final T item = adapter.getItem(index);
        View itemView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayout(item), this, false);
        final BarrageAdapter.BarrageViewHolder<T> holder = adapter.onCreateViewHolder(itemView, item.getType());
        holder.bind(item);
        final View child = holder.getItemView();

        final AdapterListener<T> listener = adapter.getAdapterListener();
        if (options.click) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder, item);
                    }
                }
            });
        } else {
            child.setClickable(false);
        }

        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        params.topMargin = lineTop(childHeight);
        int startX = getWidth();
        child.setTranslationX(startX);
        addView(child, params);

        int speed = Math.max(1, options.speed + (options.wave > 0
                ? random.nextInt(2 * options.wave + 1) - options.wave : 0));
        long duration = Math.max(1L, (startX + childWidth) * 1000L / speed);
        moving.add(new Moving(child, item, startX, SystemClock.uptimeMillis(), duration));
        if (!stepping) {
            stepping = true;
            handler.postDelayed(step, FRAME_MS);
        }
    }

    /**
     * Moves every item to where it is by now, removing those that have left; steps again while
     * any is left.
     */
    private void moveItems() {
        long now = SystemClock.uptimeMillis();
        Iterator<Moving> iterator = moving.iterator();
        while (iterator.hasNext()) {
            Moving m = iterator.next();
            float fraction = (now - m.startTime) / (float) m.duration;
            if (fraction >= 1f) {
                iterator.remove();
                removeView(m.view);
            } else {
                m.view.setTranslationX(m.startX - fraction * (m.startX + m.view.getWidth()));
            }
        }
        if (!moving.isEmpty()) {
            stepping = true;
            handler.postDelayed(step, FRAME_MS);
        }
    }

    private boolean isMoving(DataSource item) {
        for (Moving m : moving) {
            if (m.item == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * The top of the line an item of the given height runs on, inside the gravity band.
     */
    private int lineTop(int itemHeight) {
        int lineHeight = Math.max(1, itemHeight + dp(4));
        int lines = Math.max(1, getHeight() / lineHeight);
        List<Integer> allowed = new ArrayList<>();
        for (int line = 0; line < lines; line++) {
            int third = Math.min(2, line * 3 / lines);
            int bit = third == 0 ? GRAVITY_TOP : third == 1 ? GRAVITY_MIDDLE : GRAVITY_BOTTOM;
            if (options.gravity == 0 || (options.gravity & bit) != 0) {
                allowed.add(line);
            }
        }
        if (allowed.isEmpty()) {
            allowed.add(0);
        }
        int line;
        if (options.model == MODEL_RANDOM) {
            line = allowed.get(random.nextInt(allowed.size()));
        } else {
            line = allowed.get(nextLine % allowed.size());
            nextLine++;
        }
        return line * lineHeight;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * One item on its way across.
     */
    private static class Moving {

        final View view;
        final DataSource item;
        final int startX;
        final long startTime;
        final long duration;

        Moving(View view, DataSource item, int startX, long startTime, long duration) {
            this.view = view;
            this.item = item;
            this.startX = startX;
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    /**
     * How the items run: band (gravity bits), interval between launches in milliseconds, speed in
     * pixels a second give or take a random wave, line choice model, passes over the list (negative
     * for endless) and whether items take taps.
     */
    public static class Options {

        int gravity = GRAVITY_FULL;
        long interval = 1000;
        int speed = 200;
        int wave = 0;
        int model = MODEL_RANDOM;
        int repeat = 1;
        boolean click = true;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
