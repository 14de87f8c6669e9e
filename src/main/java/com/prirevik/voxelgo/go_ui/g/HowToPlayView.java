/*
 * Dialog that shows a HowToPlayPage one section at a time, with arrow buttons to step between
 * sections and dots marking the current one. The constructor builds the arrows and dots, shows
 * section 0 and reports the view to the server. showPage rebuilds the top table for a section and
 * records its index in currentPage. The next and previous click listeners read currentPage to pick
 * the neighbouring index. The page must hold at least one section, since section 0 is read at
 * once.
 */
package com.prirevik.voxelgo.go_ui.g;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.widgets.HeadingRow;
import com.prirevik.voxelgo.network.messages.FeatureType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HowToPlayView extends BaseDialog {
   private static final float DOT_SIZE;
   private HowToPlayPage page;
   /**
    * Index of the section on screen; package-visible so the page click listeners can step from it.
    */
   int currentPage = 0;
   private WidgetGroup nextButton;
   private WidgetGroup prevButton;
   /**
    * The hidden dot for each section, in section order; showPage makes only the one at the current
    * index visible.
    */
   private List<Image> activeDots = new ArrayList();
   private Stack pageDots;

   public HowToPlayView(HowToPlayPage page) {
      this.page = page;
      this.largeTitle = true;
      this.nextButton = WidgetFactory.arrowButton(this.skin, false);
      this.nextButton.addListener(new NextPageClickListener(this, page));
      this.prevButton = WidgetFactory.arrowButton(this.skin, true);
      this.prevButton.addListener(new PrevPageClickListener(this));
      this.pageDots = new Stack();
      // The dots must exist before showPage(0), which adds pageDots to the table and toggles
      // activeDots.
      this.buildPageDots(page.getSections().size());
      Table arrows = new Table();
      // Negative side padding pushes each 45 by 50 dp arrow 25 dp beyond the edge of its cell.
      arrows.add(this.prevButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expand().left().padLeft(UiIconPaths.scaleDp(-25.0F));
      arrows.add(this.nextButton).size(UiIconPaths.scaleDp(45.0F), UiIconPaths.scaleDp(50.0F)).expand().right().padRight(UiIconPaths.scaleDp(-25.0F));
      this.bottomTable.add(arrows).expand().fill();
      this.showPage(0);
      // Runs once per construction, reporting the page's feature.
      ServerRequests.viewHowToPlay(page.getFeature());
   }

   public HowToPlayView(FeatureType feature) {
      // Loads the page from the string tables first, then builds the dialog through the other
      // constructor.
      this(HowToPlayLoader.load(feature));
   }

   void showPage(int index) {
      // Clearing first lets showPage run again for another index without keeping the old section's
      // widgets.
      this.topTable.clearChildren();
      HowToPlaySection section = (HowToPlaySection)this.page.getSections().get(index);
      // The tip row is built here but only added near the end, when the tip has text or button
      // text.
      HeadingRow tipRow = new HeadingRow(this.skin, section.getTip().getTitle(), 14, "bright_blue");

      // A tip with a destination gets a button that opens the link; otherwise the tip text is
      // shown as a label.
      if(section.getTip().getDestination() != null) {
         Button linkButton = WidgetFactory.pillButtonSized(this.skin, section.getTip().getButtonText(), 14, StandardButtonStyle.BLUE);
         linkButton.addListener(new OpenUrlChangeListener(this, section));
         tipRow.add(linkButton).expand();
      } else {
         tipRow.add(WidgetFactory.contentLabelAligned(section.getTip().getText(), 12, 8)).expand().fill().padBottom(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(20.0F)).padLeft(UiIconPaths.scaleDp(10.0F));
      }

      Table bulletTable = new Table();
      Iterator bullets = section.getBullets().iterator();

      while(bullets.hasNext()) {
         HowToPlayCard bullet = (HowToPlayCard)bullets.next();
         Table row = new Table();
         DistanceFieldLabel textLabel = WidgetFactory.contentLabelAligned(bullet.getText(), 12, 8);
         String iconPath = bullet.getIcon();
         DistanceFieldLabel titleLabel;
         // With a title, the icon and title share one row, and the text sits on a second row
         // spanning both columns. It is indented 35 dp past a 30 dp icon or 15 dp past a 10 dp
         // bullet point. Without a title, the icon and text sit side by side.
         if(bullet.getTitle().length() > 0) {
            titleLabel = WidgetFactory.contentLabelColoredAligned(bullet.getTitle(), 14, "bright_blue", 8);
            if(iconPath != null) {
               row.add(new Image(this.skin.getDrawable(iconPath), Scaling.fit)).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(-15.0F));
               row.add(titleLabel).expandX().fillX();
               row.row();
               row.add(textLabel).colspan(2).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(35.0F));
               row.row();
            } else {
               // Falls back to the common bullet point image when the bullet has no icon path.
               row.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(10.0F)).padRight(UiIconPaths.scaleDp(4.0F));
               row.add(titleLabel).expandX().fillX();
               row.row();
               row.add(textLabel).colspan(2).expandX().fillX().padBottom(UiIconPaths.scaleDp(5.0F)).padLeft(UiIconPaths.scaleDp(15.0F));
               row.row();
            }
         } else {
            if(iconPath != null) {
               row.add(new Image(this.skin.getDrawable(iconPath), Scaling.fit)).size(UiIconPaths.scaleDp(30.0F)).padRight(UiIconPaths.scaleDp(5.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
            } else {
               row.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit)).size(UiIconPaths.scaleDp(10.0F)).padTop(UiIconPaths.scaleDp(6.0F)).padRight(UiIconPaths.scaleDp(4.0F)).padBottom(UiIconPaths.scaleDp(-3.0F));
            }

            row.add(textLabel).expandX().fillX().padTop(UiIconPaths.scaleDp(8.0F));
            row.row();
         }

         bulletTable.add(row).expandX().fillX();
         bulletTable.row();
      }

      // An empty expanding cell after the rows takes the spare height, keeping the bullets packed
      // at the top.
      bulletTable.add().colspan(2).expand();
      String sectionIcon = section.getIcon();
      // With a section icon, the icon sits above a bullet table that fills only horizontally;
      // without one, the bullet table expands both ways.
      if(sectionIcon != null) {
         Image iconImage = new Image(this.skin.getDrawable(sectionIcon), Scaling.fit);
         this.topTable.add(iconImage).width(UiIconPaths.widthPercent(75.0F)).height(UiIconPaths.heightPercent(12.0F)).padBottom(UiIconPaths.scaleDp(5.0F));
         this.topTable.row();
         this.topTable.add(bulletTable).width(UiIconPaths.widthPercent(75.0F)).expandX().fillX().padBottom(UiIconPaths.scaleDp(-5.0F));
      } else {
         this.topTable.add(bulletTable).width(UiIconPaths.widthPercent(75.0F)).expand().fill();
      }

      // Both texts are compared with "", so a tip whose text and button text are both empty is
      // left out, even when it has a destination.
      if(section.getTip() != null && (!section.getTip().getText().equals("") || !section.getTip().getButtonText().equals(""))) {
         this.topTable.row();
         this.topTable.add(tipRow).expandX().fillX();
      }

      this.topTable.row();
      // The same Stack is added again on every call, after clearChildren has removed it.
      this.topTable.add(this.pageDots).padTop(UiIconPaths.scaleDp(5.0F));
      this.setTitle(section.getTitle());
      // With 3 sections, index 2 hides next (2 < 2 is false) and shows previous, index 0 shows
      // only next, and a single section hides both.
      this.nextButton.setVisible(index < this.page.getSections().size() - 1);
      this.prevButton.setVisible(index > 0);
      this.currentPage = index;

      // For index 1 of 3, only activeDots[1] becomes visible, over the faded dot in the same slot;
      // with no dots the loop does nothing.
      for(int i = 0; i < this.activeDots.size(); ++i) {
         ((Image)this.activeDots.get(i)).setVisible(i == index);
      }

   }

   // Stacks a row of faded dots under a row of hidden dots; only the current page's dot is shown.
   private void buildPageDots(int pageCount) {
      this.pageDots.clearChildren();
      this.activeDots.clear();
      // One page or none leaves the Stack and activeDots empty, so no dots appear.
      if(pageCount > 1) {
         Table fadedRow = new Table();
         Table activeRow = new Table();

         for(int i = 0; i < pageCount; ++i) {
            Image dot = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
            // Alpha 0.2 makes the base row faint; the full-opacity dot in activeRow covers it when
            // shown.
            dot.getColor().a = 0.2F;
            // Both rows give each dot a DOT_SIZE cell, so the stacked dots line up slot by slot.
            fadedRow.add(dot).size(DOT_SIZE);
            dot = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
            dot.setVisible(false);
            this.activeDots.add(dot);
            activeRow.add(dot).size(DOT_SIZE);
         }

         this.pageDots.add(fadedRow);
         this.pageDots.add(activeRow);
      }
   }

   static {
      // Computed once when the class loads, as 15 dp passed through scaleDp.
      DOT_SIZE = UiIconPaths.scaleDp(15.0F);
   }
}
