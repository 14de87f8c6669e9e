/*
 * Publishes the contest path strings as constants and also serves them by field name through get,
 * which converts the name with AdNetwork.tryValueOf into an ExternalContestFields key and reads
 * the path from a static ExternalContestMap. The map is built once when the class initializes and
 * holds all twenty-eight keys, so any resolved key has a path. The constants duplicate the map's
 * strings and are not read by get.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

import com.prirevik.common.ads.AdNetwork;

/**
 * Atlas region paths for the {@code external_contest} folder.
 */
public final class UI$external_contest {

    public static final String barstar = "external_contest/external_contest/barstar";
    public static final String barstar_complete = "external_contest/external_contest/barstar_complete";
    /**
     * The barstars and circle constants are numbered 0 through 5, six per series.
     */
    public static final String contest_barstars_0 = "external_contest/external_contest/contest_barstars_0";
    public static final String contest_barstars_1 = "external_contest/external_contest/contest_barstars_1";
    public static final String contest_barstars_2 = "external_contest/external_contest/contest_barstars_2";
    public static final String contest_barstars_3 = "external_contest/external_contest/contest_barstars_3";
    public static final String contest_barstars_4 = "external_contest/external_contest/contest_barstars_4";
    public static final String contest_barstars_5 = "external_contest/external_contest/contest_barstars_5";
    public static final String contest_circle_0 = "external_contest/external_contest/contest_circle_0";
    public static final String contest_circle_1 = "external_contest/external_contest/contest_circle_1";
    public static final String contest_circle_2 = "external_contest/external_contest/contest_circle_2";
    public static final String contest_circle_3 = "external_contest/external_contest/contest_circle_3";
    public static final String contest_circle_4 = "external_contest/external_contest/contest_circle_4";
    public static final String contest_circle_5 = "external_contest/external_contest/contest_circle_5";
    public static final String contest_progress_border = "external_contest/external_contest/contest_progress_border";
    public static final String endstar = "external_contest/external_contest/endstar";
    public static final String icon_overview = "external_contest/external_contest/icon_overview";
    public static final String icon_points = "external_contest/external_contest/icon_points";
    public static final String icon_progress = "external_contest/external_contest/icon_progress";
    public static final String icon_progress_rewards = "external_contest/external_contest/icon_progress_rewards";
    public static final String icon_ranking = "external_contest/external_contest/icon_ranking";
    public static final String progress_base = "external_contest/external_contest/progress_base";
    /**
     * Progress steps are spelled out as one to five and listed alphabetically, so five and four
     * come before one, three and two here.
     */
    public static final String progress_five = "external_contest/external_contest/progress_five";
    public static final String progress_four = "external_contest/external_contest/progress_four";
    public static final String progress_marker = "external_contest/external_contest/progress_marker";
    public static final String progress_one = "external_contest/external_contest/progress_one";
    public static final String progress_three = "external_contest/external_contest/progress_three";
    public static final String progress_two = "external_contest/external_contest/progress_two";

    /**
     * Private and only read, so it stays as the constructor filled it for the life of the class.
     */
    private static final EnumMap<ExternalContestFields, String> map =
            new ExternalContestMap(ExternalContestFields.class);

    /**
     * Example: get("progress_two") returns "external_contest/external_contest/progress_two" if
     * tryValueOf maps that text to the progress_two constant, and an empty string if it yields
     * null.
     */
    protected static String get(String fieldName) {
        final ExternalContestFields key = AdNetwork.tryValueOf(ExternalContestFields.class, fieldName, null);
        if (key != null) {
            return map.get(key);
        }
        // A miss gives an empty string rather than null, matching the other folder classes.
        return "";
    }
}
