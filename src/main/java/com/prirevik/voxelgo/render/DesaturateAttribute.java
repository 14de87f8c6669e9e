/*
 * Defines a libGDX material attribute that carries no data of its own: its registered type alone
 * marks a material, so copy, compareTo and hashCode depend only on that type.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attribute;

public final class DesaturateAttribute extends Attribute {
    /**
     * Registered once when the class loads; the returned bit is this attribute's type.
     */
    public static final long DESATURATE = register("desaturate");

    public DesaturateAttribute() {
        super(DESATURATE);
    }

    private DesaturateAttribute(byte unused) {
        super(DESATURATE);
    }

    @Override
    public final Attribute copy() {
        return new DesaturateAttribute((byte) 0);
    }

    @Override
    public final int compareTo(Attribute o) {
        return super.type != o.type?(int)(super.type - o.type):0;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 971 + 1;
    }
}
