/*
 * Draws one ripple ring for RippleBackground, whose animators scale and fade it.
 */
package com.evvoto.hotspot;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * One ripple circle. It starts invisible until state 3 shows it.
 */
final class RippleCircle extends View {
	final RippleBackground background;

	public RippleCircle(RippleBackground background, Context context) {
		super(context);
		this.background = background;
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// The radius is half the smaller side, and the ring is drawn around that centre with the
		// stroke width inset. The shared pulse counter picks one of four colours and then wraps,
		// so successive draws of any circle rotate through them.
		int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
		if (background.pulseCount == 0) {
			background.paint.setColor(-2757486);
		} else if (background.pulseCount == 1) {
			background.paint.setColor(-1844637);
		} else if (background.pulseCount == 2) {
			background.paint.setColor(-867782);
		} else if (background.pulseCount == 3) {
			background.paint.setColor(-944078);
		}
			
		background.pulseCount++;
		if (background.pulseCount == 4) {
			background.pulseCount = 0;
		}
		canvas.drawCircle(radius, radius, radius - this.background.strokeWidth, this.background.paint);
	}

}
