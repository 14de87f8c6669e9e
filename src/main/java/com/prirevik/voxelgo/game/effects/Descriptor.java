/*
 * Describes an effect by name, description, delay, tag, owner, visible and locked flags, a scale
 * and an atlas region. reset() restores every one of these fields.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class Descriptor extends BaseEffect {
    private String name;
    private String description;
    private float delay;
    private String tag;

    private GameEntity owner;
    private boolean visible;
    private boolean locked;
    private float scale = 1f;
    /** The atlas and the region in it that the effect draws. */
    private String atlasPath;
    private String regionName;

    public final float getScale() {
        return this.scale;
    }

    public final String getAtlasPath() {
        return this.atlasPath;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    /**
     * Sets the atlas path and region name in one call, so this method never leaves them
     * mismatched. It returns this for chaining.
     */
    public final Descriptor setRegion(String atlasPath, String regionName) {
        this.atlasPath = atlasPath;
        this.regionName = regionName;
        return this;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public void reset() {
        // Name and description reset to empty strings rather than null, so their getters return
        // non-null after any reset. The atlas path and region name go back to null.
        this.name = "";
        this.description = "";
        this.delay = 0;
        this.scale = 1;
        this.tag = null;
        this.owner = null;
        this.visible = false;
        this.locked = false;
        this.atlasPath = null;
        this.regionName = null;
    }
}
