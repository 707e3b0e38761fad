/*
 * Copies each animated frame value into the spinner's current step and then requests a redraw, so
 * the fading spoke pattern moves with the animator.
 */
package com.lorvimex.tianyu.widget;

import android.animation.ValueAnimator;

class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChrysanthemumProgreessBar bar;

    BarUpdateListener(ChrysanthemumProgreessBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the spinner builds its animator with ofInt.
        this.bar.currentStep = (int) animation.getAnimatedValue();
        this.bar.invalidate();
    }
}
