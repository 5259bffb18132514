/*
 * Animates "favor" images inside this RelativeLayout. addFavor adds an ImageView anchored at the
 * bottom centre and grows and fades it in. It then moves the image along a random cubic Bézier
 * path one view height upward while fading it out, and removes it when both phases end. The image
 * comes at random from likeImages, or is defaultImage if none were added. The path is sized from
 * getWidth/getHeight at the moment addFavor runs, so before layout (0 x 0) the image does not
 * move.
 */
package com.teltetix.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltetix.likeview.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Each favor pops an image up at the bottom centre, which then floats to the top along a random
 * curve and fades out.
 */
public class KsgLikeView extends RelativeLayout {
    /**
     * Drawable resource ids to pick from; a repeated id is picked proportionally more often.
     */
    private final List<Integer> likeImages = new ArrayList<>();
    /**
     * Shared by image choice and curve control points.
     */
    private final Random random = new Random();
    private int enterDuration;
    private int curveDuration;
    private int defaultImage;

    public KsgLikeView(Context context) {
        // With null attrs, obtainStyledAttributes yields the defaults: 500 ms, 2000 ms and
        // default_favor.
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KsgLikeView);
        enterDuration = a.getInteger(R.styleable.KsgLikeView_ksg_enter_duration, 500);
        curveDuration = a.getInteger(R.styleable.KsgLikeView_ksg_curve_duration, 2000);
        defaultImage = a.getResourceId(R.styleable.KsgLikeView_ksg_default_image, R.drawable.default_favor);
        a.recycle();
    }

    public void addLikeImages(Integer... images) {
        // Ids are only appended; each must be non-null, since addFavor unboxes it for
        // setImageResource.
        likeImages.addAll(Arrays.asList(images));
    }

    public void addFavor() {
        ImageView image = new ImageView(getContext());
        // nextInt(size) returns 0..size-1. The empty check matters because nextInt(0) throws.
        image.setImageResource(likeImages.isEmpty() ? defaultImage : likeImages.get(random.nextInt(likeImages.size())));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(image, params);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(image, "alpha", 0.2f, 1f),
                ObjectAnimator.ofFloat(image, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(image, "scaleY", 0.2f, 1f));
        enter.setDuration(enterDuration);

        AnimatorSet all = new AnimatorSet();
        // The curve's control points are computed here, when addFavor is called, not when the
        // enter phase finishes.
        all.playSequentially(enter, curve(image));
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, every favor would leave an invisible ImageView behind in the
                // layout.
                removeView(image);
            }
        });
        all.start();
    }

    private ValueAnimator curve(ImageView image) {
        float w = getWidth(), h = getHeight();
        PointF start = new PointF(0, 0);
        // Example w = 1000: p1.x falls in [-500, 500) and the end x in [-250, 250). Negative y
        // values move the image up from the bottom.
        PointF p1 = new PointF((random.nextFloat() - 0.5f) * w, -h / 3f);
        PointF p2 = new PointF((random.nextFloat() - 0.5f) * w, -h * 2 / 3f);
        PointF end = new PointF((random.nextFloat() - 0.5f) * w / 2, -h);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue(), u = 1 - t;
            // Standard cubic Bézier weights u³, 3u²t, 3ut², t³. At t = 0.5 with h = 900, y =
            // 0.375·(-300) + 0.375·(-600) + 0.125·(-900) = -450, half the height.
            image.setTranslationX(u * u * u * start.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * end.x);
            image.setTranslationY(u * u * u * start.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * end.y);
            // Alpha tracks 1 - t, reaching 0 exactly when the path ends.
            image.setAlpha(u);
        });
        animator.setDuration(curveDuration);
        return animator;
    }
}
