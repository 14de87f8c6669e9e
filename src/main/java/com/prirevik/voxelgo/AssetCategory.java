/*
 * Asset groups with three fixed flags each, read through getters: preloaded, textual and
 * cacheable. Only SOUND is preloaded and only TEXT is textual; the three initial categories are
 * the ones not cacheable.
 */
package com.prirevik.voxelgo;

public enum AssetCategory {
    WORLD_INITIAL_INTERNAL(false, false, false),
    WORLD_ADDITIONAL(false, false, true),
    UI_INITIAL(false, false, false),
    UI_DYNAMIC(false, false, true),
    UI_PARTICLES_INITIAL(false, false, false),
    SOUND(true, false, true),
    TEXT(false, true, true);

    /**
     * Set only by the constructor, though not declared final.
     */
    private boolean preloaded;
    private boolean textual;
    private boolean cacheable;


    private AssetCategory(boolean preloaded, boolean textual, boolean cacheable) {
        this.preloaded = preloaded;
        this.textual = textual;
        this.cacheable = cacheable;
    }

    public final boolean getPreloaded() {
        return this.preloaded;
    }

    public final boolean getTextual() {
        return this.textual;
    }

    public final boolean getCacheable() {
        return this.cacheable;
    }
}
