/*
 * A game entity for dungeon objects that keeps its type, a data payload and an optional change
 * listener. It shrinks its scale at construction and reports a fixed-size box at its position.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class SizedObject extends GameEntity {
	private ObjectListener listener;
	public DungeonObjectType type;
	public Object data;

	public SizedObject(DungeonObjectType dungeonObjectType) {
		this(dungeonObjectType, null);
	}

	public SizedObject(DungeonObjectType dungeonObjectType, Object data) {
		super();
		this.type = dungeonObjectType;
		this.data = data;
		Vector3 scale = this.scale;
		float scaleFactor;
		// Scales the inherited scale vector in place: the blacksmith forge by 0.33, every other
		// type by 0.5.
		switch(dungeonObjectType) {
		case EPIC_DUNGEON_BLACKSMITH_FORGE: {
			scaleFactor = 0.33f;
			break;
		}
		default:
			scaleFactor = 0.5f;
		}

		scale.scl(scaleFactor);
	}

	public final void notifyListener() {
		ObjectListener listener = this.listener;
		// With no listener set, notifying does nothing.
		if(listener != null) {
			listener.onChanged();
		}
	}

	public final void setListener(ObjectListener listener) {
		this.listener = listener;
	}

	@Override
	public final BoundingBox getBounds(BoundingBox box) {
		// Resets the caller's box first, then spans 100 units across x and z centred on the
		// position, rising 100 up from it.
		box.inf();
		Vector3 position = this.getPosition();
		box.ext(position.x - 50f, position.y, position.z - 50f);
		box.ext(position.x + 50f, position.y + 100f, position.z + 50f);
		return box;
	}

	@Override
	public final float getHeightOffset() {
		return 0f;
	}
}
