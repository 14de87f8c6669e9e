/*
 * Builds the in-game store: a header-and-scroll screen whose content table is filled with deal
 * cards, offer panels and optional promo panels picked from the current IAP product list, plus a
 * VIP footer row. buildUi must run before refreshContent, because refreshContent fills the table
 * that buildUi creates. refreshContent runs again whenever an IapProducts or ResyncData message
 * reaches handleInput. Each panel receives a running index giving its position in the list. The
 * static doPurchase runs one purchase attempt: it throttles taps to one per five seconds, sends a
 * player command carrying the purchase details, checks the purchaser, then starts the purchase and
 * maps the result to a message and a boolean.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.SeldaRaPanel;
import com.prirevik.voxelgo.go_ui.widgets.ClickablePanel;
import com.prirevik.voxelgo.go_ui.widgets.DailyRewardPanel;
import com.prirevik.voxelgo.go_ui.widgets.DiamondDealCard;
import com.prirevik.voxelgo.go_ui.widgets.FyberPanel;
import com.prirevik.voxelgo.go_ui.widgets.PurchaseOfferPanel;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.IapProduct;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.purchase.PurchaseResult;
import com.prirevik.voxelgo.purchase.Purchaser;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ConnectionException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PurchasingScreen extends HeaderScrollScreen {

   // time of the last purchase attempt, used to ignore repeated taps
   private static long lastPurchaseTime;
   /**
    * Holds every store panel; it is created in buildUi and is cleared and refilled on each
    * refreshContent.
    */
   private Table contentTable18;
   /**
    * Event config read once in the constructor; refreshContent looks up the PREMIUM_PASS event in
    * it.
    */
   private EventBonusManager eventBonusManager;
   /**
    * Entry source string passed on to every PurchaseOfferPanel.
    */
   private String source;
   /**
    * Footer layout sizes, set once when the class loads in the static block at the end.
    */
   public static final float BUTTON_WIDTH;
   public static final float BUTTON_PADDING;
   public static final float ICON_SIZE;
   public static final float ICON_PADDING;
   public static final float ROW_HEIGHT;


   public PurchasingScreen(String source) {
      super("PurchasingScreen", UiResources.purchasingTitle);
      this.eventBonusManager = EventSchedules.getPrimaryConfig();
      this.source = source;

      // A ConnectionException from listener setup goes to the platform's silent handler instead of
      // propagating, so the screen is still constructed.
      try {
         SupportUtils.game.getPurchaser().setupGruntListeners();
      } catch (ConnectionException ex) {
         SupportUtils.game.getPlatform().handleSilentException(ex);
      }

      this.requireSounds("purchase_diamonds");
   }

   @Override
   protected final FeatureType getInfoData() {
      return FeatureType.PURCHASING;
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      this.contentTable18 = new Table();
      // The table is added to overlayTable, which the super call must set up first, so
      // super.buildUi has to come before this.
      this.overlayTable.add(this.contentTable18).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F));
   }

   @Override
   protected final Table createFooter() {
      Image vipIcon = new Image(this.skin.getDrawable("common/common/icon_vip"), Scaling.fit);
      DistanceFieldLabel vipLabel = WidgetFactory.contentLabelColoredAligned(UiResources.vipDescription, 12, "orange", 8);
      Button vipButton = WidgetFactory.pillButton(this.skin, UiResources.vipButtonLabel);
      vipButton.addListener(new VipButtonListener(this));
      // Footer row, left to right: VIP icon, a wrapping orange description that takes the spare
      // width, and a fixed-width button that hands navigation to VipButtonListener.
      Table table = new Table();
      table.add(vipIcon).size(ICON_SIZE).padLeft(ICON_PADDING);
      table.add(vipLabel).expandX().fillX().padLeft(UiIconPaths.scaleDp(5.0F));
      table.add(vipButton).width(BUTTON_WIDTH).padRight(BUTTON_PADDING);
      return table;
   }

   @Override
   public final void refreshContent() {
      // Clearing first keeps repeated refreshes from stacking panels; while the context is still
      // loading, the table is left empty.
      this.contentTable18.clearChildren();
      this.contentTable18.defaults().expandX().fillX();
      if(!this.gameContext.isLoading()) {
         IapProduct dailyDeal = null;
         IapProduct megaDeal = null;
         IapProduct monthlyDeal = null;
         // The first product whose id contains "daily" wins, while monthly and mega keep the last
         // match. For example, with "daily_30" then "daily_90", dailyDeal is daily_30, and
         // daily_90 falls through to the monthly and mega checks, matches neither and is skipped.
         Iterator<IapProduct> productIterator = this.gameContext.getIapProducts().products.iterator();

         while(productIterator.hasNext()) {
            IapProduct product = productIterator.next();
            if(product.productId.contains("daily") && dailyDeal == null) {
               dailyDeal = product;
            } else if(product.productId.contains("monthly")) {
               monthlyDeal = product;
            } else if(product.productId.contains("mega")) {
               megaDeal = product;
            }
         }

         // Running position handed to each panel; it starts at 0 and advances after each panel
         // added, except as noted for hidden offers and the SeldaRa panel.
         int index = 0;
         // The free-raids promo appears only while the player lacks the FREE_RAIDS VIP benefit.
         if(!VipBenefits.isVipUnlocked(this.player, BonusType.FREE_RAIDS)) {
            ClickablePanel raidsPanel = new ClickablePanel(this.skin, index, false);
            Table textTable = new Table();
            textTable.add(WidgetFactory.headingLabelSized(UiResources.freeRaidsTitle, 18)).left();
            textTable.row();
            textTable.add(WidgetFactory.contentLabelAligned(UiResources.freeRaidsDescription, 16, 8)).expandX().fillX();
            Table rowTable = new Table();
            rowTable.padLeft(UiIconPaths.scaleDp(5.0F)).padRight(UiIconPaths.scaleDp(5.0F));
            rowTable.add(new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.RAID_TICKETS)))).size(UiIconPaths.scaleDp(70.0F));
            rowTable.add(textTable).expandX().fillX();
            raidsPanel.add(rowTable);
            this.contentTable18.add(raidsPanel);
            this.contentTable18.row();
            ++index;
         }

         if(dailyDeal != null) {
            DiamondDealCard dailyCard = new DiamondDealCard(this.skin, dailyDeal, index, false);
            dailyCard.setTutorialName(TutorialTarget.DIAMONDS_DAILY_DEAL.name());
            this.contentTable18.add(dailyCard);
            this.contentTable18.row();
            ++index;
         }

         if(megaDeal != null) {
            DiamondDealCard megaCard = new DiamondDealCard(this.skin, megaDeal, index, true);
            this.contentTable18.add(megaCard);
            this.contentTable18.row();
            ++index;
         }

         if(monthlyDeal != null) {
            // A monthly product is shown only when a PREMIUM_PASS event exists in the config;
            // otherwise nothing is added and index stays the same.
            SpecialEvent<EventType> premiumPass = this.eventBonusManager.findByType(EventType.PREMIUM_PASS);
            if(premiumPass != null) {
               this.contentTable18.add(new DailyRewardPanel(this.skin, monthlyDeal, premiumPass, index));
               this.contentTable18.row();
               ++index;
            }
         }

         String value;
         for(Iterator<IapProduct> offerIterator = this.gameContext.getIapProducts().products.iterator(); offerIterator.hasNext(); ) {
            IapProduct offer = offerIterator.next();
            // Daily, level_tier_deal and monthly ids are skipped here; every other product, mega
            // ones included, is a candidate for an offer panel.
            if(!offer.productId.contains("daily") && !offer.productId.contains("level_tier_deal") && !offer.productId.contains("monthly")) {
               if(offer.productId.contains("com.prirevik.portalquest.")) {
                  // Suffix after the package prefix, e.g. "com.prirevik.portalquest.gems_500" gives
                  // "gems_500". Ids without the prefix fall back to "+".
                  value = offer.productId.split("com.prirevik.portalquest.")[1];
               } else {
                  value = "+";
               }

               // an offer is hidden when another product's suffix contains its suffix
               boolean hasDuplicate = false;
               Iterator<IapProduct> otherIterator = this.gameContext.getIapProducts().products.iterator();

               while(otherIterator.hasNext()) {
                  IapProduct other = otherIterator.next();
                  // A product without the prefix has no suffix.
                  String otherSuffix = "-";
                  if(other.productId.contains("com.prirevik.portalquest.")) {
                     otherSuffix = other.productId.split("com.prirevik.portalquest.")[1];
                  }

                  // The scan covers all products, including daily and monthly ones. Example:
                  // offers with suffixes "gems_500" and "gems_5000" give
                  // "gems_5000".contains("gems_500") true, so gems_500 is hidden while gems_5000
                  // stays. An unprefixed offer, with value "+", is hidden only if another prefixed
                  // suffix contains "+", since unprefixed others compare as "-".
                  if(otherSuffix.contains(value) && !other.productId.equals(offer.productId)) {
                     hasDuplicate = true;
                  }
               }

               if(!hasDuplicate) {
                  PurchaseOfferPanel offerPanel = new PurchaseOfferPanel(this.skin, this.source, offer, index);
                  this.contentTable18.add(offerPanel);
                  this.contentTable18.row();
               }

               // index advances even when the offer is hidden, so positions after a hidden offer
               // skip a number.
               ++index;
            }
         }

         // The Fyber panel is added on every platform except iOS.
         if(Gdx.app.getType() != ApplicationType.iOS) {
            FyberPanel fyberPanel = new FyberPanel(this.skin, index);
            this.contentTable18.add(fyberPanel);
            this.contentTable18.row();
            ++index;
         }

         // The value variable is reused here to hold the server-side SeldaRa flag string.
         value = UserValueStats.getString(UserValueKey.ENABLE_SELDARA);
         // The SeldaRa panel is added only when the flag string parses as set; as the last panel,
         // it does not advance index.
         if(StringParser.parseFlag(value)) {
            SeldaRaPanel seldaRaPanel = new SeldaRaPanel(this.skin, index);
            this.contentTable18.add(seldaRaPanel);
            this.contentTable18.row();
         }

      }
   }

   @Override
   protected final boolean shouldShowStat(ResourceType type) {
      // Returns false for every resource type, whatever type is passed in.
      return false;
   }

   @Override
   public final boolean handleInput(Message message) {
      // A product list update rebuilds the panels and is consumed here; ResyncData also rebuilds
      // but is still passed on to the base handler.
      if(message instanceof IapProducts) {
         this.refreshContent();
         return true;
      } else {
         if(message instanceof ResyncData) {
            this.refreshContent();
         }

         return super.handleInput(message);
      }
   }

   public final void clearContent() {
      this.contentTable18.clearChildren();
   }

   @Override
   protected final EnumSet<ResourceType> deactivate() {
      // Returns a set holding only DIAMONDS to the base screen.
      return EnumSet.of(ResourceType.DIAMONDS);
   }

   @Override
   protected final boolean showsFrame() {
      return false;
   }

   public static boolean doPurchase(String entryPoint, String productId, String id, EventBonusManager eventBonusManager) {
      // Throttle: with lastPurchaseTime 10000 and a current time of 13000, the gap of 3000 ms is
      // under 5000, so the call returns false with no message.
      if(System.currentTimeMillis() - lastPurchaseTime < TimeUnit.SECONDS.toMillis(5L)) {
         return false;
      } else {
         Gdx.app.log("PurchasingScreen", "doPurchase");
         // The timestamp is stored before any of the later checks, so an attempt that fails on the
         // purchaser checks still starts a new five-second window.
         lastPurchaseTime = System.currentTimeMillis();
         Map<ClientEventParam, String> params = new HashMap<>();
         params.put(ClientEventParam.TIME, Long.toString(eventBonusManager.startTime));
         params.put(ClientEventParam.ENTRY_POINT, entryPoint);
         params.put(ClientEventParam.ID, id);
         params.put(ClientEventParam.PRODUCT_ID, productId);
         // The VIP_TREASURE command, with the event start time, entry point, id and product id, is
         // sent before the purchaser is checked, so it goes out even when the purchase never
         // starts.
         CommandDispatcher.processPlayerCommand(Command.VIEW_TREASURE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
         // Errors are shown on whichever screen is on top; with no top screen the attempt ends
         // with false.
         BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
         if(screen == null) {
            return false;
         } else {
            Purchaser purchaser = SupportUtils.game.getPurchaser();
            if(purchaser == null) {
               return false;
            } else if(!purchaser.isSetup()) {
               // An iOS build gets its own not-set-up message, and other platforms get the generic
               // one.
               if(Gdx.app.getType() == ApplicationType.iOS) {
                  screen.showError(UiResources.iosNotSetUpError);
               } else {
                  screen.showError(UiResources.notSetUpError);
               }

               return false;
            } else {
               Set<String> inProcessPurchases = purchaser.getInProcessPurchases();
               // A product already in progress is refused; a null set counts as no purchases in
               // progress.
               if(inProcessPurchases != null && inProcessPurchases.contains(productId)) {
                  screen.showError(UiResources.purchaseInProgressError);
                  return false;
               }

               // The purchasing message is shown before startPurchase, and the result cases below
               // may show another message after it.
               screen.showPersistentError(UiResources.purchasingMessage);
               PurchaseResult result = purchaser.startPurchase(productId, entryPoint, id);
               // Only IAP_LAUNCH_PURCHASE_SUCCESS returns true; AMAZON_SKU_UNAVAILABLE and any
               // unlisted result return false without a further message.
               switch(result) {
               case IAP_ERROR_SERVICE_DOWN:
                  screen.showError(UiResources.serviceDownError);
                  return false;
               case AMAZON_SKU_UNAVAILABLE:
                  return false;
               case IAP_LAUNCH_PURCHASE_SUCCESS:
                  // After a successful launch, only daily product ids store the parsed number as
                  // the MONTHLY_PURCHASE account flag; other ids return true with no flag change.
                  if(productId.contains("daily")) {
                     // Parses the text after the first underscore as an int, e.g. "daily_30" gives
                     // 30. This throws NumberFormatException if that text is not numeric.
                     int amount = Integer.parseInt(productId.substring(productId.indexOf("_") + 1));
                     SupportUtils.game.getUser().setAccountFlagValue(AccountFlag.MONTHLY_PURCHASE, amount);
                  }

                  return true;
               case IOS_ITUNES_ACCOUNT_CAN_NOT_PURCHASE:
                  screen.showPersistentError(UiResources.iosAccountError);
                  return false;
               case IOS_PURCHASING_COULD_NOT_FIND_PRODUCT:
                  screen.showPersistentError(UiResources.iosProductError);
                  return false;
               default:
                  return false;
               }
            }
         }
      }
   }

   static {
      UiIconPaths.scaleDp(60.0F);
      // Runs once at class load, so these sizes follow the screen metrics known at that moment,
      // and being static final they cannot change later.
      BUTTON_WIDTH = UiIconPaths.widthPercent(40.0F);
      BUTTON_PADDING = UiIconPaths.scaleDp(5.0F);
      ICON_SIZE = UiIconPaths.scaleDp(35.0F);
      ICON_PADDING = UiIconPaths.scaleDp(5.0F);
      ROW_HEIGHT = UiIconPaths.widthPercent(28.0F);
   }
}
