package com.yy.mobile.channelpk.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the host's PK score bar (not served by any registry): both scores, and a left and
 * a right bar that split the bar's width by the scores' ratio, animated.
 */
public class PkBarView extends FrameLayout {

    protected View mRootView;
    protected ImageView mImgLeft;
    protected ImageView mImgRight;
    protected ImageView mPkProgressImg;
    protected View mSpaceReady;
    protected TextView mTvLeftScore;
    protected TextView mTvRightScore;
    /** The left score's share of the bar. */
    protected float mRatio = 0.5f;
    private boolean positioned;

    public PkBarView(Context context) {
        this(context, null);
    }

    public PkBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    protected void initialize(Context context) {
        mRootView = this;
        mImgLeft = new ImageView(context);
        mImgRight = new ImageView(context);
        mTvLeftScore = new TextView(context);
        mTvRightScore = new TextView(context);
        addView(mImgLeft);
        addView(mImgRight);
        addView(mTvLeftScore);
        addView(mTvRightScore);
    }

    public void setScores(long left, long right) {
        mTvLeftScore.setText(String.valueOf(left));
        mTvRightScore.setText(String.valueOf(right));
        float from = mRatio;
        mRatio = left + right == 0 ? 0.5f : (float) left / (left + right);
        if (!positioned) {
            positioned = true;
            initPosition();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, mRatio);
        animator.addUpdateListener(this::onValueAnimationUpdate);
        animator.start();
    }

    /** Called once, before the first split: places what the bar shows around it. */
    protected void initPosition() {
    }

    protected void onValueAnimationUpdate(ValueAnimator animation) {
        int width = mRootView.getWidth();
        int leftWidth = (int) (width * (float) animation.getAnimatedValue());
        mImgLeft.getLayoutParams().width = leftWidth;
        mImgRight.getLayoutParams().width = width - leftWidth;
        mImgLeft.layout(mImgLeft.getLeft(), mImgLeft.getTop(), mImgLeft.getLeft() + leftWidth, mImgLeft.getBottom());
        mImgLeft.requestLayout();
        mImgRight.requestLayout();
    }
}
