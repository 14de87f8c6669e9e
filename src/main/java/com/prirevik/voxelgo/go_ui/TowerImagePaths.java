/*
 * Maps a war lineup slot, tower level, side flag and damage state to a fixed image path string;
 * both static methods are pure lookups with no shared state and no calls between them. Each
 * branches on damage state first, then on the slot, grouping KEEP, the three MAGE_ slots and every
 * other slot into keep, mage and normal tower families. Side then picks a Blue path for enemies
 * and a Red one otherwise in most branches. Where level is consulted, only 2 to 5 get their own
 * path, and any other value falls back to the Level1 path.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.WarLineupSlot;

public abstract class TowerImagePaths {

    /**
     * Returns the path to the tower base
     */
    public static String getTowerBasePath(WarLineupSlot lineupSlot, int level, boolean isEnemy, boolean isBeingDestroyed) {
        // Damage state is tested first: a tower being destroyed takes a Desolate base, an intact
        // one a plain base.
        if (isBeingDestroyed) {
            // A null lineupSlot throws NullPointerException here, as with any switch on an enum;
            // the same holds for every slot switch below.
            switch (lineupSlot) {
                // Keep is the only destroyed base that consults isEnemy; both arms of the if
                // return, so control never falls through into the mage cases although no break
                // follows.
                case KEEP:
                    if (isEnemy) {
                        // Example: an enemy keep at level 3 returns
                        // Keep_Desolate_Level3_Blue_Base, while level 0 or 9 reaches default and
                        // returns the Level1 path.
                        switch (level) {
                            case 2:
                                return "external_war/external_war/Keep_Desolate_Level2_Blue_Base";
                            case 3:
                                return "external_war/external_war/Keep_Desolate_Level3_Blue_Base";
                            case 4:
                                return "external_war/external_war/Keep_Desolate_Level4_Blue_Base";
                            case 5:
                                return "external_war/external_war/Keep_Desolate_Level5_Blue_Base";
                            default:
                                // Level1 fallback for an enemy destroyed keep, reached for level 1
                                // and any value outside 2 to 5.
                                return "external_war/external_war/Keep_Desolate_Level1_Blue_Base";
                        }
                    } else {
                        switch (level) {
                            case 2:
                                return "external_war/external_war/Keep_Desolate_Level2_Blue_Base";
                            case 3:
                                return "external_war/external_war/Keep_Desolate_Level3_Blue_Base";
                            case 4:
                                return "external_war/external_war/Keep_Desolate_Level4_Red_Base";
                            case 5:
                                return "external_war/external_war/Keep_Desolate_Level5_Red_Base";
                            default:
                                return "external_war/external_war/Keep_Desolate_Level1_Blue_Base";
                        }
                    }

                // The three mage slots share one destroyed base per level, and isEnemy is not
                // read, so both sides get the same path.
                case MAGE_BOTTOM:
                case MAGE_MIDDLE:
                case MAGE_TOP:
                    // Example: MAGE_BOTTOM being destroyed at level 5 returns
                    // MageTower_Desolate_Level5_Blue_Base.
                    switch (level) {
                        case 2:
                            return "external_war/external_war/MageTower_Desolate_Level2_Blue_Base";
                        case 3:
                            return "external_war/external_war/MageTower_Desolate_Level3_Blue_Base";
                        case 4:
                            return "external_war/external_war/MageTower_Desolate_Level4_Blue_Base";
                        case 5:
                            return "external_war/external_war/MageTower_Desolate_Level5_Blue_Base";
                        // Levels outside 2 to 5, such as 1, 0, -3 or 6, return the Level1 mage
                        // base.
                        default:
                            return "external_war/external_war/MageTower_Desolate_Level1_Blue_Base";
                    }
                // Any slot other than KEEP and the three mage slots gets the normal-tower desolate
                // base, chosen by level alone; e.g. level 4 gives
                // NormalTower_Desolate_Level4_Blue_Base.
                default:
                    switch (level) {
                        case 2:
                            return "external_war/external_war/NormalTower_Desolate_Level2_Blue_Base";
                        case 3:
                            return "external_war/external_war/NormalTower_Desolate_Level3_Blue_Base";
                        case 4:
                            return "external_war/external_war/NormalTower_Desolate_Level4_Blue_Base";
                        case 5:
                            return "external_war/external_war/NormalTower_Desolate_Level5_Blue_Base";
                        default:
                            return "external_war/external_war/NormalTower_Desolate_Level1_Blue_Base";
                    }
            }
        } else {
            // Intact branch: same slot grouping as above, but side now decides the colour of every
            // path.
            switch (lineupSlot) {
                case KEEP:
                    // Example: an enemy keep at level 5 returns Keep_Level5_Blue_Base, while a
                    // non-enemy one skips this arm and returns Keep_Level5_Red_Base.
                    if (isEnemy) {
                        switch (level) {
                            case 2:
                                return "external_war/external_war/Keep_Level2_Blue_Base";
                            case 3:
                                return "external_war/external_war/Keep_Level3_Blue_Base";
                            case 4:
                                return "external_war/external_war/Keep_Level4_Blue_Base";
                            case 5:
                                return "external_war/external_war/Keep_Level5_Blue_Base";
                            // An enemy keep at level 1 or any unlisted level returns the Level1
                            // Blue base.
                            default:
                                return "external_war/external_war/Keep_Level1_Blue_Base";
                        }
                    } else {
                        switch (level) {
                            case 2:
                                return "external_war/external_war/Keep_Level2_Red_Base";
                            case 3:
                                return "external_war/external_war/Keep_Level3_Red_Base";
                            case 4:
                                return "external_war/external_war/Keep_Level4_Red_Base";
                            case 5:
                                return "external_war/external_war/Keep_Level5_Red_Base";
                            // A non-enemy keep at level 1, or at any level outside 2 to 5, returns
                            // the Level1 Red base.
                            default:
                                return "external_war/external_war/Keep_Level1_Red_Base";
                        }
                    }

                // As with KEEP, both arms return, so the mage cases never fall through into
                // default.
                case MAGE_BOTTOM:
                case MAGE_MIDDLE:
                case MAGE_TOP:
                    // Example: MAGE_TOP at level 4 with isEnemy true returns
                    // MageTower_Level1_Blue_Base, the same path as at level 1.
                    if (isEnemy) {
                        return "external_war/external_war/MageTower_Level1_Blue_Base";
                    } else {
                        // isEnemy false gives the Red mage base for every level.
                        return "external_war/external_war/MageTower_Level1_Red_Base";
                    }
                // Intact normal tower bases ignore level, like the mage ones.
                default:
                    // Example: a non-enemy normal tower at level 3 returns
                    // NormalTower_Level1_Red_Base.
                    return isEnemy ? "external_war/external_war/NormalTower_Level1_Blue_Base" : "external_war/external_war/NormalTower_Level1_Red_Base";
            }
        }
    }

    /**
     * Returns the path to the tower sprite
     */
    public static String getTowerSpritePath(WarLineupSlot lineupSlot, int level, boolean isEnemy, boolean isCollapsed, boolean isDesolate) {
        // Assigned only on the non-collapsed path and read only by one default case; the collapse
        // branch returns before it is set.
        String defaultPath;
        // Collapse is tested before isDesolate, so a tower flagged both collapsed and desolate
        // gets the collapse sprite, and level is not read in this branch.
        if (isCollapsed) {
            // Side changes only the keep and normal-tower collapse sprites; each mage slot maps to
            // its own collapse sprite on both sides.
            if (isEnemy) {
                // Example: MAGE_MIDDLE returns MageTower_Collapse_Focus whether isEnemy is true or
                // false, since both switches list the same mage paths.
                switch (lineupSlot) {
                    case KEEP:
                        return "external_war/external_war/Keep_Collapse_Blue";
                    case MAGE_BOTTOM:
                        return "external_war/external_war/MageTower_Collapse_Fury";
                    case MAGE_MIDDLE:
                        return "external_war/external_war/MageTower_Collapse_Focus";
                    case MAGE_TOP:
                        return "external_war/external_war/MageTower_Collapse_Finesse";
                    // Any slot other than KEEP and the mage slots collapses with the Blue
                    // normal-tower sprite when isEnemy is true.
                    default:
                        return "external_war/external_war/NormalTower_Collapse_Blue";
                }
            } else {
                switch (lineupSlot) {
                    case KEEP:
                        return "external_war/external_war/Keep_Collapse_Red";
                    case MAGE_BOTTOM:
                        return "external_war/external_war/MageTower_Collapse_Fury";
                    case MAGE_MIDDLE:
                        return "external_war/external_war/MageTower_Collapse_Focus";
                    case MAGE_TOP:
                        return "external_war/external_war/MageTower_Collapse_Finesse";
                    // The non-enemy counterpart returns the Red normal-tower collapse sprite.
                    default:
                        return "external_war/external_war/NormalTower_Collapse_Red";
                }
            }
        } else {
            // Fallback of the desolate non-enemy normal tower when the level is not 2 to 5.
            defaultPath = "external_war/external_war/NormalTower_Desolate_Level1_Red_Tower";
            // Not collapsed: isDesolate chooses between the Desolate tower family here and the
            // intact family in the else branch; slot, side and level then pick the path.
            if (isDesolate) {
                // Each case returns from both arms of its if, so no case falls through into the
                // next although no break follows.
                switch (lineupSlot) {
                    case KEEP:
                        // Example: KEEP with isEnemy false at level 4 returns
                        // Keep_Desolate_Level4_Red_Tower; at level 0 it returns the Level1 Red
                        // path.
                        if (isEnemy) {
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/Keep_Desolate_Level2_Blue_Tower";
                                case 3:
                                    return "external_war/external_war/Keep_Desolate_Level3_Blue_Tower";
                                case 4:
                                    return "external_war/external_war/Keep_Desolate_Level4_Blue_Tower";
                                case 5:
                                    return "external_war/external_war/Keep_Desolate_Level5_Blue_Tower";
                                default:
                                    // An enemy keep at any level outside 2 to 5 returns the Level1
                                    // Blue desolate sprite.
                                    return "external_war/external_war/Keep_Desolate_Level1_Blue_Tower";
                            }
                        } else {
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/Keep_Desolate_Level2_Red_Tower";
                                case 3:
                                    return "external_war/external_war/Keep_Desolate_Level3_Red_Tower";
                                case 4:
                                    return "external_war/external_war/Keep_Desolate_Level4_Red_Tower";
                                case 5:
                                    return "external_war/external_war/Keep_Desolate_Level5_Red_Tower";
                                default:
                                    return "external_war/external_war/Keep_Desolate_Level1_Red_Tower";
                            }
                        }
                    case MAGE_BOTTOM:
                    case MAGE_MIDDLE:
                    case MAGE_TOP:
                        // Desolate mage sprites depend on side and level; e.g. MAGE_BOTTOM, enemy,
                        // level 2 gives MageTower_Desolate_Level2_Blue_Tower.
                        if (isEnemy) {
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/MageTower_Desolate_Level2_Blue_Tower";
                                case 3:
                                    return "external_war/external_war/MageTower_Desolate_Level3_Blue_Tower";
                                case 4:
                                    return "external_war/external_war/MageTower_Desolate_Level4_Blue_Tower";
                                case 5:
                                    return "external_war/external_war/MageTower_Desolate_Level5_Blue_Tower";
                                default:
                                    return "external_war/external_war/MageTower_Desolate_Level1_Blue_Tower";
                            }
                        } else {
                            // Non-enemy desolate mage sprites use Red, e.g. level 3 gives
                            // MageTower_Desolate_Level3_Red_Tower.
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/MageTower_Desolate_Level2_Red_Tower";
                                case 3:
                                    return "external_war/external_war/MageTower_Desolate_Level3_Red_Tower";
                                case 4:
                                    return "external_war/external_war/MageTower_Desolate_Level4_Red_Tower";
                                case 5:
                                    return "external_war/external_war/MageTower_Desolate_Level5_Red_Tower";
                                default:
                                    return "external_war/external_war/MageTower_Desolate_Level1_Red_Tower";
                            }
                        }
                    // Any other slot takes the normal-tower desolate sprite, again by side and
                    // level.
                    default:
                        if (isEnemy) {
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/NormalTower_Desolate_Level2_Blue_Tower";
                                case 3:
                                    return "external_war/external_war/NormalTower_Desolate_Level3_Blue_Tower";
                                case 4:
                                    return "external_war/external_war/NormalTower_Desolate_Level4_Blue_Tower";
                                case 5:
                                    return "external_war/external_war/NormalTower_Desolate_Level5_Blue_Tower";
                                default:
                                    // Enemy normal towers outside levels 2 to 5 get the Level1
                                    // Blue desolate sprite.
                                    return "external_war/external_war/NormalTower_Desolate_Level1_Blue_Tower";
                            }
                        } else {
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/NormalTower_Desolate_Level2_Red_Tower";
                                case 3:
                                    return "external_war/external_war/NormalTower_Desolate_Level3_Red_Tower";
                                case 4:
                                    return "external_war/external_war/NormalTower_Desolate_Level4_Red_Tower";
                                case 5:
                                    return "external_war/external_war/NormalTower_Desolate_Level5_Red_Tower";
                                default:
                                    // Levels other than 2 to 5, e.g. 1 or 8, end here with the
                                    // Level1 Red desolate normal-tower sprite held in defaultPath.
                                    return defaultPath;
                            }
                        }
                }
            } else {
                // Intact sprites have a separate path for each level 2 to 5 and each side in all
                // three slot groups, including the mage and normal ones whose intact bases ignore
                // level.
                switch (lineupSlot) {
                    case KEEP:
                        if (isEnemy) {
                            // Example: an enemy keep at level 2 returns Keep_Level2_Blue_Tower; at
                            // level 7 it returns Keep_Level1_Blue_Tower.
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/Keep_Level2_Blue_Tower";
                                case 3:
                                    return "external_war/external_war/Keep_Level3_Blue_Tower";
                                case 4:
                                    return "external_war/external_war/Keep_Level4_Blue_Tower";
                                case 5:
                                    return "external_war/external_war/Keep_Level5_Blue_Tower";
                                default:
                                    return "external_war/external_war/Keep_Level1_Blue_Tower";
                            }
                        } else {
                            // Non-enemy keeps use Red, e.g. level 4 gives Keep_Level4_Red_Tower.
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/Keep_Level2_Red_Tower";
                                case 3:
                                    return "external_war/external_war/Keep_Level3_Red_Tower";
                                case 4:
                                    return "external_war/external_war/Keep_Level4_Red_Tower";
                                case 5:
                                    return "external_war/external_war/Keep_Level5_Red_Tower";
                                default:
                                    return "external_war/external_war/Keep_Level1_Red_Tower";
                            }
                        }
                    case MAGE_BOTTOM:
                    case MAGE_MIDDLE:
                    case MAGE_TOP:
                        if (isEnemy) {
                            // Example: MAGE_MIDDLE, enemy, level 5 returns
                            // MageTower_Level5_Blue_Tower; level 6 falls to default and gives the
                            // Level1 Blue path.
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/MageTower_Level2_Blue_Tower";
                                case 3:
                                    return "external_war/external_war/MageTower_Level3_Blue_Tower";
                                case 4:
                                    return "external_war/external_war/MageTower_Level4_Blue_Tower";
                                case 5:
                                    return "external_war/external_war/MageTower_Level5_Blue_Tower";
                                default:
                                    return "external_war/external_war/MageTower_Level1_Blue_Tower";
                            }
                        } else {
                            // Non-enemy mage towers use Red, e.g. MAGE_TOP at level 3 gives
                            // MageTower_Level3_Red_Tower.
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/MageTower_Level2_Red_Tower";
                                case 3:
                                    return "external_war/external_war/MageTower_Level3_Red_Tower";
                                case 4:
                                    return "external_war/external_war/MageTower_Level4_Red_Tower";
                                case 5:
                                    return "external_war/external_war/MageTower_Level5_Red_Tower";
                                default:
                                    return "external_war/external_war/MageTower_Level1_Red_Tower";
                            }
                        }
                    // Any slot not matched above is drawn as a normal tower.
                    default:
                        if (isEnemy) {
                            // Example: an enemy tower in any other slot at level 3 returns
                            // NormalTower_Level3_Blue_Tower.
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/NormalTower_Level2_Blue_Tower";
                                case 3:
                                    return "external_war/external_war/NormalTower_Level3_Blue_Tower";
                                case 4:
                                    return "external_war/external_war/NormalTower_Level4_Blue_Tower";
                                case 5:
                                    return "external_war/external_war/NormalTower_Level5_Blue_Tower";
                                default:
                                    return "external_war/external_war/NormalTower_Level1_Blue_Tower";
                            }
                        } else {
                            switch (level) {
                                case 2:
                                    return "external_war/external_war/NormalTower_Level2_Red_Tower";
                                case 3:
                                    return "external_war/external_war/NormalTower_Level3_Red_Tower";
                                case 4:
                                    return "external_war/external_war/NormalTower_Level4_Red_Tower";
                                case 5:
                                    return "external_war/external_war/NormalTower_Level5_Red_Tower";
                                default:
                                    // A non-enemy normal tower at level 1, 0, a negative level or
                                    // above 5 returns this Level1 Red sprite.
                                    return "external_war/external_war/NormalTower_Level1_Red_Tower";
                            }
                        }
                }
            }
        }
    }
}
