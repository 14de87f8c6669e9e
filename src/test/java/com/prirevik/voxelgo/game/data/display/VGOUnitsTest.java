package com.prirevik.voxelgo.game.data.display;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Real lengths in world units: a combat metre is 100 units and a combat centimetre one; on the map
 * a metre is 5 units, a centimetre a hundredth of that and a mile 1609.34 metres.
 */
public class VGOUnitsTest {

    @Test
    public void lengthsScaleToTheirWorld() {
        assertEquals(250f, VGOUnits$Combat.meters(2.5f), 0f);
        assertEquals(VGOUnits$Combat.meters(1f), VGOUnits$Combat.centimeters(100f), 0f);

        assertEquals(60f, VGOUnits$Map.meters(12f), 0f);
        assertEquals(VGOUnits$Map.meters(1f), VGOUnits$Map.centimeters(100f), 1e-5f);
        assertEquals(VGOUnits$Map.meters(1609.34f), VGOUnits$Map.miles(1f), 1e-2f);
        assertEquals(VGOUnits$Map.meters(VGOUnits$Map.SQUARE_METERS_SIZE), VGOUnits$Map.SQUARE_WORLD_SIZE, 0f);
    }
}
