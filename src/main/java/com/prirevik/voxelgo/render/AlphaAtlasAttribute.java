/*
 * A libGDX material attribute carrying one boolean flag under its own registered type, so
 * materials can be compared and sorted by whether the flag is set; copy and hashCode both take the
 * flag into account.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attribute;

public final class AlphaAtlasAttribute extends Attribute {
    public static final long TYPE = register("hasAlphaAtlas");
    protected boolean hasAlphaAtlas = false;

    public final int compareTo(Attribute attr) {
        Attribute other = attr;
        if (this.type != other.type) {
            return (int)(this.type - other.type);
        } else {
            AlphaAtlasAttribute ao = (AlphaAtlasAttribute)other;
            // Within the same type a set flag sorts first: true against false gives -1, false
            // against true gives 1, equal flags give 0.
            return this.hasAlphaAtlas != ao.hasAlphaAtlas ? (this.hasAlphaAtlas ? -1 : 1) : 0;
        }
    }

    public AlphaAtlasAttribute() {
        super(TYPE);
    }

    public AlphaAtlasAttribute(boolean atlas) {
        super(TYPE);
        this.hasAlphaAtlas = atlas;
    }

    private AlphaAtlasAttribute(AlphaAtlasAttribute attrib) {
        super(TYPE);
        this.hasAlphaAtlas = attrib.hasAlphaAtlas;
    }

    public final Attribute copy() {
        return new AlphaAtlasAttribute(this);
    }

    public final int hashCode() {
        int result = super.hashCode();
        result = 971 * result + (this.hasAlphaAtlas ? 1 : 0);
        return result;
    }
}
