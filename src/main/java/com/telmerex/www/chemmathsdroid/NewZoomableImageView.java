/*
 * Shows a drawable that starts fitted and centred in the view and can then be pinch-zoomed and
 * dragged. All of its state lives in one Matrix that is applied through setImageMatrix. onMeasure
 * rebuilds the matrix to the fitted state, ScaleListener post-scales it and records the pan
 * limits, and onTouchEvent post-translates it for drags, clamped against those limits. currentZoom
 * is relative to the fitted size, so 1 means fitted. Gestures that barely move are passed on as
 * clicks.
 */
package com.telmerex.www.chemmathsdroid;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class NewZoomableImageView extends AppCompatImageView {


    /**
     * Shared by onMeasure, the drag code and ScaleListener; it is read back with getValues before
     * each drag step to find the current translation.
     */
    private Matrix imageMatrix;
    /**
     * 0 means no gesture and 1 a one-finger drag after ACTION_DOWN. 2 means a pinch, set by
     * ACTION_POINTER_DOWN or onScaleBegin. ACTION_UP and ACTION_POINTER_UP return it to 0.
     */
    private int touchMode = 0;
    /**
     * Zoom is kept strictly between minZoom and maxZoom, both relative to the fitted size;
     * setMaxZoom changes only the upper limit.
     */
    private float minZoom = 0.50f;
    private float maxZoom = 4f;
    private ScaleGestureDetector scaleDetector;

    /***
     * Variables for position and dragging
     */


    private PointF lastPoint = new PointF();
    /**
     * Where the current gesture went down. It is compared at ACTION_UP to tell a tap from a drag,
     * while lastPoint follows each drag step.
     */
    private PointF startPoint = new PointF();

    /***
     * Size variables
     */
    private float fitWidth;
    /**
     * Together with fitWidth, the drawable's size at the fitted scale from onMeasure; the
     * displayed size is this times currentZoom.
     */
    private float fitHeight;
    private float spareWidth;
    private float spareHeight;
    /**
     * How far the image may shift left or up before its far edge passes the view edge. Reset by
     * onMeasure, recomputed by ScaleListener on each accepted zoom step and used by the drag clamp
     * as the bound -maxScroll.
     */
    private float maxScrollX;
    private float maxScrollY;
    private float[] matrixValues;

    /***
     * Zoom variables
     */
    private float currentZoom = 1f;

    /**
     * Must run before any touch or layout. ScaleType MATRIX makes the view draw with imageMatrix
     * rather than its own fitting, and setClickable lets performClick report taps.
     */
    private void initView(Context context) {
        super.setClickable(true);
        this.imageMatrix = new Matrix();
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrixValues = new float[9];
        this.setImageMatrix(imageMatrix);
        this.setScaleType(ImageView.ScaleType.MATRIX);

    }

    public NewZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /***
     * Gets intrinsic height of the bitmap <- not the view
     *
     * @return intrinsic height/
     */
    private int getBmHeight() {
        Drawable d = getDrawable();
        // Stays 0 when no drawable is set.
        int returnHeight = 0;
        if (d != null) {
            returnHeight = d.getIntrinsicHeight();

        }
        return returnHeight;
    }

    /***
     * Gets the width of the bitmap <- not the view
     *
     * @return intrinsic width
     */
    private int getBmWidth() {
        Drawable d = getDrawable();
        int width = 0;
        if (d != null) {
            width = d.getIntrinsicWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /***
         * Scale the image to fit inside the view and centre it.
         */
        int bmHeight = getBmHeight();
        int bmWidth = getBmWidth();
        float viewWidth = this.getMeasuredWidth();
        float viewHeight = this.getMeasuredHeight();

        float scale;
        // The smaller of the two ratios fits. Example: a 1080×1920 view with a 500×400 bitmap
        // takes the else branch, so scale = 1080/500 = 2.16 and the fitted size is 1080×864.
        if (viewWidth / bmWidth > viewHeight / bmHeight) {
            scale = viewHeight / bmHeight;
        } else {
            scale = viewWidth / bmWidth;
        }
        this.imageMatrix.setScale(scale, scale);
        // Every measure pass resets the matrix and the zoom to this fitted state, discarding any
        // earlier pan or zoom.
        currentZoom = 1;
        fitWidth = scale * bmWidth;
        fitHeight = scale * bmHeight;
        spareHeight = viewHeight - fitHeight;
        spareWidth = viewWidth - fitWidth;
        // Continuing the example, spareHeight = 1920 − 864 = 1056, so the image moves down 528 to
        // be centred vertically.
        this.imageMatrix.postTranslate(spareWidth / 2, spareHeight / 2);
        this.setImageMatrix(imageMatrix);
        // The pan limits return to the fitted size's, as ScaleListener computes them at zoom 1.
        maxScrollX = fitWidth - viewWidth;
        maxScrollY = fitHeight - viewHeight;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can drive ScaleListener; the switch below then
        // treats the same event as a drag or a tap.
        scaleDetector.onTouchEvent(event);

        imageMatrix.getValues(matrixValues);

        float currentTranslationX = matrixValues[Matrix.MTRANS_X];
        float currentTranslationY = matrixValues[Matrix.MTRANS_Y];

        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                startPoint.set(lastPoint);
                touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // lastPoint is updated only here, so each step moves by the distance since the
                // previous accepted event.
                if (touchMode == 2 || (touchMode == 1 && currentZoom > minZoom)) {

                    float deltaX = curr.x - lastPoint.x;
                    float deltaY = curr.y - lastPoint.y;

                    float scaleWidth = Math.round(fitWidth * currentZoom);
                    float scaleHeight = Math.round(fitHeight * currentZoom);

                    boolean correctX = false;
                    boolean correctY = false;

                    // If the image is smaller than the view on both axes, the deltas pass through
                    // unclamped. If it is smaller on one axis only, movement on that axis is
                    // dropped and the other axis is clamped. Otherwise both axes are clamped.
                    if (scaleWidth < getWidth() && scaleHeight < getHeight()) {
                        correctX = false;
                        correctY = false;
                    } else if (scaleWidth < getWidth()) {
                        deltaX = 0;
                        correctY = true;
                    } else if (scaleHeight < getHeight()) {
                        deltaY = 0;
                        correctX = true;
                    } else {
                        correctX = true;
                        correctY = true;
                    }

                    if (correctY) {

                        float newTranslationY = currentTranslationY + deltaY;

                        // Keeps the translation within [-maxScrollY, 0], and the x clamp below
                        // does the same. Example: translation −10 with deltaY +25 would give 15,
                        // so deltaY becomes 10 and the edge stops at 0. With maxScrollY 200,
                        // translation −190 and deltaY −30, deltaY becomes −10 and the translation
                        // ends at −200.
                        if (newTranslationY > 0) {
                            deltaY = -currentTranslationY;
                        } else if (newTranslationY < -maxScrollY) {
                            deltaY = -(maxScrollY + currentTranslationY);
                        }
                    }
                    if (correctX) {

                        float newTranslationX = currentTranslationX + deltaX;

                        if (newTranslationX > 0) {
                            deltaX = -currentTranslationX;
                        } else if (newTranslationX < -maxScrollX) {
                            deltaX = -(maxScrollX + currentTranslationX);
                        }
                    }

                    imageMatrix.postTranslate(deltaX, deltaY);

                    lastPoint.set(curr.x, curr.y);

                }
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                int xDiff = (int) Math.abs(curr.x - startPoint.x);
                int yDiff = (int) Math.abs(curr.y - startPoint.y);
                // A gesture ending within 3 pixels of its start on both axes counts as a tap. For
                // example, down at (100,100) and up at (102,101) gives diffs of 2 and 1.
                if (xDiff < 3 && yDiff < 3)
                    performClick();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastPoint.set(event.getX(), event.getY());
                startPoint.set(lastPoint);
                touchMode = 2;
                break;
        }

        // postTranslate changes the matrix in place, so it is re-applied after every event.
        // Returning true claims the whole gesture, so later moves and ups arrive here.
        this.setImageMatrix(imageMatrix);
        invalidate();
        return true;
    }

    /***
     * Sets the maximum zoom factor
     *
     * @param zoom the maximum zoom
     */
    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float scaleFactor = detector.getScaleFactor();
            // Example: currentZoom 3.9 with scale factor 1.05 gives 4.095, which is not below
            // maxZoom 4, so the step is dropped and the matrix is left untouched.
            float newZoom = currentZoom * scaleFactor;
            // Scaling steps that would leave the zoom range are ignored
            if (newZoom < maxZoom && newZoom > minZoom) {
                currentZoom = newZoom;

                float viewWidth = getWidth();
                float viewHeight = getHeight();

                // Example: fitWidth 1080 at zoom 2 in a 1080-wide view gives maxScrollX 1080; the
                // value is negative while the image is narrower than the view.
                maxScrollX = fitWidth * currentZoom - viewWidth;
                maxScrollY = fitHeight * currentZoom - viewHeight;

                // While the zoomed image fits the view on either axis, it scales about the view
                // centre and stays centred. Once it is larger on both axes, it scales about the
                // fingers' focus point.
                if(fitWidth * currentZoom <= viewWidth || fitHeight * currentZoom <= viewHeight){
                    imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2,viewHeight / 2);
                }else{
                    imageMatrix.postScale(scaleFactor, scaleFactor,detector.getFocusX(), detector.getFocusY());
                }
            }



            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Marks a pinch so onTouchEvent keeps applying drag moves while two fingers are down.
            touchMode = 2;
            return true;
        }

    }
}
