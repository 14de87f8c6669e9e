package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.errors.Language;

import java.util.Collection;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public final class NameValidator {
    /**
     * Reserved words that a name may not contain, matched case-insensitively.
     */
    private static String[] reservedNames = new String[] { "acmegames", "acme games" };

    /**
     * Gets the discount (in percentage, e.g. 100 for a 100%, or free discount) available for the given player to change their name. Counts
     * the free name change account flag.
     */
    public static int getFreeNameChangeDiscount(final Player player) {
        if (player.getAccountFlagValue(AccountFlag.FREE_NAME_CHANGE) > 0) {
            return 100;
        }
        return 0;
    }

    /**
     * The diamond cost of the player's next name change: the first change is free, and later ones
     * cost getFreeNameChangeDiscount, the same rule ResourceHelper charges when the name changes.
     */
    public static int getNameChangeCost(final Player player) {
        if (player.getAccountFlagValue(AccountFlag.FREE_NAME_CHANGE) == 0) {
            return 0;
        }
        return getFreeNameChangeDiscount(player);
    }

    /** Checks if a name is valid */
    public static boolean isValidName(final String name, final Collection<String> allowedChars) {
        if (name == null || allowedChars == null || "You".equalsIgnoreCase(name)) {
            return false;
        }
        for (final String filter : reservedNames) {
            if ((filter != null && filter.length() == 0) || (name != null && filter != null && name.length() != 0)) {
                // Flags 18 are Pattern.LITERAL | Pattern.CASE_INSENSITIVE, so each filter is
                // treated as plain text, not as a regex.
                if (Pattern.compile(filter, 18).matcher(name).find())
                    return false;
            }
        }

        // When Korean is allowed, the name is checked by code point, and two extra code point
        // ranges are accepted besides the shared list.
        if (allowedChars.contains(Language.KOREAN.getText())) {
            for (int i = 0, n = name.length(); i < n; i++) {
                int c = name.codePointAt(i);
                // A supplementary code point takes two chars, so the loop skips the low surrogate.
                if (c > 0xffff)
                    i++;
                if (!(c >= 44032 && c <= 55203 || c >= 12593 && c <= 12686)) {
                    if (" ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\u00C0\u00C1\u00C2\u00C4\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CD\u00CE\u00CF\u00D1\u00D3\u00D4\u00D6\u00D9\u00DA\u00DB\u00DC\u00DF\u00E0\u00E1\u00E2\u00E4\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F1\u00F2\u00F3\u00F4\u00F6\u00F9\u00FA\u00FB\u00FC\u0152\u0153\u0178"
                            .indexOf(c) < 0)
                        return false;
                }
            }
            return true;
        } else {
            // Without Korean, every char must come from the same fixed list of Latin letters,
            // digits, space and listed accented letters.
            return StringUtils.containsOnly(name,
                    " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\u00C0\u00C1\u00C2\u00C4\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CD\u00CE\u00CF\u00D1\u00D3\u00D4\u00D6\u00D9\u00DA\u00DB\u00DC\u00DF\u00E0\u00E1\u00E2\u00E4\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE\u00EF\u00F1\u00F2\u00F3\u00F4\u00F6\u00F9\u00FA\u00FB\u00FC\u0152\u0153\u0178");
        }

    }

}
