/*
 * Material attribute holding one boolean point-particle flag under a type registered once when the
 * class loads; copy and hashCode both carry the flag.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.Attribute;

public final class PointParticleAttribute extends Attribute {
    public static final long pointParticleType;
    protected boolean pointParticle;

    static {
        pointParticleType = register("isPointParticle");
    }

    @Override
    public final int compareTo(final Attribute o) {
        final Attribute other = (Attribute) o;
        if (this.type != other.type) {
            return (int) (this.type - other.type);
        }
        final PointParticleAttribute oother = (PointParticleAttribute) other;
        // Within the same type, true sorts before false: this true against other false gives -1.
        return (this.pointParticle == oother.pointParticle) ? 0 : (this.pointParticle ? -1 : 1);
    }

    public PointParticleAttribute() {
        super(PointParticleAttribute.pointParticleType);
        this.pointParticle = false;
    }

    /**
     * This constructor sets pointParticle to the given argument.
     */
    public PointParticleAttribute(final boolean pointParticle) {
        super(PointParticleAttribute.pointParticleType);
        this.pointParticle = pointParticle;
    }

    /**
     * Used by copy, so the copy carries the same flag.
     */
    private PointParticleAttribute(final PointParticleAttribute other) {
        super(PointParticleAttribute.pointParticleType);
        this.pointParticle = other.pointParticle;
    }

    @Override
    public final Attribute copy() {
        return new PointParticleAttribute(this);
    }

    @Override
    public final int hashCode() {
        // Folding the flag into the hash makes attributes that differ only in the flag hash
        // differently.
        return 971 * super.hashCode() + (this.pointParticle ? 1 : 0);
    }
}
