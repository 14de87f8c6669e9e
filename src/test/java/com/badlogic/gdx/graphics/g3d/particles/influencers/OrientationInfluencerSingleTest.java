package com.badlogic.gdx.graphics.g3d.particles.influencers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

/**
 * Spawned particles get their effect's up and right directions turned by the emitter's rotation
 * (its position plays no part), only the particles just spawned get them, and an effect file keeps
 * the two directions.
 */
public class OrientationInfluencerSingleTest {

    @Test
    public void spawnedParticlesGetTheDirectionsTurnedByTheEmitter() {
        final ParticleController controller = new ParticleController();
        controller.particleChannels = new ParticleChannels();
        controller.particles = new ParallelArray(4);
        controller.transform.setToRotation(Vector3.Z, 90f).setTranslation(5f, 6f, 7f);
        final OrientationInfluencer$Single influencer = new OrientationInfluencer$Single();
        influencer.orientationValue.setUpValue(new Vector3(0f, 1f, 0f));
        influencer.orientationValue.setRightValue(new Vector3(1f, 0f, 0f));
        influencer.set(controller);
        influencer.allocateChannels();

        influencer.activateParticles(1, 2);

        assertArrayEquals(new float[]{0, 0, 0, -1, 0, 0, -1, 0, 0, 0, 0, 0}, influencer.upVectorChannel.data, 1e-5f);
        assertArrayEquals(new float[]{0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0}, influencer.rightVectorChannel.data, 1e-5f);
    }

    @Test
    public void aSavedInfluencerLoadsWithTheSameDirections() {
        final OrientationInfluencer$Single influencer = new OrientationInfluencer$Single();
        influencer.orientationValue.setUpValue(new Vector3(0f, 0f, 1f));
        influencer.orientationValue.setRightValue(new Vector3(0f, -1f, 0f));
        final Json json = new Json();
        final OrientationInfluencer$Single loaded = json.fromJson(OrientationInfluencer$Single.class, json.toJson(influencer));

        assertEquals(new Vector3(0f, 0f, 1f), loaded.orientationValue.getUpValue());
        assertEquals(new Vector3(0f, -1f, 0f), loaded.orientationValue.getRightValue());
        assertEquals(new Vector3(0f, -1f, 0f), loaded.copy().orientationValue.getRightValue());
    }
}
