// Stand-in for timer_view's DigitalTimerView (not served): a count-up timer shown as
// hours:minutes:seconds, each part and each ":" in a view inflated from the given layouts (a plain
// TextView when none is given) and filled through the TextViewUpdater.
package com.fashare.timer_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class DigitalTimerView extends LinearLayout {
    private int mSubTimeLayout;
    private int mSuffixLayout;
    private ViewGroup.LayoutParams mSubTimeParams;
    private ViewGroup.LayoutParams mSuffixParams;
    private TextViewUpdater mUpdater;
    private final View[] mParts = new View[3];
    private final View[] mSuffixes = new View[2];
    private long mBase;
    private long mStartedAt;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            show(mBase + SystemClock.elapsedRealtime() - mStartedAt);
            postDelayed(this, 1000);
        }
    };

    public DigitalTimerView(Context context) {
        this(context, null);
    }

    public DigitalTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public DigitalTimerView setSubTimeView(int layoutRes, ViewGroup.LayoutParams params) {
        mSubTimeLayout = layoutRes;
        mSubTimeParams = params;
        removeAllViews();
        return this;
    }

    public DigitalTimerView setSuffixView(int layoutRes, ViewGroup.LayoutParams params) {
        mSuffixLayout = layoutRes;
        mSuffixParams = params;
        removeAllViews();
        return this;
    }

    public DigitalTimerView setViewUpdater(TextViewUpdater updater) {
        mUpdater = updater;
        show(mBase);
        return this;
    }

    /** Starts counting up from the given number of milliseconds. */
    public void start(long fromMillis) {
        mBase = fromMillis;
        mStartedAt = SystemClock.elapsedRealtime();
        mRunning = true;
        removeCallbacks(mTick);
        mTick.run();
    }

    /** Stops the count; the last value stays shown. */
    public void stop() {
        if (mRunning) mBase += SystemClock.elapsedRealtime() - mStartedAt;
        mRunning = false;
        removeCallbacks(mTick);
    }

    private void show(long millis) {
        if (getChildCount() == 0) build();
        long seconds = millis / 1000;
        String[] values = {String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds / 60 % 60),
                String.format(Locale.US, "%02d", seconds % 60)};
        for (int i = 0; i < 3; i++) update(mParts[i], values[i], false);
        for (View suffix : mSuffixes) update(suffix, ":", true);
    }

    private void update(View view, String text, boolean suffix) {
        if (mUpdater == null) {
            if (view instanceof TextView) ((TextView) view).setText(text);
        } else if (suffix) {
            mUpdater.updateSuffix(view, text);
        } else {
            mUpdater.updateSubTime(view, text);
        }
    }

    private void build() {
        for (int i = 0; i < 3; i++) {
            mParts[i] = make(mSubTimeLayout, mSubTimeParams);
            if (i < 2) mSuffixes[i] = make(mSuffixLayout, mSuffixParams);
        }
    }

    private View make(int layoutRes, ViewGroup.LayoutParams params) {
        View view = layoutRes != 0
                ? LayoutInflater.from(getContext()).inflate(layoutRes, this, false)
                : new TextView(getContext());
        if (params != null) view.setLayoutParams(params);
        addView(view);
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
