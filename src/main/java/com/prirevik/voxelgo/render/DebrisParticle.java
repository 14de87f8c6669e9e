package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * One block of debris thrown by a {@link BlockDebrisEffect}: where it is, how it flies and spins,
 * its colour and size, and how long it has left. Instances come from the shared {@link DebrisPool}.
 */
final class DebrisParticle implements Poolable {
    final Color color = new Color(Color.WHITE);
    final Vector3 position = new Vector3();
    final Vector3 velocity = new Vector3();
    /** Orientation built up from the spin; a new particle starts unrotated. */
    final Quaternion orientation = new Quaternion();
    final Vector3 spinAxis = new Vector3();
    /** Degrees per second about the spin axis. */
    float spinSpeed;
    /** Seconds left to live; -1 lives until removed. */
    float remainingTime;
    /** Once settled the particle no longer moves. */
    boolean settled;
    float size;

    @Override
    public void reset() {
        color.set(Color.WHITE);
        position.setZero();
        velocity.setZero();
        orientation.idt();
        spinAxis.setZero();
        spinSpeed = 0f;
        remainingTime = 0f;
        settled = false;
        size = 0f;
    }
}
