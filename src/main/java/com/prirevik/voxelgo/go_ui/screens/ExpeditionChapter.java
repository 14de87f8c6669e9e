/*
 * Mutable chapter state filled in by other code: a title, the chapter's nodes and an unlocked
 * flag. It starts with an empty title, no nodes and locked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.List;

/**
 * Data holder containing information about a particular chapter.
 */
final class ExpeditionChapter {
    public List<ExpeditionNode> nodes;
    public String title;
    public boolean unlocked;
    private ExpeditionMapScreen screen;

    private ExpeditionChapter(ExpeditionMapScreen screen) {
        this.screen = screen;
        this.title = "";
        this.nodes = new ArrayList<ExpeditionNode>();
        this.unlocked = false;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ExpeditionChapter(ExpeditionMapScreen screen, byte b) {
        this(screen);
    }
}
