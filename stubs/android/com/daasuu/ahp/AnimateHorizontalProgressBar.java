// Stand-in for the library AnimateHorizontalProgressBar (com.daasuu.ahp), written for this project;
// only the members the app calls. No custom attributes or colours: it draws as a standard
// horizontal ProgressBar.
package com.daasuu.ahp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    private long animDuration = 1200;
    private ValueAnimator progressAnimator;
    private ValueAnimator maxAnimator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Also stretches animations already running. */
    public void setAnimDuration(long duration) {
        animDuration = duration;
        if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.setDuration(duration);
        if (maxAnimator != null && maxAnimator.isRunning()) maxAnimator.setDuration(duration);
    }

    public void setProgressWithAnim(int progress) {
        if (progressAnimator != null) progressAnimator.cancel();
        progressAnimator = animate(getProgress(), progress, true);
    }

    public void setMaxWithAnim(int max) {
        if (maxAnimator != null) maxAnimator.cancel();
        maxAnimator = animate(getMax(), max, false);
    }

    private ValueAnimator animate(int from, int to, final boolean progress) {
        ValueAnimator a = ValueAnimator.ofInt(from, to);
        a.setDuration(animDuration);
        a.addUpdateListener(anim -> {
            int v = (Integer) anim.getAnimatedValue();
            if (progress) setProgress(v); else setMax(v);
        });
        a.start();
        return a;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressAnimator != null) progressAnimator.cancel();
        if (maxAnimator != null) maxAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
