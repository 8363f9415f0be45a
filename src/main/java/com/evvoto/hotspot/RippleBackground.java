/*
 * Lays out a set of centred circle views and animates them as expanding, fading rings.
 * initFromAttributes reads the XML attributes, builds a shared Paint and adds one RippleCircle per
 * ripple. It gives each circle three infinite animators on scale X, scale Y and alpha, staggered
 * by delayStep, all in one AnimatorSet. ApStateReceiver starts and ends that set and keeps the
 * running flag, while RippleCircle reads the paint, stroke width and pulse counter when it draws.
 */
package com.evvoto.hotspot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Ripple Background view
 */
public class RippleBackground extends RelativeLayout {
	/* How fast the ripples appear, and fade out */
	private int duration;
	/* After how long to display the next ripple effect */
	private int delayStep;
	/* Ripple color */
	private int rippleColor;
	/**
	 * Every RippleCircle shares this paint, and each draw changes its colour.
	 */
	Paint paint;
	private int fillStyle;
	/* Ripple radius */
	private float maxRadius;
	/* Number of ripples */
	private int rippleCount;
	/**
	 * End scale factor of each ring; the default 6 grows a circle to six times its laid-out size.
	 */
	private float scale;
	/**
	 * RippleCircle reads this to inset the drawn radius; the fill style forces it to 0.
	 */
	float strokeWidth;

	private ArrayList<Animator> animators;
	AnimatorSet animatorSet;

	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * Is the animation running
	 */
	boolean running = false;
	ArrayList<RippleCircle> rippleViews = new ArrayList<>();
	/**
	 * Cycles from 0 to 3 across the draws of all circles to choose the fill colour.
	 */
	int pulseCount = 0;

	/**
	 * Skips initFromAttributes, so no circles, paint or animator set exist, although the state
	 * receiver and RippleCircle read them.
	 */
	public RippleBackground(Context context) {
		super(context);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(context, attrs);
	}

	public RippleBackground(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	/**
	 * Reads the colour, stroke width, radius, duration, count, scale and fill style attributes. In
	 * edit mode nothing is set up.
	 */
	private void initFromAttributes(final Context context, final AttributeSet attrs) {
		if (isInEditMode()) {
			return;
		}
		// Reached only outside edit mode; without an attribute set there is nothing to configure
		// from, so construction fails.
		if (attrs == null) {
			throw new IllegalArgumentException("Attributes should be provided to this view,");
		}
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
		rippleColor = a.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.rippelColor));
		strokeWidth = a.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.rippleStrokeWidth));
		maxRadius = a.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.rippleRadius));
		duration = a.getInt(R.styleable.RippleBackground_rb_duration, 3000);
		rippleCount = a.getInt(R.styleable.RippleBackground_rb_rippleAmount, 6);
		scale = a.getFloat(R.styleable.RippleBackground_rb_scale, 6.0f);
		fillStyle = a.getInt(R.styleable.RippleBackground_rb_type, 0);
		a.recycle();

		// Spreads the ring starts evenly over one duration: 3000 / 6 = 500 ms, so rings start at
		// 0, 500 and so on up to 2500 ms. A count of 0 makes this division throw.
		delayStep = duration / rippleCount;
		paint = new Paint();
		paint.setAntiAlias(true);
		if (fillStyle == 0) {
			strokeWidth = 0;
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
		}
		paint.setColor(rippleColor);

		// Each circle's square is twice the radius plus stroke, truncated; for example, radius 50
		// and stroke 2 give 104 by 104.
		layoutParams = new LayoutParams((int) (2 * (maxRadius + strokeWidth)), (int) (2 * (maxRadius + strokeWidth)));
		layoutParams.addRule(CENTER_IN_PARENT, TRUE);

		animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animators = new ArrayList<Animator>();
		// Six ripples give eighteen animators, three per circle, and all three share that circle's
		// start delay.
		for (int i = 0; i < rippleCount; i++) {
			RippleCircle rippleView = new RippleCircle(this, getContext());
			addView(rippleView, layoutParams);
			rippleViews.add(rippleView);

			final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
			scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
			scaleXAnimator.setStartDelay(i * delayStep);
			scaleXAnimator.setDuration(duration);
			animators.add(scaleXAnimator);

			final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
			scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
			scaleYAnimator.setStartDelay(i * delayStep);
			scaleYAnimator.setDuration(duration);
			animators.add(scaleYAnimator);

			final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
			alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
			alphaAnimator.setStartDelay(i * delayStep);
			alphaAnimator.setDuration(duration);
			animators.add(alphaAnimator);
		}
		animatorSet.playTogether(animators);
	}
}
