/*
 * Builds the buff chosen in the buff editor panel and adds it to the debug window's current unit,
 * then closes the panel and the dialog passed in. The chosen buff is recognised by style rather
 * than by a stored selection: SelectPanelListener gives the clicked button the panel's
 * toggledStyle and every other button normalStyle. Here each button's style is compared with that
 * toggled style. Stat buffs take their values from the stat map filled in by StatModDialog. A
 * duration typed into the panel is applied to buffs that are SimpleDurationBuff instances.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.buff.Avenger;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.BuffSlot;
import com.prirevik.voxelgo.game.buff.CombatSimCharm;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.Immobilized;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.buff.InvisibleBuff;
import com.prirevik.voxelgo.game.buff.MagicDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.PhysDamageIncreaseDebuff;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimplePossession;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.buff.StatSubtractionBuff;
import com.prirevik.voxelgo.game.buff.SuperSlow;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.simulation.skills.ProfessorMcgonagallSkill1$Possessed;
import com.prirevik.voxelgo.simulation.skills.common.BleedSkill.BleedOnHit;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

final class BuffSelectListener extends ChangeListener {
    /**
     * The panel supplies the toggled style, the duration input and the debug window whose unit and
     * stat map are used.
     */
    private BuffEditorPanel panel;
    private CombatDebugWindow screen;
    /**
     * Each button field is tested only to see whether it currently carries the toggled style.
     * Nothing else about the buttons is read.
     */
    private WrappedTextButton buttonAddStat;
    private WrappedTextButton buttonSubStat;
    private WrappedTextButton buttonBlind;
    private WrappedTextButton buttonSilence;
    private WrappedTextButton buttonPossess;
    private WrappedTextButton buttonStun;
    private WrappedTextButton buttonImmobilize;
    private WrappedTextButton buttonInvincible;
    private WrappedTextButton buttonInvisible;
    private WrappedTextButton buttonBless;
    private WrappedTextButton buttonSleep;
    private WrappedTextButton buttonSlow;
    private WrappedTextButton buttonSuperSlow;
    private WrappedTextButton buttonAvenger;
    private WrappedTextButton buttonRage;
    private WrappedTextButton buttonRageAlt;
    private WrappedTextButton buttonBleed;
    private WrappedTextButton buttonHaste;
    private WrappedTextButton buttonCurse;
    private WrappedTextButton buttonCharm;
    private WrappedTextButton buttonBleedOnHit;
    private WrappedTextButton buttonEnergyBlock;
    private WrappedTextButton buttonDefenseless;
    private WrappedTextButton buttonMagicDamage;
    private WrappedTextButton buttonPhysDamage;
    private WrappedTextButton buttonShield;
    private BaseDialog dialog;

    BuffSelectListener(BuffEditorPanel panel, CombatDebugWindow screen, WrappedTextButton buttonAddStat,
                       WrappedTextButton buttonSubStat, WrappedTextButton buttonBlind, WrappedTextButton buttonSilence,
                       WrappedTextButton buttonPossess, WrappedTextButton buttonStun, WrappedTextButton buttonImmobilize,
                       WrappedTextButton buttonInvincible, WrappedTextButton buttonInvisible, WrappedTextButton buttonBless,
                       WrappedTextButton buttonSleep, WrappedTextButton buttonSlow, WrappedTextButton buttonSuperSlow,
                       WrappedTextButton buttonAvenger, WrappedTextButton buttonRage, WrappedTextButton buttonRageAlt,
                       WrappedTextButton buttonBleed, WrappedTextButton buttonHaste, WrappedTextButton buttonCurse,
                       WrappedTextButton buttonCharm, WrappedTextButton buttonBleedOnHit, WrappedTextButton buttonEnergyBlock,
                       WrappedTextButton buttonDefenseless, WrappedTextButton buttonMagicDamage, WrappedTextButton buttonPhysDamage,
                       WrappedTextButton buttonShield, BaseDialog dialog) {
        this.panel = panel;
        this.screen = screen;
        this.buttonAddStat = buttonAddStat;
        this.buttonSubStat = buttonSubStat;
        this.buttonBlind = buttonBlind;
        this.buttonSilence = buttonSilence;
        this.buttonPossess = buttonPossess;
        this.buttonStun = buttonStun;
        this.buttonImmobilize = buttonImmobilize;
        this.buttonInvincible = buttonInvincible;
        this.buttonInvisible = buttonInvisible;
        this.buttonBless = buttonBless;
        this.buttonSleep = buttonSleep;
        this.buttonSlow = buttonSlow;
        this.buttonSuperSlow = buttonSuperSlow;
        this.buttonAvenger = buttonAvenger;
        this.buttonRage = buttonRage;
        this.buttonRageAlt = buttonRageAlt;
        this.buttonBleed = buttonBleed;
        this.buttonHaste = buttonHaste;
        this.buttonCurse = buttonCurse;
        this.buttonCharm = buttonCharm;
        this.buttonBleedOnHit = buttonBleedOnHit;
        this.buttonEnergyBlock = buttonEnergyBlock;
        this.buttonDefenseless = buttonDefenseless;
        this.buttonMagicDamage = buttonMagicDamage;
        this.buttonPhysDamage = buttonPhysDamage;
        this.buttonShield = buttonShield;
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // This stays null if no button carries the toggled style, and in that case nothing is
        // added.
        BaseStatus buff = null;
        // The test compares the down drawable by reference with the panel's toggledStyle.down. A
        // button counts as selected only when it shares that exact drawable object.
        if (this.buttonAddStat.getStyle().down == this.panel.toggledStyle.down) {
            // The stat map is handed over as it stands in the debug window when the button is
            // pressed, so it holds whatever was saved through StatModDialog.
            buff = new StatAdditionBuff();
            ((StatAdditionBuff) buff).setStatAdditions(this.panel.screen.statValues);
            // The duration text is overwritten to "9999". If the buff is a SimpleDurationBuff, the
            // conversion below turns this into 9,999,000 milliseconds, whatever the user typed.
            this.panel.durationInput.updateText("9999");
        } else if (this.buttonSubStat.getStyle().down == this.panel.toggledStyle.down) {
            buff = new StatSubtractionBuff();
            ((StatSubtractionBuff) buff).setStatSubtractions(this.panel.screen.statValues);
            this.panel.durationInput.updateText("9999");
        }
        // This chain runs whether or not the first one matched. Any match here replaces the buff
        // built above.
        if (this.buttonBlind.getStyle().down == this.panel.toggledStyle.down) {
            buff = new BlindBuff();
        } else if (this.buttonSilence.getStyle().down == this.panel.toggledStyle.down) {
            buff = new SilenceDebuff();
        } else if (this.buttonPossess.getStyle().down == this.panel.toggledStyle.down) {
            buff = new SimplePossession();
        } else if (this.buttonStun.getStyle().down == this.panel.toggledStyle.down) {
            buff = new SimpleStunBuff();
        } else if (this.buttonImmobilize.getStyle().down == this.panel.toggledStyle.down) {
            buff = new Immobilized();
        } else if (this.buttonInvincible.getStyle().down == this.panel.toggledStyle.down) {
            buff = new InvincibleBuff();
        } else if (this.buttonAddStat.getStyle().down == this.panel.toggledStyle.down) {
            buff = new StatAdditionBuff();
            ((StatAdditionBuff) buff).setStatAdditions(this.panel.screen.statValues);
            this.panel.durationInput.updateText("9999");
        } else if (this.buttonSubStat.getStyle().down == this.panel.toggledStyle.down) {
            buff = new StatSubtractionBuff();
            ((StatSubtractionBuff) buff).setStatSubtractions(this.panel.screen.statValues);
            this.panel.durationInput.updateText("9999");
        } else if (this.buttonInvisible.getStyle().down == this.panel.toggledStyle.down) {
            buff = new InvisibleBuff();
        } else if (this.buttonBless.getStyle().down == this.panel.toggledStyle.down) {
            buff = new BlessBuff();
        } else if (this.buttonSleep.getStyle().down == this.panel.toggledStyle.down) {
            buff =new SleepDebuff();
        } else if (this.buttonSlow.getStyle().down == this.panel.toggledStyle.down) {
            buff = new Slow();
        } else if (this.buttonSuperSlow.getStyle().down == this.panel.toggledStyle.down) {
            buff = new SuperSlow();
        } else if (this.buttonAvenger.getStyle().down == this.panel.toggledStyle.down) {
            buff = new Avenger();
        } else if (this.buttonRage.getStyle().down == this.panel.toggledStyle.down) {
            buff = new Rage();
        } else if (this.buttonRageAlt.getStyle().down == this.panel.toggledStyle.down) {
            // The second rage button builds the same Rage type as the first, with no further
            // setup.
            buff = new Rage();
        } else if (this.buttonBleed.getStyle().down == this.panel.toggledStyle.down) {
            buff = new BleedDebuff();
        } else if (this.buttonHaste.getStyle().down == this.panel.toggledStyle.down) {
            buff = new Haste();
        } else if (this.buttonCurse.getStyle().down == this.panel.toggledStyle.down) {
            buff = new Cursed();
        } else if (this.buttonPossess.getStyle().down == this.panel.toggledStyle.down) {
            buff = new ProfessorMcgonagallSkill1$Possessed();
        } else if (this.buttonCharm.getStyle().down == this.panel.toggledStyle.down) {
            buff = new CombatSimCharm();
        } else if (this.buttonBleedOnHit.getStyle().down == this.panel.toggledStyle.down) {
            buff = new BleedOnHit();
        } else if (this.buttonEnergyBlock.getStyle().down == this.panel.toggledStyle.down) {
            buff = new EnergyBlockedBuff();
        } else if (this.buttonDefenseless.getStyle().down == this.panel.toggledStyle.down) {
            buff = new DefenselessDebuff();
        } else if (this.buttonMagicDamage.getStyle().down == this.panel.toggledStyle.down) {
            buff = new MagicDamageIncreaseDebuff();
        } else if (this.buttonPhysDamage.getStyle().down == this.panel.toggledStyle.down) {
            buff = new PhysDamageIncreaseDebuff();
        } else if (this.buttonShield.getStyle().down == this.panel.toggledStyle.down) {
            // The shield is sized to the unit's maximum HP at the moment of the click, so a unit
            // with 500 max HP gets a 500-point shield. This relies on setShieldAmount returning
            // the buff it was called on.
            buff = new SimpleShieldBuff(BuffSlot.SHIELD).setShieldAmount(this.panel.screen.unit.getMaxHP());
        }

        if (buff != null) {
            // The duration applies only to SimpleDurationBuff subclasses. The field holds seconds
            // and is converted to milliseconds, for example "2.5" gives 2500. Text that is not a
            // number leaves the buff unapplied and both dialogs open so the field can be corrected.
            if (buff instanceof SimpleDurationBuff) {
                try {
                    ((SimpleDurationBuff) buff).setDuration((long) (1000.0f * Float.parseFloat(this.panel.durationInput.getText())));
                } catch (NumberFormatException e) {
                    return;
                }
            }
            // The screen's current unit receives the buff and is also passed as the second
            // argument.
            this.panel.screen.unit.addBuff(buff, this.panel.screen.unit);
        }

        // Both dialogs are dismissed even when no button was toggled.
        this.dialog.hide(2, true);
        // The panel is hidden after the dialog that was passed in.
        this.panel.hide(2, true);
    }
}
