package com.prirevik.voxelgo.go_ui.screens;

/**
 * Copies the guild's saved settings into the form fields. It relies on guildData and its profile
 * being non-null.
 */
final class GuildActionLoader implements Runnable {

    private GuildActionScreen owner;

    GuildActionLoader(GuildActionScreen screen) { owner = screen; }

    @Override
    public final void run() {
        owner.setLevel(owner.guildData.level, true);
        owner.nameField.setText(owner.guildData.profile.name);
        owner.descriptionField.setText(owner.guildData.description);
        owner.setAccessMode(owner.guildData.accessMode, true);
        owner.setEmblem(owner.guildData.profile.emblem);
        owner.setTimeZoneById(owner.guildData.timeZoneId);
    }

}
