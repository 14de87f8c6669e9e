/*
 * Builds a dialog for editing one hero before it goes into a team editor slot. The constructor
 * starts from the owner's default unit, or from a copy of the given unit, then lays out sections
 * in contentTable: properties, epic and honor, action buttons, unit info and skills. Most buttons
 * get small listeners that call back into this panel; the pick methods open a UnitPicker whose
 * callback writes the choice into hero and updates the matching label. hero is the state shared by
 * all of these, and refreshSkills rebuilds the skill rows from hero.skills whenever that list is
 * replaced or grows.
 */
package com.prirevik.voxelgo.debug.panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

public class UnitEditPanel extends BaseDialog
{
    /**
     * Passed on to each listener built here.
     */
    final TeamEditorTable owner;
    
    // Unit properties
    protected SimUnit hero;
    /**
     * Slot index this panel was opened for; it is stored here and not read again in this class.
     */
    int index;
    protected DistanceFieldLabel nameLabel;
    protected DistanceFieldLabel rarityLabel;
    protected DistanceFieldTextField levelField;
    protected DistanceFieldTextField starsField;
    protected DistanceFieldTextField ascensionField;
    protected DistanceFieldTextField epicGearField;
    protected DistanceFieldLabel honorTierLabel;
    protected DistanceFieldLabel honorClassLabel;
    
    // Unit info
    protected DistanceFieldLabel roleLabel;
    protected DistanceFieldLabel sizeLabel;
    protected DistanceFieldLabel classLabel;
    
    // Skills
    private Table skillsTable;

    /**
     * Builds a label as skill name, tier for the hero's unit, then level. For example, a skill FOO
     * whose tier is BAR at level 3 gives "FOO : BAR Lvl3". SkillLevelSelectionCallback uses the
     * same method so relabelled buttons keep this format.
     */
    String skillLabelText(DebugSkillEntry entry)
    {
        return entry.skill.name() + " : " + SkillStats.getSkillTier(entry.skill, this.hero.unit).name() + " Lvl" + entry.level;
    }
    
    /**
     * A null unit leaves hero as the owner's default unit. Otherwise hero becomes new
     * SimUnit(unit), so edits go to hero and not to the passed object.
     */
    public UnitEditPanel(final TeamEditorTable owner, String title, int index, SimUnit unit)
    {
        super(title);
        this.owner = owner;
        this.index = index;

        // Create a starting version
        this.hero = owner.newDefaultUnit();
        if (unit != null)
        {
            this.hero = new SimUnit(unit);
        }

        // Unit properties
        this.contentTable.padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(30));
        // Each section is its own Table added to contentTable, with addDivider rows in between.
        Table t = new Table();
        contentTable.add(t);
        t.add(WidgetFactory.contentLabelSized("Unit Properites", 12)).colspan(5);
        t.row();
        WrappedTextButton button = WidgetFactory.pillButtonSized(skin, "Select Unit", 14, StandardButtonStyle.BLUE);
        button.addListener(new UnitNameListener(this, owner));
        nameLabel = WidgetFactory.contentLabelSized(hero.unit.name(), 16);
        t.add(button).right().padRight(UiIconPaths.scaleDp(5));
        t.add(nameLabel).left();
        t.row();
        button = WidgetFactory.pillButtonSized(skin, "Select Rarity", 14, StandardButtonStyle.BLUE);
        button.addListener(new RefreshListener(this, owner));
        rarityLabel = WidgetFactory.contentLabelSized(hero.tier.name(), 16);
        // The Boss checkbox is made here but added only after the level, stars and ascension rows,
        // at the bottom of this section.
        Actor t1 = WidgetFactory.checkboxLabel(skin, "Boss", 14, hero.starting, false, new FlagToggleListener(this, owner));
        t.add(button).right().padRight(UiIconPaths.scaleDp(5));
        t.add(rarityLabel).left();
        t.row();
        levelField = createValueField(Integer.toString(hero.level));
        levelField.setNumericOnly(true);
        t.add(WidgetFactory.contentLabelSized("Level:", 16)).right().padRight(UiIconPaths.scaleDp(5));
        t.add(levelField).left();
        t.row();
        starsField = createValueField(Integer.toString(hero.stars));
        starsField.setNumericOnly(true);
        t.add(WidgetFactory.contentLabelSized("Stars:", 16)).right().padRight(UiIconPaths.scaleDp(5));
        t.add(starsField).left();
        t.row();
        ascensionField = createValueField(Integer.toString(hero.promotion));
        ascensionField.setNumericOnly(true);
        t.add(WidgetFactory.contentLabelSized("Ascension:", 16)).right().padRight(UiIconPaths.scaleDp(5));
        t.add(ascensionField).left();
        t.row();
        // The epic gear value is the stat bonus stored under BaseIndex.ONE's name, or 0 when that
        // key is absent.
        int initialValue = hero.statBonuses.containsKey(BaseIndex.ONE.name()) ? hero.statBonuses.get(BaseIndex.ONE.name()) : 0;
        // The field is created now but placed in the next section, next to the Epic Gear Level
        // label.
        epicGearField = createValueField(Integer.toString(initialValue));
        epicGearField.setNumericOnly(true);
        t.add(t1).colspan(2);
        t.row();
        addDivider();

        // Epic gear
        t = new Table();
        contentTable.add(t);
        t.add(WidgetFactory.contentLabelSized("Epic & Honor", 12)).colspan(5);
        t.row();
        t.add(WidgetFactory.contentLabelSized("Epic Gear Level: ", 16)).right().padRight(UiIconPaths.scaleDp(5));
        t.add(epicGearField).left();
        t.row();
        
        // One button per epic star from the content stats. Each button uses GearRank.values()[i],
        // so the star count must not exceed the number of gear ranks.
        if (ContentHelper.getContentStats().getEpicStars() > 0)
        {
            Table g = new Table();
            for (int i = 0; i < ContentHelper.getContentStats().getEpicStars(); i++)
            {
                GearRank rank  = GearRank.values()[i];
                // A rank with no entry in equipmentBySlot shows DEFAULT.
                BonusType current = hero.equipmentBySlot.containsKey(rank.toString()) ? hero.equipmentBySlot.get(rank.toString()) : BonusType.DEFAULT;
                TextButton custom = WidgetFactory.pillButton(skin, (CharSequence) current.name());
                // The listener receives both the rank and the button, so a pick can relabel that
                // button.
                custom.addListener(new PickerButtonListener(this, owner, rank, custom));
                g.add(custom);
            }
    
            t.add(WidgetFactory.contentLabelSized("Epic Crystals: ", 16)).right().padRight(UiIconPaths.scaleDp(5));
            t.add(g).left();
            t.row();
        }
        
        // honorTierLabel shows the subclass and is placed beside the "Honor Class" button;
        // honorClassLabel shows the rarity and is placed beside the "Honor Tier" button.
        honorTierLabel = WidgetFactory.contentLabelSized(hero.subclass.name(), 16);
        button = WidgetFactory.pillButtonSized(skin, "Honor Tier", 14, StandardButtonStyle.BLUE);
        button.addListener(new HonorTierListener(this, owner));
        // When skillLevel is above 0, the suffix is added. For example, rarity X with skillLevel 2
        // shows "X + Ascension (2)"; 0 shows just "X".
        if (hero.skillLevel > 0)
            honorClassLabel = WidgetFactory.contentLabelSized(hero.rarity.name() + " + Ascension (" + hero.skillLevel + ")", 16); 
        else
            honorClassLabel = WidgetFactory.contentLabelSized(hero.rarity.name(), 16);
        WrappedTextButton button2 = WidgetFactory.pillButtonSized(skin, "Honor Class", 14, StandardButtonStyle.BLUE);
        button2.addListener(new RecalcListener(this, owner));
        t.add(button2).right().padRight(UiIconPaths.scaleDp(5));
        t.add(honorTierLabel).left();
        t.row();
        t.add(button).right().padRight(UiIconPaths.scaleDp(5));
        t.add(honorClassLabel).left();
        t.row();
        
        // Input listeners are attached only after all fields exist. Only the level and ascension
        // fields get one here.
        levelField.setTextInputListener(new LevelFieldListener(this, owner));
        ascensionField.setTextInputListener(new CountFieldListener(this, owner));
        
        WrappedTextButton addOrEditButton = WidgetFactory.pillButtonSized(skin, "Add Hero", 14, StandardButtonStyle.GREEN);
        addOrEditButton.addListener(new ApplyListener(this, owner));
        WrappedTextButton drop = WidgetFactory.pillButtonSized(skin, "Cancel", 14, StandardButtonStyle.BLUE);
        drop.addListener(new CancelListener(this, owner));
        WrappedTextButton inv = WidgetFactory.pillButtonSized(skin, "Gear", 14, StandardButtonStyle.BLUE);
        inv.addListener(new GearListener(this, owner));
        WrappedTextButton skins = WidgetFactory.pillButtonSized(skin, "Skins", 14, StandardButtonStyle.BLUE);
        skins.addListener(new SkinListener(this, owner));
        WrappedTextButton relic = WidgetFactory.pillButtonSized(skin, "Prestige Items", 14, StandardButtonStyle.BLUE);
        relic.addListener(new PrestigeListener(this, owner));
        
        // Action buttons go in two rows: skins, gear, add and cancel first, then prestige items on
        // their own.
        this.contentTable.row();
        addDivider();
        
        t = new Table(); 
        contentTable.add(t);
        t.add(skins);
        t.add(inv);
        t.add(addOrEditButton);
        t.add(drop);

        this.contentTable.row();
        addDivider();
        t = new Table(); 
        contentTable.add(t);
        t.add(relic);
        t.row();
        addDivider();
        
        // Unit info
        t = new Table();
        contentTable.add(t);
        t.add(WidgetFactory.contentLabelSized("Unit Info", 12)).colspan(5);
        t.row();
        // The three info labels show the unit group, class info and passive of hero.unit;
        // UnitSelectionCallback rewrites all three when the unit changes.
        roleLabel = WidgetFactory.contentLabelSized(UnitStats.getUnitGroup(this.hero.unit).name(), 16);
        t.add(roleLabel).padRight(20);
        sizeLabel = WidgetFactory.contentLabelSized(UnitStats.getClassInfo(this.hero.unit).name(), 16);
        t.add(sizeLabel).padRight(20);
        classLabel = WidgetFactory.contentLabelSized(UnitStats.getPassive(this.hero.unit).name(), 16);
        t.add(classLabel);

        addDivider();
        this.contentTable.row();
        // From here t is contentTable itself, so the skills block is added straight to the
        // dialog's content.
        t = contentTable;
        Table paddedTable = new Table();
        Table adderTable = new Table();
        // skillsTable must exist before refreshSkills runs, or clearing it would throw.
        this.skillsTable = new Table();
        adderTable.add(WidgetFactory.contentLabelSized("Skills", 16));
        button = WidgetFactory.pillButtonSized(skin, "+", 14, StandardButtonStyle.GREEN);
        adderTable.add(button).width(UiIconPaths.scaleDp(45)).padLeft(UiIconPaths.scaleDp(10));
        paddedTable.add(adderTable).center().padBottom(UiIconPaths.scaleDp(20));
        paddedTable.row();
        paddedTable.add(this.skillsTable);
        paddedTable.row();
        // Rows are built for any skills already on the copied unit before the "+" listener is
        // attached.
        refreshSkills();
        button.addListener(new SkillListener(this));
        t.add(paddedTable);
                        
                // For an edited unit, unit and tier are set again from the source, and the text
                // fields are rewritten from hero's own level, stars and promotion values.
                if (unit != null)
                {
                    this.hero.unit = unit.unit;
                    nameLabel.setText(this.hero.unit.name());
                    this.hero.tier = unit.tier;
                    rarityLabel.setText(this.hero.tier.name());
                    levelField.setText(Integer.toString(this.hero.level));
                    starsField.setText(Integer.toString(this.hero.stars));
                    ascensionField.setText(Integer.toString(this.hero.promotion));
                }
    }
    
    /**
     * Ends the current row, adds a divider stretched across the full width, then starts a new row,
     * so whatever follows begins below it.
     */
    private void addDivider()
    {
    	contentTable.row();
    	Image lootDivider = new Image(skin.getDrawable("common/common/divider_horiz")); 
    	contentTable.add(lootDivider).expandX().fillX().padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(10));
    	contentTable.row();
    }
    
    /**
     * Rebuilds every skill row from hero.skills. Rows go into two new subtables, bar above others,
     * and OTHER-category skills go to others. Each row gets a level button tied to its entry and
     * an X button that can remove the row from either subtable without a rebuild.
     */
    protected final void refreshSkills()
    {
        // Clearing first prevents duplicate rows when this runs again after an add or a unit
        // change.
        this.skillsTable.clear();
        Table bar = new Table();
        Table others = new Table();
        this.skillsTable.add(bar).padBottom(UiIconPaths.scaleDp(10));
        this.skillsTable.row();
        
        this.skillsTable.add(others);
        for (DebugSkillEntry entry : hero.skills)
        {
            Table whole = new Table();
            WrappedTextButton mod = createSkillButton(entry);
            mod.addListener(new SkillLevelListener(this, entry, mod));
            whole.add(mod);
            
            WrappedTextButton remove = WidgetFactory.pillButtonSized(skin, "X", 12, StandardButtonStyle.BLUE);
            remove.addListener(new SkillRemoveListener(this, entry, others, whole, bar));
            whole.add(remove).width(UiIconPaths.scaleDp(45)).padLeft(UiIconPaths.scaleDp(10));
            // This test must match the one in SkillRemoveListener, or removal would look for the
            // row in the wrong subtable.
            if (SkillStats.getSkillType(entry.skill) == SkillCategory.OTHER)
            {
                others.add(whole).padBottom(UiIconPaths.scaleDp(1));
                others.row();
            }
            else
            {
                bar.add(whole).padBottom(UiIconPaths.scaleDp(1));
                bar.row();
            }
        }
    }
    
    private WrappedTextButton createSkillButton(DebugSkillEntry entry)
    {
        return WidgetFactory.pillButtonSized(skin, skillLabelText(entry), 12, StandardButtonStyle.GREEN);
    }
    
    private DistanceFieldTextField createValueField(String text)
    {
        return WidgetFactory.inputField(skin, text);
    }
    
    /**
     * Offers only special unit types, excluding DEFAULT, sorted with the team editor's shared
     * comparator. UnitSelectionCallback applies the pick.
     */
    protected void pickUnit()
    {
        Array<UnitType> units = new Array<>();
        for (UnitType type : UnitType.getValues())
        {
            if (type == UnitType.DEFAULT || !UnitStats.isSpecialUnit(type))
            {
                continue;
            }
            units.add(type);
        }
        units.sort(TeamEditorTable.unitSortComparator);
        UnitPicker<UnitType> picker = new UnitPicker<UnitType>("Select Unit", units, new UnitSelectionCallback(this), 1);
        picker.show();

    }
    
    /**
     * Lists all cached rarity tiers; RaritySelectionCallback applies the pick.
     */
    void pickRarity()
    {
        Array rarities = new Array<>();
        rarities.addAll(RarityTier.getCachedValues());
        new UnitPicker<>("Select Rarity", rarities, new RaritySelectionCallback(this)).show();
    }
    
    /**
     * Offers every Tier name followed by one extra entry, "Ascension 1".
     */
    void pickHonorTier()
    {
        // Entries are strings made with toString, so the picker and TierCallback handle text
        // rather than Tier values.
        Array tiers = new Array<>();
        for (int i = 0; i < Tier.getValues().length; i++)
        {
            tiers.add(Tier.getValues()[i].toString());
        }
        for (int i = 1; i <= 1; i++)
        {
            tiers.add("Ascension " + i);
        }
        new UnitPicker<>("Select Honor Class Tier", tiers, new TierCallback(this)).show();
    }
    
    /**
     * The options depend on hero.unit at call time, so they change after a different unit is
     * picked.
     */
    void pickHonorClass()
    {
        Array classes = new Array<>();
        classes.addAll(HeroEssenceHelper.getSubclassOptions(this.hero.unit).toArray());
        new UnitPicker<>("Select Honor Class", classes, new EpicSkillCallback(this)).show();
    }
    
    /**
     * The gear table receives this panel, so it can reach hero directly.
     */
    void showGearPicker()
    {
        new StatToggleTable(this, "Select Current Gear").show();
    }
    
    // Skills of the unit that are not yet added to it
    Array<AbilityType> getAvailableSkills(SimUnit unit)
    {
        // A new Array is built on every call. For example, basic skills [A, B, C] with an entry
        // for A return [B, C].
        Array<AbilityType> skills = new Array<AbilityType>();
        for (AbilityType skill : UnitStats.getBasicSkills(unit.unit)) skills.add(skill);
        for (DebugSkillEntry entry : unit.skills)
        {
            // removeValue with identity true drops the first match only, and skills absent from
            // the basic list are ignored.
            skills.removeValue(entry.skill, true);
        }
        return skills;
    }
}
