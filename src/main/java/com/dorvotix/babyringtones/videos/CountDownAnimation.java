/*
 * Runs a visible countdown with one Runnable posted on a Handler. start resets the count and posts
 * it. Each run shows the current number and reposts itself a second later. The run that finds the
 * count at zero hides the view and calls the listener. start and cancel both remove any pending
 * post first, so only one chain runs at a time.
 */
package com.dorvotix.babyringtones.videos;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Counts from startCount down to 1 in a TextView, one number a second, then hides the view and
 * tells the listener.
 */
public class CountDownAnimation {

    public interface CountDownListener {
        void onCountDownEnd(CountDownAnimation animation);
    }

    private TextView mTextView;
    private Animation mAnimation;
    private int mStartCount;
    private int mCurrentCount;
    private CountDownListener mListener;
    /**
     * A Handler built with no arguments binds to the constructing thread's looper, which is where
     * the runnable then runs.
     */
    private Handler mHandler = new Handler();

    private final Runnable mCountDown = new Runnable() {
        public void run() {
            if (mCurrentCount > 0) {
                mTextView.setText(String.valueOf(mCurrentCount));
                if (mAnimation != null) {
                    mTextView.startAnimation(mAnimation);
                }
                // With a start count of 3, the view shows 3, 2 and 1 at 0, 1 and 2 seconds, then
                // hides at 3 seconds. A start count of 0 or less hides the view on the first run.
                mCurrentCount--;
                mHandler.postDelayed(this, 1000);
            } else {
                mTextView.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onCountDownEnd(CountDownAnimation.this);
                }
            }
        }
    };

    public CountDownAnimation(TextView textView, int startCount) {
        mTextView = textView;
        mStartCount = startCount;
    }

    public void start() {
        // Without this removal, restarting during a countdown would leave two chains ticking the
        // same count.
        mHandler.removeCallbacks(mCountDown);
        mCurrentCount = mStartCount;
        mTextView.setVisibility(View.VISIBLE);
        mHandler.post(mCountDown);
    }

    public void cancel() {
        // Cancelling hides the view but does not call the listener.
        mHandler.removeCallbacks(mCountDown);
        mTextView.setVisibility(View.GONE);
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void setStartCount(int startCount) {
        mStartCount = startCount;
    }

    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }
}
