package com.helpshift.settings;

/**
 * The platform's settings table (Platform.getSettingsDAO).
 */
public interface SettingsDAO {
}
