/*
 * Water texture settings: extends TextureDisplayData with a tint color and a UV wrap size of twice
 * the map's square world size. Both wrap axes are set to Repeat, so the texture tiles in U and V.
 */
package com.prirevik.voxelgo.game.data.display.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.prirevik.voxelgo.game.data.display.TextureDisplayData;
import com.prirevik.voxelgo.game.data.display.VGOUnits$Map;

public class WaterDisplayData extends TextureDisplayData {
    public Color color;
    public float uvWrapSize;

    public WaterDisplayData() {
        this.color = new Color(1437385727);
        this.uvWrapSize = VGOUnits$Map.SQUARE_WORLD_SIZE * 2.0f;
        this.setWrapU(TextureWrap.Repeat);
        this.setWrapV(TextureWrap.Repeat);
    }
}
