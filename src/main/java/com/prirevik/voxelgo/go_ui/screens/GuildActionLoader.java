/*
 * Fills the guild edit form from the screen's GuildInfo: minimum level, name, motto, new-member
 * policy, emblem and time zone. It runs after a short delay following buildUi, so the widgets it
 * writes into already exist.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class GuildActionLoader implements Runnable {

    private GuildActionScreen owner;

    GuildActionLoader(GuildActionScreen screen) { owner = screen; }

    @Override
    public final void run() {
        owner.setLevel(owner.guildData.minLevel, true);
        owner.nameField.setText(owner.guildData.summary.name);
        owner.descriptionField.setText(owner.guildData.motto);
        owner.setAccessMode(owner.guildData.newMemberPolicy, true);
        owner.setEmblem(owner.guildData.summary.emblem.getItemType());
        owner.setTimeZoneById(owner.guildData.timeZone);
    }

}
