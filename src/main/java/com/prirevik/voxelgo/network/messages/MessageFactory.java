/*
 * Turns an incoming message into a typed object in two steps: readMessage reads a name string from
 * the stream, looks it up in a static table that maps each name to an integer id, and then
 * switches on that id to call one constructor, which reads the rest of the message from the same
 * stream. The table and the switch are the only shared state, and neither changes once the class
 * has initialized. Each id in the table needs a case label with the same number, because the
 * switch, not the name, decides which class is built. Names missing from the table give null
 * instead of an exception.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageReader;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for creating VoxelGo-specific {@link Message}s. It maps all message type names to
 * type ids at static init.
 */
public final class MessageFactory implements MessageReader {
	/**
	 * Created eagerly during class initialization, before typeIdsByName below is assigned, because
	 * static initializers run in source order. This works only because the constructor is empty; a
	 * constructor that read or wrote the map would find the field still null and fail with
	 * NullPointerException.
	 */
	private static final MessageFactory INSTANCE = new MessageFactory();

	/**
	 * Returns the same object on every call. readMessage keeps its working values in locals and
	 * only reads the static table, so one object can serve every caller without any setup or reset
	 * between messages.
	 */
	public static MessageFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Keys are the exact names read from the stream, each ending in the digit 1; values are
	 * consecutive integers starting at 0. The map is private and written only in the static block
	 * below, so after class initialization it is only read. HashMap.put replaces the value for a
	 * repeated key, so a name entered twice would keep only its later id, and the case for the
	 * earlier id could no longer be reached by any name.
	 */
	private static final Map<String, Integer> typeIdsByName = new HashMap<String, Integer>();
	static {
		// Ids are integer literals, not positions in this list, so reordering entries changes
		// nothing. What ties a name to a class is that the same number appears here and as a case
		// label in readMessage. For example, AspectJFix1 maps to 0, and case 0 constructs
		// AspectJFix.
		typeIdsByName.put("AspectJFix1", 0);
		typeIdsByName.put("IAPProduct1", 1);
		typeIdsByName.put("IAPProducts1", 2);
		typeIdsByName.put("IAPVerificationRequest1", 3);
		typeIdsByName.put("IAPVerificationResponse1", 4);
		typeIdsByName.put("IAPCompletePurchase1", 5);
		typeIdsByName.put("AmazonVerificationRequest1", 6);
		typeIdsByName.put("AmazonVerificationResponse1", 7);
		typeIdsByName.put("RequestInAppPurchaseForVerify1", 8);
		typeIdsByName.put("InAppPurchaseVerifiedAndGiven1", 9);
		typeIdsByName.put("InAppPurchaseVerified1", 10);
		typeIdsByName.put("InAppPurchaseError1", 11);
		typeIdsByName.put("BetaPurchase1", 12);
		typeIdsByName.put("IOSPurchaseLog1", 13);
		typeIdsByName.put("GooglePurchaseLog1", 14);
		typeIdsByName.put("BasicGuildInfo1", 15);
		// Worked trace: a stream that starts with the name GuildInfo1 gives id 16, readMessage
		// reaches case 16, and GuildInfo is constructed from the bytes that follow the name.
		typeIdsByName.put("GuildInfo1", 16);
		typeIdsByName.put("RequestExtendedGuildInfo1", 17);
		typeIdsByName.put("ExtendedGuildInfo1", 18);
		typeIdsByName.put("PlayerGuildRow1", 19);
		typeIdsByName.put("RequestBasicGuildMemberInfo1", 20);
		typeIdsByName.put("BasicGuildMemberInfoResponse1", 21);
		typeIdsByName.put("GuildRow1", 22);
		typeIdsByName.put("CreateGuild1", 23);
		typeIdsByName.put("EditGuild1", 24);
		typeIdsByName.put("ChangeGuildName1", 25);
		typeIdsByName.put("LeaveGuild1", 26);
		typeIdsByName.put("JoinGuild1", 27);
		typeIdsByName.put("KickFromGuild1", 28);
		typeIdsByName.put("PromoteToOfficer1", 29);
		typeIdsByName.put("DemoteFromOfficer1", 30);
		typeIdsByName.put("AcceptGuildMember1", 31);
		typeIdsByName.put("ClaimInactiveGuild1", 32);
		typeIdsByName.put("ListRecommendedGuilds1", 33);
		typeIdsByName.put("ListRecGuildsResponse1", 34);
		typeIdsByName.put("SearchGuilds1", 35);
		typeIdsByName.put("SearchGuildsResponse1", 36);
		typeIdsByName.put("UserGuildUpdate1", 37);
		typeIdsByName.put("GuildPerkUpgraded1", 38);
		typeIdsByName.put("TimedGuildPerkActivated1", 39);
		typeIdsByName.put("GuildInfluenceDiff1", 40);
		typeIdsByName.put("GuildCheckinInfo1", 41);
		typeIdsByName.put("GuildCheckIn1", 42);
		typeIdsByName.put("GuildExtra1", 43);
		typeIdsByName.put("GuildInfluenceData1", 44);
		typeIdsByName.put("GuildCheckinsData1", 45);
		typeIdsByName.put("FactionVoteUpdate1", 46);
		typeIdsByName.put("ArenaRow1", 47);
		typeIdsByName.put("ArenaPromotion1", 48);
		typeIdsByName.put("ArenaDemotion1", 49);
		typeIdsByName.put("GetArenaInfo1", 50);
		typeIdsByName.put("ArenaInfo1", 51);
		typeIdsByName.put("ArenaUpdate1", 52);
		typeIdsByName.put("StartBattleArenaResponse1", 53);
		typeIdsByName.put("BattleArenaAttack1", 54);
		typeIdsByName.put("ArenaLeagueExtra1", 55);
		typeIdsByName.put("ArenaShortInfoExtra1", 56);
		typeIdsByName.put("GetExpedition1", 57);
		typeIdsByName.put("GetExpeditionResponse1", 58);
		typeIdsByName.put("ExpeditionRunData1", 59);
		typeIdsByName.put("NodeReward1", 60);
		typeIdsByName.put("ResetExpedition1", 61);
		typeIdsByName.put("ResetExpeditionResponse1", 62);
		typeIdsByName.put("OpenExpeditionChest1", 63);
		typeIdsByName.put("ExpeditionAttack1", 64);
		typeIdsByName.put("RaidExpeditionResult1", 65);
		typeIdsByName.put("EditGuildCryptSettings1", 66);
		typeIdsByName.put("GetCrypt1", 67);
		// CryptData1 maps to 68, but case 68 constructs BannerProgressMessage, so the class built
		// for a key can carry a different name; find the class by following the id into the
		// switch, not by guessing from the key.
		typeIdsByName.put("CryptData1", 68);
		typeIdsByName.put("CryptLogData1", 69);
		typeIdsByName.put("StartCryptAttack1", 70);
		typeIdsByName.put("StartCryptAttackResponse1", 71);
		typeIdsByName.put("CryptAttack1", 72);
		typeIdsByName.put("AddInProgressCryptAttack1", 73);
		typeIdsByName.put("RemoveInProgressCryptAttack1", 74);
		typeIdsByName.put("CryptUpdate1", 75);
		typeIdsByName.put("CryptStartTimeUpdate1", 76);
		typeIdsByName.put("CryptHeroesUpdate1", 77);
		typeIdsByName.put("CryptOpponentSummary1", 78);
		typeIdsByName.put("CryptMemberSummary1", 79);
		typeIdsByName.put("CryptScoringInfo1", 80);
		typeIdsByName.put("CryptExtra1", 81);
		typeIdsByName.put("CryptLogExtra1", 82);
		typeIdsByName.put("CryptOpponentData1", 83);
		typeIdsByName.put("CryptMemberData1", 84);
		typeIdsByName.put("MercenaryHeroData1", 85);
		typeIdsByName.put("HeroHired1", 86);
		typeIdsByName.put("HeroesForHire1", 87);
		typeIdsByName.put("MercenaryContainer1", 88);
		typeIdsByName.put("RequestGuildWarInfo1", 89);
		typeIdsByName.put("RequestWarPreparationInfo1", 90);
		typeIdsByName.put("RequestWarInfo1", 91);
		typeIdsByName.put("RequestWarLog1", 92);
		typeIdsByName.put("RequestWarSummaries1", 93);
		typeIdsByName.put("RequestWarSeasonResults1", 94);
		typeIdsByName.put("StartWarAttack1", 95);
		typeIdsByName.put("WarAttack1", 96);
		typeIdsByName.put("RefreshWarHeroes1", 97);
		typeIdsByName.put("OpenWarBoxes1", 98);
		typeIdsByName.put("RequestGuildWarRankings1", 99);
		typeIdsByName.put("RequestTopWarRankings1", 100);
		typeIdsByName.put("GuildWarInfo1", 101);
		typeIdsByName.put("WarPreparationInfo1", 102);
		typeIdsByName.put("WarInfo1", 103);
		typeIdsByName.put("WarLog1", 104);
		typeIdsByName.put("WarSummaries1", 105);
		typeIdsByName.put("WarSeasonResults1", 106);
		typeIdsByName.put("StartWarAttackResponse1", 107);
		typeIdsByName.put("WarRankings1", 108);
		typeIdsByName.put("GuildWarRankingResponse1", 109);
		typeIdsByName.put("WarRankingsTier1", 110);
		typeIdsByName.put("WarRankingsRow1", 111);
		typeIdsByName.put("GuildsInTierResponse1", 112);
		typeIdsByName.put("GuildWarTierRow1", 113);
		typeIdsByName.put("WarsInTierResponse1", 114);
		typeIdsByName.put("ActiveWarSummaryData1", 115);
		typeIdsByName.put("WarVersionUpdate1", 116);
		typeIdsByName.put("WarQueueState1", 117);
		typeIdsByName.put("WarPrepAssignmentChanged1", 118);
		typeIdsByName.put("WarPrepBonusChanged1", 119);
		typeIdsByName.put("WarPrepLineupChanged1", 120);
		typeIdsByName.put("AddInProgressWarAttack1", 121);
		typeIdsByName.put("RemoveInProgressWarAttack1", 122);
		typeIdsByName.put("UpdateMarkedWarNode1", 123);
		typeIdsByName.put("UpdateWarMember1", 124);
		typeIdsByName.put("UpdateWarBank1", 125);
		typeIdsByName.put("WarStarted1", 126);
		typeIdsByName.put("WarEnded1", 127);
		typeIdsByName.put("SparEnded1", 128);
		typeIdsByName.put("WarCastleInfo1", 129);
		// WarMemberInfo1 (130) and WarMemberData1 (131) look alike but reach different classes:
		// case 130 builds WarMemberInfo and case 131 builds WarCastleMember.
		typeIdsByName.put("WarMemberInfo1", 130);
		typeIdsByName.put("WarMemberData1", 131);
		typeIdsByName.put("WarNodeInfo1", 132);
		typeIdsByName.put("WarLineupInfo1", 133);
		typeIdsByName.put("WarSummary1", 134);
		typeIdsByName.put("WarGuildSummary1", 135);
		typeIdsByName.put("WarBattle1", 136);
		typeIdsByName.put("WarResult1", 137);
		// WarSeasonResult1 and WarSeasonResults1 (106) differ only by the s before the digit. The
		// lookup is an exact string match, so they are separate entries; case 138 builds
		// UnclaimedSeasonReward, and case 106 builds WarSeasonResults.
		typeIdsByName.put("WarSeasonResult1", 138);
		typeIdsByName.put("WarBox1", 139);
		typeIdsByName.put("GuildWarStateExtra1", 140);
		typeIdsByName.put("GuildWarPreparationData1", 141);
		typeIdsByName.put("GuildWarPreparedNodeData1", 142);
		typeIdsByName.put("GuildWarPreparedLineupData1", 143);
		typeIdsByName.put("WarCastleExtra1", 144);
		typeIdsByName.put("WarNodeData1", 145);
		typeIdsByName.put("WarLineupData1", 146);
		typeIdsByName.put("WarMatchmakingResults1", 147);
		typeIdsByName.put("WarMatchmakingGuildInfo1", 148);
		typeIdsByName.put("WarWeeklyStateData1", 149);
		typeIdsByName.put("RoyalTournamentAttack1", 150);
		typeIdsByName.put("RoyalTournamentInfo1", 151);
		typeIdsByName.put("RoyalTournamentResult1", 152);
		typeIdsByName.put("RoyalTournamentOpponent1", 153);
		typeIdsByName.put("RoyalTournamentTopBracket1", 154);
		typeIdsByName.put("RoyalTournamentBattle1", 155);
		typeIdsByName.put("RoyalTournamentRow1", 156);
		typeIdsByName.put("RoyalShortInfoExtra1", 157);
		typeIdsByName.put("RoyalUserLineupInfoExtra1", 158);
		typeIdsByName.put("AllDungeonInfo1", 159);
		typeIdsByName.put("RaidDungeonResult1", 160);
		typeIdsByName.put("DungeonInfo1", 161);
		typeIdsByName.put("DungeonFloorInfo1", 162);
		typeIdsByName.put("DungeonAttack1", 163);
		typeIdsByName.put("VerifyDungeonChestRewards1", 164);
		typeIdsByName.put("DungeonHistory1", 165);
		typeIdsByName.put("DungeonActionAck1", 166);
		typeIdsByName.put("SkipDungeonFloors1", 167);
		typeIdsByName.put("DungeonObjectData1", 168);
		typeIdsByName.put("DungeonStatusData1", 169);
		typeIdsByName.put("DungeonFloorLogData1", 170);
		typeIdsByName.put("DungeonDisabledSkill1", 171);
		typeIdsByName.put("BossDungeonStatData1", 172);
		typeIdsByName.put("EpicDungeonStatData1", 173);
		typeIdsByName.put("DungeonExtra1", 174);
		typeIdsByName.put("DungeonFloorData1", 175);
		typeIdsByName.put("EpicGearData1", 176);
		typeIdsByName.put("AllFactionEventDataRequest1", 177);
		typeIdsByName.put("AllFactionEventDataResponse1", 178);
		typeIdsByName.put("CompletedFactionEventData1", 179);
		typeIdsByName.put("AllFactionEventData1", 180);
		typeIdsByName.put("UpdateFactionTask1", 181);
		typeIdsByName.put("UpdateFactionEventData1", 182);
		typeIdsByName.put("FluidAspectUpdate1", 183);
		typeIdsByName.put("PortalLordsProcessingStart1", 184);
		typeIdsByName.put("FactionEventMemberData1", 185);
		typeIdsByName.put("GuildFactionEventData1", 186);
		typeIdsByName.put("FactionEventTaskData1", 187);
		typeIdsByName.put("FactionEventData1", 188);
		typeIdsByName.put("FactionEventExtraData1", 189);
		typeIdsByName.put("GuildShopInfo1", 190);
		typeIdsByName.put("GuildShopBoothUnlocked1", 191);
		typeIdsByName.put("GuildShopBoothUpdate1", 192);
		typeIdsByName.put("GuildShopXPDiff1", 193);
		typeIdsByName.put("GuildShopItem1", 194);
		typeIdsByName.put("GuildShopBoothData1", 195);
		typeIdsByName.put("GuildShopData1", 196);
		typeIdsByName.put("UpgradeAndAttachEssences1", 197);
		typeIdsByName.put("MaxAscendAttachedEssences1", 198);
		typeIdsByName.put("AttachEssenceData1", 199);
		typeIdsByName.put("HeroEssenceData1", 200);
		typeIdsByName.put("HeroEssenceTierData1", 201);
		typeIdsByName.put("EssenceTierContainer1", 202);
		typeIdsByName.put("PrestigeItemData1", 203);
		typeIdsByName.put("PrestigeItemContainer1", 204);
		typeIdsByName.put("LoginEventStateData1", 205);
		typeIdsByName.put("LoginEventExtraData1", 206);
		typeIdsByName.put("AllLoginEventData1", 207);
		typeIdsByName.put("ClientInfo1", 208);
		typeIdsByName.put("BootData1", 209);
		typeIdsByName.put("ResyncData1", 210);
		typeIdsByName.put("GetUpdatedStats1", 211);
		typeIdsByName.put("UpdateStats1", 212);
		typeIdsByName.put("ErrorReport1", 213);
		typeIdsByName.put("LoadTime1", 214);
		typeIdsByName.put("DownloadTime1", 215);
		typeIdsByName.put("UpdateClient1", 216);
		typeIdsByName.put("ChangeServer1", 217);
		typeIdsByName.put("SuccessResponse1", 218);
		typeIdsByName.put("ErrorResponse1", 219);
		typeIdsByName.put("ReferralTracking1", 220);
		typeIdsByName.put("UserPrototype1", 221);
		typeIdsByName.put("UserPrototypeInfo1", 222);
		typeIdsByName.put("UserPrototypeInfos1", 223);
		typeIdsByName.put("UserInfo1", 224);
		typeIdsByName.put("BasicUserInfo1", 225);
		typeIdsByName.put("Avatar1", 226);
		// PrivateUserInfo1 maps to 227, and case 227 builds PrivateLoginInfo, another key whose
		// class name does not follow the key.
		typeIdsByName.put("PrivateUserInfo1", 227);
		typeIdsByName.put("UserExtra1", 228);
		typeIdsByName.put("TimeReliableMemoryData1", 229);
		typeIdsByName.put("ArenaPromotionInfo1", 230);
		typeIdsByName.put("MailMessage1", 231);
		typeIdsByName.put("MailExtra1", 232);
		typeIdsByName.put("GlobalMailMessagePerUserData1", 233);
		typeIdsByName.put("MerchantItemData1", 234);
		typeIdsByName.put("MerchantHeroSlotData1", 235);
		typeIdsByName.put("MerchantData1", 236);
		typeIdsByName.put("MerchantUpdate1", 237);
		typeIdsByName.put("PurchaseMerchantItem1", 238);
		typeIdsByName.put("PossibleChestDrops1", 239);
		typeIdsByName.put("Action1", 240);
		typeIdsByName.put("ActionGroup1", 241);
		typeIdsByName.put("ResourceUpdate1", 242);
		typeIdsByName.put("ItemUpdate1", 243);
		typeIdsByName.put("SettingsSync1", 244);
		// Notification1 maps to 245, and case 245 builds Notification2; the digit in the class
		// name has no link to the digit at the end of the key.
		typeIdsByName.put("Notification1", 245);
		typeIdsByName.put("Ping1", 246);
		typeIdsByName.put("Logout1", 247);
		typeIdsByName.put("PerfReport1", 248);
		typeIdsByName.put("TestPerfReport1", 249);
		typeIdsByName.put("FacebookUserInfo1", 250);
		typeIdsByName.put("GooglePlusUserInfo1", 251);
		typeIdsByName.put("GameCenterUserInfo1", 252);
		typeIdsByName.put("GoogleSignInUserInfo1", 253);
		typeIdsByName.put("GameCircleUserInfo1", 254);
		typeIdsByName.put("AppleSignInUserInfo1", 255);
		// Ids above 255 need no special handling: the map holds Integer values and the switch
		// compares full int values, so nothing on this path narrows an id to a single byte.
		typeIdsByName.put("UserInfoResponse1", 256);
		typeIdsByName.put("ExistingUserInfos1", 257);
		typeIdsByName.put("GetExistingUsers1", 258);
		typeIdsByName.put("BlockUser1", 259);
		typeIdsByName.put("UnblockUser1", 260);
		typeIdsByName.put("GetBlockedList1", 261);
		typeIdsByName.put("BlockedList1", 262);
		typeIdsByName.put("ReconnectionComplete1", 263);
		typeIdsByName.put("SetLanguage1", 264);
		typeIdsByName.put("OpenGLExtensions1", 265);
		typeIdsByName.put("OpenGLVersion1", 266);
		typeIdsByName.put("InGameNotification1", 267);
		typeIdsByName.put("ChangeTutorialStep1", 268);
		typeIdsByName.put("RecordTutorialEvent1", 269);
		typeIdsByName.put("RequestResync1", 270);
		typeIdsByName.put("ClearAuthType1", 271);
		typeIdsByName.put("BuyChests1", 272);
		typeIdsByName.put("SendChat1", 273);
		typeIdsByName.put("Chat1", 274);
		typeIdsByName.put("UpdateChat1", 275);
		typeIdsByName.put("RemoveChat1", 276);
		typeIdsByName.put("PMThread1", 277);
		typeIdsByName.put("CraftItem1", 278);
		typeIdsByName.put("SetPlayerName1", 279);
		typeIdsByName.put("SetPlayerAvatar1", 280);
		typeIdsByName.put("AttackBase1", 281);
		typeIdsByName.put("AttackLineupSummary1", 282);
		typeIdsByName.put("AttackUnitSummary1", 283);
		typeIdsByName.put("DifficultyModeAttack1", 284);
		typeIdsByName.put("RaidDifficultyModeInfo1", 285);
		typeIdsByName.put("RaidDifficultyMode1", 286);
		typeIdsByName.put("RewardDrop1", 287);
		typeIdsByName.put("SigninRewards1", 288);
		typeIdsByName.put("SigninReward1", 289);
		typeIdsByName.put("SpecialEventRaw1", 290);
		typeIdsByName.put("SpecialEventsRaw1", 291);
		typeIdsByName.put("SpecialEventsUsed1", 292);
		typeIdsByName.put("SpecialEventsUpdate1", 293);
		typeIdsByName.put("AllContestData1", 294);
		typeIdsByName.put("ContestData1", 295);
		typeIdsByName.put("ContestExtraData1", 296);
		typeIdsByName.put("MachinimaAction1", 297);
		typeIdsByName.put("PlayerRankings1", 298);
		typeIdsByName.put("GuildRankings1", 299);
		typeIdsByName.put("ContestRankings1", 300);
		typeIdsByName.put("GuildContestRankings1", 301);
		typeIdsByName.put("Battle1", 302);
		typeIdsByName.put("UpdateUserTime1", 303);
		typeIdsByName.put("ABTestGroups1", 304);
		typeIdsByName.put("SocialHistory1", 305);
		typeIdsByName.put("ChatList1", 306);
		typeIdsByName.put("PMRoomSummary1", 307);
		typeIdsByName.put("GetHeroWall1", 308);
		typeIdsByName.put("HeroWall1", 309);
		typeIdsByName.put("GetServers1", 310);
		// Servers1 (311) and Server1 (312) differ by one letter; exact matching keeps them apart,
		// and their cases build ServersResponse and ServerMessage respectively.
		typeIdsByName.put("Servers1", 311);
		typeIdsByName.put("Server1", 312);
		typeIdsByName.put("MailMessageUpdate1", 313);
		typeIdsByName.put("ClockChange1", 314);
		typeIdsByName.put("DebugEditHeroes1", 315);
		typeIdsByName.put("FriendUpdate1", 316);
		typeIdsByName.put("Friend1", 317);
		typeIdsByName.put("CampaignLevelStatus1", 318);
		typeIdsByName.put("RaidOutcome1", 319);
		typeIdsByName.put("UserLootMemoryChange1", 320);
		typeIdsByName.put("BattleCountsData1", 321);
		typeIdsByName.put("PlayerRow1", 322);
		typeIdsByName.put("TutorialAct1", 323);
		typeIdsByName.put("Replay1", 324);
		typeIdsByName.put("HeroData1", 325);
		typeIdsByName.put("HeroBattleData1", 326);
		typeIdsByName.put("EquippedItemData1", 327);
		typeIdsByName.put("Lineup1", 328);
		typeIdsByName.put("HeroLineupUpdate1", 329);
		typeIdsByName.put("VIPPromoCard1", 330);
		typeIdsByName.put("HeroSummary1", 331);
		typeIdsByName.put("ExtendedHeroSummary1", 332);
		typeIdsByName.put("HeroBattleDatas1", 333);
		typeIdsByName.put("DefenderData1", 334);
		typeIdsByName.put("LineupSummary1", 335);
		typeIdsByName.put("ContestRankingRow1", 336);
		typeIdsByName.put("GuildContestRankingRow1", 337);
		typeIdsByName.put("RequestChestAcknowledgement1", 338);
		typeIdsByName.put("ChestAcknowledgement1", 339);
		typeIdsByName.put("UserSaveData1", 340);
		typeIdsByName.put("GetUserSaveData1", 341);
		typeIdsByName.put("LineupData1", 342);
		typeIdsByName.put("ReplayKitStarted1", 343);
		typeIdsByName.put("ReplayKitEnded1", 344);
		typeIdsByName.put("PersonalMessageExtra1", 345);
		typeIdsByName.put("ChatExtra1", 346);
		typeIdsByName.put("GenerateDiscourseAuthToken1", 347);
		typeIdsByName.put("DiscourseAuthToken1", 348);
		typeIdsByName.put("GenerateVanillaAuthToken1", 349);
		typeIdsByName.put("VanillaAuthToken1", 350);
		typeIdsByName.put("AdaptiveDifficultyContainer1", 351);
		typeIdsByName.put("CampaignAttack1", 352);
		typeIdsByName.put("RaidCampaign1", 353);
		typeIdsByName.put("RaidAllCampaign1", 354);
		typeIdsByName.put("GuildChatExtra1", 355);
		typeIdsByName.put("HeroWallPostExtra1", 356);
		typeIdsByName.put("SparAttack1", 357);
		typeIdsByName.put("ClaimWeeklyQuestReward1", 358);
		typeIdsByName.put("RewardBox1", 359);
		typeIdsByName.put("OpenRewardBox1", 360);
		typeIdsByName.put("ReportPlayer1", 361);
		typeIdsByName.put("ReportPlayerAck1", 362);
		typeIdsByName.put("GiftGoldChests1", 363);
		typeIdsByName.put("RequestEventGiftRecipients1", 364);
		typeIdsByName.put("GiftRecipientData1", 365);
		typeIdsByName.put("EventGiftRecipientsResponse1", 366);
		typeIdsByName.put("EventGiftComplete1", 367);
		typeIdsByName.put("RequestPremiumPassEventInfos1", 368);
		typeIdsByName.put("PremiumPassRewards1", 369);
		typeIdsByName.put("PremiumPassRewardsResponse1", 370);
		typeIdsByName.put("PremiumPassEventInfo1", 371);
		typeIdsByName.put("ClaimDailyPremiumPass1", 372);
		typeIdsByName.put("EmberShardData1", 373);
		// ServerNotice1 is the last entry put here. If a key is added without a case label of the
		// same number in readMessage, the lookup succeeds but the switch falls to default, and
		// that message is returned as null just like an unknown name.
		typeIdsByName.put("ServerNotice1", 374);
	}

	/**
	 * Private, so INSTANCE is the only object ever made; the class is also final, so no subclass
	 * can exist either.
	 */
	private MessageFactory() {
		// Prevent external instantiation
	}

	/**
	 * Reads one whole message: the name first, then the body through the matching constructor.
	 * Returns null when the name is not a key in the table. Any IOException from reading the name
	 * or from a constructor reaches the caller unchanged. On a null return the name has already
	 * been read from the stream, and nothing here moves the stream back.
	 */
	@Override
	public final Message readMessage(MarkableInputStream stream) throws IOException {
		// The second argument is 30. The longest keys in the table, RequestInAppPurchaseForVerify1
		// and InAppPurchaseVerifiedAndGiven1, are exactly 30 characters, so any new key longer
		// than that must be checked against this limit before it is added.
		String name = BinaryCodec.readLimitedString((InputStream) stream, 30);

		// Locate class associated with message name
		final Integer type = typeIdsByName.get(name);
		// This check must come before the switch: switching on a null Integer unboxes it and
		// throws NullPointerException, so without it an unknown name such as GuildInfo2 would end
		// in a crash instead of a null result.
		if (type == null)
			return null;

		// Instantiate based on type
		switch (type) {
		// Trace for the first id: the name AspectJFix1 gives 0, so this case returns a new
		// AspectJFix built from the bytes after the name.
		case 0:
			return new AspectJFix(stream);
		case 1:
			return new IapProduct(stream);
		case 2:
			return new IapProducts(stream);
		case 3:
			return new IapVerificationRequest(stream);
		case 4:
			return new IapVerificationResponse(stream);
		case 5:
			return new IAPCompletePurchase(stream);
		case 6:
			return new AmazonVerificationRequest(stream);
		case 7:
			return new AmazonVerificationResponse(stream);
		case 8:
			return new RequestInAppPurchaseForVerify(stream);
		case 9:
			return new InAppPurchaseVerifiedAndGiven(stream);
		case 10:
			return new InAppPurchaseVerified(stream);
		case 11:
			return new InAppPurchaseError(stream);
		case 12:
			return new BetaPurchase(stream);
		case 13:
			return new IOSPurchaseLog(stream);
		case 14:
			return new GooglePurchaseLog(stream);
		case 15:
			// The key BasicGuildInfo1 (15) builds BasicGuildInfoMessage; several classes add a
			// Message suffix that their keys lack, so search by id when matching keys to classes.
			return new BasicGuildInfoMessage(stream);
		case 16:
			return new GuildInfo(stream);
		case 17:
			return new RequestExtendedGuildInfo(stream);
		case 18:
			return new ExtendedGuildInfo(stream);
		case 19:
			return new PlayerGuildRow(stream);
		case 20:
			// The key RequestBasicGuildMemberInfo1 (20) builds RequestBasicGuildMemberInfoMessage,
			// again with a suffix that the key does not have.
			return new RequestBasicGuildMemberInfoMessage(stream);
		case 21:
			return new BasicGuildMemberInfoResponse(stream);
		case 22:
			return new GuildRow(stream);
		case 23:
			return new CreateGuild(stream);
		case 24:
			return new EditGuild(stream);
		case 25:
			return new ChangeGuildName(stream);
		case 26:
			return new LeaveGuild(stream);
		case 27:
			return new JoinGuild(stream);
		case 28:
			return new KickFromGuild(stream);
		case 29:
			return new PromoteToOfficer(stream);
		case 30:
			return new DemoteFromOfficer(stream);
		case 31:
			return new AcceptGuildMember(stream);
		case 32:
			return new ClaimInactiveGuild(stream);
		case 33:
			return new ListRecommendedGuilds(stream);
		case 34:
			return new ListRecGuildsResponse(stream);
		case 35:
			return new SearchGuilds(stream);
		case 36:
			return new SearchGuildsResponse(stream);
		case 37:
			return new UserGuildUpdate(stream);
		case 38:
			return new GuildPerkUpgraded(stream);
		case 39:
			return new TimedGuildPerkActivatedMessage(stream);
		case 40:
			return new GuildInfluenceDiff(stream);
		case 41:
			return new GuildCheckinInfo(stream);
		case 42:
			return new GuildCheckIn(stream);
		case 43:
			return new GuildExtra(stream);
		case 44:
			return new GuildInfluenceData(stream);
		case 45:
			return new GuildCheckinsData(stream);
		case 46:
			return new FactionVoteUpdate(stream);
		case 47:
			return new ArenaRow(stream);
		case 48:
			return new ArenaPromotion(stream);
		case 49:
			return new ArenaDemotion(stream);
		case 50:
			return new GetArenaInfo(stream);
		case 51:
			return new ArenaInfo(stream);
		case 52:
			return new ArenaUpdate(stream);
		case 53:
			return new StartBattleArenaResponseMessage(stream);
		case 54:
			return new BattleArenaAttack(stream);
		case 55:
			return new ArenaLeagueExtra(stream);
		case 56:
			return new ArenaShortInfoExtra(stream);
		case 57:
			return new GetExpedition(stream);
		case 58:
			return new GetExpeditionResponse(stream);
		case 59:
			return new ExpeditionRunData(stream);
		case 60:
			return new NodeReward(stream);
		case 61:
			return new ResetExpedition(stream);
		case 62:
			return new ResetExpeditionResponse(stream);
		case 63:
			return new OpenExpeditionChest(stream);
		case 64:
			return new ExpeditionAttack(stream);
		case 65:
			return new RaidExpeditionResult(stream);
		case 66:
			return new EditGuildCryptSettings(stream);
		case 67:
			return new GetCrypt(stream);
		case 68:
			// Id 68 comes from the key CryptData1 but builds BannerProgressMessage. Changing the
			// class named here changes what every CryptData1 message turns into, with no change to
			// the table.
			return new BannerProgressMessage(stream);
		case 69:
			return new CryptLogData(stream);
		case 70:
			return new StartCryptAttack(stream);
		case 71:
			return new StartCryptAttackResponse(stream);
		case 72:
			return new CryptAttack(stream);
		case 73:
			return new AddInProgressCryptAttack(stream);
		case 74:
			return new RemoveInProgressCryptAttack(stream);
		case 75:
			return new CryptUpdate(stream);
		case 76:
			return new CryptStartTimeUpdate(stream);
		case 77:
			return new CryptHeroesUpdateMessage(stream);
		case 78:
			return new CryptOpponentSummary(stream);
		case 79:
			return new CryptMemberSummary(stream);
		case 80:
			return new CryptScoringInfo(stream);
		case 81:
			return new CryptExtraMessage(stream);
		case 82:
			return new CryptLogExtra(stream);
		case 83:
			return new CryptOpponentData(stream);
		case 84:
			return new CryptMemberData(stream);
		case 85:
			return new MercenaryHeroData(stream);
		case 86:
			return new HeroHired(stream);
		case 87:
			return new HeroesForHire(stream);
		case 88:
			return new MercenaryContainer(stream);
		case 89:
			return new RequestGuildWarInfo(stream);
		case 90:
			return new RequestWarPreparationInfo(stream);
		case 91:
			return new RequestWarInfo(stream);
		case 92:
			return new RequestWarLog(stream);
		case 93:
			return new RequestWarSummaries(stream);
		case 94:
			return new RequestWarSeasonResults(stream);
		case 95:
			return new StartWarAttack(stream);
		case 96:
			return new WarAttack(stream);
		case 97:
			return new RefreshWarHeroes(stream);
		case 98:
			return new OpenWarBoxesMessage(stream);
		case 99:
			return new RequestGuildWarRankings(stream);
		case 100:
			return new RequestTopWarRankings(stream);
		case 101:
			return new GuildWarInfo(stream);
		case 102:
			return new WarPreparationInfoMessage(stream);
		case 103:
			return new WarInfo(stream);
		case 104:
			return new WarLog(stream);
		case 105:
			return new WarSummariesMessage(stream);
		case 106:
			return new WarSeasonResults(stream);
		case 107:
			return new StartWarAttackResponse(stream);
		case 108:
			return new WarRankings(stream);
		case 109:
			return new GuildWarRankingResponse(stream);
		case 110:
			return new WarRankingsTier(stream);
		case 111:
			return new WarRankingsRow(stream);
		case 112:
			return new GuildsInTierResponse(stream);
		case 113:
			return new GuildWarTierRow(stream);
		case 114:
			return new WarsInTierResponse(stream);
		case 115:
			return new ActiveWarSummaryData(stream);
		case 116:
			return new WarVersionUpdate(stream);
		case 117:
			return new WarQueueStateMessage(stream);
		case 118:
			return new WarPrepAssignmentChangedMessage(stream);
		case 119:
			return new WarPrepBonusChangedMessage(stream);
		case 120:
			return new WarPrepLineupChangedMessage(stream);
		case 121:
			return new AddInProgressWarAttack(stream);
		case 122:
			return new RemoveInProgressWarAttack(stream);
		case 123:
			return new UpdateMarkedWarNodeMessage(stream);
		case 124:
			return new UpdateWarMemberMessage(stream);
		case 125:
			return new UpdateWarBankMessage(stream);
		case 126:
			return new WarStartedMessage(stream);
		case 127:
			return new WarEnded(stream);
		case 128:
			return new SparEnded(stream);
		case 129:
			return new WarCastleInfo(stream);
		case 130:
			return new WarMemberInfo(stream);
		case 131:
			// Id 131, from the key WarMemberData1, builds WarCastleMember, while case 130 just
			// above builds WarMemberInfo from the similar key WarMemberInfo1.
			return new WarCastleMember(stream);
		case 132:
			return new WarNodeInfo(stream);
		case 133:
			return new WarLineupInfo(stream);
		case 134:
			return new WarSummaryMessage(stream);
		case 135:
			return new WarGuildSummary(stream);
		case 136:
			return new WarBattle(stream);
		case 137:
			return new WarResult(stream);
		case 138:
			// Id 138, from the key WarSeasonResult1, builds UnclaimedSeasonReward; the similar key
			// WarSeasonResults1 is id 106 and builds WarSeasonResults.
			return new UnclaimedSeasonReward(stream);
		case 139:
			return new WarBox(stream);
		case 140:
			return new GuildWarStateExtra(stream);
		case 141:
			return new GuildWarPreparationData(stream);
		case 142:
			return new GuildWarPreparedNodeData(stream);
		case 143:
			return new GuildWarPreparedLineupData(stream);
		case 144:
			return new WarCastleExtra(stream);
		case 145:
			return new WarNodeData(stream);
		case 146:
			return new WarLineupData(stream);
		case 147:
			return new WarMatchmakingResults(stream);
		case 148:
			return new WarMatchmakingGuildInfo(stream);
		case 149:
			return new WarWeeklyStateData(stream);
		case 150:
			return new RoyalTournamentAttack(stream);
		case 151:
			return new RoyalTournamentInfo(stream);
		case 152:
			return new RoyalTournamentResult(stream);
		case 153:
			return new RoyalTournamentOpponent(stream);
		case 154:
			return new RoyalTournamentTopBracket(stream);
		case 155:
			return new RoyalTournamentBattle(stream);
		case 156:
			return new RoyalTournamentRow(stream);
		case 157:
			return new RoyalShortInfoExtra(stream);
		case 158:
			return new RoyalUserLineupInfoExtra(stream);
		case 159:
			return new AllDungeonInfo(stream);
		case 160:
			return new RaidDungeonResult(stream);
		case 161:
			return new DungeonInfo(stream);
		case 162:
			return new DungeonFloorInfo(stream);
		case 163:
			return new DungeonAttack(stream);
		case 164:
			return new VerifyDungeonChestRewards(stream);
		case 165:
			return new DungeonHistory(stream);
		case 166:
			return new DungeonActionAck(stream);
		case 167:
			return new SkipDungeonFloors(stream);
		case 168:
			return new DungeonObjectData(stream);
		case 169:
			return new DungeonStatusData(stream);
		case 170:
			return new DungeonFloorLogData(stream);
		case 171:
			return new DungeonDisabledSkill(stream);
		case 172:
			return new BossDungeonStatData(stream);
		case 173:
			return new EpicDungeonStatData(stream);
		case 174:
			return new DungeonExtra(stream);
		case 175:
			// Id 175, from the key DungeonFloorData1, builds FloorData, a different class from
			// DungeonFloorInfo built at 162.
			return new FloorData(stream);
		case 176:
			return new EpicGearData(stream);
		case 177:
			return new AllFactionEventDataRequest(stream);
		case 178:
			return new AllFactionEventDataResponse(stream);
		case 179:
			return new CompletedFactionEventData(stream);
		case 180:
			return new AllFactionEventDataMessage(stream);
		case 181:
			return new UpdateFactionTaskMessage(stream);
		case 182:
			return new UpdateFactionEventData(stream);
		case 183:
			return new FluidAspectUpdate(stream);
		case 184:
			return new PortalLordsProcessingStart(stream);
		case 185:
			return new FactionEventMemberData(stream);
		case 186:
			return new GuildFactionEventData(stream);
		case 187:
			return new FactionEventTaskData(stream);
		case 188:
			return new FactionEventData(stream);
		case 189:
			return new FactionEventExtraData(stream);
		case 190:
			return new GuildShopInfo(stream);
		case 191:
			return new GuildShopBoothUnlocked(stream);
		case 192:
			return new GuildShopBoothUpdate(stream);
		case 193:
			return new GuildShopXPDiff(stream);
		case 194:
			return new GuildShopItem(stream);
		case 195:
			return new GuildShopBoothData(stream);
		case 196:
			return new GuildShopData(stream);
		case 197:
			return new UpgradeAndAttachEssences(stream);
		case 198:
			return new MaxAscendAttachedEssences(stream);
		case 199:
			return new AttachEssenceData(stream);
		case 200:
			return new HeroEssenceData(stream);
		case 201:
			return new HeroEssenceTierData(stream);
		case 202:
			return new EssenceTierContainer(stream);
		case 203:
			return new PrestigeItemData(stream);
		case 204:
			return new PrestigeItemContainer(stream);
		case 205:
			return new LoginEventStateData(stream);
		case 206:
			return new LoginEventExtraData(stream);
		case 207:
			return new AllLoginEventData(stream);
		case 208:
			return new ClientInfo(stream);
		case 209:
			return new BootData(stream);
		case 210:
			return new ResyncData(stream);
		case 211:
			return new GetUpdatedStats(stream);
		case 212:
			return new UpdateStats(stream);
		case 213:
			return new ErrorReport(stream);
		case 214:
			return new LoadTime(stream);
		case 215:
			return new DownloadTime(stream);
		case 216:
			return new UpdateClient(stream);
		case 217:
			return new ChangeServerMessage(stream);
		case 218:
			return new SuccessResponse(stream);
		case 219:
			return new ErrorResponse(stream);
		case 220:
			return new ReferralTracking(stream);
		case 221:
			return new UserPrototype(stream);
		case 222:
			return new UserPrototypeInfo(stream);
		case 223:
			return new UserPrototypeInfos(stream);
		case 224:
			return new UserInfo(stream);
		case 225:
			return new BasicUserInfo(stream);
		case 226:
			return new Avatar(stream);
		case 227:
			// Id 227 comes from the key PrivateUserInfo1 but builds PrivateLoginInfo.
			return new PrivateLoginInfo(stream);
		case 228:
			return new UserExtra(stream);
		case 229:
			return new TimeReliableMemoryData(stream);
		case 230:
			return new ArenaPromotionInfo(stream);
		case 231:
			return new MailMessage(stream);
		case 232:
			return new MailExtra(stream);
		case 233:
			return new GlobalMailMessagePerUserData(stream);
		case 234:
			return new MerchantItemData(stream);
		case 235:
			return new MerchantHeroSlotData(stream);
		case 236:
			return new MerchantData(stream);
		case 237:
			return new MerchantUpdate(stream);
		case 238:
			return new PurchaseMerchantItem(stream);
		case 239:
			return new PossibleChestDrops(stream);
		case 240:
			// Id 240, from the key Action1, builds ActionMessage, while ActionGroup1 (241) just
			// below builds ActionGroup.
			return new ActionMessage(stream);
		case 241:
			return new ActionGroup(stream);
		case 242:
			return new ResourceUpdate(stream);
		case 243:
			return new ItemUpdate(stream);
		case 244:
			return new SettingsSync(stream);
		case 245:
			// Id 245, from the key Notification1, builds Notification2.
			return new Notification2(stream);
		case 246:
			return new Ping(stream);
		case 247:
			return new Logout(stream);
		case 248:
			return new PerfReport(stream);
		case 249:
			return new TestPerfReport(stream);
		case 250:
			return new FacebookUserInfo(stream);
		case 251:
			return new GooglePlusUserInfo(stream);
		case 252:
			return new GameCenterUserInfo(stream);
		case 253:
			return new GoogleSignInUserInfo(stream);
		case 254:
			return new GameCircleUserInfo(stream);
		case 255:
			return new AppleSignInUserInfo(stream);
		case 256:
			// Trace past the single-byte range: the name UserInfoResponse1 gives 256, and this
			// case is reached with no special handling, so ids keep climbing without any change to
			// the lookup.
			return new UserInfoResponse(stream);
		case 257:
			return new ExistingUserInfos(stream);
		case 258:
			return new GetExistingUsers(stream);
		case 259:
			return new BlockUser(stream);
		case 260:
			return new UnblockUser(stream);
		case 261:
			return new GetBlockedList(stream);
		case 262:
			return new BlockedList(stream);
		case 263:
			return new ReconnectionComplete(stream);
		case 264:
			return new SetLanguage(stream);
		case 265:
			return new OpenGLExtensions(stream);
		case 266:
			return new OpenGLVersion(stream);
		case 267:
			return new InGameNotification(stream);
		case 268:
			return new ChangeTutorialStepMessage(stream);
		case 269:
			return new RecordTutorialEvent(stream);
		case 270:
			return new RequestResync(stream);
		case 271:
			return new ClearAuthType(stream);
		case 272:
			return new BuyChests(stream);
		case 273:
			return new SendChat(stream);
		case 274:
			// Chat1 (274) builds ChatMessage and UpdateChat1 (275) builds UpdateChatMessage, while
			// SendChat1 (273) and RemoveChat1 (276) build classes named like their keys.
			return new ChatMessage(stream);
		case 275:
			return new UpdateChatMessage(stream);
		case 276:
			return new RemoveChat(stream);
		case 277:
			return new PMThread(stream);
		case 278:
			return new CraftItem(stream);
		case 279:
			return new SetPlayerName(stream);
		case 280:
			return new SetPlayerAvatar(stream);
		case 281:
			return new AttackBase(stream);
		case 282:
			return new AttackLineupSummary(stream);
		case 283:
			return new AttackUnitSummary(stream);
		case 284:
			return new DifficultyModeAttack(stream);
		case 285:
			return new RaidDifficultyModeInfo(stream);
		case 286:
			return new RaidDifficultyMode(stream);
		case 287:
			return new RewardDrop(stream);
		case 288:
			return new SigninRewards(stream);
		case 289:
			return new SigninReward(stream);
		case 290:
			return new SpecialEventRaw(stream);
		case 291:
			return new SpecialEventsRaw(stream);
		case 292:
			return new SpecialEventsUsed(stream);
		case 293:
			return new SpecialEventsUpdate(stream);
		case 294:
			return new AllContestData(stream);
		case 295:
			return new ContestData(stream);
		case 296:
			return new ContestExtraData(stream);
		case 297:
			return new MachinimaAction(stream);
		case 298:
			return new PlayerRankings(stream);
		case 299:
			return new GuildRankings(stream);
		case 300:
			return new ContestRankings(stream);
		case 301:
			return new GuildContestRankings(stream);
		case 302:
			return new Battle(stream);
		case 303:
			return new UpdateUserTime(stream);
		case 304:
			return new ABTestGroups(stream);
		case 305:
			return new SocialHistory(stream);
		case 306:
			return new ChatListMessage(stream);
		case 307:
			return new PMRoomSummary(stream);
		case 308:
			return new GetHeroWall(stream);
		case 309:
			return new HeroWall(stream);
		case 310:
			return new GetServers(stream);
		case 311:
			// Servers1 (311) builds ServersResponse here, and Server1 (312) builds ServerMessage
			// just below.
			return new ServersResponse(stream);
		case 312:
			return new ServerMessage(stream);
		case 313:
			return new MailMessageUpdate(stream);
		case 314:
			return new ClockChange(stream);
		case 315:
			return new DebugEditHeroes(stream);
		case 316:
			return new FriendUpdate(stream);
		case 317:
			return new Friend(stream);
		case 318:
			return new CampaignLevelStatus(stream);
		case 319:
			return new RaidOutcome(stream);
		case 320:
			return new UserLootMemoryChange(stream);
		case 321:
			return new BattleCountsData(stream);
		case 322:
			return new PlayerRow(stream);
		case 323:
			return new TutorialAct(stream);
		case 324:
			return new Replay(stream);
		case 325:
			return new HeroData(stream);
		case 326:
			return new HeroBattleData(stream);
		case 327:
			return new EquippedItemData(stream);
		case 328:
			return new Lineup(stream);
		case 329:
			return new HeroLineupUpdate(stream);
		case 330:
			return new VIPPromoCard(stream);
		case 331:
			return new HeroSummary(stream);
		case 332:
			return new ExtendedHeroSummary(stream);
		case 333:
			return new HeroBattleDatas(stream);
		case 334:
			return new DefenderData(stream);
		case 335:
			return new LineupSummary(stream);
		case 336:
			return new ContestRankingRow(stream);
		case 337:
			return new GuildContestRankingRow(stream);
		case 338:
			return new RequestChestAcknowledgement(stream);
		case 339:
			return new ChestAcknowledgement(stream);
		case 340:
			return new UserSaveData(stream);
		case 341:
			return new GetUserSaveData(stream);
		case 342:
			return new LineupData(stream);
		case 343:
			return new ReplayKitStarted(stream);
		case 344:
			return new ReplayKitEnded(stream);
		case 345:
			return new PersonalMessageExtra(stream);
		case 346:
			// Id 346, from the key ChatExtra1, builds ChatExtraMessage, while GuildChatExtra1
			// (355) builds GuildChatExtra.
			return new ChatExtraMessage(stream);
		case 347:
			return new GenerateDiscourseAuthToken(stream);
		case 348:
			return new DiscourseAuthToken(stream);
		case 349:
			return new GenerateVanillaAuthToken(stream);
		case 350:
			return new VanillaAuthToken(stream);
		case 351:
			return new AdaptiveDifficultyContainer(stream);
		case 352:
			return new CampaignAttack(stream);
		case 353:
			return new RaidCampaign(stream);
		case 354:
			return new RaidAllCampaign(stream);
		case 355:
			return new GuildChatExtra(stream);
		case 356:
			return new HeroWallPostExtra(stream);
		case 357:
			return new SparAttack(stream);
		case 358:
			return new ClaimWeeklyQuestReward(stream);
		case 359:
			return new RewardBox(stream);
		case 360:
			return new OpenRewardBox(stream);
		case 361:
			return new ReportPlayer(stream);
		case 362:
			return new ReportPlayerAck(stream);
		case 363:
			return new GiftGoldChests(stream);
		case 364:
			return new RequestEventGiftRecipients(stream);
		case 365:
			return new GiftRecipientData(stream);
		case 366:
			return new EventGiftRecipientsResponse(stream);
		case 367:
			return new EventGiftComplete(stream);
		case 368:
			return new RequestPremiumPassEventInfos(stream);
		case 369:
			return new PremiumPassRewards(stream);
		case 370:
			return new PremiumPassRewardsResponse(stream);
		case 371:
			return new PremiumPassEventInfo(stream);
		case 372:
			// Id 372, from the key ClaimDailyPremiumPass1, builds ClaimDailyPremiumPassMessage.
			return new ClaimDailyPremiumPassMessage(stream);
		// 376 is the highest id in the table. A new message takes the next number here and in the
		// static block.
		case 373:
			// Id 373, from the key EmberShardData1, builds EmberShardDataMessage.
			return new EmberShardDataMessage(stream);
		case 374:
			// ServerNotice, id 374, is the last case label and matches the last put in the static
			// block.
			return new ServerNotice(stream);
		// Reached only by an id that is in the table but has no case label. In the table as
		// written every id from 0 upward has its case, so this path returns null only after a key
		// is added without a matching case, and the caller then cannot tell it apart from an
		// unknown name.
		default:
			return null;
		}
	}

}
