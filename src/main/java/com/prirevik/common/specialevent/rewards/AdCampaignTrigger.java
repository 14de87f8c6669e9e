/*
 * Chooses a campaign constant for a user: a fixed default, or the constant named by the text after
 * the last "__" in the user's region, when the game config's content manager reports it available
 * at the requested spend depth. resolve returns the default for null stats, for a region without
 * "__", or for an unavailable match. toJson writes only a kind marker, and equality and hashing
 * depend on the default campaign alone.
 */
package com.prirevik.common.specialevent.rewards;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.google.ads.mediation.customevent.ContentValue;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEventRegistry;
import com.prirevik.common.specialevent.game.ContentManager;
import com.prirevik.common.specialevent.game.GameStatsView;
import com.prirevik.common.specialevent.game.ItemKey;

import java.util.Locale;

/**
 * Uses the default campaign, but tries to find another one from the suffix after the
 * last "__" in the user's region.
 */
public final class AdCampaignTrigger<U extends Enum<U> & ContentValue, I extends ItemKey> implements Trigger<U> {
    
    /**
     * Default that resolve returns whenever no region-specific campaign applies; it is also the
     * only field used by equals and hashCode.
     */
    private U campaign;
   

       
    public AdCampaignTrigger(U campaign) {
        this.campaign = campaign;
    }

    @Override
    public final U resolve(GameStatsView userStats, int minimumSpendDepth) {
        // A null stats view has no region to inspect, so the default is returned at once.
        if(userStats == null) {
            return this.campaign;
        }

        String campaignCtx = userStats.getRegion();

        // The last separator wins: a region of "eu__spring__summer" gives the suffix "summer",
        // which is upper-cased to "SUMMER" with a fixed locale so the lookup does not follow the
        // device's case rules.
        int lastIndex = campaignCtx.lastIndexOf("__");        

        if (lastIndex == -1) {
            return this.campaign;
        }

        String contextToFind = campaignCtx.substring(lastIndex + 2);
        contextToFind = contextToFind.toUpperCase(Locale.US);
        ContentManager<?, I, ?, U> contentMgr = SpecialEventRegistry.getGameConfig();
        // The default campaign is passed to tryValueOf as its last argument, and whatever comes
        // back is checked for availability below.
        U result = AdNetwork.tryValueOf(contentMgr.getTypeClass(), contextToFind, campaign);

        // Fall back to the default when the found campaign is not available at this depth
        if(!contentMgr.isTypeAvailable(result, minimumSpendDepth)) {
            return this.campaign;
        }

        return result;

    }

    /**
     * Writes an object holding only "kind" = "USER_AD_CAMPAIGN"; neither the argument nor the
     * stored default campaign is included.
     */
    @Override
    public final JsonValue toJson(U defaultAdNetwork) {

        JsonValue value =  new JsonValue(ValueType.object);
        value.addChild("kind", new JsonValue("USER_AD_CAMPAIGN"));
        return  value;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((campaign == null) ? 0 : campaign.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AdCampaignTrigger other = (AdCampaignTrigger) obj;
        if (campaign == null) {
            if (other.campaign != null)
                return false;
        } else if (!campaign.equals(other.campaign))
            return false;
        return true;
    }

    @Override
    public final boolean isOptional() {
        return false;
    }

}
