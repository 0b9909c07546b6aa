/*
 * Builder.build adds a view to the WindowManager as an overlay window and records it under its tag
 * in a static map, where get, show, hide and destroy reach it by tag. show and hide only change
 * the view's visibility while the window stays added. destroy removes the window from both the map
 * and the WindowManager. With move type 2, a touch listener moves the window by rewriting its
 * layout params and animates its x to a side edge on release.
 */
package com.syvolin.timeswip.FloatSDK;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows over other apps, kept under their tags. With move type 2 the window follows
 * the finger and, when let go, slides to the nearer side edge.
 */
public class FloatWindow {
    private static final Map<String, FloatWindow> sWindows = new HashMap<>();
    private final WindowManager mWindowManager;
    private final View mView;

    private FloatWindow(WindowManager windowManager, View view) {
        mWindowManager = windowManager;
        mView = view;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        FloatWindow window = sWindows.remove(tag);
        if (window != null) {
            // Removing the view closes the window, and an unknown tag does nothing.
            window.mWindowManager.removeView(window.mView);
        }
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private String mTag;
        private int mMoveType;
        private long mDuration;
        private TimeInterpolator mInterpolator;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /** The window is always an overlay, so it shows on the desktop and over other apps. */
        public Builder setDesktopShow(boolean desktopShow) {
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public void build() {
            final WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission, or addView
            // fails, and FLAG_NOT_FOCUSABLE keeps key input going to the app below.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // With top-start gravity, params.x and params.y are pixel offsets from the screen's
            // top-left corner, which the drag code relies on.
            params.gravity = Gravity.TOP | Gravity.START;
            // The window starts at the left edge a third of the way down, e.g. y 800 on a
            // 2400-pixel-high display.
            params.y = mContext.getResources().getDisplayMetrics().heightPixels / 3;
            wm.addView(mView, params);
            sWindows.put(mTag, new FloatWindow(wm, mView));
            if (mMoveType == 2) {
                // Any other move type leaves the window fixed where it was added.
                mView.setOnTouchListener(new DragListener(wm, params));
            }
        }

        private class DragListener implements View.OnTouchListener {
            private final WindowManager mWm;
            private final WindowManager.LayoutParams mParams;
            private float mDownX, mDownY;
            private int mStartX, mStartY;
            /**
             * Set once the finger has travelled past the drag threshold, and it decides whether
             * the release counts as a drag or a tap.
             */
            private boolean mMoved;

            DragListener(WindowManager wm, WindowManager.LayoutParams params) {
                mWm = wm;
                mParams = params;
            }

            @Override
            public boolean onTouch(final View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartX = mParams.x;
                        mStartY = mParams.y;
                        mMoved = false;
                        // Returning false lets the view's own touch handling see the press, so a
                        // tap can still act as a click.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownX, dy = event.getRawY() - mDownY;
                        // The threshold uses the sum of horizontal and vertical travel, e.g. 12 px
                        // right and 10 px down make 22 and start a drag, and once set it stays set
                        // for the gesture.
                        mMoved |= Math.abs(dx) + Math.abs(dy) > 20;
                        if (mMoved) {
                            // Offsets are measured from the down point in raw screen coordinates,
                            // so the window keeps its place under the finger whatever part of it
                            // was touched.
                            mParams.x = mStartX + (int) dx;
                            mParams.y = mStartY + (int) dy;
                            mWm.updateViewLayout(view, mParams);
                        }
                        return mMoved;
                    case MotionEvent.ACTION_UP:
                        if (!mMoved) {
                            return false;
                        }
                        // Clears the pressed look, and returning true below consumes the release
                        // so the drag is not also taken as a click.
                        view.setPressed(false);
                        int screen = view.getResources().getDisplayMetrics().widthPixels;
                        // Compares the window's centre with the screen's middle, e.g. on a
                        // 1080-wide screen a 200-wide window at x 300 has its centre at 400, below
                        // 540, and goes to 0, while at x 500 the centre is 600 and it goes to 880.
                        int edge = mParams.x + view.getWidth() / 2 < screen / 2 ? 0 : screen - view.getWidth();
                        // The duration and interpolator come from setMoveStyle, and without that
                        // call the duration is 0.
                        ValueAnimator animator = ValueAnimator.ofInt(mParams.x, edge).setDuration(mDuration);
                        animator.setInterpolator(mInterpolator);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mParams.x = (int) animation.getAnimatedValue();
                                // Skips updates once the view has been removed, for example by
                                // destroy during the slide, since updateViewLayout throws for a
                                // view the window manager no longer holds.
                                if (view.isAttachedToWindow()) {
                                    mWm.updateViewLayout(view, mParams);
                                }
                            }
                        });
                        animator.start();
                        return true;
                }
                return false;
            }
        }
    }
}
