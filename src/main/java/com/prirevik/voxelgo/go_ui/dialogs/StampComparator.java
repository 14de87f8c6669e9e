/*
 * Orders stamps by the current user's item timestamp, largest first, for the show-all stamp grid.
 * Equal timestamps compare as 0; e.g. timestamps 500 and 200 give -1, so the first stamp sorts
 * ahead. The user's data is fetched on every comparison, and the elements are cast to
 * LootItemKind.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import java.util.Comparator;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class StampComparator implements Comparator
{
    private StampPanel panel;

    StampComparator( StampPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public int compare( Object o1, Object o2 )
    {
        LootItemKind stamp1 = (LootItemKind)o1;
        LootItemKind stamp2 = (LootItemKind)o2;

        PlayerData pd = SupportUtils.game.getUser();
        long stamp1Time = pd.getItemTimestamp( stamp1 );
        long stamp2Time = pd.getItemTimestamp( stamp2 );

        if ( stamp1Time > stamp2Time )
        {
            return -1;
        }
        else if ( stamp1Time < stamp2Time )
        {
            return 1;
        }

        return 0;
    }
}
