/*
 * Fills an EnumMap with one path per ExternalContestFields constant, made of the prefix
 * external_contest/external_contest/ followed by the constant's name, for all twenty-eight
 * constants, so no contest key maps to null. UI$external_contest builds it once in a static field,
 * and its get method reads from it.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

final class ExternalContestMap extends EnumMap<ExternalContestFields, String> {

    /**
     * The raw Class argument must be ExternalContestFields.class; EnumMap rejects keys of any
     * other enum type with ClassCastException at the first put.
     */
    ExternalContestMap(Class keyType) {
        super(keyType);
        put(ExternalContestFields.barstar, "external_contest/external_contest/barstar");
        put(ExternalContestFields.barstar_complete, "external_contest/external_contest/barstar_complete");
        // Six barstars entries and six circle entries, indexed 0 through 5; an index outside that
        // range names no constant and so has no path.
        put(ExternalContestFields.contest_barstars_0, "external_contest/external_contest/contest_barstars_0");
        put(ExternalContestFields.contest_barstars_1, "external_contest/external_contest/contest_barstars_1");
        put(ExternalContestFields.contest_barstars_2, "external_contest/external_contest/contest_barstars_2");
        put(ExternalContestFields.contest_barstars_3, "external_contest/external_contest/contest_barstars_3");
        put(ExternalContestFields.contest_barstars_4, "external_contest/external_contest/contest_barstars_4");
        put(ExternalContestFields.contest_barstars_5, "external_contest/external_contest/contest_barstars_5");
        put(ExternalContestFields.contest_circle_0, "external_contest/external_contest/contest_circle_0");
        put(ExternalContestFields.contest_circle_1, "external_contest/external_contest/contest_circle_1");
        put(ExternalContestFields.contest_circle_2, "external_contest/external_contest/contest_circle_2");
        put(ExternalContestFields.contest_circle_3, "external_contest/external_contest/contest_circle_3");
        put(ExternalContestFields.contest_circle_4, "external_contest/external_contest/contest_circle_4");
        put(ExternalContestFields.contest_circle_5, "external_contest/external_contest/contest_circle_5");
        put(ExternalContestFields.contest_progress_border, "external_contest/external_contest/contest_progress_border");
        // endstar and the icon_ entries sit between the progress border and progress_base,
        // following the enum's alphabetical declaration.
        put(ExternalContestFields.endstar, "external_contest/external_contest/endstar");
        put(ExternalContestFields.icon_overview, "external_contest/external_contest/icon_overview");
        put(ExternalContestFields.icon_points, "external_contest/external_contest/icon_points");
        put(ExternalContestFields.icon_progress, "external_contest/external_contest/icon_progress");
        put(ExternalContestFields.icon_progress_rewards, "external_contest/external_contest/icon_progress_rewards");
        put(ExternalContestFields.icon_ranking, "external_contest/external_contest/icon_ranking");
        // progress_base is followed by the spelled-out steps in alphabetical order (five, four,
        // marker, one, three, two), not numeric order, matching the enum's declaration.
        put(ExternalContestFields.progress_base, "external_contest/external_contest/progress_base");
        put(ExternalContestFields.progress_five, "external_contest/external_contest/progress_five");
        put(ExternalContestFields.progress_four, "external_contest/external_contest/progress_four");
        put(ExternalContestFields.progress_marker, "external_contest/external_contest/progress_marker");
        put(ExternalContestFields.progress_one, "external_contest/external_contest/progress_one");
        put(ExternalContestFields.progress_three, "external_contest/external_contest/progress_three");
        put(ExternalContestFields.progress_two, "external_contest/external_contest/progress_two");
    }

}
