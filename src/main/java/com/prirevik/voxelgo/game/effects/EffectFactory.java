/*
 * Static factory that hands out the event and effect objects passed between game logic, rendering
 * and tutorial code. Every method except createSubtitledTrailState takes its instance from the
 * libGDX pool kept for that class, through obtainFromPool, then fills it with setters or direct
 * field writes and returns it. Overloads of createTimingState, createTargetConfig and
 * createOffsetConfig supply default arguments and each funnel into one full form, where the
 * particle configs log a warning when no bone name or position is given. Because instances come
 * from shared pools, one returned here may have been used before.
 */
package com.prirevik.voxelgo.game.effects;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.objects.ObjectManager;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RankingCategory;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.render.LootChestRenderable;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.render.UnitView;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;
import com.prirevik.voxelgo.util.GdxPools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EffectFactory {

    /**
     * Used only by the two particle builders below, to warn when a particle has no follow bone or
     * no source location.
     */
    private static Log LOG = LogFactory.getLog(EffectFactory.class);

    private static boolean initialized = false;

    // Takes an instance from its pool and lets it remember that pool for its later release.
    private static <T extends PooledEvent> T obtainFromPool(Class<T> clazz) {
        // Pools.get returns the single pool libGDX keeps for this class, creating it on first
        // request, so every caller asking for the same class shares that pool.
        Pool<T> pool = Pools.get(clazz);
        // obtain hands back a free instance when the pool has one and a new one otherwise, which
        // is why each factory method sets the fields its event carries right after this call.
        T result = pool.obtain();
        result.setPool(pool);
        return result;
    }

    /**
     * Takes a time marker and stamps it through markNow at creation, not later.
     */
    public static TimeMarkState createEvent() {
        TimeMarkState result = obtainFromPool(TimeMarkState.class);
        result.markNow();
        return result;
    }

    /**
     * Ties a tutorial event type to the player it concerns.
     */
    public static TutorialEvent createTutorialEvent(Player player, TutorialEventType eventType) {
        TutorialEvent result = obtainFromPool(TutorialEvent.class);
        result.setPlayer(player);
        result.setEventType(eventType);
        return result;
    }

    /**
     * No field is set here; the caller gets only an instance of the type.
     */
    public static NoopStateA createGlobalEvent() {
        return obtainFromPool(NoopStateA.class);
    }

    /**
     * Writes the manager and the count straight into the scene and count fields rather than
     * through setters.
     */
    public static CountState createEvent(ObjectManager manager, int count) {
        CountState result = obtainFromPool(CountState.class);
        result.scene = manager;
        result.count = count;
        return result;
    }

    /**
     * The war-points value is stored as given, with no range check, so zero or negative values
     * pass through.
     */
    public static IntState warPointsEvent(int value) {
        IntState result = obtainFromPool(IntState.class);
        result.setValue(value);
        return result;
    }

    /**
     * The player goes in through setItem and the slot number through setCount.
     */
    public static SlotState createSlotState(Player player, int slot) {
        SlotState result = obtainFromPool(SlotState.class);
        result.setItem(player);
        result.setCount(slot);
        return result;
    }

    public static SourceEffect createSourceEffect(SlotEntry source) {
        SourceEffect result = obtainFromPool(SourceEffect.class);
        result.setSource(source);
        return result;
    }

    /**
     * The essence tier becomes the payload and the chapter tier becomes the kind.
     */
    public static ActionState createActionState(Tier chapter, EssenceTier stageNum) {
        ActionState result = obtainFromPool(ActionState.class);
        result.setPayload(stageNum);
        result.setKind(chapter);
        return result;
    }

    /**
     * The position is set before the floor; x and y are stored as given, with no bounds check
     * here.
     */
    public static DungeonPosition createDungeonPosition(DungeonState floor, int x, int y) {
        DungeonPosition result = obtainFromPool(DungeonPosition.class);
        result.setPosition(x, y);
        result.setFloor(floor);
        return result;
    }

    /**
     * Both the ranking category and the relay flag go in through a single setState call.
     */
    public static ModeState createModeState(RankingCategory leaderboard, boolean playingEventRelayResult) {
        ModeState result = obtainFromPool(ModeState.class);
        result.setState(leaderboard, playingEventRelayResult);
        return result;
    }

    /**
     * Wraps a single entity as a UnitEvent.
     */
    public static UnitEvent createUnitEvent(GameEntity owner) {
        UnitEvent result = obtainFromPool(UnitEvent.class);
        result.setEntity(owner);
        return result;
    }

    /**
     * The token array is assigned by reference to the items field, so later changes to that array
     * show through the event.
     */
    public static ItemListState createItemListState(GameEntity owner, Array<BattleUnit> tokens) {
        ItemListState result = obtainFromPool(ItemListState.class);
        result.setEntity(owner);
        result.items = tokens;
        return result;
    }

    /**
     * A bare entity event for the owner: its action was cut short (a cast finished early, a stun
     * or a charm took over).
     */
    @SuppressWarnings("unchecked")
    public static EntityEvent<GameEntity> createEntityEvent(GameEntity owner) {
        // EntityEvent.class is a raw class literal, so the pooled instance becomes an
        // EntityEvent<GameEntity> through an unchecked conversion, which the annotation on the
        // method silences.
        EntityEvent<GameEntity> result = obtainFromPool(EntityEvent.class);
        result.setEntity(owner);
        return result;
    }

    /**
     * Same shape as createUnitEvent but yields a HeroEvent.
     */
    public static HeroEvent createHeroEvent(GameEntity owner) {
        HeroEvent result = obtainFromPool(HeroEvent.class);
        result.setEntity(owner);
        return result;
    }

    /**
     * The owner is stored as attacker and the target as target; no delay or skill is attached.
     */
    public static ToggleActionEvent createToggleActionEvent(GameEntity owner, GameEntity target) {
        ToggleActionEvent result = obtainFromPool(ToggleActionEvent.class);
        result.setAttacker(owner);
        result.setTarget(target);
        return result;
    }

    /**
     * Fills attacker, target, delay, the damage type as source, the active flag, the zombie flag
     * through setStopped, and the skill instance.
     */
    public static SkillEvent createSkillEvent(GameEntity owner, GameEntity target, float delay, DamageType source, boolean active, boolean zombie, SkillInstance skill) {
        SkillEvent result = obtainFromPool(SkillEvent.class);
        result.setAttacker(owner);
        result.setTarget(target);
        result.setDelay(delay);
        result.setSource(source);
        result.setActive(active);
        result.setStopped(zombie);
        result.setSkill(skill);
        return result;
    }

    /**
     * Like createSkillEvent but yields a StrikeEvent and sets no stopped flag.
     */
    public static StrikeEvent createStrikeEvent(GameEntity owner, GameEntity target, float delay, DamageType source, boolean active, SkillInstance skill) {
        StrikeEvent result = obtainFromPool(StrikeEvent.class);
        result.setAttacker(owner);
        result.setTarget(target);
        result.setDelay(delay);
        result.setSource(source);
        result.setActive(active);
        result.setSkill(skill);
        return result;
    }

    /**
     * The strength argument is stored as the range and the skill instance as the effect.
     */
    public static AimState createAimState(GameEntity owner, GameEntity target, float strength, SkillInstance skill) {
        AimState result = obtainFromPool(AimState.class);
        result.setAttacker(owner);
        result.setTarget(target);
        result.setRange(strength);
        result.setEffect(skill);
        return result;
    }

    /**
     * Stores the entity, the skill as effect and the duration as given.
     */
    public static DurationEffectState createDurationEffectState(GameEntity owner, float duration, SkillInstance skill) {
        DurationEffectState result = obtainFromPool(DurationEffectState.class);
        result.setEntity(owner);
        result.setEffect(skill);
        result.setDuration(duration);
        return result;
    }

    /**
     * Fills a DelayActionEvent in which the duration argument is stored as the delay between
     * attacker and target.
     */
    public static DelayActionEvent createKnockbackEffect(GameEntity owner, GameEntity target, float duration) {
        DelayActionEvent result = obtainFromPool(DelayActionEvent.class);
        result.setAttacker(owner);
        result.setTarget(target);
        result.setDelay(duration);
        return result;
    }

    /**
     * The buff's owner and the entity it attaches to are stored separately, so they may be one
     * entity or two.
     */
    public static BuffAttachment createBuffAttachment(GameEntity owner, GameEntity target, LabeledBuff buff) {
        BuffAttachment result = obtainFromPool(BuffAttachment.class);
        result.setOwner(owner);
        result.setEntity(target);
        result.setBuff(buff);
        return result;
    }

    /**
     * The id argument is stored through setTime, and the removal flag is written straight to the
     * active field.
     */
    public static BuffTimer createBuffTimer(GameEntity owner, GameEntity unit, LabeledBuff spec, long id, boolean removeSkillAfterDoingDamage) {
        BuffTimer result = obtainFromPool(BuffTimer.class);
        result.setOwner(owner);
        result.setEntity(unit);
        result.setBuff(spec);
        result.setTime(id);
        result.active = removeSkillAfterDoingDamage;
        return result;
    }

    /**
     * Entity plus a ready flag, stored through setEnabled.
     */
    public static ReadyEntityEvent createReadyEntityEvent(GameEntity owner, boolean ready) {
        ReadyEntityEvent result = obtainFromPool(ReadyEntityEvent.class);
        result.setEntity(owner);
        result.setEnabled(ready);
        return result;
    }

    /**
     * The float goes in as the value and the string id as the name.
     */
    public static NamedEntityEvent createNamedEntityEvent(GameEntity owner, float duration, String id) {
        NamedEntityEvent result = obtainFromPool(NamedEntityEvent.class);
        result.setEntity(owner);
        result.setValue(duration);
        result.setName(id);
        return result;
    }

    /**
     * Fills a TimedEntityEvent with the entity and the duration.
     */
    public static TimedEntityEvent energyEvent(GameEntity owner, float duration) {
        TimedEntityEvent result = obtainFromPool(TimedEntityEvent.class);
        result.setEntity(owner);
        result.setDuration(duration);
        return result;
    }

    /**
     * The duration argument is stored as the scale of a ScaledEntityEvent.
     */
    public static ScaledEntityEvent threatEvent(GameEntity owner, float duration) {
        ScaledEntityEvent result = obtainFromPool(ScaledEntityEvent.class);
        result.setEntity(owner);
        result.setScale(duration);
        return result;
    }

    /**
     * Stores the entity with its long timestamp unchanged.
     */
    public static TimestampState createTimestampState(GameEntity owner, long timestamp) {
        TimestampState result = obtainFromPool(TimestampState.class);
        result.setEntity(owner);
        result.setTimestamp(timestamp);
        return result;
    }

    /**
     * Wraps only the entity.
     */
    public static PlainState createPlainState(GameEntity owner) {
        PlainState result = obtainFromPool(PlainState.class);
        result.setEntity(owner);
        return result;
    }

    /**
     * The scene object is the event's entity and the game entity is its owner.
     */
    public static OwnerState createEvent(SceneObject object, GameEntity owner) {
        OwnerState result = obtainFromPool(OwnerState.class);
        result.setEntity(object);
        result.setOwner(owner);
        return result;
    }

    public static SkillEffectState createSkillEvent(GameEntity owner, SkillInstance playerSkill, SkillEventType type) {
        SkillEffectState result = obtainFromPool(SkillEffectState.class);
        // The unit is both the event's entity, which listeners read, and its owner.
        result.setEntity(owner);
        result.setOwner(owner);
        result.setEffect(playerSkill);
        result.setType(type);
        return result;
    }

    /**
     * The unit type passed as killed is stored as the event of an EventState.
     */
    public static EventState createSlotEvent(UnitType killed) {
        EventState result = obtainFromPool(EventState.class);
        result.setEvent(killed);
        return result;
    }

    /**
     * Returns a MessageTrigger holding the given unit type, which its reset later clears to null.
     */
    public static MessageTrigger createStatsEvent(UnitType message) {
        MessageTrigger result = obtainFromPool(MessageTrigger.class);
        result.setMessage(message);
        return result;
    }

    /**
     * The merchant type is stored as the state's type.
     */
    public static KindState createKindState(MerchantType merchantType) {
        KindState result = obtainFromPool(KindState.class);
        result.setType(merchantType);
        return result;
    }

    /**
     * Defaults: start time -1, active, not looping, time scale 1 and not paused.
     */
    public static TimingState createTimingState(GameEntity owner, ParticleEffect2 effect) {
        return createTimingState(owner, effect, -1, true, false, 1f, false);
    }

    /**
     * Only the paused flag is left to its default, false.
     */
    public static TimingState createTimingState(GameEntity owner, ParticleEffect2 effect, long getStartTime, boolean active, boolean repeat, float timeScale) {
        return createTimingState(owner, effect, getStartTime, active, repeat, timeScale, false);
    }

    /**
     * Full form the shorter overloads call; getStartTime is stored as the time, repeat as the loop
     * flag and triggerInCombat as the paused flag.
     */
    public static TimingState createTimingState(GameEntity owner, ParticleEffect2 effect, long getStartTime, boolean active, boolean repeat, float timeScale,
            boolean triggerInCombat) {
        TimingState timingState = obtainFromPool(TimingState.class);
        timingState.setSource(effect);
        timingState.setEntity(owner);
        timingState.setSpeed(timeScale);
        timingState.setTime(getStartTime);
        timingState.setActive(active);
        timingState.setLoop(repeat);
        timingState.setPaused(triggerInCombat);
        return timingState;
    }

    /**
     * Follows the entity's "HitLocation" bone and otherwise matches the form taking a bone name.
     */
    public static TargetConfig createTargetConfig(GameEntity attacker, ParticleEffect2 particle) {
        return createTargetConfig(attacker, "HitLocation", particle);
    }

    /**
     * Delegates with fixed flags; a null bone name still reaches the builder, where it is logged.
     */
    public static TargetConfig createTargetConfig(GameEntity skipCreateSource, String pool, ParticleEffect2 particle) {
        return createTargetConfig(skipCreateSource, pool, particle, true, false);
    }

    public static TargetConfig createTargetConfig(GameEntity attacker, ParticleEffect2 particle, float scale) {
        // Duration -1, required, neither optional nor hidden; only the scale differs from the
        // two-argument form.
        return buildTargetConfig(attacker, "HitLocation", particle, -1, scale, true, false, false);
    }

    private static TargetConfig createTargetConfig(GameEntity skipCreateSource, String pool, ParticleEffect2 particle, boolean playerCreator, boolean skipCreateDest) {
        // The playerCreator and skipCreateDest arguments are ignored here; the result is always
        // required, not optional and not hidden, with duration -1 and scale 1.
        return buildTargetConfig(skipCreateSource, pool, particle, -1, 1f, true, false, false);
    }

    /**
     * The weight argument becomes the duration and the scale is 1; the last flag is not passed on,
     * so optional and hidden are false.
     */
    public static TargetConfig createTargetConfig(GameEntity db2, String skipCreateDest, ParticleEffect2 particle, float weightAtInterval, boolean playerCreator, boolean overrideDefenseEffectWhenSkillsFlattened) {
        return buildTargetConfig(db2, skipCreateDest, particle, weightAtInterval, 1f, playerCreator, false, false);
    }

    /**
     * Here the seventh argument does reach the builder, as the optional flag; hidden stays false.
     */
    public static TargetConfig createTargetConfig(GameEntity skipCreateSource, String pool2, ParticleEffect2 particle, float weightAtInterval, float scale, boolean playerCreator, boolean overrideDefenseEffectWhenSkillsFlattened) {
        return buildTargetConfig(skipCreateSource, pool2, particle, weightAtInterval, scale, playerCreator, overrideDefenseEffectWhenSkillsFlattened, false);
    }

    /**
     * Passes every argument through unchanged and in order.
     */
    public static TargetConfig createTargetConfig(GameEntity skipCreateSource, String pool2, ParticleEffect2 particle, float weightAtInterval, float scale, boolean playerCreator, boolean skipCreateDest, boolean hasParsedPbArgs) {
        return buildTargetConfig(skipCreateSource, pool2, particle, weightAtInterval, scale, playerCreator, skipCreateDest, hasParsedPbArgs);
    }

    /**
     * Shared by all createTargetConfig forms; for example createTargetConfig(unit, p) arrives here
     * with bone "HitLocation", duration -1 and scale 1, then leaves required true with optional
     * and hidden false.
     */
    private static TargetConfig buildTargetConfig(GameEntity skipCreateSource, String pool2, ParticleEffect2 particle, float weightAtInterval, float scale, boolean playerCreator, boolean skipCreateDest, boolean hasParsedPbArgs) {
        TargetConfig result = obtainFromPool(TargetConfig.class);
        result.setDefinition(particle);
        // With a bone name the config is bound to that entity and bone; with null it stays
        // unbound, a warning is logged, and the remaining fields are still filled in.
        if (pool2 != null) {
            result.bind(skipCreateSource, pool2);
        } else {
            LOG.warn("Trying to spawn particle without a follow bone: " + particle);
        }
        result.setDuration(weightAtInterval);
        // The requested scale is passed with the particle to VFXUtil.getCustomVFXEventScale, and
        // that call's result is what gets stored.
        result.setScale(VFXUtil.getCustomVFXEventScale(particle, scale));
        // Required, optional and hidden come from the three trailing flags, in that order.
        result.setRequired(playerCreator);
        result.setOptional(skipCreateDest);
        result.setHidden(hasParsedPbArgs);
        return result;
    }

    public static OffsetConfig createOffsetConfig(GameEntity skipCreateSource, ParticleEffect2 particle, float radius, float seed) {
        // The position vector is borrowed from a pool and returned once the config has copied it.
        Vector3 pos = GdxPools.obtainVector3();
        DropHelper.computeHitLocation(skipCreateSource, pos);
        // The seed argument is dropped here; the scale is always 1 on this path.
        OffsetConfig result = createOffsetConfig(pos, particle, radius, 1f);
        GdxPools.freeVector3(pos);
        return result;
    }

    /**
     * Uses the given position directly; the destination handed to the builder is always null.
     */
    public static OffsetConfig createOffsetConfig(Vector3 skipCreateSource, ParticleEffect2 particle, float radius, float seed) {
        return buildOffsetConfig(skipCreateSource, null, particle, radius, seed);
    }

    private static OffsetConfig buildOffsetConfig(Vector3 skipCreateSource, Vector3 skipCreateDest, ParticleEffect2 particle, float radius, float seed) {
        OffsetConfig result = obtainFromPool(OffsetConfig.class);
        result.setDefinition(particle);
        // With a position the offset is set from it; with null the config gets no offset and only
        // a warning is logged.
        if (skipCreateSource != null) {
            result.setOffset(skipCreateSource);
        } else {
            LOG.warn("Trying to spawn particle without a source location: " + particle);
        }
        // Callers pass the duration (-1 for none) and then the scale, as to createTargetConfig.
        result.setDuration(radius);
        // The same fourth value feeds both setScale and setRadius: createOffsetConfig(entity, p,
        // -1, 2f) ends with duration -1, scale 1 and radius 1, because the entity form replaced
        // the 2 with 1.
        result.setScale(seed);
        result.setRadius(seed);
        return result;
    }

    /**
     * Built with new rather than taken from a pool, so setPool is never called on it; owner must
     * be non-null because its unit type selects the trail, and the duration is stored as speed.
     */
    public static SubtitledTrailState createSubtitledTrailState(BattleUnit owner, String subtitle, String trail, float duration) {
        SubtitledTrailState result = new SubtitledTrailState();
        result.setOwner(owner);
        result.setTrailName(trail);
        result.setSpeed(duration);
        result.setSubtitle(subtitle);
        result.trail = TrailDisplayDataUtil.getTrail(owner.getUnitType(), trail);
        return result;
    }

    public static LabeledEntityEvent createLabeledEntityEvent(GameEntity owner, String sound) {
        // Uses a scale of 1.
        return createLabeledEntityEvent(owner, sound, 1f);
    }

    public static LabeledEntityEvent createLabeledEntityEvent(GameEntity owner, String sound, float scale) {
        LabeledEntityEvent result = obtainFromPool(LabeledEntityEvent.class);
        result.setEntity(owner);
        result.setLabel(sound);
        result.setScale(scale);
        return result;
    }

    /**
     * Stores the entity, the sound label and the index as given.
     */
    public static LabelIndexState createLabelIndexState(GameEntity owner, String sfx, int i) {
        LabelIndexState result = obtainFromPool(LabelIndexState.class);
        result.setEntity(owner);
        result.setLabel(sfx);
        result.setIndex(i);
        return result;
    }

    /**
     * No field is set on the idle state.
     */
    public static IdleState createIdleState() {
        IdleState result = obtainFromPool(IdleState.class);
        return result;
    }

    /**
     * Returns a pooled BlankState with no field set.
     */
    public static BlankState createBlankState() {
        return obtainFromPool(BlankState.class);
    }

    /**
     * Returns a NameState holding the entity and the name.
     */
    public static NameState createLabelEffect(GameEntity owner, String name) {
        NameState result = obtainFromPool(NameState.class);
        result.setEntity(owner);
        result.setName(name);
        return result;
    }

    /**
     * The unlocked chest renderable is stored as the value next to its source unit.
     */
    public static ValueState createValueState(BattleUnit sourceUnit, LootChestRenderable unlocked) {
        ValueState result = obtainFromPool(ValueState.class);
        result.setEntity(sourceUnit);
        result.setValue(unlocked);
        return result;
    }

    /**
     * Stores the given string as the label.
     */
    public static LabelState createLabelState(BattleUnit sourceUnit, String ok) {
        LabelState result = obtainFromPool(LabelState.class);
        result.setEntity(sourceUnit);
        result.setLabel(ok);
        return result;
    }

    /**
     * Returns a TextState whose text is the skin name.
     */
    public static TextState createAnimationEvent(BattleUnit sourceUnit, String skinName) {
        TextState result = obtainFromPool(TextState.class);
        result.setEntity(sourceUnit);
        result.setText(skinName);
        return result;
    }

    /**
     * The style is an int code stored unchanged alongside the text and the target.
     */
    public static FloatingTextEvent createTextEffect(GameEntity target, String text, int style) {
        FloatingTextEvent result = obtainFromPool(FloatingTextEvent.class);
        result.setEntity(target);
        result.setText(text);
        result.setStyle(style);
        return result;
    }

    /**
     * Returns an EmptyConfigState that records only the unit.
     */
    public static EmptyConfigState viewRemoved(BattleUnit owner) {
        EmptyConfigState result = obtainFromPool(EmptyConfigState.class);
        result.setEntity(owner);
        return result;
    }

    /**
     * Source is stored as attacker, dest as target, scale as scale and vel as strength.
     */
    public static ScaleState createEffect(GameEntity skipCreateSource, GameEntity skipCreateDest, float scale, float vel) {
        ScaleState result = obtainFromPool(ScaleState.class);
        result.setAttacker(skipCreateSource);
        result.setTarget(skipCreateDest);
        result.setScale(scale);
        result.setStrength(vel);
        return result;
    }

    /**
     * Returns an EmptyTargetState that records only the unit.
     */
    public static EmptyTargetState createRestoreEvent(BattleUnit owner) {
        EmptyTargetState result = obtainFromPool(EmptyTargetState.class);
        result.setEntity(owner);
        return result;
    }

    /**
     * Pairs the unit with its view, stored as the config.
     */
    public static ConfigState createConfigState(BattleUnit owner, UnitView config) {
        ConfigState result = obtainFromPool(ConfigState.class);
        result.setEntity(owner);
        result.setConfig(config);
        return result;
    }

    /**
     * Starts shown but inactive: show(true) is called, then setActive(false).
     */
    public static VisibleEntityEvent createVisibleEntityEvent(GameEntity owner) {
        VisibleEntityEvent result = obtainFromPool(VisibleEntityEvent.class);
        result.setEntity(owner);
        result.show(true);
        result.setActive(false);
        return result;
    }

}
