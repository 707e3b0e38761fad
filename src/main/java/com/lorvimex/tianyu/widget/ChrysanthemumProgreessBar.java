package com.lorvimex.tianyu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Spinner of stepCount spokes; spokes covered by getProgress()/getMax() take progressColor.
 */
public class ChrysanthemumProgreessBar extends ProgressBar {

    protected Paint paint;

    /**
     * 背景圆周线
     */
    protected int trackColor = 0xffcccccc;

    /**
     * 进度线颜色
     */
    protected int progressColor = 0xff888888;

    /**
     * borderRadius
     */
    protected int radius = dpToPx(10);

    /**
     * paint的笔宽
     */
    protected int strokeWidth;

    /**
     * bar的宽度
     */
    protected int lineWidth = dpToPx(10);

    /**
     * bar的长度
     */
    protected int lineLength = dpToPx(10);

    /**
     * 当前帧
     */
    int currentStep = 1;
    /**
     * 最大帧
     */
    private int stepCount = 16;

    /**
     * 旋转动画
     */
    private ValueAnimator animator;

    public ChrysanthemumProgreessBar(Context context) {
        this(context, null);
    }

    public ChrysanthemumProgreessBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumProgreessBar(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * 绘制旋转的各条线
     */
    private void drawSpokes(Canvas canvas) {
        for (int i = 0; i < stepCount; i++) {
            canvas.save();
            // With 16 spokes each turn is 22.5 degrees.
            canvas.rotate(360F / stepCount * i);

            if (i * (360F / stepCount) < getProgress() * 1.0F / getMax() * 360) {
                paint.setColor(this.progressColor);
            } else {
                paint.setColor(this.trackColor);
            }
            // Fades spokes by position; with currentStep 1, spoke 14 gets alpha 0 and spoke 13
            // gets 15*255/16 = 239. Set after the color, which would reset it.
            paint.setAlpha((currentStep + i + 1) % stepCount * 255 / stepCount);
            // Spoke runs from radius/2 to 4/5 of radius along the rotated y axis, e.g. 50 to 80
            // for radius 100.
            canvas.drawLine(0.0F, this.radius * 2 / 4, 0.0F, this.radius * 4 / 5, paint);
            canvas.restore();
        }
        // Pops the save made in onDraw; the two must stay paired.
        canvas.restore();
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(3));
        //默认背景
        paint.setColor(trackColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        radius = dpToPx(10);
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 主要逻辑
     *
     * @param canvas canvas
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Puts the origin at the spinner's center, inside the padding, so the spokes rotate about
        // it.
        canvas.translate(getPaddingLeft() + radius, getPaddingTop() + radius);
        canvas.save();
        drawSpokes(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Counts down from stepCount to 1 every 2 seconds; runs only for views inflated from XML.
        // It stops when the view leaves its window and starts again when the view comes back.
        animator = ValueAnimator.ofInt(stepCount, 1);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new BarUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 测量为正方形
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeWidth = Math.max(lineWidth, lineLength);
        // Desired size, e.g. 20dp + 10dp stroke + padding with the defaults.
        int size = radius * 2 + strokeWidth + getPaddingLeft() + getPaddingRight();
        final int width = resolveSize(size, widthMeasureSpec);
        final int height = resolveSize(size, heightMeasureSpec);
        final int min = Math.min(width, height);
        // radius is recomputed from the smaller side so the spinner fits inside the square.
        radius = (min - getPaddingLeft() - getPaddingRight()) / 2;
        setMeasuredDimension(min, min);
    }

}
