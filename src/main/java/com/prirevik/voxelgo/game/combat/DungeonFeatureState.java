/*
 * Serializable holder of one dungeon feature's name, description, index, type and icon path.
 */
package com.prirevik.voxelgo.game.combat;

import java.io.Serializable;

public final class DungeonFeatureState implements Serializable {
	private static final long serialVersionUID = 1L;

	public String description;

	public int index;

	public String name;
	public DungeonFeatureType feature;
	public String iconPath;
}
