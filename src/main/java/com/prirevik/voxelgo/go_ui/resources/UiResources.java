package com.prirevik.voxelgo.go_ui.resources;

/**
 * The table of UI text entries and resource slots that the screens, dialogs and widgets read by name.
 */
public final class UiResources {
}
