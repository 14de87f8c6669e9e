/*
 * Draws a polyline as a flat textured ribbon of two vertices per point, each vertex holding
 * position, a packed color float and UV. addPoint takes points from a shared pool, caps their
 * number and recomputes the total length; render rebuilds vertices only after a change, turning
 * each segment toward the camera and sampling width and color along the line, then draws them with
 * an index list shared by all instances.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.display.IColorProvider;
import com.prirevik.voxelgo.game.data.display.LineDisplayData;
import com.prirevik.voxelgo.util.GdxPools;

public class LineRenderer implements RenderItem {
	/**
	 * Shared by all line renderers: addPoint obtains points here, and eviction and unload give
	 * them back.
	 */
	public static final Pool<TrailPoint> pointPool = new LinePointPool();
	private Mesh mesh;
	private Renderable renderable;
	private Vector3 offset;
	private boolean visible;
	/**
	 * Oldest point first; addPoint keeps at most maxVerts / 2 of them, so their two vertices each
	 * always fit the vertex buffer.
	 */
	protected Array<TrailPoint> points;
	protected float totalLength;
	private float elapsed;
	private float opacity;
	private boolean blendEnabled;
	protected LineDisplayData displayData;
	/**
	 * Static, grown but never shrunk and shared by all instances; each instance uploads only the
	 * prefix it needs, whose values do not depend on the total segment count.
	 */
	private static short[] sharedIndices;
	protected boolean dirty;
	private final int verticesPerPoint;
	private float[] vertexBuffer;
	private float widthScale;
	private IColorProvider colors;

	public LineRenderer(WorldRenderer worldRenderer, LineDisplayData ldt) {
		this.offset = new Vector3();
		this.visible = true;
		this.points = new Array<TrailPoint>();
		this.elapsed = 0.0F;
		this.opacity = 0.0F;
		this.blendEnabled = false;
		this.dirty = false;
		this.verticesPerPoint = 6;
		this.widthScale = 1.0F;
		this.displayData = ldt;
		// Attribute bits 1, 4 and 16 give position, packed color and texture coordinates: six
		// floats per vertex, which also sizes vertexBuffer below.
		this.mesh = new Mesh(false, ldt.maxVerts, this.getMaxPoints() * 6,
				MeshBuilder.createAttributes((long) (1 | 4 | 16)));
		this.vertexBuffer = new float[ldt.maxVerts * 6];
		this.renderable = new Renderable();
		this.renderable.meshPart.set((String) null, this.mesh, 0, 0, 4);
		this.buildIndices(this.getMaxPoints());
		TextureAttribute textureAttr = TextureAttribute.createDiffuse((Texture) worldRenderer.getAssetManager()
				.get(ldt.getTexturePath(), Texture.class));
		// Cull face 0 keeps both sides of the ribbon visible, and the depth attribute tests depth
		// without writing it.
		this.renderable.material = new Material(textureAttr, IntAttribute.createCullFace(0),
				ldt.blendingMode, new DepthTestAttribute(false));
		MaterialAlphaWrapper.applyAlphaAtlas(this.renderable.material, ldt.getTexturePath());
		this.colors = ldt.colors;
	}

	public void setPosition(float x, float y, float z) {
		this.offset.set(x, y, z);
	}

	public final void setPosition(Vector3 position) {
		this.setPosition(position.x, position.y, position.z);
	}

	public final void setWidthScale(float scale) {
		this.widthScale = scale;
	}

	private int getMaxPoints() {
		// Counts segments, not points: maxVerts 100 allows 50 points, so 49 segments needing 294
		// indices.
		return this.displayData.maxVerts / 2 - 1;
	}

	private void buildIndices(int maxPoints) {
		int maxIndices = maxPoints * 6;
		// Rebuilt only when too short and sized up to a power of two: 294 indices allocate 512.
		if (sharedIndices == null || sharedIndices.length < maxIndices) {
			sharedIndices = new short[MathUtils.nextPowerOfTwo(maxIndices)];
			int index = 0;
			int vertex = 0;

			// two triangles per segment, joining the left/right vertex pairs of consecutive points
			for (int i = 0; i < maxPoints; ++i) {
				sharedIndices[index++] = (short) vertex;
				sharedIndices[index++] = (short) (vertex + 1);
				sharedIndices[index++] = (short) (vertex + 2);
				sharedIndices[index++] = (short) (vertex + 1);
				sharedIndices[index++] = (short) (vertex + 2);
				sharedIndices[index++] = (short) (vertex + 3);
				// Each point owns two vertices, so the next segment starts two on: segment 1 uses
				// 2, 3, 4 and 3, 4, 5.
				vertex += 2;
			}
		}

		this.mesh.setIndices(sharedIndices, 0, maxIndices);
		this.renderable.meshPart.size = 0;
		this.dirty = true;
	}

	public void addPoint(float x, float y, float z) {
		Array points = this.points;
		TrailPoint point = (TrailPoint) pointPool.obtain();
		point.position.set(x, y, z);
		points.add(point);

		// Drops the oldest points once over maxVerts / 2: with maxVerts 100 the 51st point evicts
		// the first.
		while (this.points.size > this.displayData.maxVerts / 2) {
			TrailPoint p = (TrailPoint) this.points.removeIndex(0);
			pointPool.free(p);
		}

		this.recomputeLength();
		this.dirty = true;
	}

	protected void recomputeLength() {
		this.totalLength = 0.0F;
		// Sum of distances between consecutive points; fewer than two points give 0, which render
		// treats as nothing to draw.
		int pathLength = this.points.size - 1;

		for (int i = 0; i < pathLength; ++i) {
			TrailPoint point = (TrailPoint) this.points.get(i + 1);
			this.totalLength += ((TrailPoint) this.points.get(i)).position.dst(point.position);
		}

	}

	public void update(float xPosition, float dt) {
		if (this.blendEnabled) {
			// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA; while blending is on, every
			// update replaces the blending attribute with a new one.
			BlendingAttribute attr = new BlendingAttribute(770, 771, this.opacity);
			this.renderable.material.set(attr);
		}

	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final void hide(boolean fade) {
		this.visible = false;
	}

	public final void render(SceneRenderContext context) {
		// Geometry and its camera-facing turn are rebuilt only after a change, so they keep the
		// camera position of the last rebuild.
		if (this.dirty) {
			Camera camera = context.camera;
			if (!(this.totalLength <= 0.0F) && this.points.size != 0) {
				Vector3 line = (Vector3) GdxPools.obtainVector3();
				Vector3 fromCamera = (Vector3) GdxPools.obtainVector3();
				Vector3 tangent = (Vector3) GdxPools.obtainVector3();
				int pathLength = this.points.size - 1;
				int bufferOffset = 0;
				float uv = 0.0F;

				for (int i = 0; i < pathLength; ++i) {
					TrailPoint p1 = (TrailPoint) this.points.get(i);
					TrailPoint p2 = (TrailPoint) this.points.get(i + 1);
					line.set(p2.position);
					line.sub(p1.position);
					uv += line.len();
					fromCamera.set(p1.position);
					fromCamera.sub(camera.position);
					tangent.set(line);
					// The cross product of the segment and the view vector is perpendicular to
					// both, so offsetting along it widens the ribbon sideways to the viewer.
					tangent.crs(fromCamera).nor();
					// Only the first point needs its own pair, using width and color at 0 and u 0;
					// every later point is written as the end of its incoming segment.
					if (i == 0) {
						float a1 = this.displayData.lineWidth.getValue(0.0F) * this.widthScale / 2.0F;
						float c1 = this.colors.getValue(0.0F);
						this.vertexBuffer[bufferOffset++] = p1.position.x + tangent.x * -a1;
						this.vertexBuffer[bufferOffset++] = p1.position.y + tangent.y * -a1;
						this.vertexBuffer[bufferOffset++] = p1.position.z + tangent.z * -a1;
						this.vertexBuffer[bufferOffset++] = c1;
						this.vertexBuffer[bufferOffset++] = 0.0F;
						this.vertexBuffer[bufferOffset++] = 0.0F;
						this.vertexBuffer[bufferOffset++] = p1.position.x + tangent.x * a1;
						this.vertexBuffer[bufferOffset++] = p1.position.y + tangent.y * a1;
						this.vertexBuffer[bufferOffset++] = p1.position.z + tangent.z * a1;
						this.vertexBuffer[bufferOffset++] = c1;
						this.vertexBuffer[bufferOffset++] = 0.0F;
						this.vertexBuffer[bufferOffset++] = 1.0F;
					}

					// Fraction of the total length reached at p2, used to sample width and color:
					// a segment ending 4 along a 10-long line samples at 0.4.
					float progress = uv / this.totalLength;
					float colorSample = progress;
					float width = this.displayData.lineWidth.getValue(progress) * this.widthScale;
					// Stretched lines map the texture once over the whole length; otherwise u
					// repeats every uvWrapDist units, so 4 along with a wrap of 2 gives u 2.
					if (this.displayData.stretched) {
						progress = uv / this.totalLength + 0.0F;
					} else {
						progress = uv / this.displayData.uvWrapDist + 0.0F;
					}

					// Half the width goes to each side, with v 0 on the minus side and 1 on the
					// plus side.
					width /= 2.0F;
					float c2 = this.colors.getValue(colorSample);
					this.vertexBuffer[bufferOffset++] = p2.position.x + tangent.x * -width;
					this.vertexBuffer[bufferOffset++] = p2.position.y + tangent.y * -width;
					this.vertexBuffer[bufferOffset++] = p2.position.z + tangent.z * -width;
					this.vertexBuffer[bufferOffset++] = c2;
					this.vertexBuffer[bufferOffset++] = progress;
					this.vertexBuffer[bufferOffset++] = 0.0F;
					this.vertexBuffer[bufferOffset++] = p2.position.x + tangent.x * width;
					this.vertexBuffer[bufferOffset++] = p2.position.y + tangent.y * width;
					this.vertexBuffer[bufferOffset++] = p2.position.z + tangent.z * width;
					this.vertexBuffer[bufferOffset++] = c2;
					this.vertexBuffer[bufferOffset++] = progress;
					this.vertexBuffer[bufferOffset++] = 1.0F;
				}

				this.renderable.meshPart.mesh.setVertices(this.vertexBuffer, 0, bufferOffset);
				this.renderable.meshPart.size = (this.points.size - 1) * 6;
				GdxPools.freeVector3(line);
				GdxPools.freeVector3(fromCamera);
				GdxPools.freeVector3(tangent);
			} else {
				this.renderable.meshPart.size = 0;
			}

			this.dirty = false;
		}

		if (this.renderable.meshPart.size > 0) {
			this.renderable.environment = context.environment;
			context.modelBatch.render(this.renderable);
		}

	}

	public void unload(VoxelAssetManager assets) {
		if (this.mesh != null) {
			this.mesh.dispose();
			this.mesh = null;
		}

		if (this.displayData != null) {
			this.displayData.unload(assets);
			this.displayData = null;
		}

		int N = this.points.size;

		for (int i = 0; i < N; ++i) {
			pointPool.free(this.points.get(i));
		}

		this.points.clear();
	}

	public final int getPointCount() {
		return this.points.size;
	}

	public final void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	public final void enableBlending(boolean enabled) {
		this.blendEnabled = enabled;
	}

	public final boolean isTransparent() {
		return false;
	}

}
