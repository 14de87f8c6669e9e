/*
 * Decides what a WarTeamPanel checkbox toggle does to a member's war lineup. It first re-reads the
 * panel's current team, then rejects the toggle with a notifier message when a rule fails.
 * Otherwise it sends one assign or unassign request through ServerRequests, refreshes the panel
 * and fires a ChangeEvent on it. Checking moves the lineup to the panel's home team; unchecking
 * moves it to the fallback team when that team has room, and otherwise unassigns it.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.match.FlagImpl;
import com.prirevik.voxelgo.game.objects.match.HeroImpl;
import com.prirevik.voxelgo.game.objects.match.TeamImpl;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;

final class TeamAssignCallback implements ToggleCallback {
    private WarTeamPanel panel;

    TeamAssignCallback(WarTeamPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onToggle(boolean checked) {
        // Re-resolves selectedTeam from the own team state so the checks below use the lineup's
        // current position, not the one shown when the panel was built.
        this.panel.setTeam(null);
        if(this.panel.selectedTeam == null) {
            return false;
        } else {
            TeamImpl teams = SupportUtils.game.getOwnTeam();
            HeroImpl currentTeam = teams.findHero(this.panel.selectedTeam);
            // Blocks moving a lineup out of a real team while the guild war queue is QUEUED and
            // that team holds one slot or fewer, since removing it would empty that team while
            // queued.
            if(this.panel.selectedTeam != WarLineupSlot.DEFAULT && SupportUtils.game.getGuildWarState().queue.status == WarQueueStatus.QUEUED && currentTeam.getSlots2().size() <= 1) {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.queuedRemoveError, false);
                return false;
            } else {
                FlagImpl slot;
                if(checked) {
                	
                    HeroImpl homeSlots = teams.findHero(this.panel.homeTeam);
                    // Home team capacity is getBonus(): with a bonus of 3 and 3 slots filled, the
                    // toggle is refused with teamFullError.
                    if(homeSlots == null || homeSlots.getSlots2().size() >= homeSlots.getBonus()) {
                        SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.teamFullError, false);
                        return false;
                    }

                    slot = currentTeam.getSlot2(this.panel.ownerId, this.panel.kind);
                    if(slot == null || slot.getData().stage2.lineup.isEmpty()) {
                        SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.lineupMissingError, false);
                        return false;
                    }

                    ServerRequests.assignWarLineup(this.panel.ownerId, this.panel.kind, this.panel.homeTeam);
                    this.panel.setTeam(null);
                    // The event lets listeners on the panel react to the new assignment.
                    this.panel.fire(new ChangeListener.ChangeEvent());
                } else {
                    boolean assigned = false;
                    // Unchecking first tries the fallback team, and only when it is a real team
                    // other than home, has a free slot and the lineup is non-empty.
                    if(this.panel.fallbackTeam != WarLineupSlot.DEFAULT && this.panel.fallbackTeam != this.panel.homeTeam) {
                        HeroImpl fallbackSlots = teams.findHero(this.panel.fallbackTeam);
                        if(fallbackSlots != null && fallbackSlots.getSlots2().size() < fallbackSlots.getBonus()) {
                            slot = currentTeam.getSlot2(this.panel.ownerId, this.panel.kind);
                            if(slot != null && !slot.getData().stage2.lineup.isEmpty()) {
                                ServerRequests.assignWarLineup(this.panel.ownerId, this.panel.kind, this.panel.fallbackTeam);
                                this.panel.setTeam(null);
                                this.panel.fire(new ChangeListener.ChangeEvent());
                                assigned = true;
                            }
                        }
                    }

                    // With no fallback move sent, the lineup is removed from the team it sits in.
                    if(!assigned) {
                        ServerRequests.unassignWarLineup(this.panel.ownerId, this.panel.kind, this.panel.selectedTeam);
                        this.panel.setTeam(null);
                        this.panel.fire(new ChangeListener.ChangeEvent());
                    }
                }

                // True is returned only after exactly one request has been sent.
                return true;
            }
        }
    }
}
