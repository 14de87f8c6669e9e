/*
 * Stacking slow applied by the Jelly Cube's splash, lowering movement and attack speed by stacks
 * times perStackAmount. Every slime debuff counts as the same buff under the STACK rule. When
 * another one is added to the same unit, this instance gains a stack, up to maxStacks, and
 * recomputes its reductions through applyModifiers.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.buff.BuffResult2;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;

public class JellyCubeSkill2$JellySlimeDebuff
  extends Slow
  implements IOtherBuffAddAwareBuff
{
  private float amount;
  private JellyCubeSkill2 skill;
  /**
   * Starts at one. The health check calls applyModifiers before adding the buff, so amount is
   * already set when the buff lands.
   */
  private int stacks = 1;
  private ObjectFloatMap<ItemStat> statMap = new ObjectFloatMap<ItemStat>();
  private BattleUnit target;
  private float perStackAmount;
  private int maxStacks;
  
  public JellyCubeSkill2$JellySlimeDebuff(JellyCubeSkill2 skill, BattleUnit target, float perStackAmount, int maxStacks) {
    this.skill = skill;
    this.target = target;
    this.perStackAmount = perStackAmount;
    this.maxStacks = maxStacks;
  }
  
  @Override
  public final float getComparativeValue() { return amount; }
  
  @Override
  public final boolean onOtherBuffAdd(GameEntity buffOwner, GameEntity buffSource, LabeledBuff buff)
  {
    boolean rv = super.onOtherBuffAdd(buffOwner, buffSource, buff);
    if ((buff instanceof JellyCubeSkill2$JellySlimeDebuff)) {
      // Stacks rise only while below maxStacks, so further applications at the cap leave the
      // amount unchanged.
      if (stacks < maxStacks) {
        stacks += 1;
        applyModifiers();
      }
    }
    
    return rv;
  }
  
  protected final void applyModifiers()
  {
    // With perStackAmount 0.1 and three stacks, both speed reductions become 0.3. The map is
    // cleared first so only the current total is kept.
    amount = (stacks * perStackAmount);
    statMap.clear();
    statMap.put(ItemStat.MOVEMENT_SPEED_MODIFIER, amount);
    statMap.put(ItemStat.ATTACK_SPEED_MODIFIER, amount);
    target.recalculateStats();
    setStatReductions(statMap);
  }
  
  @Override
  protected final boolean isSameBuff(LabeledBuff buff, GameEntity source) { return buff instanceof JellyCubeSkill2$JellySlimeDebuff; }
  
  @Override
  protected final int getStackRule(LabeledBuff buff, GameEntity source) {
    return BuffResult2.STACK;
  }
}
