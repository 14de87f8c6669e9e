package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.math.Rectangle;
import com.prirevik.voxelgo.network.messages.BattleMapType;

public class PlayArea {
    /**
     * Shared, mutable static bounds centred on x 0: x runs from -199 to 199 and y from -387.5 to
     * 387.5 by default.
     */
    public static final Rectangle bounds = new Rectangle(-199.0f, -387.5f, 398.0f, 775.0f);

    public PlayArea() {
        super();
    }

    public static float getLeft() {
        return PlayArea.bounds.x;
    }

    public static float getRight() {
        return PlayArea.bounds.x + PlayArea.bounds.width;
    }

    public static float getWidth() {
        return PlayArea.bounds.width;
    }

    /**
     * X of the edge on the inactive units' side (the left edge, as the skills place them).
     */
    public static float getInactiveSideX() {
        return getLeft();
    }

    /**
     * X of the edge on the active units' side (the right edge).
     */
    public static float getActiveSideX() {
        return getRight();
    }

    public static void setLayoutMode(BattleMapType mapType) {
        // Raft maps shift the play area down
        float offsetY = 0f;
        switch(mapType) {
            case RAFT:  {
                // Gives y from -465 to 310 on RAFT maps; the height stays 775.
                offsetY = -77.5f;
                break;
            }
        }

        // Every map type resets the bounds, so switching back from RAFT restores the default
        // offset.
        PlayArea.bounds.set(-199f, offsetY + -387.5f, 398f, 775f);
    }

    // Returns the ray parameter at which a ray from (x, y) along (dirX, dirY) reaches the edge of the bounds.
    public static float raycastBounds(float x, float y, float dirX, float dirY) {
        // Result when no edge qualifies, for example a zero direction, is 0.
        float hit = 0f;
        float halfWidth = PlayArea.bounds.width * 0.5f;
        float halfHeight = PlayArea.bounds.height * 0.5f;
        float centerX = PlayArea.bounds.x + halfWidth;
        float centerY = PlayArea.bounds.y + halfHeight;
        // Works in coordinates relative to the centre, so edges sit at plus or minus halfWidth and
        // halfHeight.
        x -= centerX;
        y -= centerY;
        float overshoot = Float.MAX_VALUE;
        if(Math.abs(dirX) > 1E-06f) {
            float toRight = (halfWidth - x) / dirX;
            // Only the edge with a non-negative parameter lies ahead of the ray, and that is only
            // certain when the origin is inside the bounds.
            float toLeft = (-halfWidth - x) / dirX;
            if(toRight >= 0f) {
                // A negative overshoot means the hit point lies within the vertical extent, so the
                // side edge is hit before any corner.
                overshoot = Math.abs(y + toRight * dirY) - halfHeight;
                hit = toRight;
            }
            else {
                overshoot = Math.abs(y + toLeft * dirY) - halfHeight;
                hit = toLeft;
            }

            if(overshoot < -1E-06f) {
                return hit;
            }
        }

        if(Math.abs(dirY) > 1E-06f) {
            float toTop = (halfHeight - y) / dirY;
            float toBottom = (-halfHeight - y) / dirY;
            if(toTop >= 0f) {
                assert toBottom <= 0f;

                // A horizontal edge is taken only if it overshoots less than the side hit, which
                // resolves corner cases.
                if(Math.abs(x + dirX * toTop) - halfWidth < overshoot) {
                    return toTop;
                }
            }
            else {
                assert toBottom >= 0f;

                if(Math.abs(x + dirX * toBottom) - halfWidth < overshoot) {
                    return toBottom;
                }
            }
        }

        return hit;
    }
}
