/*
 * Checks merchant table data by reporting each problem through Environment2.log rather than
 * throwing, so one pass can report every bad cell. validateTarget checks a column name and its
 * cell value, and validate checks a reward name. All constructors lead to the private two-argument
 * one. That constructor hands a path to the superclass and registers the shared gear table under
 * "Gear".
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.cache.Environment2;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.condition.CosmeticGuildConditions;
import com.prirevik.voxelgo.game.condition.GuildPlayerContext;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class MerchantTable extends CosmeticGuildConditions<GuildPlayerContext> {
    public MerchantTable() {
        // The no-argument form ends up with a null class and the single path "ROOT".
        this((Class)null);
    }

    private MerchantTable(Class<? extends Enum<?>> cls) {
        this(null, new String[]{"ROOT"});
    }

    private MerchantTable(Class<? extends Enum<?>> cls, String... strArr) {
        super(cls, strArr);
        // The Gear table is registered in the constructor, so every instance, whatever its path,
        // has it before any validation runs.
        register("Gear", GeneralGearDropTableStats.getInstance().getTable());
    }

    /**
     * Callers pass their own path strings, and the class is always null.
     */
    public MerchantTable(String... strArr) {
        this((Class)null, strArr);
    }

    @Override
    public final void validateTarget(String str, String str2, Environment2 environment2) {
        // The first switch maps the column name to an index, and the second picks the check. For
        // example, "CostScalar" gives 1: "1.5" passes, while "abc" is logged as not a double.
        int c;
        switch (str) {
            case "DiamondGear":
                c = 4;
                break;
            case "PriceType":
                c = 2;
                break;
            case "Cost":
                c = 0;
                break;
            case "CostScalar":
                c = 1;
                break;
            case "GoldTag":
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        switch (c) {
            case 0:
                try {
                    // This rejects decimals such as "2.5" and anything outside the int range. The
                    // parsed value is not kept.
                    Integer.parseInt(str2);
                    return;
                } catch (Exception e) {
                    environment2.log("Invalid Cost paramter of '" + str2 + "'. Expected it to be an integer.");
                    return;
                }
            case 1:
                try {
                    Double.parseDouble(str2);
                    return;
                } catch (Exception e2) {
                    environment2.log("Invalid CostScalar paramter of '" + str2 + "'. Expected it to be a double.");
                    return;
                }
            case 2:
                // A null result from tryValueOf, called with null as its fallback, means no
                // ResourceType matched and gets logged.
                if (((ResourceType) AdNetwork.tryValueOf(ResourceType.class, str2, null)) == null) {
                    environment2.log("Invalid PriceType paramter of '" + str2 + "'. Expected it to be a ResourceType.");
                    return;
                }
                return;
            // GoldTag and DiamondGear cells are accepted with no check on their value.
            case 3:
            case 4:
                return;
            // Unknown column names are logged unless they start with "_".
            default:
                if (!str.startsWith("_")) {
                    environment2.log("Unknown column '" + str + "' for merchant table");
                    return;
                }
                return;
        }
    }

    @Override
    public final void validate(String str, Environment2 environment2) {
        // Reward names are checked only against AdNetwork.isValidRewardType.
        if (!AdNetwork.isValidRewardType(str)) {
            // Because this logs instead of throwing, the caller can keep validating after a bad
            // reward name.
            environment2.log(str + " is not valid for merchant table");
        }
    }
}
