package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Linear;
import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.display.SkinUtil;
import com.prirevik.voxelgo.game.data.item.ExternalItemAssetStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.go_ui.resources.UIAssetHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war.PowerBadge;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class contains paths of icons and other things.
 */
public final class UiIconPaths {
    public static final float PRIMARY_SCALE;
    public static final float SECONDARY_SCALE;

    public static String getItemIconPath(LootItemKind item) {
        // A null item gets the unavailable icon instead of reaching the switch, which would throw
        // on a null enum.
        if (item == null) {
            return "base/gear_state/gear_unavailable";
        }

        switch(ItemStats.getCategory(item)) {
            case REEL:
                // REEL and SHARD resolve to their underlying item and recurse, so their icon is
                // always that item's icon.
                return getItemIconPath(ItemStats.getItemForReel(item));
            case STONE:
                return getUnitPortrait(ItemStats.getUnitForItem(item));
            case SHARD:
                return getItemIconPath(ItemStats.getItemForShard(item));
            case EPIC_GEAR_SHARD:
                return getGearEpicIcon(EpicGearStats.getTierFromShard(item));
            case ASCENSION_SHARD:
                return getUnitPortrait(ItemStats.getUnitForItem(item));
            case PORTRAIT_BORDER:
                return getHeroPortraitBorderPath(item);
            case PORTRAIT_COLOR:
                return "external_portrait/external_portrait/color_pigment_item";
            case HERO_SKIN:
                UnitType unit = SkinUtil.getUnitForSkin(item);
                // A skin with no icon path falls back to the portrait of the unit that owns the
                // skin.
                String path = SkinUtil.getSkinIcon(unit, item, true);
                if (path != null) {
                    return path;
                }
                return getUnitPortrait(unit);
            case STAMP:
                String stampPath;
                // If the stamp atlas cannot be loaded, the unavailable icon is returned even when
                // the stamp has an asset name.
                if (loadDynamicUi("ui/external_stamps.atlas", true)) {
                    String assetName = ExternalItemAssetStats.getAssetName(item);
                    stampPath = assetName == null
                            ? "base/gear_state/gear_unavailable" : UIAssetHelper.getExternalStampAssetPath(assetName);
                } else {
                    stampPath = "base/gear_state/gear_unavailable";
                }
                return stampPath;
            case GUILD_EMBLEM_USE:
                return getItemAssetPath(ItemStats.getEmblemForItem(item));
            default:
                // Special case items that aren't in the items atlas
                if (isSpecialUnit(item) || loadDynamicUi("ui/external_items.atlas", true)) {
                    // this item is shown with a unit's portrait
                    if (item == LootItemKind.SIGNIN_HERO_STONE) {
                        // Goes from the daily sign-in reward unit to its stone item and back to a
                        // unit, so the portrait follows whichever unit the sign-in currently
                        // rewards, not a fixed one.
                        return getUnitPortrait(ItemStats.getUnitForItem(UnitStats.getStoneForUnit(DailySignin.getRewardUnit())));
                    }

                    // The trophy checks come before the isSpecialUnit check, so a trophy kind is
                    // resolved here even if isSpecialUnit would also accept it. Each trophy size
                    // and its _ALT kind share one icon.
                    if (item == LootItemKind.SMALL_TROPHY || item == LootItemKind.SMALL_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_SmallTrophy";
                    } else if (item == LootItemKind.MEDIUM_TROPHY || item == LootItemKind.MEDIUM_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_MediumTrophy";
                    } else if (item == LootItemKind.LARGE_TROPHY || item == LootItemKind.LARGE_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_LargeTrophy";
                    } else if (item == LootItemKind.EXTRA_LARGE_TROPHY || item == LootItemKind.EXTRA_LARGE_TROPHY_ALT) {
                        return "external_war/external_war/Trophy_ExtraLargeTrophy";
                    } else if (isSpecialUnit(item)) {
                    	// These special items live in the base atlas under fixed paths. Any
                    	// special item not listed here gets the unavailable icon rather than an
                    	// external asset lookup.
                    	if (item == LootItemKind.BOOT_KNIFE) {
                    		return "base/items/item_boot_knife";
                    	} else if (item == LootItemKind.CHAMPIONS_GIRDLE) {
                    		return "base/items/item_champion_s_girdle";
                    	} else if (item == LootItemKind.CRUDE_RUINSTICK) {
                    		return "base/items/item_crude_ruinstick";
                    	} else if (item == LootItemKind.DEFENSIVE_CANDELABRA) {
                    		return "base/items/Item_Defensive_Candelabra";
                    	} else if (item == LootItemKind.DWARVEN_BLADE) {
                    		return "base/items/item_dwarven_blade";
                    	} else if (item == LootItemKind.FOCUS_PENDANT) {
                    		return "base/items/item_focus_pendant";
                    	} else if (item == LootItemKind.GUARDIAN_STONE) {
                    		return "base/items/item_guardian_stone";
                    	} else if (item == LootItemKind.KATHOS_ROOT) {
                    		return "base/items/item_kathos_root";
                    	} else if (item == LootItemKind.LEATHER_BOUND_TOME) {
                    		return "base/items/item_leather_bound_tome";
                    	} else if (item == LootItemKind.LEATHER_SCALE_VEST) {
                    		return "base/items/item_leather_scale_vest";
                    	} else if (item == LootItemKind.LUNESTRAS_BRILLIANCE) {
                    		return "base/items/item_lunestras_brilliance";
                    	} else if (item == LootItemKind.PADDED_VEST) {
                    		return "base/items/item_padded_vest";
                    	} else if (item == LootItemKind.SIMPLE_TRINKET) {
                    		return "base/items/item_simple_trinket";
                    	} else if (item == LootItemKind.SPIKED_POMMEL) {
                    		return "base/items/item_spiked_pommel";
                    	} else if (item == LootItemKind.TOTEM_OF_WARDING) {
                    		return "base/items/item_totem_of_warding";
                    	} else if (item == LootItemKind.VANQUISHER_AMULET) {
                    		return "base/items/item_vanquisher_amulet";
                    	} else if (item == LootItemKind.WILL_OF_THE_DYING) {
                    		return "base/items/item_will_of_the_dying";
                    	} else if (item == LootItemKind.WISDOMS_TEACHING) {
                    		return "base/items/item_wisdoms_teaching";
                    	} else if (item == LootItemKind.BELT_AND_POUCHES) {
                    		return "base/items/item_belt_and_pouches";
                    	}
                    	return "base/gear_state/gear_unavailable";
                    }
                    // Items with no external asset name fall back to the unavailable icon instead
                    // of building a path from null.
                    String assetName = ExternalItemAssetStats.getAssetName(item);
                    return assetName == null
                            ? "base/gear_state/gear_unavailable" : UIAssetHelper.getExternalItemAssetPath(assetName);
                }
                return "base/gear_state/gear_unavailable";
        }
    }

    /**
     * Stats not listed share the attack icon. A null stat throws, since switching on a null enum
     * does.
     */
    public static String getStatIconPath(ItemStat stat) {
        switch(stat) {
            case MAX_HP:
                return "common/common/stat_health";
            case ATTACK_DAMAGE:
                return "common/common/stat_damage";
            case ENERGY_REGEN_PER_STAGE:
            // Both energy-regen stats share one icon.
            case ENERGY_REGEN_PER_SEC:
                return "common/common/stat_energy_refresh";
            case MAX_ENERGY:
                return "common/common/stat_energy";
            default:
                return "common/common/stat_attack";
        }
    }

    /**
     * A null mail type throws when switched on. Unlisted types fall back to the system-message
     * icon.
     */
    public static String getMailIconPath(MailType mailType) {
        switch(mailType) {
            case GLOBAL:
                return "base/mail/icon_global_mail";
            case GUILD_GIFT_REWARD:
                return "base/mail/icon_guild_gifts";
            // Arena, war and ROYAL_T defenses all share the defended icon.
            case BATTLE_ARENA_DEFENSE:
                // fall through is intentional
            case WAR_DEFENSE:
                // fall through is intentional
            case ROYAL_T_DEFENSE:
                return "base/mail/icon_defended";
            case BATTLE_ARENA_DEFEAT:
                return "base/mail/icon_defeat_by_another";
            case BATTLE_ARENA_MERGE:
                return "base/mail/icon_merged";
            case BATTLE_ARENA_SPLIT:
                return "base/mail/icon_split";
            case BATTLE_ARENA_REWARDS:
                return "base/mail/icon_battle_arena";
            case BLOCKBOSS_USER_REWARDS:
                return "base/mail/icon_general_purchase";
            case NEW_USER_WELCOME:
                return "base/mail/icon_new_user_welcome";
            case NEW_USER_TIPS:
                return "base/mail/icon_new_user_tips";
            case NEW_USER_REWARDS:
                return "base/mail/icon_new_user_rewards";
            case CHAT_SILENCE:
                return "base/mail/icon_chat_silence";
            case SPECIAL_EVENT_FIRST_DAILY_PURCHASE:
                return "base/mail/icon_special_event_first_daily_purchase";
            case SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE:
                return "base/mail/icon_special_event_team_level_challenge";
            case VIP_BONUS_DIAMONDS:
                return "base/mail/icon_vip_bonus_diamonds";
            // Hired and not-hired mercenary mail share one icon.
            case MERCENARY_HIRED:
                // fall through is intentional
            case MERCENARY_NOT_HIRED:
                return "base/mail/icon_mercenary";
            case SYSTEM_MESSAGE:
            default:
                return "base/mail/icon_system_message";
        }
    }

    public static void showFloatingText(String text, Vector2 pos, float width) {
        // Uses a default text size of 20 and the colour "yellow".
        showFloatingText(text,pos,20,"yellow", width);
    }

    public static void showFloatingText(CharSequence str, String textColor, Vector2 pos, float width) {
        // Uses the default text size of 20 with the caller's colour.
        showFloatingText(str, pos, 20, textColor, width);
    }

    public static void showFloatingText(CharSequence str, Vector2 pos, int size, String textColor, float width) {
        Label msg = WidgetFactory.headingLabelColored(str, size, textColor);
        msg.setWrap(true);
        msg.setAlignment(Align.center);

        final Table content = new Table();
        content.add(msg).expand().fill();
        content.setTransform(true);
        // The label starts at scale 0 and stays hidden until the tween manager animates it.
        content.setScale(0);

        // The width is set before the origin, because the origin is computed from it; reversing
        // the order would pivot the scaling around the old width.
        content.setWidth(width);

        content.setOrigin(width/2, content.getHeight()/2);

        // Set the animations on the floating text
        Timeline anim1 = Timeline.q();
        anim1.a(Tween.a(content, 5, 2.0f).e(scaleDp(100)));
        anim1.a(Tween.a(content, 3, 2.0f).d(0.0f));
        anim1.a(Tween.a(content, 2, 2.0f).d(0.5f));
        anim1.a(0.3f);
        Timeline anim2 = Timeline.q();
        anim2.a(Tween.a(content, 3, 0.3f).d(1.0f));
        anim2.a(Tween.a(content, 2, 0.2f).d(1.2f));
        anim2.a(Tween.a(content, 2, 0.2f).a(0.2f).d(1.0f));
        Timeline anim = Timeline.p();
        anim.a(anim2);
        anim.a(anim1);
        // After both sequences, a TableRemover detaches the floating text from the stage.
        anim.a(Tween.b(new TableRemover(content)).a(0.5f));

        SupportUtils.game.getTweenManager().a(anim);

        // The position is the text's lower-left corner, not its centre. The centring origin only
        // affects scaling.
        content.setPosition(pos.x, pos.y);

        SupportUtils.game.getStage().addActor(content);
    }

    /**
     * Shows a single reward, using an ItemSlot2 for its item type, centred on screen. The
     * quest_collect sound always plays here, unlike the multi-reward version.
     */
    public static void showRewardPopup(AtlasSkin ctx, RewardDrop reward) {
        SupportUtils.game.getSoundManager().playSound("quest_collect");

        final Table content = new Table();

        ParticleEffectContainer rays = new ParticleEffectContainer(EffectAtlas.fury_notification);
        rays.setEffectScale(0.6f);
        content.addActor(rays);

        Table rewardTable = new Table();

        // add the item slot that has the icon of the item in it
        ItemSlot2 itemSlot = new ItemSlot2(ctx, reward.itemType);
        rewardTable.add(itemSlot).pad(scaleDp(3)).size(scaleDp(45));

        // if there are 2 elements added to the table, we need to go to the next row
        if (rewardTable.getChildren().size % 2 == 0) {
            content.add(rewardTable).expandX();
            content.row();
            rewardTable = new Table();
        }

        content.add(rewardTable).expandX();

        content.row();

        content.setTransform(true);
        content.setScale(0);

        // Set the animations on the "got reward" msg
        Timeline anim1 = Timeline.q();
        anim1.a(Tween.a(content, 5, 0.2f).a(Linear.INOUT).e(scaleDp(80)));
        anim1.a(Tween.a(content, 3, 0.2f).a(Linear.INOUT).d(0.0f));
        anim1.a(Tween.a(content, 2, 0.2f).a(Linear.INOUT).d(0.5f));
        anim1.a(1.5f);
        Timeline anim2 = Timeline.q();
        anim2.a(Tween.a(content, 3, 0.2f).d(1.0f));
        anim2.a(Tween.a(content, 2, 0.15f).d(1.1f));
        anim2.a(Tween.a(content, 2, 0.2f).a(0.15f).d(1.0f));
        Timeline anim = Timeline.p();
        anim.a(anim2);
        anim.a(anim1);
        // RewardPopupRemover receives content, which is the only actor this method adds to the
        // stage.
        anim.a(Tween.b(new RewardPopupRemover(content)).a(0.5f));

        SupportUtils.game.getTweenManager().a(anim);

        // Centred at 50% of the width and height.
        content.setPosition(widthPercent(50), heightPercent(50));

        SupportUtils.game.getStage().addActor(content);
    }

    /**
     * Convenience overload that never adds the background image.
     */
    public static void showRewardsPopup(AtlasSkin ctx, Collection<RewardDrop> rewards, boolean playSound) {
        showRewardsPopup(ctx, rewards, playSound, false);
    }

    public static void showRewardsPopup(AtlasSkin ctx, Collection<RewardDrop> rewards, boolean playSound, boolean parentToStage) {
        if (playSound) {
            SupportUtils.game.getSoundManager().playSound("quest_collect");
        }

        // Crack open any ember shards so the rewards inside them are shown.
        List<RewardDrop> rewardsWithoutEmberShards = new ArrayList<>(rewards.size());
        for (RewardDrop reward : rewards) {
            if (AdNetwork.isEmberShard(reward)) {
                List<RewardDrop> innerRewards = SupportUtils.getEmberShardRewards(reward.emberShardData, reward.quantity);
                rewardsWithoutEmberShards.addAll(innerRewards);
            } else {
                rewardsWithoutEmberShards.add(reward);
            }
        }

        final Table group = new Table();

        final Table content = new Table();

        ParticleEffectContainer rays = new ParticleEffectContainer(EffectAtlas.GotReward);
        rays.setEffectScale(0.6f);
        content.addActor(rays);

        Table rewardTable = new Table();
        for (RewardDrop reward : rewardsWithoutEmberShards) {
            // PowerBadge is used for every reward, including the ones unpacked from ember shards.
            PowerBadge itemSlot = new PowerBadge(ctx, reward, 26, true);
            rewardTable.add(itemSlot).pad(scaleDp(3));

            // if there are 2 elements added to the table, we need to go to the next row
            if (rewardTable.getChildren().size % 2 == 0) {
                content.add(rewardTable).expandX();
                content.row();
                rewardTable = new Table();
            }
        }

        content.add(rewardTable).expandX();
        content.row();

        content.setTransform(true);
        // Content starts at scale 0, so it stays invisible until the registered tween scales it
        // up.
        content.setScale(0);

        // Set the animations on the "got reward" msg
        Timeline anim1 = Timeline.q();
        anim1.a(Tween.a(content, 5, 0.2f).a(Linear.INOUT).e(scaleDp(80)));
        anim1.a(Tween.a(content, 3, 0.2f).a(Linear.INOUT).d(0.0f));
        anim1.a(Tween.a(content, 2, 0.2f).a(Linear.INOUT).d(0.5f));
        anim1.a(1.5f);
        Timeline anim2 = Timeline.q();
        anim2.a(Tween.a(content, 3, 0.2f).d(1.0f));
        anim2.a(Tween.a(content, 2, 0.15f).d(1.1f));
        anim2.a(Tween.a(content, 2, 0.2f).a(0.15f).d(1.0f));
        Timeline anim = Timeline.p();
        anim.a(anim2);
        anim.a(anim1);
        // The remover is given the outer group, not content, so the background image added to the
        // group is taken off the stage along with the rewards.
        anim.a(Tween.b(new RewardsPopupRemover(group)).a(0.1f));

        SupportUtils.game.getTweenManager().a(anim);

        Drawable backgroundNineSlicedDrawable = ctx.getDrawable("common/common/popup_bg");

        Image background = new Image(backgroundNineSlicedDrawable);
        background.setFillParent(true);

        // The background is only added when parentToStage is set. Otherwise the full-screen group
        // holds just the reward content.
        if (parentToStage) {
            group.addActor(background);
        }

        group.addActor(content);

        group.setFillParent(true);
        // Content is centred on the screen midpoint, while the group itself fills its parent.
        content.setPosition(widthPercent(50), heightPercent(50));

        SupportUtils.game.getStage().addActor(group);
    }

    public static void animatePopIn(WidgetGroup table) {
        // The origin is the centre of the preferred size, so scaling pivots around the middle even
        // before layout has set the actual size.
        table.setOrigin(table.getPrefWidth()/2, table.getPrefHeight()/2);
        table.setTransform(true);
        // Starts at 75% scale. TransformResetter is attached to the tween that animates the table
        // back.
        table.setScale(0.75f);

        // The tween is handed to the game's shared tween manager, so it runs on the game's update
        // loop rather than the stage's actions.
        Tween anim = Tween.a(table, 2, 0.525f).d(1).a(TweenEquations.easeOutQuart).a(new TransformResetter(table));
        SupportUtils.game.getTweenManager().a(anim);
    }

    /**
     * Any side other than FRONT, including unlisted ones, gets the back position icon.
     */
    public static String getHeroPositionIconPath(BattleSide position) {
        String locationIcon;
        switch (position) {
            case BACK:
                locationIcon = "common/common/hero_position_back";
                break;
            case FRONT:
                locationIcon = "common/common/hero_position_front";
                break;
            default:
                locationIcon = "common/common/hero_position_back";
        }
        return locationIcon;
    }

    /**
     * Unlike the icon lookup, unlisted sides yield an empty name rather than the back one.
     */
    public static CharSequence getHeroPositionName(BattleSide position) {
        CharSequence locationTitle;
        switch (position) {
            case BACK:
                locationTitle = UiResources.BACK_POSITION_NAME;
                break;
            case FRONT:
                locationTitle = UiResources.FRONT_POSITION_NAME;
                break;
            default:
                locationTitle = "";
        }
        return locationTitle;
    }

    public static CharSequence getHeroPositionDescription(BattleSide position) {
        CharSequence location;
        switch (position) {
            case BACK:
                location = UiResources.BACK_POSITION_DESCRIPTION;
                break;
            case FRONT:
                location = UiResources.FRONT_POSITION_DESCRIPTION;
                break;
            default:
                location = "";
        }
        return location;
    }

    /**
     * MEMBER and any unlisted role return null, so callers must handle having no rank icon.
     */
    public static String getGuildRankIconPath(GuildRole rank) {
        switch (rank) {
            case RULER:
                return "common/common/guild_leader";
            case CHAMPION:
                return "common/common/guild_commander";
            case WAR_CHIEF:
                return "common/common/guild_warchief";
            case OFFICER:
                return "common/common/icon_rank2";
            case VETERAN:
                return "common/common/icon_rank1";
            case MEMBER:
            default:
                return null;
        }
    }

    /**
     * MEMBER has a name even though it has no icon. Unlisted roles give an empty string.
     */
    public static CharSequence getGuildRankName(GuildRole rank) {
        switch (rank) {
            case RULER:
                return UiResources.GUILD_RANK_RULER;
            case CHAMPION:
                return UiResources.GUILD_RANK_CHAMPION;
            case WAR_CHIEF:
                return UiResources.GUILD_RANK_WAR_CHIEF;
            case OFFICER:
                return UiResources.GUILD_RANK_OFFICER;
            case VETERAN:
                return UiResources.GUILD_RANK_VETERAN;
            case MEMBER:
                return UiResources.GUILD_RANK_MEMBER;
            default:
                return "";
        }
    }

    /**
     * Removes every '[' and ']' anywhere in the string, not just at the ends. A null name throws.
     */
    public static String stripBrackets(String name) {
        name = name.replace("[", "");
        name = name.replace("]", "");
        return name;
    }
}
