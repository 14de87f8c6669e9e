package com.badlogic.gdx.graphics.g3d.particles;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.graphics.g3d.particles.influencers.AttachedInfluencer;

import java.util.Arrays;

import org.junit.Test;

/**
 * The flag channel that tells an attached particle it has settled: when a particle dies and the
 * emitter moves the last one into its slot, the moved particle's flag goes with it, so a particle
 * that spawned after the parent's last update still ignores that move.
 */
public class BoolChannelTest {

    @Test
    public void aParticleMovedIntoADeadOnesSlotKeepsItsOwnFlag() {
        final ParticleController controller = new ParticleController();
        controller.particles = new ParallelArray(4);
        final AttachedInfluencer influencer = new AttachedInfluencer();
        influencer.attachedValue.setParentTranslation(true);
        influencer.set(controller);
        influencer.allocateChannels();
        final float[] position = ((ParallelArray.FloatChannel) controller.particles.getChannel(ParticleChannels.Position)).data;
        for (int i = 0; i < 9; i++) {
            position[i] = i + 1;
        }

        // Two particles settle, then a third spawns.
        controller.particles.size = 2;
        influencer.activateParticles(0, 2);
        influencer.update();
        controller.particles.size = 3;
        influencer.activateParticles(2, 1);

        // The first dies (as RegularEmitter removes it): the third takes its slot.
        controller.particles.removeElement(0);
        controller.transform.setTranslation(1f, 0f, 0f);
        influencer.update();

        assertArrayEquals(new float[]{7, 8, 9, 5, 5, 6}, Arrays.copyOf(position, 6), 1e-5f);
    }
}
