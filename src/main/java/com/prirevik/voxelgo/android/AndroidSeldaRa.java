/*
 * Shows the SeldaRa offerwall through the AdNetwork singleton, setting metadata built from the
 * player ID. onCreate must run before showWall, which uses the stored context and does nothing
 * when the wall isn't ready.
 */
package com.prirevik.voxelgo.android;

import android.content.Context;

import com.seldara.android.c_2;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.OfferWallCallback;

public class AndroidSeldaRa implements OfferWallCallback {
   private Context context;
   public void onCreate (Context context) {
       AdNetwork.getInstance();
       this.context = context;
   }

   @Override
   public void initOfferWall(String playerID) {
       com.seldara.android.b_2 metaData = new c_2()
               .a(playerID)
               .a();
       AdNetwork.getInstance().setPlayerMetaData(metaData);
   }

   @Override
   public void showWall() {
       if(AdNetwork.getInstance().isOfferWallReady()) {
           AdNetwork.getInstance().showOfferWall(context);
       }
   }
}
