/*
 * Matches players against a purchase constraint on one product. load reads a status name into
 * PurchaseConstraint and a product name into the configured enum class, and fails through
 * checkArgument when either is unknown. matches hands the product's code and the stats to the
 * constraint, toJson writes both names back out, and narrowWindow leaves the window untouched. The
 * BEFORE_SNAPSHOT flag makes an OR try this target in its first pass.
 */
package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.helpshift.EventSnapshot;
import com.prirevik.common.specialevent.EventFlag;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.Keyed;
import com.prirevik.common.specialevent.components.targets.PurchaseConstraint;
import com.prirevik.common.ads.AdNetwork;

import java.util.EnumSet;

public final class PurchaseFilterTarget<P extends Enum<P> & Keyed> implements Target {
    private Class<P> productClass;
    /**
     * This field and product stay null until load succeeds, so matches, toJson and toString need
     * load to run first.
     */
    private PurchaseConstraint status;
    private Keyed product;

    public PurchaseFilterTarget(Class<P> keyedClass) {
        this.productClass = keyedClass;
    }

    @Override
    public final boolean matches(GameStatsView stats, long originTime, EnumSet<EventFlag> flags) {
        // The code is passed as a method reference rather than a value, so getCode runs only when
        // the constraint invokes it.
        return this.status.isSatisfied(this.product::getCode, stats);
    }

    public final JsonValue toJson() {
        JsonValue json = new JsonValue(ValueType.object);
        json.addChild("kind", new JsonValue("PURCHASE_FILTER"));
        JsonValue purchase = new JsonValue(ValueType.object);
        purchase.addChild("status", new JsonValue(this.status.name()));
        purchase.addChild("product", new JsonValue(this.product.name()));
        json.addChild("purchase", purchase);
        return json;
    }

    public final String toString() {
        return this.toJson().toString();
    }

    public final void load(SpecialEvent<?> event, JsonValue all) {
        JsonValue purchase = all.get("purchase");
        SpecialEventRegistry.checkArgument(purchase.isObject(), "specialevent::target.purchase must be a JSON object");
        String statusS = purchase.getString("status");
        // tryValueOf is given null as its fallback, so an unrecognised status name yields null and
        // fails the check below, with the bad text in the message.
        this.status = AdNetwork.tryValueOf(PurchaseConstraint.class, statusS, (PurchaseConstraint)null);
        SpecialEventRegistry.checkArgument(this.status != null, "invalid specialevent::target.purchase.status: " + statusS);
        String productS = purchase.getString("product");
        // Same lookup, against the product class given to the constructor.
        this.product = AdNetwork.tryValueOf(this.productClass, productS, null);
        SpecialEventRegistry.checkArgument(this.product != null, "invalid specialevent::target.purchase.product: " + productS);
    }

    public final EnumSet<EventFlag> getFlags() {
        // SESSION_DYNAMIC_TARGET also means an OR skips this target unless the caller's flags
        // include that flag.
        return EnumSet.of(EventFlag.SESSION_DYNAMIC_TARGET, EventFlag.BEFORE_SNAPSHOT);
    }

    public final int hashCode() {
        int result = 1;
        // Status, product and product class all take part, matching the three checks in equals.
        result = 31 * result + (this.status == null ? 0 : this.status.hashCode());
        result = 31 * result + (this.product == null ? 0 : this.product.hashCode());
        result = 31 * result + (this.productClass == null ? 0 : this.productClass.hashCode());
        return result;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            PurchaseFilterTarget other = (PurchaseFilterTarget)obj;
            if (this.status != other.status) {
                return false;
            } else {
                if (this.product == null) {
                    if (other.product != null) {
                        return false;
                    }
                } else if (!this.product.equals(other.product)) {
                    return false;
                }

                if (this.productClass == null) {
                    if (other.productClass != null) {
                        return false;
                    }
                } else if (!this.productClass.equals(other.productClass)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A purchase filter sets no time bounds, so the window is not narrowed and the user stays
     * eligible.
     */
    public final boolean narrowWindow(SpecialEvent<?> event, EventSnapshot<?> window, long origin, int slot, GameStatsView user) {
        return true;
    }
}
