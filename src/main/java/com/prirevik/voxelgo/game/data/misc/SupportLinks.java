/*
 * Loads one text value per SupportLink key from supportlinks.tab into a static EnumMap and serves
 * those values through getLinkValue. Constructing the singleton starts the load. The map is
 * created in onSizes and filled by applyValue, one put per row.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

public final class SupportLinks extends VGOGeneralStats {

    /**
     * Assigned only in onSizes; getLinkValue reads it, so it needs onSizes to have run first.
     */
    private static Map<SupportLink, String> valueByLink;

    enum Col {
        VALUE(0);

        Col(int column) {}
    }

    public enum SupportLink {
        TUTORIAL_EMAIL_ADDRESS,
        TUTORIAL_EMAIL_SUBJECT,
        RECOVERY_EMAIL_ADDRESS,
        RECOVERY_EMAIL_SUBJECT,
        PAYMENT_EMAIL_ADDRESS,
        PAYMENT_EMAIL_SUBJECT,
        OTHER_EMAIL_ADDRESS,
        OTHER_EMAIL_SUBJECT,
        WHATS_NEW_URL,
        FAQ_URL,
        FACEBOOK_HOMEPAGE_URL,
        FACEBOOK_PAGE_ID,
        REPORT_VIOLATION_EMAIL,
        REPORT_VIOLATION_SUBJECT,
        LOST_ACCOUNT_FAQ,
        WRONG_AGE_FAQ,
        WAR_DISABLED_FAQ,
        @Deprecated VANILLA_COMMUNITY,
        @Deprecated VANILLA_SHARE_IDEA,
        WAR_GUIDE,
        GUILD_PERKS_GUIDE,
        DISCOURSE_AUTH_URL,
        @Deprecated DISCOURSE_COMMUNITY,
        @Deprecated DISCOURSE_SHARE_IDEA,
        USE_DISCOURSE,
        USE_VANILLA,
        FORUM_COMMUNITY,
        FORUM_SHARE_IDEA,
        TERMS_OF_USE
    }

    private static SupportLinks INSTANCE = new SupportLinks();

    protected SupportLinks() {
        super(new EnumKeyMap<>(SupportLink.class), new EnumKeyMap<>(Col.class));
        this.loadWithDefaultSource("supportlinks.tab");
    }

    public static SupportLinks getInstance() {
        return INSTANCE;
    }

    @Override
    protected final void applyValue(Object key, Object col, String value) {
        SupportLink link = (SupportLink) key;
        Col column = (Col) col;

        switch (column) {
            case VALUE:
                // A repeated key overwrites the earlier value, since the EnumMap keeps one value
                // per link.
                valueByLink.put(link, value);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        valueByLink = new EnumMap<>(SupportLink.class);
    }

    public static String getLinkValue(SupportLink supportLink) {
        // Returns null for any link whose row was absent, so callers must handle a missing value.
        return SupportLinks.valueByLink.get(supportLink);
    }
}
