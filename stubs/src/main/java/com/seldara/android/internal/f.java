/*
 * Stand-in for the offer wall SDK's ad network, which no registry here serves. There is no ad
 * network behind it: every ad kind stays in AdNetwork.STATE_ERROR, nothing is ever ready, a show
 * request only tells the registered listeners that state again. The player id and metadata are
 * kept.
 */
package com.seldara.android.internal;

import android.content.Context;

import com.google.ads.a_2;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.go_ui.widgets.AdStateListener;
import com.seldara.android.b_2;

import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class f extends AdNetwork {
    private static final Log LOG = LogFactory.getLog(f.class);

    private static final f INSTANCE = new f();

    private final a_2 error = a_2.a("No ad network");
    private final CopyOnWriteArrayList<AdStateListener> listeners = new CopyOnWriteArrayList<AdStateListener>();

    private volatile String playerId;
    private volatile b_2 metaData;

    private f() {
    }

    /** The one ad network instance. */
    public static f a() {
        return INSTANCE;
    }

    @Override
    public a_2 getError() {
        return error;
    }

    @Override
    public int getStandardVideoAdState() {
        return STATE_ERROR;
    }

    @Override
    public int getRewardedVideoAdState() {
        return STATE_ERROR;
    }

    @Override
    public int getOfferWallState() {
        return STATE_ERROR;
    }

    @Override
    public boolean isOfferWallReady() {
        return getOfferWallState() == STATE_READY;
    }

    @Override
    public void registerCallback(AdStateListener callback) {
        listeners.addIfAbsent(callback);
    }

    @Override
    public void unregisterCallback(AdStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void showStandardVideoAd(Context activity) {
        LOG.info("Standard video not shown: " + error);
        for (AdStateListener listener : listeners) {
            listener.onStandardVideoAdStateChanged(getStandardVideoAdState());
        }
    }

    @Override
    public void showRewardedVideoAd(Context activity) {
        LOG.info("Rewarded video not shown: " + error);
        for (AdStateListener listener : listeners) {
            listener.onRewardedVideoAdStateChanged(getRewardedVideoAdState());
        }
    }

    @Override
    public void showOfferWall(Context activity) {
        LOG.info("Offer wall not shown: " + error);
        for (AdStateListener listener : listeners) {
            listener.onOfferWallStateChanged(getOfferWallState());
        }
    }

    @Override
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public void setPlayerMetaData(final b_2 metaData) {
        this.metaData = metaData;
    }
}
