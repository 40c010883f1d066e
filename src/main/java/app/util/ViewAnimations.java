/*
 * Factories that build a fresh animation on each call for callers to attach to views. Translate
 * offsets are fractions of the parent's size, so 1.0 moves a full parent width and -1 a full
 * parent height upward. The fixed-length effects last 370 ms, except fadeIn at 300 ms, and the two
 * right-hand slides take their duration from the caller.
 */
package app.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public class ViewAnimations {

    public static Animation slideInFromRight(long duration) {
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        // AnticipateInterpolator first moves briefly away from the target before travelling to it,
        // so the view overshoots further right before sliding in.
        slide.setInterpolator(new AnticipateInterpolator());
        return slide;
    }

    public static Animation slideOutToRight(long duration) {
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        slide.setDuration(duration);
        slide.setInterpolator(new FastOutLinearInInterpolator());
        return slide;
    }

    public static Animation slideOutUp() {
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1f);
        slide.setDuration(370);
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }

    /**
     * The pivot is the view's centre, taken from its current size, so a view not yet laid out
     * (size 0) pivots at its top-left. fillAfter keeps the final angle, which undoes the 180
     * degrees left by rotateToHalfTurn.
     */
    public static Animation rotateHalfTurnBack(View v) {
        RotateAnimation rotate = new RotateAnimation(180, 360, v.getWidth() / 2, v.getHeight() / 2);
        rotate.setDuration(370);
        rotate.setFillAfter(true);
        return rotate;
    }

    public static Animation slideInFromTop() {
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        slide.setDuration(370);
        slide.setInterpolator(new AnticipateInterpolator());
        return slide;
    }

    /**
     * Spins from 0 to 180 degrees about the centre and, because of fillAfter, stays flipped until
     * rotateHalfTurnBack runs.
     */
    public static Animation rotateToHalfTurn(View v) {
        RotateAnimation rotate = new RotateAnimation(0, 180, v.getWidth() / 2, v.getHeight() / 2);
        rotate.setDuration(370);
        rotate.setFillAfter(true);
        return rotate;
    }

    public static Animation fadeIn() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        return anim;
    }
}
