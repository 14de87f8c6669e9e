/*
 * Orders LootItemKind values by the value the game's loot table gives each one, highest first,
 * e.g. 50 before 20; equal values compare as 0.
 */
package com.prirevik.voxelgo.go_ui;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

final class RankComparator implements Comparator
        {
            

            @Override
            public final int compare(Object arg0, Object arg1)
            {
                LootItemKind lhs=(LootItemKind)arg0, rhs=(LootItemKind)arg1;
                // Both values are read from the loot table again on every comparison.
                int left=SupportUtils.game.getLootValues().getValue(lhs), right=SupportUtils.game.getLootValues().getValue(rhs);

                if (left!=right) {
                    if (left>right) return -1;
                    if (left<right) return 1;
                }
                return 0;
            }
        }
