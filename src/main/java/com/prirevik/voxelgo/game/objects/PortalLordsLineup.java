/*
 * Display and reward data for a portal lords boss: name, title, quote, power style and a list of
 * RewardDrop units. The event constructor reads the boss from the event's FactionEvent component
 * and fills the texts through DisplayStringUtil. It also takes the style from WarStatsTracker and
 * rolls rewards through buildUnits for the current user and guild. The boss-only constructor fills
 * the same texts but sets no units, so eventId stays 0. The no-argument constructor uses the
 * placeholder text, FINESSE and an empty list.
 */
package com.prirevik.voxelgo.game.objects;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.portallords.PortalLordsStats;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.FactionEvent;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.FactionBossType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.SupportUtils;

public final class PortalLordsLineup
{
    /**
     * Resolved once, when the class loads, from the placeholder UI resource.
     */
    private static final String DEFAULT_TEXT = UiResources.PLACEHOLDER.toString ();

    public String name;

    public String title;

    public String description;

    public PowerType style;

    /**
     * The no-argument and event constructors set this to an Array; the FactionBossType constructor
     * leaves it null.
     */
    private Array<RewardDrop> units;

    public long eventId;

    public FactionBossType info;

    public PortalLordsLineup ()
    {
        this (DEFAULT_TEXT, DEFAULT_TEXT, DEFAULT_TEXT, PowerType.FINESSE, new Array<RewardDrop> ());
    }

    private PortalLordsLineup (String name, String title, String description, PowerType style, Array<RewardDrop> units)
    {
        this.name = name;
        this.title = title;
        this.description = description;
        this.style = style;
        this.units = units;
    }

    public PortalLordsLineup (SpecialEvent<EventType> event)
    {
        // The component is used without a check, so the event must carry a FactionEvent.
        FactionEvent fe = event.getComponent (FactionEvent.class);
        FactionBossType lord = fe.getPortalLord ();
        name = DisplayStringUtil.portalLordsName (lord);
        title = DisplayStringUtil.portalLordsFactionName (lord);
        description = DisplayStringUtil.portalLordsQuote (lord);
        style = WarStatsTracker.getFactionForEvent (lord);
        units = new Array<> ();
        this.eventId = event.getId ();
        info = lord;
        // Copies the rolled list into the libGDX Array through a plain array, keeping the shuffled
        // order.
        units.addAll (buildUnits (event.getId ()).toArray (new RewardDrop[0]));
    }

    // Rolls rewards for up to the six highest tiers below the tier count, in random order.
    private static List<RewardDrop> buildUnits (long eventId)
    {
        List<RewardDrop> ret = new ArrayList<> ();

        final int tiers = PortalLordsStats.getTierCount ();
        // With 10 tiers, the loop counts 6 down to 1, so realTier goes 4, 5, 6, 7, 8, 9. With 4
        // tiers, the values -2, -1 and 0 are skipped, leaving 1, 2 and 3.
        for (int tier = 6; tier > 0; --tier)
        {
            int realTier = tiers - tier;
            // Zero and negative results are skipped, so a tier count of 1 or less rolls nothing
            // and returns an empty list.
            if (realTier <= 0)
            {
                continue;
            }
            // Rewards are rolled against the current user and guild on SupportUtils.game, so that
            // game state must be set up before this constructor runs.
            ret.addAll (PortalLordsStats.rollRewards (
                SupportUtils.game.getUser (),
                SupportUtils.game.getGuild (),
                realTier,
                eventId));
        }

        // Uses Collections.shuffle with its own default random source, so the order differs per
        // construction and does not come from the player's loot Random.
        Collections.shuffle (ret);
        return ret;
    }

    /**
     * This form has no rewards and no event id; units stays null.
     */
    public PortalLordsLineup (FactionBossType lord)
    {
        this.name = DisplayStringUtil.portalLordsName (lord);
        this.title = DisplayStringUtil.portalLordsFactionName (lord);
        this.description = DisplayStringUtil.portalLordsQuote (lord);
        this.style = WarStatsTracker.getFactionForEvent (lord);
        this.info = lord;
    }
}
