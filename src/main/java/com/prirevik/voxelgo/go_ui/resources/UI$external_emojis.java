/*
 * Defines 65 resource path strings under external_emojis/external_emojis/, each ending in the
 * constant's own name, and resolves a name to its path at runtime. The UI$external_emojis$fields
 * enum lists the same names as keys, and UI$external_emojis$1 fills an EnumMap that pairs every
 * key with its path. get links a string to that table through AdNetwork.tryValueOf.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

/**
 * Each public constant has a matching enum constant and a map entry. Adding a path therefore means
 * adding all three, because get can only return names present in both the enum and the map.
 */
public final class UI$external_emojis {
    /**
     * Field names start with an underscore because a Java identifier cannot begin with a digit,
     * and the path segment keeps that underscore.
     */
    public static final String _28512 = "external_emojis/external_emojis/_28512";
    public static final String _28513 = "external_emojis/external_emojis/_28513";
    public static final String _28514 = "external_emojis/external_emojis/_28514";
    public static final String _28515 = "external_emojis/external_emojis/_28515";
    public static final String _28516 = "external_emojis/external_emojis/_28516";
    public static final String _28517 = "external_emojis/external_emojis/_28517";
    public static final String _28518 = "external_emojis/external_emojis/_28518";
    public static final String _28521 = "external_emojis/external_emojis/_28521";
    public static final String _28522 = "external_emojis/external_emojis/_28522";
    public static final String _28523 = "external_emojis/external_emojis/_28523";
    public static final String _28524 = "external_emojis/external_emojis/_28524";
    public static final String _28525 = "external_emojis/external_emojis/_28525";
    public static final String _28526 = "external_emojis/external_emojis/_28526";
    public static final String _28527 = "external_emojis/external_emojis/_28527";
    public static final String _28528 = "external_emojis/external_emojis/_28528";
    public static final String _28529 = "external_emojis/external_emojis/_28529";
    public static final String _28530 = "external_emojis/external_emojis/_28530";
    public static final String _28531 = "external_emojis/external_emojis/_28531";
    public static final String _28532 = "external_emojis/external_emojis/_28532";
    public static final String _28533 = "external_emojis/external_emojis/_28533";
    public static final String _28534 = "external_emojis/external_emojis/_28534";
    public static final String _28535 = "external_emojis/external_emojis/_28535";
    public static final String _28536 = "external_emojis/external_emojis/_28536";
    public static final String _28537 = "external_emojis/external_emojis/_28537";
    public static final String _28538 = "external_emojis/external_emojis/_28538";
    public static final String _28539 = "external_emojis/external_emojis/_28539";
    public static final String _28540 = "external_emojis/external_emojis/_28540";
    public static final String _28541 = "external_emojis/external_emojis/_28541";
    public static final String _28542 = "external_emojis/external_emojis/_28542";
    public static final String _28543 = "external_emojis/external_emojis/_28543";
    public static final String _28544 = "external_emojis/external_emojis/_28544";
    public static final String _28545 = "external_emojis/external_emojis/_28545";
    public static final String _28546 = "external_emojis/external_emojis/_28546";
    public static final String _28547 = "external_emojis/external_emojis/_28547";
    public static final String _28548 = "external_emojis/external_emojis/_28548";
    public static final String _28549 = "external_emojis/external_emojis/_28549";
    public static final String _28550 = "external_emojis/external_emojis/_28550";
    public static final String _28551 = "external_emojis/external_emojis/_28551";
    public static final String _28552 = "external_emojis/external_emojis/_28552";
    public static final String _28553 = "external_emojis/external_emojis/_28553";
    public static final String _28554 = "external_emojis/external_emojis/_28554";
    public static final String _28555 = "external_emojis/external_emojis/_28555";
    public static final String _28556 = "external_emojis/external_emojis/_28556";
    public static final String _28557 = "external_emojis/external_emojis/_28557";
    public static final String _28558 = "external_emojis/external_emojis/_28558";
    public static final String _28559 = "external_emojis/external_emojis/_28559";
    public static final String _28560 = "external_emojis/external_emojis/_28560";
    public static final String _28561 = "external_emojis/external_emojis/_28561";
    public static final String _28562 = "external_emojis/external_emojis/_28562";
    public static final String _28563 = "external_emojis/external_emojis/_28563";
    public static final String _28564 = "external_emojis/external_emojis/_28564";
    public static final String _28565 = "external_emojis/external_emojis/_28565";
    public static final String _28566 = "external_emojis/external_emojis/_28566";
    public static final String _28577 = "external_emojis/external_emojis/_28577";
    public static final String _28579 = "external_emojis/external_emojis/_28579";
    public static final String _28580 = "external_emojis/external_emojis/_28580";
    public static final String _29296 = "external_emojis/external_emojis/_29296";
    public static final String _29297 = "external_emojis/external_emojis/_29297";
    public static final String _29299 = "external_emojis/external_emojis/_29299";
    public static final String _29300 = "external_emojis/external_emojis/_29300";
    public static final String _29303 = "external_emojis/external_emojis/_29303";
    public static final String _29315 = "external_emojis/external_emojis/_29315";
    public static final String _29316 = "external_emojis/external_emojis/_29316";
    public static final String _785 = "external_emojis/external_emojis/_785";
    public static final String _786 = "external_emojis/external_emojis/_786";
    /**
     * Created during class initialization after the constants. Because those are compile-time
     * constants, UI$external_emojis$1 receives their values inlined and does not depend on this
     * textual order. The field is never reassigned and holds all 65 keys.
     */
    private static final EnumMap<UI$external_emojis$fields, String> map = new UI$external_emojis$1(UI$external_emojis$fields.class);

    /**
     * For example, if tryValueOf resolves "_28540" to the constant _28540, the map returns
     * external_emojis/external_emojis/_28540. If it returns the null fallback, as for a name not
     * in the enum, the result is the empty string.
     */
    protected static String get(final String name) {
        final UI$external_emojis$fields value = AdNetwork.<UI$external_emojis$fields>tryValueOf(UI$external_emojis$fields.class, name, (UI$external_emojis$fields)null);
        if (value != null) {
            // This cannot be null, because UI$external_emojis$1 puts every enum constant, so any
            // non-null key has an entry.
            return UI$external_emojis.map.get(value);
        }
        // An empty string, not null, marks an unmatched name, so callers should test for it before
        // using the result as a path.
        return "";
    }
}
