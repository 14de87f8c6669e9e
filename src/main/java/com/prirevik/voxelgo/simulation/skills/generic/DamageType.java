package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Where a {@link SkillBuilder} reads its amount from when it creates an attack: one of the skill's
 * stats, the owner's attack damage, one, or the builder's fixed value.
 */
public final class DamageType {
    /** No amount: the builder is never usable. */
    public static final int NONE = 0;
    /** The skill's X stat. */
    public static final int PRIMARY = 1;
    /** The skill's Y stat. */
    public static final int SECONDARY = 2;
    /** The skill's Z stat. */
    public static final int TERTIARY = 3;
    /** The skill's W stat. */
    public static final int QUATERNARY = 4;
    /** The owner's attack damage. */
    public static final int ATTACK_DAMAGE = 5;
    /** Always one. */
    public static final int ONE = 6;
    /** The builder's fixed value. */
    public static final int FIXED = 7;

    private DamageType() {
    }
}
