package com.evvoto.hotspot;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * One ripple circle. It starts invisible (4) until state 3 shows it.
 */
final class RippleCircle extends View {
	final RippleBackground activity;

	public RippleCircle(RippleBackground background, Context context) {
		super(context);
		this.activity = background;
		this.setVisibility(4);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// The circle fits the square view, is centred at (radius, radius) and is shrunk by the
		// stroke width.
		int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
		// pulseCount is shared by all circles, so each circle's colour depends on draw order
		// across them.
		if (activity.pulseCount == 0) {
			activity.paint.setColor(-2757486);
		} else if (activity.pulseCount == 1) {
			activity.paint.setColor(-1844637);
		} else if (activity.pulseCount == 2) {
			activity.paint.setColor(-867782);
		} else if (activity.pulseCount == 3) {
			activity.paint.setColor(-944078);
		}
			
		activity.pulseCount++;
		if (activity.pulseCount == 4) {
			activity.pulseCount = 0;
		}
		canvas.drawCircle((float) radius, (float) radius, (float) radius - this.activity.strokeWidth, this.activity.paint);
	}

}
