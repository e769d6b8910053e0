package nl.wellenix.android.ppa.library;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events an activity passes on into swipes and double taps for its listener. A
 * swipe is a fling of at least SWIPE_MIN_DISTANCE pixels along one axis, at least
 * SWIPE_MIN_VELOCITY pixels a second, that strays less than SWIPE_MAX_OFF_PATH pixels off it.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MAX_OFF_PATH = 350;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private final GestureDetector _detector;
    private final SimpleGestureListener _listener;

    public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
        _detector = new GestureDetector(context, this);
        _listener = listener;
    }

    /**
     * Called by the activity for every touch event; the event itself is left for the activity.
     */
    public void onTouchEvent(MotionEvent event) {
        _detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (Math.abs(dy) < SWIPE_MAX_OFF_PATH && Math.abs(dx) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
            _listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
            return true;
        }
        if (Math.abs(dx) < SWIPE_MAX_OFF_PATH && Math.abs(dy) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
            _listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        _listener.onDoubleTap();
        return true;
    }

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();
    }
}
