package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

/**
 * A line's colour along its length: the colours stand evenly from position 0 to 1 and each
 * position blends the two around it, the end of the line taking the last colour; a colour may be
 * changed in place, an index outside the gradient changes nothing.
 */
public class EquidistantColorArrayProviderTest {

    @Test
    public void positionsBlendTheColoursAroundThemUpToTheLast() {
        final Color red = new Color(Color.RED);
        final ColorProviders$EquidistantColorArrayProvider gradient =
                new ColorProviders$EquidistantColorArrayProvider(red, Color.GREEN, Color.BLUE);
        red.set(Color.WHITE);

        assertEquals(Color.RED.toFloatBits(), gradient.getValue(0f), 0f);
        assertEquals(new Color(0.5f, 0.5f, 0f, 1f).toFloatBits(), gradient.getValue(0.25f), 0f);
        assertEquals(Color.GREEN.toFloatBits(), gradient.getValue(0.5f), 0f);
        assertEquals(new Color(0f, 0.5f, 0.5f, 1f).toFloatBits(), gradient.getValue(0.75f), 0f);
        assertEquals(Color.BLUE.toFloatBits(), gradient.getValue(1f), 0f);

        gradient.setColorAtIndex(2, Color.WHITE);
        gradient.setColorAtIndex(3, Color.BLACK);
        gradient.setAlphaAtIndex(-1, 0f);
        assertEquals(Color.WHITE.toFloatBits(), gradient.getValue(1f), 0f);
        assertEquals(3, gradient.getNumColors());
    }
}
