/*
 * Central audio service that plays one-shot and owner-tracked sound effects, plays and crossfades
 * menu and battle music, and drives every fade through one TweenManager that update must advance.
 * Owned sounds are kept per owner in soundsByOwner as pooled entries that hold the Sound and its
 * instance id, so the five EventBus handlers registered at construction can pause, resume, fade or
 * stop them together. soundCounts keeps a round-robin variant counter per owner, with the null key
 * serving unowned sounds. currentMusic, currentMusicName and battleMusic are shared with the load
 * callbacks, which fill them when an asset finishes loading.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.game.data.audio.ImpactSounds;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.IdleState;
import com.prirevik.voxelgo.game.effects.BlankState;
import com.prirevik.voxelgo.game.effects.NoopStateB;
import com.prirevik.voxelgo.game.effects.LabeledEntityEvent;
import com.prirevik.voxelgo.game.effects.VisibleEntityEvent;
import com.prirevik.voxelgo.game.objects.BattleListener;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.BuffTarget;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helper for managing sounds and music that also lets us
 * track sounds for an object, so they all can be stopped
 * together
 */
public final class SoundManager implements BattleListener {
    /**
     * Fade durations returned by musicVolumeFor and used by fadeOutMusic. They are set in the
     * static block at the end of the class and use the same time units as the delta passed to
     * update.
     */
    private static float mainMusicStartFade;
    private static float mainMusicSwitchFade;
    private static float battleMusicStartFade;
    private static float battleMusicSwitchFade;
    private static float defaultMusicFade;
    private static float fadeOutDuration;
    /**
     * Supplies the device volume for the play gates. It is null until setSystemInfo is called, and
     * every play call reads it through getSystemVolume.
     */
    private DeviceInfo systemInfo;
    private boolean sfxEnabled;
    private boolean musicEnabled;
    /**
     * Menu-side track and its asset path. playMusic and MusicLoadCallback set the two together,
     * and stopCurrentMusic clears them together.
     */
    final AtomicReference<Music> currentMusic;
    final AtomicReference<String> currentMusicName;
    /**
     * Battle track, kept apart from currentMusic so that starting battle music can stop the menu
     * track and the reverse.
     */
    final AtomicReference<Music> battleMusic;
    /**
     * Sounds started by playOwnedSound, grouped by owner. Sounds from playSound are returned to
     * the caller and are never stored here.
     */
    final Map<BuffTarget, Array<PooledSound>> soundsByOwner;
    /**
     * Per-owner map from ImpactSounds.toAlternateName of a path to the index of the next variant
     * to play. The null key serves playSound.
     */
    private final Map<BuffTarget, Map<String, Integer>> soundCounts;
    /**
     * Recycles PooledSound entries. stopSounds and stopAllSounds return entries here after killing
     * their tweens.
     */
    private final Pool<PooledSound> playbackPool;
    private aurelienribon.tweenengine.TweenManager tweenManager;
    private float sfxVolume;
    private float musicVolume;
    /**
     * Threshold above which playOwnedSound scales down its play chance. soundsThisSecond counts
     * plays since lastResetTime, and update resets it.
     */
    private int maxSoundsPerSecond;
    private int soundsThisSecond;
    private long lastResetTime;
    VoxelAssetManager assetManager;
    /**
     * Created on the first main-menu start, so the first start is at position 0 and only later
     * starts are randomised.
     */
    private Random random;
    private GameClient game;
    public static float MAX_VOLUME_SCALE = 2.0F;
    public static float DEFAULT_VOLUME = 1.0F;

    public SoundManager(GameClient game) {
        this.sfxEnabled = true;
        this.musicEnabled = true;
        this.currentMusic = new AtomicReference();
        this.currentMusicName = new AtomicReference();
        this.battleMusic = new AtomicReference();
        this.soundsByOwner = new HashMap();
        this.soundCounts = new HashMap();
        this.playbackPool = new ReflectionPool(PooledSound.class);
        this.tweenManager = new aurelienribon.tweenengine.TweenManager();
        this.sfxVolume = 1.0F;
        this.musicVolume = 1.0F;
        this.maxSoundsPerSecond = 10;
        this.soundsThisSecond = 0;
        this.lastResetTime = 0L;
        // The asset manager is read once here. The load callbacks reach it through this
        // package-visible field.
        this.assetManager = game.getAssetManager();
        this.game = game;
        this.registerListeners();
    }

    public final void setSystemInfo(DeviceInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    /**
     * Routes EventBus events to handlers: labeled entity events play owned sounds, visibility
     * events release them, IdleState pauses and BlankState resumes owned sounds, and NoopStateB
     * stops all loaded sounds. It also opens the first per-second counting window.
     */
    public final void registerListeners() {
        EventBus.register(LabeledEntityEvent.class, new SoundEventHandler(this));
        EventBus.register(VisibleEntityEvent.class, new PlaySoundHandler(this));
        EventBus.register(IdleState.class, new PauseSoundsHandler(this));
        EventBus.register(BlankState.class, new ResumeSoundsHandler(this));
        EventBus.register(NoopStateB.class, new StopAllSoundsHandler(this));
        this.lastResetTime = System.currentTimeMillis();
    }

    /**
     * Sound and music fades, and the callbacks that stop tracks after a fade, only run when the
     * tween manager is advanced here, so this must be called each frame.
     */
    public final void update(float delta) {
        this.tweenManager.update(delta);
        // Once at least 1000 ms have passed and some sound was counted, this logs the count and
        // opens a new window. With a count of 0 the window start stays put, so the next counted
        // sound is logged on the following update.
        if (System.currentTimeMillis() - this.lastResetTime >= 1000L && this.soundsThisSecond > 0) {
            String message = "sounds tried to play last second: " + this.soundsThisSecond;
            Gdx.app.log("SoundManager", DisplayStringUtil.formatDate(System.currentTimeMillis()) + " - " + message);
            this.soundsThisSecond = 0;
            this.lastResetTime = System.currentTimeMillis();
        }
    }

    /**
     * Music level scaled by the per-file factor from ImpactSounds; for example, 0.5 * 0.8 gives
     * 0.4.
     */
    public final float volumeFor(String soundFile) {
        return this.musicVolume * ImpactSounds.getVolume(soundFile, false);
    }

    public final float getSfxVolume() {
        return this.musicVolume;
    }

    /**
     * A volume of 0 disables music and any positive volume enables it. Tracks are only started or
     * stopped when that state changes, while the volume of a playing track is updated on every
     * call.
     */
    public final void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
        boolean oldValue = this.musicEnabled;
        this.musicEnabled = musicVolume > 0.0F;
        if (oldValue != this.musicEnabled) {
            if (this.musicEnabled) {
                // Turning music back on restarts the track that fits the top screen: battle music
                // on a BattleScreen, menu music on any other screen except a LoadingScreen, and
                // nothing when there is no screen.
                BaseScreen currentScreen = this.game.getScreenManager().getTopScreen();
                if (currentScreen instanceof BattleScreen) {
                    ((BattleScreen)currentScreen).playBattleMusic();
                } else if (currentScreen != null && !(currentScreen instanceof LoadingScreen)) {
                    this.playMusic(FrameSequences.getPath("main_screen_music"));
                }
            } else {
                this.stopCurrentMusic();
                this.stopBattleMusic();
            }
        }

        // Playing tracks take the new level at once, without a fade.
        Music music = this.currentMusic.get();
        if (music != null && music.isPlaying()) {
            music.setVolume(this.volumeFor(this.currentMusicName.get()));
        }

        music = this.battleMusic.get();
        if (music != null && music.isPlaying()) {
            music.setVolume(this.volumeFor(FrameSequences.getPath("battle_music")));
        }

    }

    public final float getSfxVolumeLevel() {
        return this.sfxVolume;
    }

    /**
     * A volume of 0 disables effects and halts each loaded sound at once. Any positive value,
     * whether changed or not, asks the top screen to load its pending sounds.
     */
    public final void setSfxVolume(float sfxVolume) {
        this.sfxVolume = sfxVolume;
        this.sfxEnabled = sfxVolume > 0.0F;
        if (!this.sfxEnabled) {
            stopLoadedSounds();
        } else {
            BaseScreen currentScreen = this.game.getScreenManager().getTopScreen();
            if (currentScreen != null) {
                currentScreen.loadPendingSounds();
            }
        }

    }

    /**
     * Only tweens the entry toward 0. No callback is attached, so unlike releaseSound nothing
     * stops the sound when the tween ends.
     */
    public final void fadeOutSound(PooledSound sound, float duration) {
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(sound, 1, duration).target(0.0F);
        this.tweenManager.add(tween);
    }

    /**
     * Tweens the sound's volume down to 0 over the duration and then stops it, as owned sounds are
     * released (FadeOutStopAction with no owner stops it outright).
     */
    public final void releaseSound(PooledSound sound, float duration) {
        aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(sound, 1, duration).target(0.0F).setCallback(new FadeOutStopAction(this, null, sound));
        this.tweenManager.add(tween);
    }

    /**
     * Plays a one-shot UI sound by name at full volume, picking one of its numbered variants.
     */
    public final void play(String soundName) {
        this.playRandomVariant(soundName);
    }

    /**
     * Plays a one-shot sound at full volume, picking one of its numbered variants.
     */
    public final void play(Sounds sound) {
        this.playSound(sound.pickVariant().getPath(), 1.0F, false);
    }

    /**
     * Picks a variant name through FrameSequences, resolves it to a path and plays it once through
     * playSound, which still applies the play-chance roll.
     */
    public final void playRandomVariant(String soundName) {
        String variant = FrameSequences.pickRandomVariant(soundName);
        this.playSound(FrameSequences.getPath(variant), 1.0F, false);
    }

    /**
     * Delegates to the five-argument form with fixed values: volume 1, no loop, fade 1 and the
     * chance roll enabled. Because loop is false, that call returns null and the result is
     * dropped.
     */
    public final void playSound(String soundName, float volume, boolean loop) {
        this.playSound(soundName, volume, false, 1.0F, true);
    }

    /**
     * Plays one sound that is not tied to an owner and returns a PooledSound only for loops;
     * one-shots, blocked sounds and missing assets return null. The gates run in order: effects
     * allowed, variant choice, asset present, ImpactSounds readiness, then the optional chance
     * roll.
     */
    public final PooledSound playSound(String soundPath, float volume, boolean loop, float fadeIn, boolean testSoundLowering) {
        if (!this.isSfxAllowed()) {
            return null;
        } else {
            List<String> variants = ImpactSounds.findVariants(soundPath);
            if (variants != null) {
                // cycle through the variants of this sound in turn
                Map<String, Integer> variantCounts = this.soundCounts.get(null);
                if (variantCounts == null) {
                    variantCounts = new HashMap<>();
                    this.soundCounts.put(null, variantCounts);
                }

                String alternateName = ImpactSounds.toAlternateName(soundPath);
                Integer variantCount = variantCounts.get(alternateName);
                if (variantCount == null) {
                    variantCount = 0;
                }

                // Round-robin example with 3 variants: a stored 0 plays variant 0 and stores 1,
                // then 1 stores 2, then 2 stores 0. The counter is shared by every owner-less play
                // of the same alternate name.
                variantCounts.put(alternateName, (variantCount + 1) % variants.size());
                soundPath = FrameSequences.getPath(variants.get(variantCount));
            }

            Sound sound = this.assetManager.getSound(soundPath, (LoadedCallback)null);
            if (sound != null) {
                long timeMillis = System.currentTimeMillis();
                // markPlayed is only called after this check and the chance roll both pass, so
                // rejected calls record no play.
                if (!ImpactSounds.isReady(soundPath, timeMillis)) {
                    return null;
                }

                if (testSoundLowering) {
                    // The ImpactSounds base value serves as a play probability. A value of 0.7
                    // plays when nextFloat, which lies in [0,1), is at most 0.7, so about 70% of
                    // calls play; 1.0 or more always plays.
                    float likelihood = ImpactSounds.getBaseVolume(soundPath);
                    if (likelihood < RandomUtil.getSharedRandom().nextFloat()) {
                        return null;
                    }
                }

                // Final gain is the caller's volume times the effect level times the per-file
                // factor; for example, 1.0 * 0.8 * 0.5 gives 0.4.
                float soundVolume = volume * this.sfxVolume * ImpactSounds.getVolume(soundPath, false);
                float audioPitch = ImpactSounds.randomVolume(soundPath);
                ImpactSounds.markPlayed(soundPath, timeMillis);
                // Counted before playing, whether or not the backend starts the sound;
                // playOwnedSound instead counts only successful starts.
                ++this.soundsThisSecond;
                long id;
                // Only iOS and desktop use the pitch overload, passing the
                // ImpactSounds.randomVolume value as pitch and a centred pan. Other platforms play
                // without a pitch.
                if (Gdx.app.getType() != ApplicationType.iOS && Gdx.app.getType() != ApplicationType.Desktop) {
                    // A looping request starts at volume 0 so the tween below can bring it up.
                    id = sound.play(loop ? 0.0F : soundVolume);
                    if (!loop) {
                        return null;
                    }
                } else {
                    id = sound.play(loop ? 0.0F : soundVolume, audioPitch, 0.0F);
                    if (!loop) {
                        return null;
                    }
                }

                // Only loops reach this point. The entry starts at 0 and is tweened to soundVolume
                // over fadeIn. It is not put in soundsByOwner, so the pause, resume and stop
                // handlers never reach it and the caller keeps the only reference.
                PooledSound pooledSound = this.playbackPool.obtain();
                pooledSound.sound = sound;
                pooledSound.timestamp = id;
                pooledSound.volume = 0.0F;
                pooledSound.soundName = soundPath;
                aurelienribon.tweenengine.Tween fadeUp = aurelienribon.tweenengine.Tween.to(pooledSound, 1, fadeIn).target(soundVolume);
                this.tweenManager.add(fadeUp);
                return pooledSound;
            } else {
                return null;
            }
        }
    }

    /**
     * Plays a sound for an owner and records it under that owner, so it can later be paused, faded
     * or stopped with the owner's other sounds. Unlike playSound, it returns nothing, keeps one
     * variant counter per owner, may swap in an _evil file, and thins plays once the per-second
     * limit is passed. When allVariants is true, variant cycling is skipped and the path is played
     * as given.
     */
    public final void playOwnedSound(BuffTarget owner, String soundPath, float volume, boolean useChance, boolean allVariants) {
        if (this.isSfxAllowed()) {
            if (!allVariants) {
                List<String> variants = FrameSequences.getVariants(soundPath);
                if (variants != null) {
                    // Counters are kept per owner, so two units each start their own cycle at
                    // variant 0.
                    Map<String, Integer> variantCounts = this.soundCounts.get(owner);
                    if (variantCounts == null) {
                        variantCounts = new HashMap<>();
                        this.soundCounts.put(owner, variantCounts);
                    }

                    String alternateName = ImpactSounds.toAlternateName(soundPath);
                    Integer variantCount = variantCounts.get(alternateName);
                    if (variantCount == null) {
                        variantCount = 0;
                    }

                    variantCounts.put(alternateName, (variantCount + 1) % variants.size());
                    soundPath = FrameSequences.getPath(variants.get(variantCount));
                }
            }

            // enemy units under the green eyes flag use the "_evil" version of the sound if there is one
            Sound evilSound = null;
            if (owner instanceof BattleUnit) {
                BattleUnit unit = (BattleUnit)owner;
                if (unit.getTeam() == 2 && unit.getOwner() != null && unit.getOwner().hasFlag(ObjectFlag.DEFENDERS_GREEN_EYES)) {
                    // Both extensions are tried in turn on the same string; for example, hit.ogg
                    // becomes hit_evil.ogg. When that asset is not found, the plain path is loaded
                    // below.
                    String evilSoundPath = soundPath.replace(".mp3", "_evil.mp3");
                    evilSoundPath = evilSoundPath.replace(".ogg", "_evil.ogg");
                    evilSound = this.assetManager.getSound(evilSoundPath, (LoadedCallback)null);
                }
            }

            if (evilSound == null) {
                evilSound = this.assetManager.getSound(soundPath, (LoadedCallback)null);
            }

            if (evilSound != null) {
                long timeMillis = System.currentTimeMillis();
                // Readiness, the chance roll and markPlayed all use the plain path, so the _evil
                // file shares its timing with the normal sound.
                if (!ImpactSounds.isReady(soundPath, timeMillis)) {
                    return;
                }

                if (useChance) {
                    // As in playSound, the ImpactSounds base value is the play probability.
                    float likelihood = ImpactSounds.getBaseVolume(soundPath);
                    // lower the chance when too many sounds were played this second
                    if (this.soundsThisSecond > this.maxSoundsPerSecond && likelihood < 1.0F) {
                        // Example: 20 sounds with a limit of 10 scales the chance by 0.5; more
                        // lowers it further.
                        likelihood *= (float)this.maxSoundsPerSecond / this.soundsThisSecond;
                    }

                    if (likelihood < RandomUtil.getSharedRandom().nextFloat()) {
                        return;
                    }
                }

                // Passes true to ImpactSounds.getVolume, where playSound passes false.
                float soundVolume = volume * this.sfxVolume * ImpactSounds.getVolume(soundPath, true);
                float audioPitch = ImpactSounds.randomVolume(soundPath);
                ImpactSounds.markPlayed(soundPath, timeMillis);
                long id;
                if (Gdx.app.getType() != ApplicationType.iOS && Gdx.app.getType() != ApplicationType.Desktop) {
                    id = evilSound.play(soundVolume);
                } else {
                    id = evilSound.play(soundVolume, audioPitch, 0.0F);
                }

                // The backend returns -1 when it could not start the sound. Such plays are not
                // counted, but they are still recorded below with id -1.
                if (id != -1L) {
                    ++this.soundsThisSecond;
                }

                // Lists are created lazily, one per owner, and keep their entries until
                // stopSounds, stopOwnedSounds or stopAllSounds removes them.
                Array<PooledSound> owned = this.soundsByOwner.get(owner);
                if (owned == null) {
                    owned = new Array<>();
                    this.soundsByOwner.put(owner, owned);
                }

                PooledSound newSound = this.playbackPool.obtain();
                newSound.sound = evilSound;
                newSound.timestamp = id;
                // Stores the played volume, where playSound stores 0 to begin its fade-in.
                newSound.volume = soundVolume;
                newSound.soundName = soundPath;
                owned.add(newSound);
            }

        }
    }

    /**
     * Ends an owner's sounds, either by fading or at once, and ignores SceneObject owners. With
     * fadeOut, each selected entry gets a 0.3 Expo.IN fade that ends in FadeOutStopAction and is
     * flagged as fading so repeated calls do not stack fades; the entries stay in the owner's
     * list. Without fadeOut, the owner's list is removed and each sound is stopped and pooled.
     */
    public final void releaseOwnedSounds(BuffTarget owner, boolean fadeOut, boolean useChance) {
        if (!(owner instanceof SceneObject)) {
            if (fadeOut) {
                Array<PooledSound> owned = this.soundsByOwner.get(owner);
                if (owned != null) {
                    Iterator<PooledSound> iterator = owned.iterator();

                    while(true) {
                        PooledSound sound;
                        do {
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }

                                sound = iterator.next();
                            } while(sound.fading);
                        } while(!useChance && (useChance || ImpactSounds.allSoundNames.contains(sound.soundName, false)));

                        // Reached for each non-fading entry when useChance is true. When it is
                        // false, only entries whose name is not in ImpactSounds.allSoundNames
                        // reach here.
                        sound.fading = true;
                        aurelienribon.tweenengine.Tween fadeOutTween = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(sound, 1, 0.3F).target(0.0F).ease(aurelienribon.tweenengine.equations.Expo.IN).setCallback(new FadeOutStopAction(this, owner, sound));
                        this.tweenManager.add(fadeOutTween);
                    }
                }
            } else {
                this.stopSounds(owner, true);
            }

        }
    }

    /**
     * Does nothing unless both the track and its name are set, so after stopCurrentMusic it has no
     * effect.
     */
    public final void fadeCurrentMusic(float percentVolume, float fadeDuration) {
        Music music = this.currentMusic.get();
        String musicName = this.currentMusicName.get();
        if (music != null && musicName != null) {
            this.fadeMusicTo(music, musicName, percentVolume, fadeDuration);
        }

    }

    /**
     * A stopped track is started silent and then faded up. The sequence then runs
     * MusicFadeStopAction, which stops the track only if the target was 0 or below. For example,
     * percentVolume 0.5 with volumeFor 0.8 targets 0.4.
     */
    private void fadeMusicTo(Music music, String musicName, float percentVolume, float fadeDuration) {
        float fullVolume = percentVolume * this.volumeFor(musicName);
        if (!music.isPlaying()) {
            music.setVolume(0.0F);
            music.play();
        }

        // The timeline holds its own reference to the track, so replacing currentMusic later does
        // not redirect a fade in progress.
        aurelienribon.tweenengine.Timeline fadeActions = aurelienribon.tweenengine.Timeline.createSequence();
        fadeActions.push(aurelienribon.tweenengine.Tween.to(music, 1, fadeDuration).target(fullVolume).cast(Music.class));
        fadeActions.push(aurelienribon.tweenengine.Tween.call(new MusicFadeStopAction(this, fullVolume, music)));
        this.tweenManager.add(fadeActions);
    }

    /**
     * Effects only play when they are enabled and the device volume is not 0.
     */
    private boolean isSfxAllowed() {
        return this.sfxEnabled && this.getSystemVolume() != 0;
    }

    public final boolean isSfxEnabled() {
        return this.sfxEnabled;
    }

    private boolean isMusicAllowed() {
        return this.musicEnabled && this.getSystemVolume() != 0;
    }

    public final boolean isMusicEnabled() {
        return this.musicEnabled;
    }

    /**
     * Before systemInfo is initialized this reports 1, so the gates do not block sound while the
     * device value is unknown.
     */
    public final int getSystemVolume() {
        return this.systemInfo.isInitialized() ? this.systemInfo.getSystemVolume() : 1;
    }

    /**
     * Switches the menu-side track: it stops battle music, fades out the old track, then installs
     * the new one and fades it in. Asking for the track that is already playing does nothing. The
     * MusicLoadCallback passed to getMusic installs and fades in the track again from
     * finishedLoading.
     */
    public final void playMusic(String path) {
        if (this.isMusicAllowed()) {
            if (path != null) {
                this.stopBattleMusic();
                Music oldMusic = this.currentMusic.get();
                String oldMusicName = this.currentMusicName.get();
                if (oldMusic != null && oldMusicName != null) {
                    if (oldMusic.isPlaying() && path.equals(this.currentMusicName.get())) {
                        return;
                    }

                    if (oldMusic.isPlaying()) {
                        // The fade-out length comes from musicVolumeFor with volume 0: 0.1 when
                        // leaving the main screen music or the guild shop ambience, and 2.0 when
                        // leaving any other track.
                        this.fadeMusicTo(oldMusic, oldMusicName, 0.0F, musicVolumeFor(this.currentMusicName.get(), 0.0F, false));
                    }
                }

                System.out.println(this.currentMusicName.get() + " is playing, starting " + path);
                // Name and track are replaced before the new fade, so fadeCurrentMusic below
                // targets the new track; the old one is only reachable through its running
                // timeline.
                this.currentMusicName.set(path);
                this.currentMusic.set(this.assetManager.getMusic(path, new MusicLoadCallback(this, path, oldMusic)));
                Music newMusic = this.currentMusic.get();
                if (newMusic != null) {
                    if (newMusic.isPlaying()) {
                        float fullVolume = this.musicVolume * ImpactSounds.getVolume(path, false);
                        // For a positive volume the fade length is 2.0 for the main screen music
                        // or guild ambience when a previous track existed, and 1.0 without one.
                        // Other tracks use 0.1 when a previous track existed and 1.0 without one.
                        this.fadeCurrentMusic(1.0F, musicVolumeFor(path, fullVolume, oldMusic != null));
                    } else {
                        newMusic.setLooping(true);
                        float fullVolume = this.musicVolume * ImpactSounds.getVolume(path, false);
                        this.fadeCurrentMusic(1.0F, musicVolumeFor(path, fullVolume, oldMusic != null));
                        if (this.currentMusicName.get().equals(FrameSequences.getPath("main_screen_music"))) {
                            // start the main music at a random point after the first time
                            float totalLength = 134.0F;
                            float startPos = 0.0F;
                            if (this.random == null) {
                                this.random = new Random();
                            } else {
                                // Later starts land from 10% up to just under 80% of the length;
                                // for example, nextFloat 0.5 gives 0.45 * 134 = 60.3.
                                startPos = this.random.nextFloat() * 0.7F + 0.1F;
                            }

                            this.currentMusic.get().setPosition(startPos * totalLength);
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns a fade duration, not a volume, chosen by track and situation. A volume of 0 or below
     * gives the start value: 0.1 for the main screen music and guild shop ambience, 2.0 otherwise.
     * A positive volume gives the switch value when switching (2.0 for those two tracks, 0.1
     * otherwise) and 1.0 when not.
     */
    static float musicVolumeFor(String musicName, float fullVolume, boolean switching) {
        if (musicName.equals(FrameSequences.getPath("main_screen_music"))) {
            if (fullVolume <= 0.0F) {
                return mainMusicStartFade;
            } else {
                return switching ? mainMusicSwitchFade : defaultMusicFade;
            }
        } else if (musicName.equals(FrameSequences.getPath("guild_shop_ambience"))) {
            if (fullVolume <= 0.0F) {
                return mainMusicStartFade;
            } else {
                return switching ? mainMusicSwitchFade : defaultMusicFade;
            }
        } else if (fullVolume <= 0.0F) {
            return battleMusicStartFade;
        } else {
            return switching ? battleMusicSwitchFade : defaultMusicFade;
        }
    }

    /**
     * Fades the menu-side track to 0 over fadeOutDuration. MusicFadeStopAction then stops it, but
     * currentMusic keeps pointing at it.
     */
    public final void fadeOutMusic() {
        this.fadeCurrentMusic(0.0F, fadeOutDuration);
    }

    /**
     * Only fades the current track to percentVolume over overlap; it starts no other track.
     */
    public final void crossfadeMusic(float percentVolume, float overlap) {
        this.fadeCurrentMusic(percentVolume, overlap);
    }

    /**
     * Stops at once without a fade and clears both references, so fadeCurrentMusic does nothing
     * until a new track is set.
     */
    public final void stopCurrentMusic() {
        this.currentMusicName.set(null);
        Music oldMusic = this.currentMusic.getAndSet(null);
        if (oldMusic != null) {
            oldMusic.stop();
        }

    }

    public final void playBattleMusic(String battlePath) {
        this.startBattleMusic(battlePath, 1.0F);
    }

    /**
     * Stops the menu track, swaps in the new battle track and, if it is not already playing,
     * starts it at volumeFor(path) without a fade. BattleMusicLoadCallback repeats this from
     * finishedLoading.
     */
    public final void startBattleMusic(String path, float volume) {
        if (this.isMusicAllowed()) {
            this.stopCurrentMusic();
            Music oldBattleMusic = this.battleMusic.getAndSet(this.assetManager.getMusic(path, new BattleMusicLoadCallback(this, path, 1.0F)));
            // Skipped when getMusic returns the same instance, so restarting the same path does
            // not stop that track.
            if (oldBattleMusic != null && oldBattleMusic != this.battleMusic.get()) {
                oldBattleMusic.stop();
            }
            Music battleMusic = this.battleMusic.get();
            // An instance that is already playing is left alone, so a repeat call neither restarts
            // it nor changes its volume.
            if (battleMusic != null && !battleMusic.isPlaying()) {
                battleMusic.setLooping(true);
                battleMusic.play();
                battleMusic.setVolume(this.volumeFor(path));
            }

        }
    }

    public final void stopBattleMusic() {
        Music oldMusic = this.battleMusic.getAndSet(null);
        if (oldMusic != null) {
            oldMusic.stop();
        }

    }

    @Override
    public final void onTargetAdded(BuffTarget entity) {
    }

    @Override
    public final void onTargetRemoved(BuffTarget entity) {
        // BattleUnits are excluded. Other removed targets fade their sounds with useChance true,
        // so each non-fading entry fades.
        if (!(entity instanceof BattleUnit)) {
            this.releaseOwnedSounds(entity, true, true);
        }

    }

    /**
     * Stops and pools each owned sound and empties the map. Removal goes through the key iterator
     * because stopSounds is called with clearList false, and removing through the map during
     * iteration would throw ConcurrentModificationException.
     */
    public final void stopOwnedSounds() {
        Iterator<BuffTarget> iterator = this.soundsByOwner.keySet().iterator();

        while(iterator.hasNext()) {
            BuffTarget target = iterator.next();
            this.stopSounds(target, false);
            iterator.remove();
        }

    }

    /**
     * With clearList true the owner's list is removed from the map; with false it stays for the
     * caller to remove, as stopOwnedSounds does. Each entry's backend instance is stopped by id,
     * its tweens are killed and the entry is freed to the pool.
     */
    private void stopSounds(BuffTarget soundGroup, boolean clearList) {
        Array<PooledSound> sounds;
        if (clearList) {
            sounds = this.soundsByOwner.remove(soundGroup);
        } else {
            sounds = this.soundsByOwner.get(soundGroup);
        }

        if (sounds != null) {
            Iterator<PooledSound> iterator = sounds.iterator();

            while(iterator.hasNext()) {
                PooledSound soundToStop = iterator.next();
                Sound toStop = soundToStop.sound;
                if (toStop != null) {
                    toStop.stop(soundToStop.timestamp);
                }

                // Tweens are killed before freeing, so a running fade does not keep driving an
                // entry that the pool may hand out again.
                this.tweenManager.killTarget(soundToStop);
                this.playbackPool.free(soundToStop);
            }

        }
    }

    /**
     * Stops every playing instance of every loaded sound through the audio backend. The owner
     * lists are left as they are.
     */
    final void stopLoadedSounds() {
        // Asks the asset manager for each loaded Sound and stops all instances of it. This also
        // covers one-shots from playSound, which are never tracked.
        Array<Sound> loaded = new Array<Sound>();
        this.assetManager.getAll(Sound.class, loaded);
        for (int i = 0; i < loaded.size; i++) {
            loaded.get(i).stop();
        }
    }

    /**
     * Does the same per-entry work as stopSounds for each owner, then clears the map in one step
     * after iterating, so the map is not changed mid-iteration.
     */
    public final void stopAllSounds() {
        Iterator<Array<PooledSound>> arrays = this.soundsByOwner.values().iterator();

        while(arrays.hasNext()) {
            Array<PooledSound> soundArray = arrays.next();
            Iterator<PooledSound> iterator = soundArray.iterator();

            while(iterator.hasNext()) {
                PooledSound sound = iterator.next();
                Sound toStop = sound.sound;
                if (toStop != null) {
                    toStop.stop(sound.timestamp);
                }

                this.tweenManager.killTarget(sound);
                this.playbackPool.free(sound);
            }
        }

        this.soundsByOwner.clear();
    }

    public final Music getBattleMusic() {
        return this.battleMusic.get();
    }

    /**
     * The track playMusic last started; null before any music has played.
     */
    public final Music getMusic() {
        return this.currentMusic.get();
    }

    static {
        mainMusicStartFade = 0.1F;
        mainMusicSwitchFade = 2.0F;
        battleMusicStartFade = 2.0F;
        battleMusicSwitchFade = 0.1F;
        defaultMusicFade = 1.0F;
        fadeOutDuration = 0.5F;
    }
}
