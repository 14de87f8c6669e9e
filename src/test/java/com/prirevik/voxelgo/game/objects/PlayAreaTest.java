package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.BattleMapType;

import org.junit.After;
import org.junit.Test;

/**
 * How far a push travels before the battlefield's wall: a ray from inside the play area reaches
 * the first edge it meets, a side or an end, and on raft maps the area sits lower.
 */
public class PlayAreaTest {

    private static final float EPSILON = 1e-3f;

    @After
    public void defaultLayout() {
        PlayArea.setLayoutMode(BattleMapType.DEFAULT);
    }

    @Test
    public void raysStopAtTheFirstEdgeTheyMeet() {
        PlayArea.setLayoutMode(BattleMapType.DEFAULT);
        // Straight to a side and to an end.
        assertEquals(199f, PlayArea.raycastBounds(0f, 0f, 1f, 0f), EPSILON);
        assertEquals(387.5f, PlayArea.raycastBounds(0f, 0f, 0f, -1f), EPSILON);
        // Slanting: the side is met first near the middle, an end first near that end.
        assertEquals(199f, PlayArea.raycastBounds(0f, 0f, 1f, 1f), EPSILON);
        assertEquals(87.5f, PlayArea.raycastBounds(0f, 300f, 1f, 1f), EPSILON);
        assertEquals(87.5f, PlayArea.raycastBounds(0f, -300f, -1f, -1f), EPSILON);
        // The ray's speed scales the answer.
        assertEquals(49.75f, PlayArea.raycastBounds(0f, 0f, -4f, 0f), EPSILON);

        // On a raft the area runs from -465 to 310, and back again after.
        PlayArea.setLayoutMode(BattleMapType.RAFT);
        assertEquals(465f, PlayArea.raycastBounds(0f, 0f, 0f, -1f), EPSILON);
        assertEquals(310f, PlayArea.raycastBounds(0f, 0f, 0f, 1f), EPSILON);
        PlayArea.setLayoutMode(BattleMapType.UI);
        assertEquals(387.5f, PlayArea.raycastBounds(0f, 0f, 0f, 1f), EPSILON);
    }
}
