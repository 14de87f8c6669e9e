/*
 * Builds a scrollable comparison of per-unit battle statistics, with the player's formation on top
 * and one enemy formation below, each unit drawn as a bar row scaled to the largest value in its
 * half. Three selector models (stat type, aspect, wave) write into the package-private fields here
 * and then call refreshContent, which clears and rebuilds the whole table from those fields.
 * Player values are summed over every BattleStats entry by sumStat, while enemy values come from
 * the single entry at the compared wave's index through statAt. The shared bar segments are reset
 * and refilled for each unit before a row is built from them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Formation;

import java.util.Collection;

/**
 * In-depth look at the battle results
 */
public final class PostBattleDetailsScreen extends HeaderScrollScreen {

    /**
     * The selectors read this too: WaveSelector counts its attacker teams to decide which waves to
     * list.
     */
    BattleStatsSource results;
    /**
     * Set by StatTypeSelector; it picks which BattleStats maps are read and whether the aspect
     * selector is shown.
     */
    CombatStat statType = CombatStat.DAMAGE_DEALT;
    /**
     * TOTAL_DAMAGE means rows get no overlay segment; ASPECT_BONUS and ASPECT_LOSS add a second
     * segment to each row.
     */
    BattleSummaryStat aspect = BattleSummaryStat.TOTAL_DAMAGE;
    /**
     * Index into getAttackerTeams for the top formation.
     */
    Wave selectedWave = Wave.WAVE_1;
    /**
     * Index into getDefenderTeams and getBattleStats for the bottom formation; WaveSelector sets
     * it together with selectedWave.
     */
    Wave compareWave = Wave.WAVE_1;

    public PostBattleDetailsScreen(BattleStatsSource source) {
        super("PostBattleDetailsScreen", UiResources.postBattleDetailsTitle);
        this.results = source;
    }

    @Override
    public void refreshContent() {
        overlayTable.clearChildren();

        // With more than one attacker team the wave tabs are shown; the compare-wave chooser
        // appears only with a single attacker team and several defender teams, so at most one of
        // the two is added.
        boolean canDoHealing = results.getAttackerTeams().size > 1;
        boolean canDoDamaged = !canDoHealing && results.getDefenderTeams().size > 1;

        final WidgetGroup statTypeButton = WidgetFactory.groupWidget(skin, new StatTypeSelector(this), true);
        final WidgetGroup aspectButton = WidgetFactory.groupWidget(skin, new AspectSelector(this), true);

        // wrapTag yields libGDX color markup, e.g. the header text, a newline, then "[green]" +
        // label + "[]", so the stat label is colored by side and stat.
        String topHeader = wrapTag(UiResources.topTeamHeader.toString() + "\n",
                statColor(statType, BattleSummaryStat.TOTAL_DAMAGE, false), statLabel(statType, false));
        switch (statType) {
        case DAMAGE_DEALT:
        case DAMAGE_TAKEN:
            // Only the damage stats carry an aspect, which is appended after the stat label in the
            // aspect's own color.
            if (aspect != BattleSummaryStat.TOTAL_DAMAGE) {
                topHeader = wrapTag(topHeader + "  ", statColor(statType, aspect, false), aspectLabel(aspect));
            }
            break;
        default:
            break;
        }

        overlayTable.add(statTypeButton).expandX().fillX();
        overlayTable.row();

        // Healing and surviving-heroes rows have no aspect split, so their aspect selector is left
        // out; StatTypeSelector also resets aspect to TOTAL_DAMAGE for them.
        if (!(statType == CombatStat.HEALING || statType == CombatStat.SURVIVING_HEROES)) {
            overlayTable.add(aspectButton).expandX().fillX();
            overlayTable.row();
        }
        overlayTable.add(WidgetFactory.shadedHeader(skin, topHeader)).expandX().fillX();
        overlayTable.row();

        if (canDoHealing) {
            final WidgetGroup waveButton = WidgetFactory.groupWidget(skin, new WaveSelector(this), true);
            overlayTable.add(waveButton).expandX().fillX();
        }

        overlayTable.row();


        // Top formation
        BarSegment fillSegment = new BarSegment();
        // Both segments are reused for every row in both halves; the 0.5 and 0.1 fractions set
        // here are replaced for each unit below.
        fillSegment.color = Colors.get(statColor(statType, BattleSummaryStat.TOTAL_DAMAGE, false));
        fillSegment.fraction = 0.5f;
        BarSegment overlaySegment = new BarSegment();
        overlaySegment.compact = true;
        overlaySegment.color = Colors.get("white");
        overlaySegment.fraction = 0.1f;
        // selectedWave's index must be within getAttackerTeams, or get throws.
        final Formation player = results.getAttackerTeams().get(selectedWave.getIndex());
        // topMax is the bar scale: the largest per-unit total, plus that unit's aspect loss when
        // the loss aspect is chosen, so the loss overlay also fits within a full bar. E.g. totals
        // 600 and 500 with losses 200 and 100 give topMax 800.
        float topMax = 0;
        for (UnitData unit : player.units.values()) {
            float value = sumStat(results, results.getBattleStats(), unit, statType, BattleSummaryStat.TOTAL_DAMAGE);
            if (aspect == BattleSummaryStat.ASPECT_LOSS) {
                value += sumStat(results, results.getBattleStats(), unit, statType, BattleSummaryStat.ASPECT_LOSS);
            }
            topMax = Math.max(topMax, value);
        }

        int count = 0;
        for (final UnitData unit : player.units.values()) {
            // Value, fraction and overrideValue of both segments are zeroed first, so these
            // numbers never carry over from the previous unit.
            fillSegment.value = 0;
            fillSegment.fraction = 0;
            fillSegment.overrideValue = 0;
            overlaySegment.value = 0;
            overlaySegment.fraction = 0;
            overlaySegment.overrideValue = 0;
            // Surviving heroes are scaled by the unit's own team max HP rather than by topMax.
            if (statType == CombatStat.SURVIVING_HEROES) {
                fillSegment.value = (long) sumStat(results, results.getBattleStats(), unit, statType,
                        BattleSummaryStat.TOTAL_DAMAGE);
                // The fraction is the stat over getTeamUnitMaxHp for the unit. A survival of 0 is
                // replaced by a full bar showing max HP.
                if (results.getTeamUnitMaxHp(unit) == 0.0f) {
                    fillSegment.value = (long) unit.getStat(ItemStat.MAX_HP);
                    fillSegment.fraction = 1.0f;
                } else {
                    fillSegment.fraction = (float) fillSegment.value / results.getTeamUnitMaxHp(unit);
                }
                // Only surviving-heroes bars are drawn highlighted.
                fillSegment.highlighted = true;
            } else {
                // A zero topMax (nothing recorded for any unit) gives empty bars instead of
                // dividing by zero; otherwise, e.g. values 200 and 800 with topMax 800 give
                // fractions 0.25 and 1.0.
                if (topMax > 0) {
                    fillSegment.value = (long) sumStat(results, results.getBattleStats(), unit, statType,
                            BattleSummaryStat.TOTAL_DAMAGE);
                    fillSegment.fraction = (float) fillSegment.value / (float) topMax;
                } else {
                    fillSegment.value = 0;
                    fillSegment.fraction = 0f;
                }
                fillSegment.highlighted = false;
            }
            // count gives each row its position in this half and restarts at zero for the enemy
            // half.
            BattleStatRow statRow = new BattleStatRow(this, skin, count++, false, unit);
            if (aspect != BattleSummaryStat.TOTAL_DAMAGE) {
                overlaySegment.color = Colors.get(statColor(statType, aspect, false));
                // A unit with an empty bar gets an empty overlay too.
                if (fillSegment.fraction > 0f) {
                    // The bonus is drawn as part of the total: the overlay keeps the full length
                    // and the fill shrinks to the part without the bonus. E.g. total 800, bonus
                    // 200, topMax 800 give an overlay of 200 at 1.0 and a fill of 600 at 0.75 with
                    // overrideValue 800.
                    if (aspect == BattleSummaryStat.ASPECT_BONUS) {
                        long aspectValue = (long) sumStat(results, results.getBattleStats(), unit, statType, aspect);
                        float adjustedPercent = (float) (fillSegment.value - aspectValue) / topMax;
                        overlaySegment.value = aspectValue;
                        overlaySegment.fraction = aspectValue == 0 ? 0f : fillSegment.fraction;
                        overlaySegment.negative = false;
                        fillSegment.fraction = adjustedPercent;
                        fillSegment.overrideValue = fillSegment.value;
                        fillSegment.value = fillSegment.value - overlaySegment.value;
                    } else if (aspect == BattleSummaryStat.ASPECT_LOSS) {
                        long aspectValue = (long) sumStat(results, results.getBattleStats(), unit, statType, aspect);
                        float adjustedPercent = (float) (fillSegment.value + aspectValue) / topMax;
                        overlaySegment.value = aspectValue;
                        overlaySegment.fraction = aspectValue == 0 ? 0f : adjustedPercent;
                        overlaySegment.negative = true;
                    }
                } else {
                    overlaySegment.value = 0;
                    overlaySegment.fraction = 0f;
                    overlaySegment.negative = false;
                }
                // The top half passes the fill before the overlay; the bottom half passes them in
                // the opposite order.
                statRow.setBars(false, false, fillSegment, overlaySegment);
            } else {
                statRow.setBars(false, false, fillSegment);
            }
            // The number is shown only on a surviving-heroes row whose bar is empty, such as a
            // unit with zero health.
            if (statType == CombatStat.SURVIVING_HEROES && fillSegment.fraction <= 0.0f) {
                statRow.setValueVisible(true);
            } else {
                statRow.setValueVisible(false);
            }
            overlayTable.add(statRow).expandX().fillX();
            overlayTable.row();
            // Rows are sent behind the selector widgets, which are brought to the front at the
            // end.
            statRow.toBack();
        }

        String bottomHeader = UiResources.bottomTeamHeader.toString() + "\n";
        switch (statType) {
        case DAMAGE_DEALT:
        case DAMAGE_TAKEN:
            if (aspect != BattleSummaryStat.TOTAL_DAMAGE) {
                // In the bottom header the aspect label comes before the stat label, the reverse
                // of the top header.
                bottomHeader = wrapTag(bottomHeader, statColor(statType, aspect, true), aspectLabel(aspect)) + "  ";
            }
            break;
        default:
            break;
        }
        bottomHeader = wrapTag(bottomHeader, statColor(statType, BattleSummaryStat.TOTAL_DAMAGE, true), statLabel(statType, true));


        // Bottom formation
        overlayTable.add(WidgetFactory.shadedHeader(skin, bottomHeader)).expandX().fillX();
        overlayTable.row();

        // Here the compare-wave chooser picks which defender team and which stats entry the bottom
        // half reads.
        if (canDoDamaged) {
            final WidgetGroup compareWaveButton = WidgetFactory.groupWidget(skin, new WaveChoiceModel(this), true);
            overlayTable.add(compareWaveButton).expandX().fillX();
        }


        overlayTable.row();
        // The fill switches to the enemy total color; the overlay's color is set per row when an
        // aspect is chosen.
        fillSegment.color = Colors.get(statColor(statType, BattleSummaryStat.TOTAL_DAMAGE, true));
        // compareWave must index into getDefenderTeams. Enemy values come from one wave through
        // statAt, not a sum over waves.
        final Formation enemy = results.getDefenderTeams().get(compareWave.getIndex());
        // bottomMax follows the same rule as topMax, but uses only the compared wave's stats
        // entry.
        float bottomMax = 0;
        for (UnitData unit : enemy.units.values()) {
            float value = statAt(results, compareWave.getIndex(), unit, statType, BattleSummaryStat.TOTAL_DAMAGE);
            if (aspect == BattleSummaryStat.ASPECT_LOSS) {
                value += statAt(results, compareWave.getIndex(), unit, statType, aspect);
            }
            bottomMax = Math.max(bottomMax, value);
        }
        count = 0;
        for (final UnitData unit : enemy.units.values()) {
            fillSegment.value = 0;
            fillSegment.fraction = 0;
            fillSegment.overrideValue = 0;
            overlaySegment.value = 0;
            overlaySegment.fraction = 0;
            overlaySegment.overrideValue = 0;
            if (statType == CombatStat.SURVIVING_HEROES) {
                fillSegment.value = (long) statAt(results, compareWave.getIndex(), unit, statType,
                        BattleSummaryStat.TOTAL_DAMAGE);
                // Enemy survival uses getRoundUnitMaxHp and the round health read by statAt, not
                // the team values used in the top half.
                if (results.getRoundUnitMaxHp(unit) == 0.0f) {
                    fillSegment.value = (long) unit.getStat(ItemStat.MAX_HP);
                    fillSegment.fraction = 1.0f;
                } else {
                    fillSegment.fraction = (float) fillSegment.value / results.getRoundUnitMaxHp(unit);
                }
                fillSegment.highlighted = true;
            } else {
                if (bottomMax > 0) {
                    fillSegment.value = (long) statAt(results, compareWave.getIndex(), unit, statType,
                            BattleSummaryStat.TOTAL_DAMAGE);
                    fillSegment.fraction = (float) fillSegment.value / (float) bottomMax;
                } else {
                    fillSegment.value = 0;
                    fillSegment.fraction = 0f;
                }
                fillSegment.highlighted = false;
            }
            BattleStatRow statRow = new BattleStatRow(this, skin, count++, true, unit);
            if (aspect != BattleSummaryStat.TOTAL_DAMAGE) {
                overlaySegment.color = Colors.get(statColor(statType, aspect, true));
                if (fillSegment.fraction > 0f) {
                    if (aspect == BattleSummaryStat.ASPECT_BONUS) {
                        long aspectValue = (long) statAt(results, compareWave.getIndex(), unit, statType, aspect);
                        // Same bonus split as in the top half, scaled by bottomMax.
                        float adjustedPercent = (float) (fillSegment.value - aspectValue) / bottomMax;
                        overlaySegment.value = aspectValue;
                        overlaySegment.fraction = aspectValue == 0 ? 0f : fillSegment.fraction;
                        overlaySegment.negative = false;
                        fillSegment.fraction = adjustedPercent;
                        fillSegment.overrideValue = fillSegment.value;
                        fillSegment.value = fillSegment.value - overlaySegment.value;
                    } else if (aspect == BattleSummaryStat.ASPECT_LOSS) {
                        long aspectValue = (long) statAt(results, compareWave.getIndex(), unit, statType, aspect);
                        float adjustedPercent = (float) (fillSegment.value + aspectValue) / bottomMax;
                        overlaySegment.value = aspectValue;
                        overlaySegment.fraction = aspectValue == 0 ? 0f : adjustedPercent;
                        overlaySegment.negative = true;
                    }
                } else {
                    overlaySegment.fraction = 0f;
                    overlaySegment.value = 0;
                    overlaySegment.negative = false;
                }
                statRow.setBars(true, false, overlaySegment, fillSegment);
            } else {
                statRow.setBars(true, false, fillSegment);
            }
            if (statType == CombatStat.SURVIVING_HEROES && fillSegment.fraction <= 0.0f) {
                statRow.setValueVisible(true);
            } else {
                statRow.setValueVisible(false);
            }
            overlayTable.add(statRow).expandX().fillX();
            overlayTable.row();
            statRow.toBack();

        }

        overlayTable.row();
        // An empty cell that expands vertically takes the spare height, which keeps the rows at
        // the top.
        overlayTable.add().expandY();

        // These are brought forward after every row was sent back, so the selector buttons draw
        // over the rows; the stat type button ends up in front of the aspect button.
        aspectButton.toFront();
        statTypeButton.toFront();
    }

    /**
     * Adds the player-side value for one unit over every BattleStats entry, reading 0 for units
     * missing from a map; each addition truncates the float into the long total, so 120.7 and 80.2
     * sum to 200. Surviving heroes instead returns the team health on the first entry, or 0 if
     * statsList is empty.
     */
    private static float sumStat(BattleStatsSource results, Iterable<BattleStats> statsList, UnitData unit, CombatStat type,
            BattleSummaryStat stat) {
        long ret = 0;
        for (final BattleStats stats : statsList) {
            switch (type) {
            case DAMAGE_DEALT:
                switch (stat) {
                case ASPECT_BONUS:
                    ret += stats.attackerScaleGainGiven.get(unit, 0f);
                    break;
                case ASPECT_LOSS:
                    ret += stats.attackerScaleLossGiven.get(unit, 0f);
                    break;
                case TOTAL_DAMAGE:
                    ret += stats.attackerSkillDealt.get(unit, 0f);
                    break;
                default:
                    break;
                }
                break;
            case DAMAGE_TAKEN:
                switch (stat) {
                case ASPECT_BONUS:
                    ret += stats.attackerScaleGainReceived.get(unit, 0f);
                    break;
                case ASPECT_LOSS:
                    ret += stats.attackerScaleLossReceived.get(unit, 0f);
                    break;
                case TOTAL_DAMAGE:
                    ret += stats.attackerSkillTaken.get(unit, 0f);
                    break;
                default:
                    break;
                }
                break;
            case HEALING:
                ret += stats.attackerStrikeDealt.get(unit, 0f);
                break;
            case SURVIVING_HEROES:
                return results.getTeamUnitHealth(unit);
            default:
                break;
            }
        }
        return ret;
    }

    /**
     * Reads the defender-side value for one unit from the single BattleStats entry at index, and
     * any exception, such as an index outside the list, yields 0. For damage dealt, an aspect
     * other than the three named ones falls back to the strike map; for damage taken it yields 0.
     */
    private static float statAt(BattleStatsSource results, int index, UnitData unit, CombatStat type, BattleSummaryStat stat) {
        try {
            switch (type) {
            case DAMAGE_DEALT:
                switch (stat) {
                case ASPECT_BONUS:
                    return results.getBattleStats().get(index).defenderScaleGainGiven.get(unit, 0f);
                case ASPECT_LOSS:
                    return results.getBattleStats().get(index).defenderScaleLossGiven.get(unit, 0f);
                case TOTAL_DAMAGE:
                    return results.getBattleStats().get(index).defenderSkillDealt.get(unit, 0f);
                default:
                    return results.getBattleStats().get(index).defenderStrikeDealt.get(unit, 0f);
                }
            case DAMAGE_TAKEN:
                switch (stat) {
                case ASPECT_BONUS:
                    return results.getBattleStats().get(index).defenderScaleGainReceived.get(unit, 0f);
                case ASPECT_LOSS:
                    return results.getBattleStats().get(index).defenderScaleLossReceived.get(unit, 0f);
                case TOTAL_DAMAGE:
                    return results.getBattleStats().get(index).defenderSkillTaken.get(unit, 0f);
                default:
                    break;
                }
                break;
            case HEALING:
                return results.getBattleStats().get(index).defenderStrikeDealt.get(unit, 0f);
            case SURVIVING_HEROES:
                // If no stats entry exists for this wave, the unit is shown at its full round max
                // HP; e.g. with 2 entries, index 2 takes this path.
                if (results.getBattleStats().size - 1 < index) {
                    return results.getRoundUnitMaxHp(unit);
                }

                return results.getRoundUnitHealth(unit);
            default:
                break;
            }
        } catch (Exception e) {
            return 0f;
        }
        return 0f;
    }

    /**
     * The enemy side swaps the dealt and taken labels, while healing and survival use one label
     * for both sides; any other stat yields an empty label.
     */
    private static CharSequence statLabel(CombatStat stat, boolean enemy) {
        switch (stat) {
        case DAMAGE_DEALT:
            return enemy ? UiResources.damageTakenLabel : UiResources.damageDealtLabel;
        case DAMAGE_TAKEN:
            return enemy ? UiResources.damageDealtLabel : UiResources.damageTakenLabel;
        case HEALING:
            return UiResources.healingLabel;
        case SURVIVING_HEROES:
            return UiResources.survivingHeroesLabel;
        default:
            break;
        }
        return "";
    }

    private static CharSequence aspectLabel(BattleSummaryStat aspect) {
        switch (aspect) {
        case ASPECT_BONUS:
            return UiResources.aspectBonusLabel;
        case ASPECT_LOSS:
            return UiResources.aspectLossLabel;
        default:
            break;
        }
        return "";
    }

    /**
     * Wraps body in a color tag, e.g. wrapTag("A", "red", "B") gives "A[red]B[]", where "[]" ends
     * the color in libGDX markup.
     */
    private static String wrapTag(String prefix, String colorName, CharSequence body) {
        return prefix + "[" + colorName + "]" + body + "[]";
    }

    /**
     * Returns a color name for Colors.get and wrapTag. Aspect colors are the same on both sides,
     * while totals, healing and survival use a different color for the enemy side.
     */
    private static String statColor(CombatStat stat, BattleSummaryStat aspect, boolean enemy) {
        switch (stat) {
        case DAMAGE_DEALT:
            switch (aspect) {
            case ASPECT_BONUS:
                return "yellow";
            case ASPECT_LOSS:
                return "orange";
            case TOTAL_DAMAGE:
                return enemy ? "red" : "green";
            default:
                return "white";
            }
        case DAMAGE_TAKEN:
            switch (aspect) {
            case ASPECT_BONUS:
                return "yellow";
            case ASPECT_LOSS:
                return "orange";
            case TOTAL_DAMAGE:
                return enemy ? "red" : "green";
            default:
                return "white";
            }
        case HEALING:
            return enemy ? "bright_purple" : "bright_blue";
        case SURVIVING_HEROES:
            return enemy ? "red" : "green";
        default:
            break;
        }
        return "white";
    }
}
