/*
 * CPU particle system for small cubes of debris thrown out by block hits. spawn takes particles
 * from a static pool shared by all instances and aims them in a cone around the hit normal. update
 * ages, fades, moves, spins and bounces each particle, then rewrites its cube's vertices into one
 * mesh shared by all particles. render draws that mesh as a single renderable, and rebuildMesh
 * must run before update because update reads the mesh's attributes and vertex buffer. Capacity is
 * 250 particles, matching the 250 cubes preallocated in the mesh.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.data.display.BlockHitData;
import com.prirevik.voxelgo.util.GdxPools;

import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * Particle system for block debris. Runs single threaded on the CPU.
 */
@SuppressWarnings("unchecked")
public final class BlockDebrisEffect {

    // Consistent for every part, use our singleton
    private static final MeshBuilder meshBuilder = new MeshBuilder();
    /**
     * Static, so freed particles are reused by every debris effect; the pool starts with room for
     * 250.
     */
    private static final Pool<DebrisParticle> pool = new DebrisPool(250);
    private static final float[] unitVertices;
    private static final short[] unitIndices;
    private static final float[] scratchVertices;

    static {
        // Builds one unit cube centred on the origin (position, normal, packed colour) and keeps
        // its vertices and indices as the template copied for each particle every frame; update
        // assumes 24 vertices and 36 indices per cube.
        MeshBuilder mb = new MeshBuilder();
        mb.begin(Usage.Position | Usage.Normal | Usage.ColorPacked, GL20.GL_TRIANGLES);
        BoxShapeBuilder.build(mb, 0, 0, 0, 1, 1, 1);
        unitVertices = new float[mb.getNumVertices() * mb.getFloatsPerVertex()];
        unitIndices = new short[mb.getNumIndices()];
        mb.getVertices(unitVertices, 0);
        mb.getIndices(unitIndices, 0);
        mb.clear();
        // One cube's worth of floats, refilled from the template and overwritten for each particle
        // in update.
        scratchVertices = new float[unitVertices.length];
    }

    /// Rendering and lifecycle and such
    private Mesh mesh;
    private Array<DebrisParticle> particles;
    private final Renderable renderable;
    private final Material material;

    /// Particle parameters
    private float fadeStart = 1f;
    /**
     * Subtracted from velocity.y per second of delta.
     */
    private float gravity = 1470f;
    private float lifetime = 2f;
    private float particleSize = .06f;
    /**
     * Fraction of vertical speed and spin kept after hitting the ground at y <= 0.
     */
    private float bounce = 0.5f;
    /**
     * Degrees per second, since update passes spinSpeed * delta to setFromAxis, which takes
     * degrees; 720 is two turns a second.
     */
    private float spin = 4f * 180f;

    public BlockDebrisEffect() {
        // Unordered, so removeIndex moves the last particle into the freed slot instead of
        // shifting the rest.
        particles = new Array<>(false, 250);

        renderable = new Renderable();
        material = new Material(
                ColorAttribute.createAmbient(1f, 1f, 1f, 1f),
                new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1f));
        renderable.userData = new CodeLabel(0, "Blocks"); // Same label for all debris
    }

    public void rebuildMesh() {
        meshBuilder.begin(Usage.Position | Usage.Normal | Usage.ColorPacked, GL20.GL_TRIANGLES);
        // 250 cubes of 24 vertices give 6000 vertices, and 250 cubes of 36 indices give 9000
        // indices.
        meshBuilder.ensureCapacity(6000, 9000);

        // The index buffer holds all 250 cubes from the start; update only rewrites vertex data
        // and limits what is drawn through meshPart.size.
        for (int i = 0, len=250; i < len; i++) {
            meshBuilder.addMesh(unitVertices, unitIndices);
        }

        this.mesh = meshBuilder.end(new Mesh(false, meshBuilder.getNumVertices(),
                meshBuilder.getNumIndices(), meshBuilder.getAttributes()));
        renderable.material = material;
        // Size starts at 0, so nothing is drawn until update sets it from the live particle count.
        renderable.meshPart.set(null, mesh, 0, 0, GL20.GL_TRIANGLES);
        renderable.worldTransform.idt();
    }

    public void render(SceneRenderContext context) {
        // If no particles, don't render
        if (particles.size == 0) {
            return;
        }

        PerfStats.markPause();
        renderable.environment = context.environment;
        context.modelBatch.render(renderable);
        PerfStats.elapsedNanos();
    }

    public void update(float delta) {
        if (particles.size == 0) {
            return;
        }

        PerfStats.markPause();

        Vector3 tmp = GdxPools.obtainVector3();
        Quaternion tmpQ = GdxPools.obtainQuaternion();

        // Get offsets for reading mesh data
        int posOff = mesh.getVertexAttribute(Usage.Position).offset / 4;
        int normOff = mesh.getVertexAttribute(Usage.Normal).offset / 4;
        int colOff = mesh.getVertexAttribute(Usage.ColorPacked).offset / 4;
        int vertexSize = mesh.getVertexSize() / 4;
        // With 3 position floats, 3 normal floats and 1 packed colour float a vertex is 7 floats,
        // so one cube takes 7 * 24 = 168 floats.
        int floatsPerParticle = vertexSize * 4 * 6; // 4 vertices per side, 6 sides

        // Get vertex buffer, make sure limits are correct
        FloatBuffer vertexBuffer = mesh.getVerticesBuffer();
        ((Buffer) vertexBuffer).limit(vertexSize * 6000); // 6000 is max vertices
        ((Buffer) vertexBuffer).position(0); // Start at zero

        // Each particle's vertices are rebuilt from the unit cube every frame
        int particleIdx = 0;
        // Float index where the next surviving particle's cube is written.
        int bufferPos = 0;

        final int srcPosOff = posOff;
        while (particleIdx < particles.size) {
            final DebrisParticle particle = particles.get(particleIdx);

            // Do freeing and fading up front
            if (particle.remainingTime != -1f) {
                particle.remainingTime -= delta;
                if (particle.remainingTime <= 0f) {
                    // The last particle now sits at this index, so the loop continues without
                    // incrementing and processes it next.
                    pool.free(particles.removeIndex(particleIdx));
                    continue;
                } else if (particle.remainingTime <= fadeStart) {
                    particle.color.a = particle.remainingTime / fadeStart;
                }
            }

            // Here we perform basic physics
            if (!particle.settled) {
                PerfStats.markPause();
                // Check if we're settled
                if (particle.remainingTime / 2.5f < .85) {
                    particle.settled = true;
                }

                // Add gravity
                particle.velocity.y -= gravity * delta;

                // Apply resistance
                float mag = particle.velocity.len();
                // Speed shrinks by a factor of 1 - 0.5 * delta; at delta 1/60 a speed of 400
                // becomes about 396.7 while the direction is kept.
                particle.velocity.nor().scl(mag - mag * .5f * delta);

                // Apply Velocity
                tmp.set(particle.velocity).scl(delta);
                particle.position.add(tmp);

                // Apply spin
                tmpQ.setFromAxis(particle.spinAxis, particle.spinSpeed * delta);
                // Orientation accumulates the spin, so settled particles keep the last rotation
                // they reached.
                particle.orientation.mul(tmpQ);

                PerfStats.elapsedNanos();
            }

            // Here we copy the source vertices and adjust positions to the correct particle position.
            PerfStats.markPause();
            // Restores the untransformed cube, because the previous particle's transformed values
            // are still in the scratch array.
            System.arraycopy(unitVertices, 0, scratchVertices, 0, unitVertices.length);

            int posIdx = srcPosOff;
            int colIdx = colOff;
            // Each of the 24 vertices is scaled by the particle size, rotated, then moved to the
            // particle position, and gets the particle colour with its current alpha.
            for (int i = 0; i < 24; i++) {
                tmp.set(scratchVertices[posIdx], scratchVertices[posIdx + 1], scratchVertices[posIdx + 2]);
                tmp.scl(particle.size).mul(particle.orientation).add(particle.position);
                scratchVertices[posIdx] = tmp.x;
                scratchVertices[posIdx + 1] = tmp.y;
                scratchVertices[posIdx + 2] = tmp.z;
                scratchVertices[colIdx] = particle.color.toFloatBits();
                colIdx += vertexSize;
                posIdx += vertexSize;
            }

            // Do normals. Just reusing position components for this
            posIdx = normOff;
            for (int i = 0; i < 24; i++) {
                tmp.set(scratchVertices[posIdx], scratchVertices[posIdx + 1], scratchVertices[posIdx + 2]).mul(particle.orientation);
                scratchVertices[posIdx] = tmp.x;
                scratchVertices[posIdx + 1] = tmp.y;
                scratchVertices[posIdx + 2] = tmp.z;

                posIdx += vertexSize;
            }

            ((Buffer) vertexBuffer).position(bufferPos);
            // Copies this particle's cube into its slot at bufferPos, so surviving particles are
            // packed one after another from the start of the buffer.
            BufferUtils.copy(scratchVertices, 0, scratchVertices.length, vertexBuffer);
            bufferPos += floatsPerParticle;
            PerfStats.elapsedNanos();

            PerfStats.markPause();
            // Bounce off the ground
            if (particle.position.y <= 0f) {
                particle.velocity.y = -particle.velocity.y * bounce;
                particle.spinSpeed *= bounce;
                // Lifted just above zero so the next frame's check does not fire again unless the
                // particle falls back down.
                particle.position.y = 0.0001f;
                particle.velocity.x *= .5f;
                particle.velocity.z *= .5f;
            }
            PerfStats.elapsedNanos();
            particleIdx++;
        }
        ((Buffer) vertexBuffer).position(bufferPos);
        ((Buffer) vertexBuffer).flip();
        // particleIdx now equals the surviving count, and each cube has 36 indices; 10 particles
        // draw 360 indices.
        renderable.meshPart.size = particleIdx * 6 * 6;

        GdxPools.freeQuaternion(tmpQ);
        GdxPools.freeVector3(tmp);
        PerfStats.elapsedNanos();
    }

    public void clear() {
        // Returns live particles to the shared pool and sets the draw count to zero, so render
        // draws nothing even before the next update.
        pool.freeAll(particles);
        particles.clear();
        renderable.meshPart.size = 0;
    }

    public void dispose() {
        if (mesh != null) {
            mesh.dispose();
        }
        // Returns live particles to the shared pool after the mesh is released.
        pool.freeAll(particles);
    }

    public void spawn(BlockHitData data, Vector3 position, Vector3 normal, float scale, float debrisCount, float threshold, float millis) {
        PerfStats.markPause();

        // Limit creation threshold to max number of particles allowed
        if (debrisCount + particles.size > 250) {
            debrisCount = 250 - particles.size;
        }

        // Place each particle
        for (int i = 0; i < debrisCount; i++) {
            DebrisParticle particle = pool.obtain();
            // About 70 percent of the particles take the primary colour, the rest the secondary
            // one.
            if (MathUtils.random() <= .7f) {
                particle.color.set(data.color);
            } else {
                particle.color.set(data.secondaryColor);
            }
            // Choose a initial random direction targeting upwards with a cone
            float angle = MathUtils.random(0, 359);
            float height = MathUtils.random(MathUtils.cosDeg(60), 1f);
            particle.velocity.set((float)Math.sqrt(1 - height * height) * MathUtils.cosDeg(angle),
                    (float)Math.sqrt(1 - height * height) * MathUtils.sinDeg(angle), height);

            // Now we align the initial random direction to the impact
            float distance = Vector3.dot(normal.x, normal.y, normal.z, 0, 0, 1);
            // A normal parallel to Z gives a zero axis, so X is used instead. acos of a dot outside
            // [-1, 1] gives NaN.
            Vector3 rotAxis = GdxPools.obtainVector3().set(normal).crs(0, 0, 1);
            if (rotAxis.isZero()) {
                rotAxis.set(Vector3.X);
            }
            Quaternion rot = GdxPools.obtainQuaternion().setFromAxisRad(rotAxis, -(float)Math.acos(distance));
            particle.velocity.nor();
            particle.velocity.mul(rot);
            GdxPools.freeQuaternion(rot);
            GdxPools.freeVector3(rotAxis);

            // Now scale by initialVelocity
            particle.velocity.nor();
            // Every particle leaves at 400 units per second, whatever the scale or block.
            particle.velocity.scl(400f);

            particle.spinAxis.set(Vector3.Y);
            particle.spinAxis.nor();
            // Y × velocity gives an axis perpendicular both to the flight direction and to Y, so
            // the cube tumbles along its path.
            particle.spinAxis.crs(particle.velocity);
            particle.spinSpeed = spin;

            particle.position.set(position);
            particle.remainingTime = 2.5f;
            // Edge length of the cube in world units, since the template cube has edge 1.
            particle.size = data.blockSize * scale;

            particle.settled = false;
            particles.add(particle);
        }
        PerfStats.elapsedNanos();
    }

}
