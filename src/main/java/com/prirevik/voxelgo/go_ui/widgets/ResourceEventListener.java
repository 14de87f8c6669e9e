package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import app.SupportUtils;

final class ResourceEventListener implements EventListener2 {
    private AvatarBadge widget;

    ResourceEventListener(AvatarBadge badge) {
        this.widget = badge;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        // The count is shifted by one: the cases are TEAM_LEVEL and AVATAR.
        // The first refreshes the level label, the second redraws the avatar, and other counts
        // are ignored.
        SlotState slotState = (SlotState) pooledEvent;
        // Refreshes either the count or the avatar, depending on the event type
        switch (slotState.getCount() - 1)
        {
        	case BattleFeature.TEAM_LEVEL - 1:
            {
                this.widget.countLabel.setText(UiIconPaths.formatCompact(SupportUtils.game.getUser().getTeamLevelRaw()));
            }
        	break;

        	case BattleFeature.AVATAR - 1:
            {
                this.widget.bounce();
            }
        	break;
        }
    }
}
