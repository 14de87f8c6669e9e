/*
 * Holds an optional immunity and an optional required damage type, and checks an attack context
 * against both.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.DamageType;

public final class DamageTypeData {
    public DamageType immunity = null;
    public DamageType damagedBy = null;

    public DamageTypeData() {
        super();
    }

    public final boolean appliesTo(AttackContext context) {
        DamageType damageType = context.getDamageType();
        // A null field places no limit. With immunity A and damagedBy null, type A gives false and
        // any other type gives true. With both fields set, only the damagedBy type passes, unless
        // it equals the immunity.
        if((this.immunity == null || damageType != this.immunity) && (this.damagedBy == null || damageType == this.damagedBy)) {
            return true;
        }

        return false;
    }

    /**
     * A separate record with the same immunity and damagedBy, so the copy's fields can change on
     * their own.
     */
    public final DamageTypeData copy() {
        DamageTypeData copy = new DamageTypeData();
        copy.immunity = this.immunity;
        copy.damagedBy = this.damagedBy;
        return copy;
    }

    @Override
    public final String toString() {
        String text = "DamageTypeData:\n";
        text = text + "Base Immunity: " + this.immunity + "\n";
        text = text + "Base Damaged By: " + this.damagedBy;
        return text;
    }
}
