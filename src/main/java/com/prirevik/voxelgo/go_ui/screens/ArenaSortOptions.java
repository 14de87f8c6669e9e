/*
 * TextProvider behind the arena sort picker. getText gives the title, getSubtitle the label of the
 * current mode, and getLines one label per mode in screen.sortModes, recording each label-to-mode
 * pair as it goes. setText looks the chosen label up in that map, stores the mode on the screen
 * and calls refreshContent to re-sort. getLines must therefore run before setText.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class ArenaSortOptions implements TextProvider
{
    ArenaSortOptions(BattleArenaScreen screen)
    {
        this.screen = screen;
        this.optionsByText = new HashMap();
    }

    @Override
    public final List<CharSequence> getLines()
    {
        ArrayList lines = new ArrayList();
        Iterator modes = this.screen.sortModes.iterator();

        while (modes.hasNext())
        {
            SortMode mode = (SortMode)modes.next();
            CharSequence text = textForSortMode(mode);
            this.optionsByText.put(text, mode);
            // Adding at index 0 reverses the iteration order: the EnumSet yields TEAM_POWER then
            // SCORE, so the list reads SCORE, TEAM_POWER.
            lines.add(0, text);
        }

        return lines;
    }

    @Override
    public final CharSequence getSubtitle()
    {
        return textForSortMode(this.screen.sortMode);
    }

    @Override
    public final CharSequence getText()
    {
        return UiResources.sortByText;
    }

    @Override
    public final void setText(CharSequence text)
    {
        this.screen.sortMode = (SortMode)this.optionsByText.get(text);
        this.screen.refreshContent();
    }

    private static CharSequence textForSortMode(SortMode mode)
    {
        switch (mode)
        {
            case TEAM_POWER:
                return UiResources.teamPowerText;
            case SCORE:
                return UiResources.scoreText;
            default:
                   return "";
        }
    }

    private HashMap<CharSequence, SortMode> optionsByText;
    private BattleArenaScreen screen;
}
