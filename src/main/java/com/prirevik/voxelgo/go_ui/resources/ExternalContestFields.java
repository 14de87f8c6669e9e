/*
 * Names the contest region keys; ExternalContestMap gives each its path, and
 * UI$external_contest.get resolves a field name to one. The barstars and circle series run 0 to 5,
 * while the progress series uses spelled-out numbers one to five.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum ExternalContestFields {

    barstar,
    barstar_complete,
    contest_barstars_0,
    contest_barstars_1,
    contest_barstars_2,
    contest_barstars_3,
    contest_barstars_4,
    contest_barstars_5,
    contest_circle_0,
    contest_circle_1,
    contest_circle_2,
    contest_circle_3,
    contest_circle_4,
    contest_circle_5,
    contest_progress_border,
    endstar,
    icon_overview,
    icon_points,
    icon_progress,
    icon_progress_rewards,
    icon_ranking,
    progress_base,
    progress_five,
    progress_four,
    progress_marker,
    progress_one,
    progress_three,
    progress_two,

}
