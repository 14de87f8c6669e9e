package com.prirevik.common.specialevent.target;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.common.specialevent.game.Keyed;

/**
 * Builds targets from their JSON: the "kind" names the target, which then loads the rest of the
 * object itself. The kinds are the ones the targets write in toJson.
 */
public final class Targets {
    private Targets() {
    }

    /**
     * @param productClass the products that purchase filters name
     * @param sourceClass the build sources that build source targets name
     * @param resourceClass the resources that resource count targets name
     * @param itemClass the items that item count targets name
     * @return the loaded target
     * @throws IllegalArgumentException for a json that is no object or names no known kind
     */
    public static <P extends Enum<P> & Keyed, B extends Enum<B> & ContentValue, R extends Enum<R> & ContentValue, I extends ItemKey> Target parse(
            SpecialEvent<?> event, JsonValue json, Class<P> productClass, Class<B> sourceClass, Class<R> resourceClass,
            Class<I> itemClass) {
        SpecialEventRegistry.checkArgument(json.isObject(), "specialevent::target must be a JSON object");
        String kind = json.getString("kind", null);
        SpecialEventRegistry.checkArgument(kind != null, "specialevent::target.kind is missing");
        Target target;
        switch (kind) {
            case "AND":
                target = new AndTarget<P, B, R, I>(productClass, sourceClass, resourceClass, itemClass);
                break;
            case "OR":
                target = new OrTarget<P, B, R, I>(productClass, sourceClass, resourceClass, itemClass);
                break;
            case "AB_TEST_GROUP":
                target = new AbTestGroupTarget();
                break;
            case "AD_CAMPAIGN":
                target = new AdCampaignTarget();
                break;
            case "BUILD_SOURCES":
                target = new BuildSourcesTarget<B>(sourceClass);
                break;
            case "COUNTRY":
                target = new CountryTarget();
                break;
            case "PURCHASE_FILTER":
                target = new PurchaseFilterTarget<P>(productClass);
                break;
            case "USER_ID":
                target = new UserIdTarget();
                break;
            case "DAYS_SINCE_LOGIN":
                target = new DaysSinceLoginTarget();
                break;
            case "DAYS_SINCE_SPEND":
                target = new DaysSinceSpendTarget();
                break;
            case "PURCHASE_COUNT":
                target = new PurchaseCountTarget();
                break;
            case "SPEND_AMOUNT":
                target = new SpendAmountTarget();
                break;
            case "TEAM_LEVEL":
                target = new TeamLevelTarget();
                break;
            case "USER_AGE":
                target = new UserAgeTarget();
                break;
            case "USER_ITEM_COUNT":
                target = new UserItemCountTarget<I>(itemClass);
                break;
            case "USER_RESOURCE_COUNT":
                target = new UserResourceCountTarget<R>(resourceClass);
                break;
            default:
                throw new IllegalArgumentException("unknown specialevent::target.kind: " + kind);
        }
        target.load(event, json);
        return target;
    }
}
