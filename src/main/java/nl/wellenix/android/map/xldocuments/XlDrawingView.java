package nl.wellenix.android.map.xldocuments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * A canvas input of a document form: the user draws on it with a finger, in the given paint, and
 * the drawing goes out as an image value.
 */
public class XlDrawingView extends View {

    private Paint _paint;
    private Path _path = new Path();
    private Bitmap _bitmap;
    private Canvas _canvas;
    private Bitmap _previousDrawing;
    private boolean _isThereADrawing;

    /**
     * previousDrawing is an earlier view's drawing, shown again as the start of this one; it is
     * copied, since the earlier view may recycle its drawing cache.
     */
    public XlDrawingView(Context context, Paint paint, Bitmap previousDrawing) {
        super(context);
        _paint = paint;
        if (previousDrawing != null) {
            _previousDrawing = previousDrawing.copy(Bitmap.Config.ARGB_8888, false);
            _isThereADrawing = true;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        _canvas = new Canvas(bitmap);
        // What was drawn so far carries over to the new size.
        if (_bitmap != null) {
            _canvas.drawBitmap(_bitmap, 0, 0, null);
        } else if (_previousDrawing != null) {
            _canvas.drawBitmap(_previousDrawing, 0, 0, null);
        }
        _bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (_bitmap != null) {
            canvas.drawBitmap(_bitmap, 0, 0, null);
        }
        canvas.drawPath(_path, _paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The form pages swipe sideways; a stroke must not turn the page.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                _path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                _path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                _path.lineTo(x, y);
                if (_canvas != null) {
                    _canvas.drawPath(_path, _paint);
                }
                _path.reset();
                _isThereADrawing = true;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public boolean isThereADrawing() {
        return _isThereADrawing;
    }

    public void clearDrawing() {
        _path.reset();
        _previousDrawing = null;
        if (_canvas != null) {
            _canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        _isThereADrawing = false;
        invalidate();
    }

    /**
     * The drawing on white, since it is sent as a JPEG, which has no transparency.
     */
    public Bitmap getBitmap() {
        if (_bitmap == null) {
            return _previousDrawing;
        }
        Bitmap result = Bitmap.createBitmap(_bitmap.getWidth(), _bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(_bitmap, 0, 0, null);
        return result;
    }
}
