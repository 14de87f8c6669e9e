/*
 * Lists hit location choices; constants given a string store it as customBone, returned by
 * getCustomBone, while the first six use the no-argument constructor and keep null.
 */
package com.prirevik.voxelgo.game.data.display;

public enum HitLocation {
    HIT_POS_LOC,
    HIT_POS_BONE,
    UNIT_BASE,
    ROOT_BONE,
    ABOVE_HEAD,
    CUSTOM,
    BRASS_MONK_ORB_1("Orb_Skn_01_J"),
    BRASS_MONK_ORB_2("Orb_Skn_02_J"),
    BRASS_MONK_ORB_3("Orb_Skn_03_J"),
    BRASS_MONK_ORB_4("Orb_Skn_04_J"),
    BRASS_MONK_ORB_5("Orb_Skn_05_J"),
    STEAM_STROLLER_GUN_R("R_Gun_Skn_J"),
    STEAM_STROLLER_GUN_L("L_Gun_Skn_J");

    public String customBone;

    HitLocation(String bone) {
        customBone = bone;
    }

    HitLocation() {}

    public String getCustomBone() {
        return customBone;
    }
}
