package com.prirevik.voxelgo.hud;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.common.random.RandomUtil;

import java.util.Random;

/**
 * Screen viewport that shakes by offsetting its screen bounds by a decaying displacement on each
 * advance.
 */
public final class ShakeViewport extends ScreenViewport {
	private static Random random = RandomUtil.getSharedRandom();

	private float elapsed = 0.0f;
	private float duration = 0;
	private float jitter = 0;
	/**
	 * The per-step turn, in radians. Start sets it to PI minus half the jitter, so each step
	 * swings roughly to the opposite side.
	 */
	private float angleOffset = MathUtils.PI;
	private float angle = MathUtils.HALF_PI;
	private float amplitude = 0;
	private float displacement = 0;

	private int shakeX = 0;
	private int shakeY = 0;

	public final void startRandomShake(float strength, float amplitude) {
		// With jitter PI/3, each step turns between 5PI/6 and 7PI/6, flipping back and forth
		// around a random start angle.
		start(2.0f, amplitude, random.nextFloat() * MathUtils.PI2, MathUtils.PI / 3f);
	}

    public final void startDirectionalShake(float strength, float amplitude, float direction, float spread) {
        // Direction and spread are in degrees (FallAnimation's 270 is down). With zero spread each
        // step turns by exactly PI, so the shake alternates back and forth along one line.
        start(strength, amplitude, direction * MathUtils.degreesToRadians, spread * MathUtils.degreesToRadians);
    }

	private void start(float duration, float amplitude, float angle, float jitter) {
		elapsed = 0.0f;
		this.duration = duration;
		this.amplitude = amplitude;
		this.angle = angle;
		this.jitter = jitter;
		this.angleOffset = MathUtils.PI - jitter / 2f;
	}

	/** Ends the shake at once: the offset goes back to zero and advance no longer moves it. */
	public final void stop() {
		elapsed = duration + 1.0f;
		shakeX = 0;
		shakeY = 0;
		update(getScreenWidth(), getScreenHeight(), true);
	}

	public final void advance(float delta) {
		// Once the duration has passed, the last shakeX/shakeY stay as they were; advance no
		// longer changes them.
		if (elapsed > duration) {
			return;
		}

		// Falls off smoothly from full amplitude at the start to zero at the end of the duration
		elapsed += delta;
		// Example with duration 2: at elapsed 0 this gives 2/4 = 0.5, so the factor is 1. At
		// elapsed 2 it gives 1, so the factor is 0.
		float normalized = elapsed + duration;
		normalized /= 2 * duration;
		normalized = MathUtils.clamp(normalized, 0.0f, 1.0f);
		normalized = 1 - (normalized * normalized * (6 - 4
				* normalized) - 1.0f);

		displacement = amplitude * normalized;

		// Offsets are cast to int because screen bounds are whole pixels.
		shakeX = (int) (displacement * MathUtils.cos(angle));
		shakeY = (int) (displacement * MathUtils.sin(angle));

		angle += angleOffset + random.nextFloat() * jitter;

		update(getScreenWidth(), getScreenHeight(), true);
	}

	@Override
	public final void update(int screenWidth, int screenHeight, boolean centerCamera) {
		// The shake offset moves the viewport origin. The world size is recomputed from the
		// unchanged screen size, so only the position shifts.
		setScreenBounds(shakeX, shakeY, screenWidth, screenHeight);
		
		float upp = getUnitsPerPixel();
		setWorldSize(screenWidth * upp, screenHeight * upp);
		apply(centerCamera);
	}
}
