package com.prirevik.voxelgo.desktop;

import com.prirevik.voxelgo.purchase.BasePurchaser;
import com.prirevik.voxelgo.purchase.PurchaseResult;

/**
 * The desktop has no app store: purchasing never gets set up, every purchase answers that the
 * store service is down (nothing is bought), and the prices are the products' own.
 */
public class DesktopPurchaser extends BasePurchaser {

   @Override
   public PurchaseResult startPurchase(String sku, String heroID, String itemID) {
      return PurchaseResult.IAP_ERROR_SERVICE_DOWN;
   }

   /**
    * No store to connect to, so isSetup stays false.
    */
   @Override
   public void initializePurchasing() {
   }

   /**
    * No store sends purchase results, so there is nothing to listen to.
    */
   @Override
   public void setupGruntListeners() {
   }

   @Override
   public String getProductCost(String id) {
      return getDefaultProductCost(id);
   }
}
