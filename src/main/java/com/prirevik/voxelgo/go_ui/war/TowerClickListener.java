/*
 * Click handler for a war tower node. It plays a sound, then stops guilds below the required war
 * level with a notice. Otherwise it opens either the fortify screen for the node's slot or the
 * attack screen for the node's hero. The choice depends on whether the node is pending, whether it
 * is an enemy, and the match kind.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarType;

final class TowerClickListener extends VisibleClickListener {
    
    private WarTowerNode owner;

    TowerClickListener(WarTowerNode towerNode) {
        super();
        this.owner = towerNode;
    }

	@Override
	public final void onClick(InputEvent event) {       
        // The sound plays before the level check, so blocked clicks still give feedback.
        SupportUtils.game.getSoundManager().playRandomVariant("war_node_button");
        
        int guildLevelRequired = WarStats.getRequiredGuildLevel();
        // A guild below the level returned by WarStats gets a formatted notice, and no screen
        // opens.
        if (SupportUtils.game.getGuild().getGuildLevel() < guildLevelRequired) {            
            
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.guildLevelRequired.format(guildLevelRequired), false);
            return;
        }
        
        HeroImpl hero = owner.getTowerData();
        MatchImpl currentMatch = SupportUtils.game.getCurrentMatch();
        // For pending nodes, only an own-side tower in a SPAR match opens fortify. Enemy towers,
        // and own towers in other match kinds, open the attack screen.
        if (owner.isPending) {
        	if(!owner.isEnemy && currentMatch.getKind() == WarType.SPAR) {
        		SupportUtils.game.getScreenManager().showScreen(new WarFortifyScreen(owner.slot));
        	}else {
        		SupportUtils.game.getScreenManager().showScreen(new WarAttackTowerScreen(SupportUtils.game.getCurrentMatch(), hero, owner.isEnemy, owner));
        	}
        } else {
            // For nodes that are not pending, the attack screen needs both a current match and an
            // enemy tower. Every other case falls through to fortify.
            if (currentMatch != null && owner.isEnemy) {
                SupportUtils.game.getScreenManager().showScreen(new WarAttackTowerScreen(SupportUtils.game.getCurrentMatch(), hero, owner.isEnemy, owner));
            } else {
                SupportUtils.game.getScreenManager().showScreen(new WarFortifyScreen(owner.slot));
            }
        }
        	
	}

}
