/*
 * Gear slot widget for one unit and slot number. It stacks a status-dependent slot image, a status
 * icon, an optional hint label and a selection frame. The constructor resolves the item kind: the
 * unit's skill-slot kind if one exists, otherwise the stat-table gear for the unit's type and
 * rarity. It then derives the slot status from the local player and the current content release
 * and calls refresh, which rebuilds every child and can be rerun, for example by playAnimation.
 * Clicks reach the ItemSelectListener through GearSlotListener, and only on slots built as
 * eligible.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.combat.GearAnimation;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.SlotType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.ScaledImage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import app.SupportUtils;

public final class GearSlot extends Stack {
    /**
     * Package-visible so GearSlotListener can read it; while null, clicks do nothing.
     */
    ItemSelectListener listener;
    private boolean selected = false;
    /**
     * unit and gear are package-visible because GearSlotListener passes them to the listener on
     * click.
     */
    UnitData unit;
    SlotNumber gear;
    /**
     * When true, non-equipped slots also get a grayed item preview and a hint label, and the icon
     * gets wider padding.
     */
    private boolean showDetails;
    private AtlasSkin skin;
    /**
     * Starts as the stat-table gear for the unit's type and rarity, and is replaced by the skill
     * slot's kind when the unit has one.
     */
    private LootItemKind stats;
    /**
     * Created once and re-added at the end of each refresh, so the same actor keeps its selected
     * visibility across rebuilds.
     */
    private Image frame;

    public GearSlot(AtlasSkin viewContext, boolean eligible, UnitData unitData, SlotNumber gear) {
        this(viewContext, eligible, unitData, gear, false);
    }

    public GearSlot(AtlasSkin viewContext, boolean eligible, UnitData unitData, SlotNumber gear, boolean showDetails) {
        this.unit = unitData;
        this.gear = gear;
        this.showDetails = showDetails;
        this.stats = UnitStats.getGearStat(unitData.getUnitType(), unitData.getRarity(), gear);
        this.skin = viewContext;
        this.frame = new ScaledImage(viewContext.getDrawable("base/gear_state/item_frame_thick"));
        this.frame.setColor(Colors.get("bright_blue"));
        this.frame.setVisible(false);
        PlayerData localPlayerData = SupportUtils.game.getUser();
        // Slots that are not eligible ignore touches and get no click listener, so setListener has
        // no effect on them.
        this.setTouchable(eligible ? Touchable.enabled : Touchable.disabled);
        ClientStateData skillSlot = unitData.getSkillSlot(gear);
        if (skillSlot != null) this.stats = skillSlot.getKind();
        // The result is a 1-based index into SlotType values, which is the form refresh,
        // createIcon and createHintLabel expect.
        int slotStatus = HeroProgression.getSlotStatus(localPlayerData, unitData, gear, com.prirevik.voxelgo.game.data.content.ContentHelper.getContentStats().getCurrentRelease());
        if (eligible)
            addListener(new GearSlotListener(this));
        // The initial build uses the unit's own rarity; playAnimation can rebuild with another
        // tier.
        refresh(slotStatus,unitData.getRarity());
    }

    public final void refresh(int slotStatus, RarityTier unitRarity) {
        // Starting from an empty stack keeps repeated refresh calls from piling up children.
        clearChildren();
        ItemSlot2 slotCap;
        slotCap = new InfoPanel(skin);
        // slot statuses are 1-based
        SlotType slot = SlotType.values()[slotStatus - 1];
        // Example: status 1 selects SlotType.values()[0], while status 0 or a value above the enum
        // size throws ArrayIndexOutOfBoundsException.
        switch (slot) {
            case EQUIPPED:
                // Without a skill slot, the equipped item comes from the stat table at the given
                // rarity, so a different tier shows different gear.
                if (unit.getSkillSlot(gear) == null) {
                    slotCap = new ItemSlot2(skin, UnitStats.getGearStat(unit.getUnitType(), unitRarity, gear));
                }
                else {
                    slotCap = new InfoPanel(skin, unit.getSkillSlot(gear));
                }
                this.add(slotCap);
                break;
            default:
                // In detailed mode, non-equipped slots preview the item grayed out at 75% alpha,
                // beneath the frame image added next.
                if(showDetails) {
                    slotCap = new ItemSlot2(skin, stats);
                    slotCap.setGrayed(true);
                    slotCap.getColor().a = 0.75f;
                    this.add(new Container<>(slotCap).fill().pad(UiIconPaths.scaleDp(0)));
                }
                // The plain item frame at 70% alpha is added for every non-equipped status,
                // whether or not details are shown.
                Image image = new Image(skin.getDrawable("base/gear_state/item_frame"));
                image.getColor().a = 0.7f;
                this.add(image);
                break;
        }

        // Tags the slot widget with the tutorial target name when the item kind is the intro equip
        // item.
        if (stats.equals(LootItemKind.INTRO_EQUIP_ITEM)) {
            slotCap.setTutorialName(TutorialTarget.INTRO_EQUIP_SLOT.name());
        }

        // The detailed layout pads the icon by 15 dp instead of 7 and pins the hint label 7 dp
        // from the bottom.
        if (showDetails) {
            this.add(new Container<>(createIcon(skin, slotStatus)).pad(UiIconPaths.scaleDp(15)).fill());
            this.add(new Container(createHintLabel(slotStatus)).bottom().padBottom(UiIconPaths.scaleDp(7)));
        } else {
            this.add(new Container<>(createIcon(skin, slotStatus)).fill().pad(UiIconPaths.scaleDp(7)));
        }
        // Added last so the selection frame draws above every other child.
        this.add(frame);
    }

    /**
     * PROMOTE shows the slot equipped with the default gear of the given rarity, the one the hero
     * was promoted with, while the slots fly off.
     */
    public final void playAnimation(GearAnimation animation, RarityTier tier) {
        if (animation == GearAnimation.PROMOTE) {
            // Converts the enum back to the 1-based status refresh expects: EQUIPPED.ordinal() +
            // 1.
            refresh(SlotType.EQUIPPED.ordinal() + 1, tier);
        }
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public final boolean getSelected() {
        return selected;
    }

    /**
     * Only toggles the frame's visibility; the listener is not notified.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
        this.frame.setVisible(selected);
    }

    private static Label createHintLabel(int status) {
        // Yellow buy and yellow upgrade share one hint text. Any status without a case gets an
        // empty label of the same size.
        SlotType slot = SlotType.values()[status - 1];
        switch (slot) {
            case ARROW_TARGET:
                return WidgetFactory.headingLabelColored(UiResources.GEAR_HINT_ARROW, 12, "white");
            case BUY_GREEN:
                return WidgetFactory.headingLabelColored(UiResources.GEAR_HINT_BUY, 12, "green");
            case BUY_YELLOW:
            case UPGRADE_YELLOW:
                return WidgetFactory.headingLabelColored(UiResources.GEAR_HINT_YELLOW, 12, "yellow");
            case UPGRADE_GREEN:
                return WidgetFactory.headingLabelColored(UiResources.GEAR_HINT_UPGRADE, 12, "green");
            default:
                return WidgetFactory.headingLabelSized("", 12);
        }
    }

    private static Image createIcon(AtlasSkin viewContext, int status) {
        Image image = new Image();
        // Green and yellow buy or upgrade states share the plus icon and differ only in tint.
        // Statuses without a case return an image with no drawable.
        SlotType slot = SlotType.values()[status - 1];
        switch (slot) {
            case ARROW_TARGET:
                image.setDrawable(viewContext.getDrawable("common/common/arrow_right_white"));
				break;
            case UPGRADE_GREEN:
                image.setDrawable(viewContext.getDrawable("common/common/icon_buy_plus"));
                image.setColor(Colors.get("green"));
                break;
            case UPGRADE_YELLOW:
                image.setDrawable(viewContext.getDrawable("common/common/icon_buy_plus"));
                image.setColor(Colors.get("yellow"));
                break;
            case BUY_GREEN:
                image.setDrawable(viewContext.getDrawable("common/common/icon_buy_plus"));
                image.setColor(Colors.get("green"));
                break;
            case BUY_YELLOW:
                image.setDrawable(viewContext.getDrawable("common/common/icon_buy_plus"));
                image.setColor(Colors.get("yellow"));
                break;
            case UNAVAILABLE:
                image.setDrawable(viewContext.getDrawable("base/gear_state/gear_unavailable"));
                break;
            default:
                break;
        }
        return image;
    }
}
