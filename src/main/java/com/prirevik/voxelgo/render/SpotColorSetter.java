/*
 * Sends the dungeon spot colour to its uniform for each renderable. It reads the colour of the
 * DungeonSpotAttribute stored under DUNGEON_SPOT_TYPE in the combined attributes.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader.LocalSetter;

final class SpotColorSetter extends LocalSetter {
	@Override
	public void set(BaseShader shader, int inputID, final Renderable renderable,
			final Attributes combinedAttributes) {
		shader.set(inputID, ((DungeonSpotAttribute) combinedAttributes.get(DungeonSpotAttribute.DUNGEON_SPOT_TYPE)).color);
	}
}
