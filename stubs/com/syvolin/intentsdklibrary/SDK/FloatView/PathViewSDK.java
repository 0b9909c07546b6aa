// Stand-in for the maker's intentsdklibrary, which is not to be had: draws each swipe's path on an
// untouchable full-screen overlay.
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

public class PathViewSDK {
    private static final PathViewSDK INSTANCE = new PathViewSDK();
    private PathView mView;

    public static PathViewSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mView = new PathView(context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(mView, params);
    }

    /** Draws the path and clears it after the given milliseconds. */
    public void show(Context context, Path path, long ms) {
        final PathView view = mView;
        if (view == null) {
            return;
        }
        view.path = path;
        view.invalidate();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.path = null;
                view.invalidate();
            }
        }, ms);
    }

    public static class PathView extends View {
        public Path path;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PathView(Context context) {
            super(context);
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(12);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (path != null) {
                canvas.drawPath(path, mPaint);
            }
        }
    }
}
