/*
 * Builds a debug dialog that shows one battle unit's state, captured once when the dialog is
 * built, and adds buttons whose listeners act on that unit or on this window. The constructor
 * first gathers text: combat stats, skills with their linked stat values, a row per buff, shields
 * sorted by priority, gear, and the running and queued simulation tasks. It then creates the
 * action buttons, gives each a listener, and lays everything out in the inherited contentTable.
 * Sections with nothing to show are left out. Nothing refreshes on its own later, so the labels
 * show the unit as it was when the dialog opened.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IDurationBuff;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IStatReductionBuff;
import com.prirevik.voxelgo.game.buff.IStatSettingBuff;
import com.prirevik.voxelgo.game.buff.IStatSubtractionBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationTask;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.CountedSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.GdxPools;

/**
 * Debug window showing the stats, skills, buffs, shields, gear and actions of a
 * given {@link BattleUnit}, with buttons to change that unit during combat.
 */
public final class CombatDebugWindow extends BaseDialog {

    ObjectFloatMap<ItemStat> statValues = new ObjectFloatMap<>();
    private Array<IBuff> buffs = new Array<>();
    BattleUnit unit;

    /**
     * All text and widgets are built here in one pass. The skin and contentTable used below come
     * from BaseDialog and must already exist once the super call returns. battleMode is passed
     * only to the listener of the "Kill Unit" button.
     */
    public CombatDebugWindow(BattleUnit unit, BattleMode battleMode) {
        super("Combat Debug Window");
        this.unit = unit;
        buffs = buffs;

        // The heading row at the top of the dialog, above all button groups.
        DistanceFieldLabel label = WidgetFactory.contentLabel("Inspecting unit: " + unit.getUnitInfo().getDisplayName());
        Table buffTable = new Table();

        // One line per stat in ItemStat.COMBAT_STATS, in that collection's order; the text becomes
        // a 14-point label shown after the unit facts table.
        String stats = "";
        for (ItemStat stat : ItemStat.COMBAT_STATS) {
            // The "%,.2f" pattern groups thousands by the default locale and keeps two decimals,
            // so 12345.678 shows as "12,345.68" with an English locale.
            stats += stat + ": " + String.format("%,.2f", unit.getStat(stat)) + "\n";
        }
        String skills = "Skills:\n";
        // Each skill becomes "- skill (lvl N[, profile])" plus an optional braced line of its
        // non-zero X/Y/Z/W stats and cooldown.
        for (SkillInstance instance : unit.getSkills()) {
            String effectType = "";
            if (instance.getEffectProfile() != null)
                effectType = ", " + instance.getEffectProfile();
            String linkedStats = "";
            // Only non-zero stats are listed, and a ", " separator is added only when something
            // came before it. For example, X=0, Y=2.5, Z=0, W=1 gives "Y: 2.5, W: 1.0".
            if (SkillStats.getStatX(instance) != 0.0f)
                linkedStats = "X: " + SkillStats.getStatX(instance);
            if (SkillStats.getStatY(instance) != 0.0f)
                linkedStats += (linkedStats.length() > 0) ? (", Y: " + SkillStats.getStatY(instance)) : "Y: " + SkillStats.getStatY(instance);
            if (SkillStats.getStatZ(instance) != 0.0f)
                linkedStats += (linkedStats.length() > 0) ? (", Z: " + SkillStats.getStatZ(instance)) : "Z: " + SkillStats.getStatZ(instance);
            if (SkillStats.getStatW(instance) != 0.0f)
                linkedStats += (linkedStats.length() > 0) ? (", W: " + SkillStats.getStatW(instance)) : "W: " + SkillStats.getStatW(instance);
            // The cooldown is appended with a leading space and no comma, so a skill with only a
            // cooldown of 3000 ends up as "{ CD: 3000}" after wrapping.
            if (instance.getCooldownDuration() > 0) {
                linkedStats += " CD: " + instance.getCooldownDuration();
            }
            // The braces and line break are added only when some stat or cooldown was found, so
            // skills with none stay on one line.
            if (linkedStats.length() > 0)
                linkedStats = "\n{" + linkedStats + "}";
            // A basic attack is tagged when its cooldown divided by 1000 is shorter than its
            // attack clip duration. For example, a cooldown of 800 gives 0.8, which is under a
            // clip of 1.2, so the tag is added. The cast assumes every BasicAttackSkill is also a
            // CountedSkill; otherwise it throws ClassCastException.
            if (instance instanceof BasicAttackSkill && instance.getCooldownDuration() / 1000f
                    < ((CountedSkill) instance).getClipDuration(AnimationState.attack.clipFor(unit), true)) {
                effectType = effectType + ", sped up to match cooldown";
            }
            skills += "- " + instance.getSkill() + " (lvl " + instance.getActiveLevel() + effectType + ")" + linkedStats + "\n";
        }
        // Each labeled buff becomes a row in buffTable with a small "X" button on the left and its
        // description on the right.
        Array<LabeledBuff> debugInfoUnitBuffs = unit.getBuffs();
        // Records whether any buffs exist, so the buff section and its divider can be skipped
        // further down.
        boolean foundBuffs = debugInfoUnitBuffs.size > 0;
        for (int i = 0; i < debugInfoUnitBuffs.size; i++) {
            LabeledBuff buff = debugInfoUnitBuffs.get(i);
            // A buff can implement several of the stat interfaces below, so each check appends its
            // own segment rather than choosing only one.
            String buffInfo = "" + buff.getLabel();
            if (buff instanceof IStatAdditionBuff) {
                buffInfo += ", Addition (+): " + ((IStatAdditionBuff) buff).getAdditiveStats();
            }
            if (buff instanceof IStatReductionBuff) {
                buffInfo += ", Reduction (-%): " + ((IStatReductionBuff) buff).getReducedStats();
            }
            if (buff instanceof IStatAmplificationBuff) {
                buffInfo += ", Amplification (+%): " + ((IStatAmplificationBuff) buff).getAmplifiedStats();
            }
            if (buff instanceof IStatSubtractionBuff) {
                buffInfo += ", Subtraction (-): " + ((IStatSubtractionBuff) buff).getSubtractedStats();
            }
            if (buff instanceof IStatSettingBuff) {
                buffInfo += ", Set Value (Override Everything): " + ((IStatSettingBuff) buff).getSetStats();
            }
            // Extra debug text goes on its own line, after the stat segments.
            if (buff instanceof IBuffDebugInfo) {
                buffInfo += "\n" + ((IBuffDebugInfo) buff).getDebugInfo();
            }
            // The duration is divided by 1000 for display. A negative value reads as indefinite;
            // for example, 4500 shows "time left: 4.5".
            if (buff instanceof IDurationBuff) {
                float duration = ((IDurationBuff) buff).getDuration() / 1000f;
                buffInfo += duration < 0 ? ", indefinite" : ", time left: " + duration;
            }
            // A new row is started before each buff, so every buff gets its own button and label
            // line.
            buffTable.row();
            final WrappedTextButton detachButton = WidgetFactory.pillButtonSized(skin, "X", 12, StandardButtonStyle.GRAY);
            // The listener receives this window as well as the unit and buff, so it can act on the
            // dialog once that buff is clicked.
            detachButton.addListener(new BuffApplyListener(this, unit, buff));
            buffTable.add(detachButton).size(UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(35)).left().padRight(UiIconPaths.scaleDp(5));
            // A fixed scaled width of 250 keeps long buff descriptions from widening the dialog;
            // the label text is left-aligned at size 14.
            buffTable.add(WidgetFactory.contentLabelAligned(buffInfo, 14, Align.left)).expand().width(UiIconPaths.scaleDp(250)).left();
        }
        // Stays null until the first slot holding a non-default item, so a unit with no gear gets
        // no gear label and no gear section.
        String gear = null;
        for (ClientStateData item : unit.getUnitInfo().getSkillSlots()) {
            // Empty slots (null) and items whose kind is LootItemKind.DEFAULT are skipped.
            if (item != null && item.getKind() != LootItemKind.DEFAULT) {
                if (gear == null) {
                    gear = "Gear:\n";
                }
                gear += "- " + DisplayStringUtil.itemNamePlain(item.getKind()) + "\n";
            }
        }
        // Shields are listed in IShieldBuff.priorityOrder, the same sort applied here, and the
        // header is added only when at least one shield exists.
        Array<IShieldBuff> shieldBuffs = unit.getBuffsOfType(IShieldBuff.class);
        shieldBuffs.sort(IShieldBuff.priorityOrder);
        String shields = null;
        for (IShieldBuff shield : shieldBuffs) {
            if (shields == null) {
                shields = "Shields:\n";
            }
            float ratio = shield.getShieldMultiplier();
            float amount = shield.getShieldDuration();
            shields += "- " + shield.getClass().getSimpleName() + ": " + ratio * amount + "/" + amount + " priority:" + shield.getShieldAmount() + "\n";
        }
        // The array goes back through GdxPools only after the loop has finished building the text,
        // and it is not touched again afterwards.
        GdxPools.freeArray(shieldBuffs);
        // A null label means the shield section and its divider are skipped during layout.
        DistanceFieldLabel shieldsLabel = shields != null ? WidgetFactory.contentLabelAligned(shields, 14, Align.left) : null;
        DistanceFieldLabel unitStatsLabel = WidgetFactory.contentLabelAligned(stats, 14, Align.left);
        DistanceFieldLabel skillsLabel = WidgetFactory.contentLabelAligned(skills, 16, Align.left);

        DistanceFieldLabel gearLabel = gear != null ? WidgetFactory.contentLabelAligned(gear, 14, Align.left) : null;

        // Running tasks come first under "Sim Actions:", each listed by simple class name, and the
        // string stays null if there are no tasks at all.
        String simActs = null;
        for (SimulationTask action : unit.getActions()) {
            if (simActs == null) {
                simActs = "Sim Actions:\n";
            }
            simActs += action.getClass().getSimpleName() + "\n";
        }
        // The found flag makes the "Parallel Actions:" header appear once, before the first queued
        // task. It gets a blank line in front only when running tasks were already listed.
        boolean found = false;
        for (SimulationTask action : unit.getQueuedActions()) {
            if (simActs == null && !found) {
                simActs = "Parallel Actions:\n";
            }
            else if (!found) {
                simActs += "\n" + "Parallel Actions:\n";
            }
            simActs += action.getClass().getSimpleName() + "\n";
            found = true;
        }
        DistanceFieldLabel simActsLabel = simActs != null ? WidgetFactory.contentLabelAligned(simActs, 14, Align.left) : null;
        // Each button's caption, font size and color are fixed here. The variable names do not
        // always match the captions, so the listener lines below define what each button does.
        final WrappedTextButton toGroupButton = WidgetFactory.pillButtonSized(skin, "Retreat", 16, StandardButtonStyle.GREEN);
        final WrappedTextButton decrementStateButton = WidgetFactory.pillButtonSized(skin, "Resume", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton stunUnitButton = WidgetFactory.pillButtonSized(skin, "Stun All", 16, StandardButtonStyle.GRAY);
        final WrappedTextButton stunSelfButton = WidgetFactory.pillButtonSized(skin, "Stun", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton killUnitButton = WidgetFactory.pillButtonSized(skin, "Kill Unit", 16, StandardButtonStyle.ORANGE);
        final WrappedTextButton spawnHazardButton = WidgetFactory.pillButtonSized(skin, "Add Buff", 16, StandardButtonStyle.GREEN);
        final WrappedTextButton changeGroundButton = WidgetFactory.pillButtonSized(skin, "Queue Skill", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton forceTurnButton = WidgetFactory.pillButtonSized(skin, "Hit Unit", 16, StandardButtonStyle.GRAY);
        final WrappedTextButton openSkillButton = WidgetFactory.pillButtonSized(skin, "1000 PHYS", 12, StandardButtonStyle.RED);
        final WrappedTextButton openBuffButton = WidgetFactory.pillButtonSized(skin, "1000 MAG", 12, StandardButtonStyle.BLUE);
        final WrappedTextButton openAddButton = WidgetFactory.pillButtonSized(skin, "1000 TRUE", 12, StandardButtonStyle.ORANGE);
        final WrappedTextButton openRemoveButton = WidgetFactory.pillButtonSized(skin, "1000 NONE", 12, StandardButtonStyle.GRAY);
        final WrappedTextButton openDisableButton = WidgetFactory.pillButtonSized(skin, "Change Position", 16, StandardButtonStyle.BLUE);
        final WrappedTextButton openSetButton = WidgetFactory.pillButtonSized(skin, "Max HP", 16, StandardButtonStyle.GREEN);
        final WrappedTextButton openAdjustButton = WidgetFactory.pillButtonSized(skin, "Set % HP", 16, StandardButtonStyle.GREEN);
        final WrappedTextButton lowHpButton = WidgetFactory.pillButtonSized(skin, "30% HP", 16, StandardButtonStyle.GREEN);
        final WrappedTextButton allHealButton = WidgetFactory.pillButtonSized(skin, "All Heroes Max Health", 16, StandardButtonStyle.GREEN);
        final WrappedTextButton setToMinButton = WidgetFactory.pillButtonSized(skin, "Reset", 16, StandardButtonStyle.ORANGE);
        final WrappedTextButton adjustEnergyButton = WidgetFactory.pillButtonSized(skin, "Give", 16, StandardButtonStyle.ORANGE);
        final WrappedTextButton setToMaxButton = WidgetFactory.pillButtonSized(skin, "Max", 16, StandardButtonStyle.ORANGE);
        final WrappedTextButton setThreatToMaxButton = WidgetFactory.pillButtonSized(skin, "Max", 16, StandardButtonStyle.RED);
        final WrappedTextButton setThreatToMinButton = WidgetFactory.pillButtonSized(skin, "Reset", 16, StandardButtonStyle.RED);
        final WrappedTextButton adjustThreatButton = WidgetFactory.pillButtonSized(skin, "Give", 16, StandardButtonStyle.RED);

        // Every listener gets this window; most also get the unit. They are attached before
        // layout, so the buttons work as soon as the dialog is shown.
        setThreatToMaxButton.addListener(new FullHealthListener(this, unit));
        setThreatToMinButton.addListener(new ZeroThreatListener(this, unit));
        adjustThreatButton.addListener(new GiveThreatListener(this, unit));
        toGroupButton.addListener(new StateOneListener(this));
        decrementStateButton.addListener(new StateTwoListener(this));
        stunSelfButton.addListener(new StunSelfListener(this, unit));
        stunUnitButton.addListener(new StunAllListener(this, unit));
        killUnitButton.addListener(new ItemUseListener(this, unit, battleMode));
        spawnHazardButton.addListener(new BuffChooserListener(this));
        changeGroundButton.addListener(new SkillQueueListener(this));
        forceTurnButton.addListener(new SkillCastListener(this, unit));
        openSkillButton.addListener(new PhysicalDamageListener(this, unit));
        openBuffButton.addListener(new MagicalDamageListener(this, unit));
        openAddButton.addListener(new TrueDamageListener(this, unit));
        openRemoveButton.addListener(new NoDamageListener(this, unit));
        lowHpButton.addListener(new LowHpListener(this, unit));
        openSetButton.addListener(new RestoreHpListener(this, unit));
        allHealButton.addListener(new DamageAllListener(this, unit));
        openAdjustButton.addListener(new ChangeHpListener(this, unit));
        setToMinButton.addListener(new ZeroEnergyListener(this, unit));
        adjustEnergyButton.addListener(new GiveEnergyListener(this, unit));
        setToMaxButton.addListener(new FullEnergyListener(this, unit));
        openDisableButton.addListener(new OpenSkillListener(this, unit));
        // Layout order from top to bottom: heading, Retreat/Resume, combat buttons, unit-state
        // buttons, then the health, energy, threat and damage groups, then the optional info
        // sections.
        contentTable.add(label).pad(UiIconPaths.scaleDp(10)).fillX();

        contentTable.row();

        Table stateTable1 = new Table();
        stateTable1.add(toGroupButton);
        stateTable1.add(decrementStateButton);
        contentTable.add(stateTable1).pad(UiIconPaths.scaleDp(10)).expandX().fillX();
        // addDivider closes the current row before and after the divider, so the combat buttons
        // start on a fresh row.
        addDivider();
        Table combatTable = new Table();
        combatTable.add(killUnitButton);
        combatTable.add(spawnHazardButton);
        combatTable.add(changeGroundButton);
        contentTable.add(combatTable).pad(UiIconPaths.scaleDp(10)).expandX().fillX();
        contentTable.row();

        Table stateTable = new Table();
        stateTable.add(openDisableButton);
        stateTable.add(stunUnitButton);
        stateTable.add(stunSelfButton);
        stateTable.add(forceTurnButton);

        // padTop(0) keeps this group close to the combat row directly above it.
        contentTable.add(stateTable).pad(UiIconPaths.scaleDp(10)).padTop(0f).expandX().fillX();
        contentTable.row();

        addDivider();

        Table healthTable = new Table();
        // The heading spans three columns so it sits centered over the three buttons in the next
        // row.
        healthTable.add(WidgetFactory.headingLabel("Health")).colspan(3);
        healthTable.row();
        healthTable.add(openSetButton);
        healthTable.add(lowHpButton);
        healthTable.add(openAdjustButton);
        healthTable.row();
        // The all-heroes button spans the three columns under the row of three per-unit health
        // buttons.
        healthTable.add(allHealButton).colspan(3);
        contentTable.add(healthTable).pad(UiIconPaths.scaleDp(10)).padTop(0f).expandX().fillX();
        contentTable.row();

        addDivider();

        Table energyTable = new Table();
        // Same heading-over-three-buttons pattern as the health group; the threat group below
        // repeats it.
        energyTable.add(WidgetFactory.headingLabel("Energy")).colspan(3);
        energyTable.row();
        energyTable.add(setToMinButton);
        energyTable.add(adjustEnergyButton);
        energyTable.add(setToMaxButton);
        contentTable.add(energyTable).pad(UiIconPaths.scaleDp(10)).padTop(0f).expandX().fillX();
        contentTable.row();

        addDivider();

        Table threatTable = new Table();
        threatTable.add(WidgetFactory.headingLabel("Threat")).colspan(3);
        threatTable.row();
        threatTable.add(setThreatToMinButton);
        threatTable.add(adjustThreatButton);
        threatTable.add(setThreatToMaxButton);
        contentTable.add(threatTable).pad(UiIconPaths.scaleDp(10)).padTop(0f).expandX().fillX();
        contentTable.row();

        addDivider();

        // The four damage buttons sit in one row in the order PHYS, MAG, NONE, TRUE, which differs
        // from the order they were created in.
        Table damageTable = new Table();
        damageTable.add(openSkillButton);
        damageTable.add(openBuffButton);
        damageTable.add(openRemoveButton);

        damageTable.add(openAddButton);

        contentTable.add(damageTable).pad(UiIconPaths.scaleDp(10)).padTop(0f).expandX().fillX();
        contentTable.row();

        // Optional sections follow, each preceded by its own divider and added only when it has
        // content.
        if (shieldsLabel != null) {
            addDivider();
            contentTable.add(shieldsLabel).pad(UiIconPaths.scaleDp(10)).fillX();
        }

        // foundBuffs stands in for the table itself, since buffTable is always created even when
        // it has no rows.
        if (foundBuffs) {
            addDivider();
            contentTable.add(buffTable).pad(UiIconPaths.scaleDp(10)).fillX();
        }

        if (unitStatsLabel != null) {
            addDivider();

            // nameTable stacks one key/value line per row, each with a gold caption and a white
            // value that fills the remaining width.
            Table nameTable = new Table();
            buffTable.row();
            Table unitNameTable = new Table();
            DistanceFieldLabel left = WidgetFactory.contentLabelColored("Unit: ", 16, "gold");
            DistanceFieldLabel right = WidgetFactory.contentLabelColored("" + unit.getUnitInfo().getDisplayName(), 16, "white");
            unitNameTable.add(left).padRight(UiIconPaths.scaleDp(5));
            unitNameTable.add(right).expandX().fillX();

            nameTable.add(unitNameTable).expand().fill();
            nameTable.row();
            Table levelTable = new Table();
            left = WidgetFactory.contentLabelColored("Level:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getUnitInfo().getLevel(), 16, "white");
            levelTable.add(left).padRight(UiIconPaths.scaleDp(5));
            levelTable.add(right).expandX().fillX();
            nameTable.add(levelTable).expand().fill();
            nameTable.row();
            Table ascLevelTable = new Table();
            left = WidgetFactory.contentLabelColored("Ascension Level:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getUnitInfo().getAscension(), 16, "white");
            ascLevelTable.add(left).padRight(UiIconPaths.scaleDp(5));
            ascLevelTable.add(right).expandX().fillX();
            nameTable.add(ascLevelTable).expand().fill();
            nameTable.row();

            Table starTable = new Table();
            left = WidgetFactory.contentLabelColored("Stars:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getUnitInfo().getStars(), 16, "white");
            starTable.add(left).padRight(UiIconPaths.scaleDp(5));
            starTable.add(right).expandX().fillX();
            nameTable.add(starTable).expand().fill();
            nameTable.row();

            Table rarityTable = new Table();
            left = WidgetFactory.contentLabelColored("Rarity:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getUnitInfo().getRarity(), 16, "white");
            rarityTable.add(left).padRight(UiIconPaths.scaleDp(5));
            rarityTable.add(right).expandX().fillX();
            nameTable.add(rarityTable).expand().fill();
            nameTable.row();

            Table hpTable = new Table();
            left = WidgetFactory.contentLabelColored("HP:", 16, "gold");
            // Shows the health fraction to two decimals in brackets, then current and maximum
            // health. For example, 450 of 1,000 reads "[0.45]: 450.00 / 1,000.00". With a maximum
            // of zero, float division produces Infinity or NaN in the brackets.
            right = WidgetFactory.contentLabelColored("[" + String.format("%.2f", (unit.getHealth() / unit.getMaxHP())) + "]: " + String.format("%,.2f", unit.getHealth()) + " / " + String.format("%,.2f", unit.getMaxHP()), 16, "white");
            hpTable.add(left).padRight(UiIconPaths.scaleDp(5));
            hpTable.add(right).expandX().fillX();
            nameTable.add(hpTable).expand().fill();
            nameTable.row();

            Table energyTable1 = new Table();
            left = WidgetFactory.contentLabelColored("Energy:", 16, "gold");
            // Energy is shown against a fixed 100.
            right = WidgetFactory.contentLabelColored(String.format("%.2f", unit.getEnergy()) + "/100", 16, "white");
            energyTable1.add(left).padRight(UiIconPaths.scaleDp(5));
            energyTable1.add(right).expandX().fillX();
            nameTable.add(energyTable1).expand().fill();
            nameTable.row();

            Table threatTable1 = new Table();
            left = WidgetFactory.contentLabelColored("Threat:", 16, "gold");
            // Threat is likewise shown against a fixed 100, formatted as "100.00".
            right = WidgetFactory.contentLabelColored(String.format("%.2f", unit.getThreat()) + "/" + String.format("%.2f", 100f), 16, "white");
            threatTable1.add(left).padRight(UiIconPaths.scaleDp(5));
            threatTable1.add(right).expandX().fillX();
            nameTable.add(threatTable1).expand().fill();
            nameTable.row();

            Table posTable = new Table();
            left = WidgetFactory.contentLabelColored("Position:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getPosition(), 16, "white");
            posTable.add(left).padRight(UiIconPaths.scaleDp(5));
            posTable.add(right).expandX().fillX();
            nameTable.add(posTable).expand().fill();
            nameTable.row();

            Table rotationTable = new Table();
            left = WidgetFactory.contentLabelColored("Rotation:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getRotation(), 16, "white");
            rotationTable.add(left).padRight(UiIconPaths.scaleDp(5));
            rotationTable.add(right).expandX().fillX();
            nameTable.add(rotationTable).expand().fill();
            nameTable.row();

            Table rotationAngleTable = new Table();
            left = WidgetFactory.contentLabelColored("Rotation (Around Y in deg): ", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getRotation().getAngleAround(Vector3.Y), 16, "white");
            rotationAngleTable.add(left).padRight(UiIconPaths.scaleDp(5));
            rotationAngleTable.add(right).expandX().fillX();
            nameTable.add(rotationAngleTable).expand().fill();
            nameTable.row();

            Table idTable = new Table();
            left = WidgetFactory.contentLabelColored("ID:", 16, "gold");
            // The entity id and team share one value label.
            right = WidgetFactory.contentLabelColored("" + unit.getEntityId() + ", Team: " + unit.getTeam(), 16, "white");
            idTable.add(left).padRight(UiIconPaths.scaleDp(5));
            idTable.add(right).expandX().fillX();
            nameTable.add(idTable).expand().fill();
            nameTable.row();

            Table parentTable = new Table();
            left = WidgetFactory.contentLabelColored("Parent: ", 16, "gold");
            // String concatenation turns a null owner into the text "null" instead of throwing.
            right = WidgetFactory.contentLabelColored("" + unit.getOwnerUnit(), 16, "white");
            parentTable.add(left).padRight(UiIconPaths.scaleDp(5));
            parentTable.add(right).expandX().fillX();
            nameTable.add(parentTable).expand().fill();
            nameTable.row();

            Table bossTable = new Table();
            left = WidgetFactory.contentLabelColored("Boss:", 16, "gold");
            right = WidgetFactory.contentLabelColored("" + unit.getUnitInfo().isBoosted(), 16, "white");
            bossTable.add(left).padRight(UiIconPaths.scaleDp(5));
            bossTable.add(right).expandX().fillX();
            nameTable.add(bossTable).expand().fill();
            nameTable.row();

            // The facts table goes on its own row, and the combat stats label is added in the row
            // after it.
            contentTable.add(nameTable).pad(UiIconPaths.scaleDp(10));
            contentTable.row();
            contentTable.add(unitStatsLabel).pad(UiIconPaths.scaleDp(10)).fillX();
        }

        // skillsLabel is always created above, so the skills section follows the stats whenever
        // the enclosing branch runs.
        if (skillsLabel != null) {
            addDivider();
            contentTable.add(skillsLabel).pad(UiIconPaths.scaleDp(10)).fillX();
        }

        if (gearLabel != null) {
            addDivider();
            contentTable.add(gearLabel).pad(UiIconPaths.scaleDp(10)).fillX();
        }

        // Running and queued simulation tasks come last, and only if at least one exists.
        if (simActsLabel != null) {
            addDivider();
            contentTable.add(simActsLabel).pad(UiIconPaths.scaleDp(10)).fillX();
        }
    }

    /**
     * Ends the current row, adds a horizontal divider image from the skin filling the full width,
     * then opens a new row. Callers can therefore add content right after it without calling row()
     * themselves.
     */
    private void addDivider() {
        contentTable.row();
        Image divider = new Image(this.skin.getDrawable("common/common/divider_horiz"));
        contentTable.add(divider).expandX().fillX();
        contentTable.row();
    }



}
