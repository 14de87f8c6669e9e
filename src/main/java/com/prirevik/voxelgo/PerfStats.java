/*
 * Holds static profiling state shared by the whole process. beginFrame resets that state, so each
 * frame starts with empty sample lists and tags and with a fresh frame sample.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import java.util.LinkedHashMap;

public class PerfStats {

	private final static Array<PooledNode> pooledSamples = new Array<PooledNode>(16);
	private final static Array<PooledNode> activeSamples = new Array<PooledNode>();
	private final static Pool<PooledNode> samplePool = new PooledNodePool();
	private static LinkedHashMap<String, Object> tags = new LinkedHashMap<String, Object>();
	/**
	 * One sample reused for every frame instead of being taken from the pool.
	 */
	private final static PooledNode frameSample = new PooledNode((byte) 0);

	/**
	 * Called at the start of an update/rendering frame.
	 */
	public static void beginFrame() {
		// Active samples go back to the pool before the list is cleared; clearing first would lose
		// them.
		samplePool.freeAll(activeSamples);
		activeSamples.clear();
		tags.clear();
		pooledSamples.clear();
		frameSample.reset();
		frameSample.name = "Frame";
		frameSample.callCount = 1;
		// The frame sample's id holds the frame's start time in nanoseconds.
		frameSample.id = System.nanoTime();
	}

	public static void markStart() {
	}

	public static void markEnd() {
	}

	public static void markPause() {
	}

	public static void markResume() {
	}

	public static long elapsedNanos() {
		return 0;
	}

	/**
	 * Called at the end of an update/rendering frame.
	 */
	public static void endFrame() {
	}
}
