/*
 * Holds lookup tables that turn a constant's position into a small case number for switch
 * statements; DialogChoiceCallback, for instance, reads uiOrder. Each table is sized to its type's
 * constant count and filled in the static block. Every entry is set inside its own try that
 * catches NoSuchFieldError, so a constant missing at run time leaves its slot at 0. Unlisted
 * positions also stay 0, which no case matches.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Application;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.util.DialogType;

// Case numbers for switches, indexed by constant position
final class SwitchMaps {
    /**
     * This table is sized where it is declared, while the other five get their arrays in the
     * static block.
     */
    static final int[] friendStatusOrder = new int[FriendStatus.values().length];
    static final int[] guildRoleOrder;
    static final int[] choiceOrder;
    static final int[] uiOrder;
    static final int[] appTypeOrder;
    static final int[] eventOrder;
    
    static {
        try {
            SwitchMaps.friendStatusOrder[FriendStatus.PENDING_1.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError14) {}
        try {
            SwitchMaps.friendStatusOrder[FriendStatus.PENDING_2.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError15) {}
        try {
            SwitchMaps.friendStatusOrder[FriendStatus.APPROVED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError16) {}
        try {
            SwitchMaps.friendStatusOrder[FriendStatus.NOT_FRIENDS.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError17) {}
        // Six roles get 1 to 6 by ordinal; any other role keeps 0.
        guildRoleOrder = new int[GuildRole.values().length];
        try {
            SwitchMaps.guildRoleOrder[GuildRole.RULER.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError18) {}
        try {
            SwitchMaps.guildRoleOrder[GuildRole.OFFICER.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError19) {}
        try {
            SwitchMaps.guildRoleOrder[GuildRole.MEMBER.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError20) {}
        try {
            SwitchMaps.guildRoleOrder[GuildRole.CHAMPION.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError21) {}
        try {
            SwitchMaps.guildRoleOrder[GuildRole.VETERAN.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError22) {}
        try {
            SwitchMaps.guildRoleOrder[GuildRole.WAR_CHIEF.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError23) {}
        choiceOrder = new int[DialogType.values().length];
        try {
            // The constant is only read here, to trigger the NoSuchFieldError check. The slot
            // index is fixed, so these entries rely on FIRST to FIFTH sitting at positions 0 to 4.
            int value = DialogType.FIFTH;
            SwitchMaps.choiceOrder[4] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            int value = DialogType.FOURTH;
            SwitchMaps.choiceOrder[3] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            int value = DialogType.FIRST;
            SwitchMaps.choiceOrder[0] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            int value = DialogType.SECOND;
            SwitchMaps.choiceOrder[1] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            int value = DialogType.THIRD;
            SwitchMaps.choiceOrder[2] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        // Only slots 0 and 2 are set, which DialogChoiceCallback reads after subtracting one from
        // its dialog id.
        uiOrder = new int[ConfirmDialogResult.values().length];
        try {
            int value = ConfirmDialogResult.RETRY;
            SwitchMaps.uiOrder[0] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            int value = ConfirmDialogResult.EXIT;
            SwitchMaps.uiOrder[2] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
        // Only iOS gets a case number; every other application type maps to 0.
        appTypeOrder = new int[Application.ApplicationType.values().length];
        try {
            SwitchMaps.appTypeOrder[Application.ApplicationType.iOS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError24) {}
        // Slots 1 to 6 get case numbers here, so DialogType needs at least seven constants.
        // Otherwise the write to slot 6 throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError catch does not handle.
        eventOrder = new int[DialogType.values().length];
        try {
            int value = DialogType.SECOND;
            SwitchMaps.eventOrder[1] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError8) {}
        try {
            int value = DialogType.FOURTH;
            SwitchMaps.eventOrder[3] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError9) {}
        try {
            int value = DialogType.UPDATE_REQUIRED;
            SwitchMaps.eventOrder[6] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError10) {}
        try {
            int value = DialogType.DOWNLOAD_SIZE;
            SwitchMaps.eventOrder[5] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError11) {}
        try {
            int value = DialogType.FIFTH;
            SwitchMaps.eventOrder[4] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError12) {}
        try {
            int value = DialogType.THIRD;
            SwitchMaps.eventOrder[2] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError13) {}
    }
}
