/*
 * Keeps a single main-thread Handler loop going. startAutoScroll posts scrollTask after interval
 * milliseconds, and each run moves one page and posts itself again, so one pending task drives
 * every page change. stopAutoScroll or detaching removes that task and ends the loop. The
 * autoScroll flag records whether the loop was started, and setInterval reads it to restart with
 * the new delay. A touch-down ends the loop when stopScrollWhenTouch is set, and nothing here
 * starts it again, so the caller must call startAutoScroll once more.
 */
package torronor.saurashtrakadvapatel.Dashboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages by itself every interval once startAutoScroll is called, wrapping from the
 * last page to the first when cycling, and stopping for good when touched if so set.
 */
public class AutoscrollViewpager extends ViewPager {

    /**
     * Delay in milliseconds, read again at each repost, so a new value also applies from the next
     * page change without a restart.
     */
    long interval = 1500;
    boolean cycle = true;
    boolean stopScrollWhenTouch = true;
    boolean autoScroll = false;
    Handler handler = new Handler(Looper.getMainLooper());

    Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposting after the move keeps exactly one copy queued, which is what
            // removeCallbacks(scrollTask) cancels.
            handler.postDelayed(this, interval);
        }
    };

    public AutoscrollViewpager(Context context) {
        super(context);
    }

    public AutoscrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first means repeated calls never queue two copies, which would turn two pages
        // per interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // When stopped, a new interval is only stored and does not start scrolling.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // With no adapter, or 0 or 1 pages, nothing moves, but scrollTask keeps reposting itself.
        if (count <= 1) {
            return;
        }
        // Example with 3 pages on page 2: next is 3, not below 3, so cycle jumps to 0, otherwise
        // it stays on the last page.
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN stops it, once per gesture, and super still gets every event, so the
        // pager scrolls by hand as usual.
        if (stopScrollWhenTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll is left true here, so a later setInterval call restarts the loop.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
