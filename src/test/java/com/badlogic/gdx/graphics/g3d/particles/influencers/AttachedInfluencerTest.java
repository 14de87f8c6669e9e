package com.badlogic.gdx.graphics.g3d.particles.influencers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;

import java.util.Arrays;

import org.junit.Test;

/**
 * Particles attached to their parent: once a particle has lived through one update, each later
 * update carries it (and its previous position) along by the parent's movement since the last
 * update; while attachment is off the parent's movement is only noted, and each particle's own
 * rotation is turned by the parent's turn since the last update (a parent that doesn't turn leaves
 * it alone, whatever its scale). An effect file keeps which of the two the particles follow.
 */
public class AttachedInfluencerTest {

    private final ParticleController controller = new ParticleController();
    private final AttachedInfluencer influencer = new AttachedInfluencer();

    private ParallelArray.FloatChannel channel(final ParallelArray.ChannelDescriptor descriptor) {
        return controller.particles.getChannel(descriptor);
    }

    /** Two particles at (1, 2, 3) and (4, 5, 6) with the identity rotation, just spawned. */
    private void spawnTwo() {
        controller.particles = new ParallelArray(4);
        influencer.set(controller);
        influencer.allocateChannels();
        controller.particles.size = 2;
        final float[] position = channel(ParticleChannels.Position).data;
        final float[] rotation = channel(ParticleChannels.Rotation3D).data;
        for (int i = 0; i < 6; i++) {
            position[i] = i + 1;
        }
        rotation[3] = 1f;
        rotation[7] = 1f;
        influencer.activateParticles(0, 2);
    }

    private void moveParentTo(final float x, final float y, final float z) {
        controller.transform.setTranslation(x, y, z);
        influencer.update();
    }

    private float[] positions() {
        return Arrays.copyOf(channel(ParticleChannels.Position).data, 6);
    }

    @Test
    public void settledParticlesFollowTheParentsMovementSinceTheLastUpdate() {
        influencer.attachedValue.setParentTranslation(true);
        spawnTwo();

        moveParentTo(5f, 0f, 0f);
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6}, positions(), 1e-5f);

        moveParentTo(7f, 1f, 0f);
        assertArrayEquals(new float[]{3, 3, 3, 6, 6, 6}, positions(), 1e-5f);
        assertArrayEquals(new float[]{2, 1, 0, 2, 1, 0},
                Arrays.copyOf(channel(ParticleChannels.PreviousPosition).data, 6), 1e-5f);
    }

    @Test
    public void aMoveWhileDetachedIsNotAppliedLater() {
        spawnTwo();
        moveParentTo(5f, 0f, 0f);
        moveParentTo(9f, 9f, 9f);
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6}, positions(), 1e-5f);

        influencer.attachedValue.setParentTranslation(true);
        moveParentTo(9f, 9f, 9f);
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6}, positions(), 1e-5f);
        moveParentTo(10f, 9f, 9f);
        assertArrayEquals(new float[]{2, 2, 3, 5, 5, 6}, positions(), 1e-5f);
    }

    /** Turns both particles 90 degrees about x. */
    private float[] turnParticlesAboutX() {
        final float[] rotation = channel(ParticleChannels.Rotation3D).data;
        final float half = (float) Math.sqrt(0.5);
        for (int r = 0; r < 8; r += 4) {
            rotation[r] = half;
            rotation[r + 3] = half;
        }
        return rotation;
    }

    @Test
    public void eachParticlesOwnRotationTurnsByTheParentsTurn() {
        influencer.attachedValue.setParentRotation(true);
        spawnTwo();
        final float[] rotation = turnParticlesAboutX();
        controller.transform.setToRotation(Vector3.Y, 90f);
        influencer.update();
        influencer.update();

        // The parent turns 90 degrees about the world's z: so do the particles, after their own turn.
        controller.transform.mulLeft(new Matrix4().setToRotation(Vector3.Z, 90f));
        influencer.update();

        assertArrayEquals(new float[]{0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f}, Arrays.copyOf(rotation, 8), 1e-5f);
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6}, positions(), 1e-5f);
    }

    @Test
    public void aParentThatDoesNotTurnLeavesTheRotationAloneAtAnyScale() {
        influencer.attachedValue.setParentRotation(true);
        spawnTwo();
        final float[] rotation = turnParticlesAboutX();
        final float[] turned = Arrays.copyOf(rotation, 8);
        controller.transform.setToRotation(Vector3.Y, 37f).scale(1f, 2f, 3f);
        for (int i = 0; i < 10; i++) {
            influencer.update();
        }
        controller.transform.setToScaling(0f, 0f, 0f);
        influencer.update();
        controller.transform.idt();
        influencer.update();

        assertArrayEquals(turned, Arrays.copyOf(rotation, 8), 1e-5f);
    }

    @Test
    public void aSavedInfluencerLoadsWithTheSameAttachment() {
        influencer.attachedValue.setParentRotation(true);
        final Json json = new Json();
        final AttachedInfluencer loaded = json.fromJson(AttachedInfluencer.class, json.toJson(influencer));

        assertTrue(loaded.attachedValue.isParentRotation());
        assertFalse(loaded.attachedValue.isParentTranslation());
        assertTrue(loaded.copy().attachedValue.isParentRotation());
    }
}
