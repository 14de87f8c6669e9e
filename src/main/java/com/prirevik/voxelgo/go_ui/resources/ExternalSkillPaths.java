/*
 * Builds a fixed lookup table from UI$external_skills$fields constants to slash-separated asset
 * path strings. The constructor hands the key class to EnumMap and then fills the map with one put
 * per listed constant, so the table is already complete when construction returns. Callers then
 * read it through the Map methods inherited from EnumMap. Every path is the literal prefix
 * external_skills/external_skills/ followed by the constant's own name, character for character,
 * with no extension added. There is no other state: the entries live only in the storage EnumMap
 * keeps.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.util.EnumMap;

/** Maps {@link UI$external_skills$fields} values to their asset paths */
final class ExternalSkillPaths extends EnumMap<UI$external_skills$fields, String> {
    /**
     * The key type arrives as a raw Class and is handed straight to EnumMap, so it must be
     * UI$external_skills$fields.class. With any other class, every put below throws
     * ClassCastException and construction fails. A null key type fails inside the EnumMap
     * constructor.
     */
    ExternalSkillPaths(Class keyType) {
        // The super call has to come first, and EnumMap needs the key class before any put can
        // run. EnumMap sizes its value storage to the enum's constant count and starts with every
        // slot empty, so size() is 0 at this point and each put below fills one slot. Because the
        // parameter is a raw Class, the compiler accepts it with only an unchecked warning, and
        // nothing ties the argument to the declared key type until the first put runs.
        super(keyType);
        // Pattern for every entry: the value is external_skills/external_skills/ plus the
        // constant's name. The prefix is two 16-character segments ("external_skills/" twice), so
        // it is 32 characters. For AirElemental_Skill1, a 19-character name, the stored path is 51
        // characters long. Keep this rule when you add an entry: write the key and the string
        // together, because the compiler checks only the key identifier and never the text of the
        // path.
        this.put(UI$external_skills$fields.AirElemental_Skill1, "external_skills/external_skills/AirElemental_Skill1");
        // put returns the value it replaced. That value is discarded here and is null for any key
        // not put earlier in this constructor. If a constant were listed twice, the later line
        // would silently overwrite the earlier path, and no error or log would show it.
        this.put(UI$external_skills$fields.AirElemental_Skill2, "external_skills/external_skills/AirElemental_Skill2");
        this.put(UI$external_skills$fields.AirSorceress_Skill1, "external_skills/external_skills/AirSorceress_Skill1");
        this.put(UI$external_skills$fields.AirSorceress_Skill2, "external_skills/external_skills/AirSorceress_Skill2");
        // Worked length check for a short name: Alien_Skill1 has 12 characters, so its path is 32
        // + 12 = 44 characters. Path length always equals 32 plus the constant name's length,
        // because nothing is trimmed or appended.
        this.put(UI$external_skills$fields.Alien_Skill1, "external_skills/external_skills/Alien_Skill1");
        this.put(UI$external_skills$fields.Alien_Skill2, "external_skills/external_skills/Alien_Skill2");
        this.put(UI$external_skills$fields.BabyHippo_Skill1, "external_skills/external_skills/BabyHippo_Skill1");
        this.put(UI$external_skills$fields.BabyHippo_Skill2, "external_skills/external_skills/BabyHippo_Skill2");
        this.put(UI$external_skills$fields.BabyMech_Skill1, "external_skills/external_skills/BabyMech_Skill1");
        this.put(UI$external_skills$fields.BabyMech_Skill2, "external_skills/external_skills/BabyMech_Skill2");
        this.put(UI$external_skills$fields.BaristaMage_Skill1, "external_skills/external_skills/BaristaMage_Skill1");
        this.put(UI$external_skills$fields.BaristaMage_Skill2, "external_skills/external_skills/BaristaMage_Skill2");
        this.put(UI$external_skills$fields.Bee_Skill1, "external_skills/external_skills/Bee_Skill1");
        this.put(UI$external_skills$fields.Bee_Skill2, "external_skills/external_skills/Bee_Skill2");
        this.put(UI$external_skills$fields.BigGameHunter_Skill1, "external_skills/external_skills/BigGameHunter_Skill1");
        this.put(UI$external_skills$fields.BigGameHunter_Skill2, "external_skills/external_skills/BigGameHunter_Skill2");
        // Underscores inside a constant name, as in Blind_Fighter_Twins_Skill1, are copied into
        // the path unchanged. Only the "/" characters split the path into segments, so this value
        // still has three segments, the last being Blind_Fighter_Twins_Skill1. Code that splits on
        // "_" would cut the name at points that differ from one constant to the next.
        this.put(UI$external_skills$fields.Blind_Fighter_Twins_Skill1, "external_skills/external_skills/Blind_Fighter_Twins_Skill1");
        this.put(UI$external_skills$fields.Blind_Fighter_Twins_Skill2, "external_skills/external_skills/Blind_Fighter_Twins_Skill2");
        this.put(UI$external_skills$fields.BloodMage_Skill1, "external_skills/external_skills/BloodMage_Skill1");
        this.put(UI$external_skills$fields.BloodMage_Skill2, "external_skills/external_skills/BloodMage_Skill2");
        this.put(UI$external_skills$fields.BlueMage_Skill1, "external_skills/external_skills/BlueMage_Skill1");
        this.put(UI$external_skills$fields.BlueMage_Skill2, "external_skills/external_skills/BlueMage_Skill2");
        this.put(UI$external_skills$fields.Brawler_Skill1, "external_skills/external_skills/Brawler_Skill1");
        this.put(UI$external_skills$fields.Brawler_Skill2, "external_skills/external_skills/Brawler_Skill2");
        this.put(UI$external_skills$fields.BrogueRowman_Skill1, "external_skills/external_skills/BrogueRowman_Skill1");
        this.put(UI$external_skills$fields.BrogueRowman_Skill2, "external_skills/external_skills/BrogueRowman_Skill2");
        this.put(UI$external_skills$fields.CatapultDwarf_Skill1, "external_skills/external_skills/CatapultDwarf_Skill1");
        this.put(UI$external_skills$fields.CatapultDwarf_Skill2, "external_skills/external_skills/CatapultDwarf_Skill2");
        this.put(UI$external_skills$fields.ChosenOne_Skill1, "external_skills/external_skills/ChosenOne_Skill1");
        this.put(UI$external_skills$fields.ChosenOne_Skill2, "external_skills/external_skills/ChosenOne_Skill2");
        this.put(UI$external_skills$fields.Cleric_Skill1, "external_skills/external_skills/Cleric_Skill1");
        this.put(UI$external_skills$fields.Cleric_Skill2, "external_skills/external_skills/Cleric_Skill2");
        this.put(UI$external_skills$fields.CyberPunkNinja_Skill1, "external_skills/external_skills/CyberPunkNinja_Skill1");
        this.put(UI$external_skills$fields.CyberPunkNinja_Skill2, "external_skills/external_skills/CyberPunkNinja_Skill2");
        // These puts run in listing order, but EnumMap orders its entries by each constant's
        // ordinal, not by insertion. So keySet, values and entrySet walk the constants in the
        // enum's declaration order. That order may differ from the alphabetical listing here.
        this.put(UI$external_skills$fields.DarkGuard_Skill1, "external_skills/external_skills/DarkGuard_Skill1");
        this.put(UI$external_skills$fields.DarkGuard_Skill2, "external_skills/external_skills/DarkGuard_Skill2");
        this.put(UI$external_skills$fields.DarkMagicalGirl_Skill1, "external_skills/external_skills/DarkMagicalGirl_Skill1");
        this.put(UI$external_skills$fields.DarkMagicalGirl_Skill2, "external_skills/external_skills/DarkMagicalGirl_Skill2");
        this.put(UI$external_skills$fields.DarkSorceress_Skill1, "external_skills/external_skills/DarkSorceress_Skill1");
        this.put(UI$external_skills$fields.DarkSorceress_Skill2, "external_skills/external_skills/DarkSorceress_Skill2");
        this.put(UI$external_skills$fields.DeathNinja_Skill1, "external_skills/external_skills/DeathNinja_Skill1");
        this.put(UI$external_skills$fields.DeathNinja_Skill2, "external_skills/external_skills/DeathNinja_Skill2");
        this.put(UI$external_skills$fields.DemonBook_Skill1, "external_skills/external_skills/DemonBook_Skill1");
        this.put(UI$external_skills$fields.DemonBook_Skill2, "external_skills/external_skills/DemonBook_Skill2");
        this.put(UI$external_skills$fields.DemonLord_Skill1, "external_skills/external_skills/DemonLord_Skill1");
        this.put(UI$external_skills$fields.DemonLord_Skill2, "external_skills/external_skills/DemonLord_Skill2");
        this.put(UI$external_skills$fields.DragonLady_Skill1, "external_skills/external_skills/DragonLady_Skill1");
        this.put(UI$external_skills$fields.DragonLady_Skill2, "external_skills/external_skills/DragonLady_Skill2");
        this.put(UI$external_skills$fields.Dragonkin_Skill1, "external_skills/external_skills/Dragonkin_Skill1");
        this.put(UI$external_skills$fields.Dragonkin_Skill2, "external_skills/external_skills/Dragonkin_Skill2");
        this.put(UI$external_skills$fields.DramaLlama_Skill1, "external_skills/external_skills/DramaLlama_Skill1");
        this.put(UI$external_skills$fields.DramaLlama_Skill2, "external_skills/external_skills/DramaLlama_Skill2");
        // get on an EnumMap indexes storage by the key's ordinal, so each lookup is a
        // constant-time array access with no hashing. A null key passed to get returns null and
        // does not throw. Any constant that has no put in this constructor also makes get return
        // null, and containsKey returns false for it.
        this.put(UI$external_skills$fields.Dumbledore_Skill1, "external_skills/external_skills/Dumbledore_Skill1");
        this.put(UI$external_skills$fields.Dumbledore_Skill2, "external_skills/external_skills/Dumbledore_Skill2");
        this.put(UI$external_skills$fields.DwarfMage_Skill1, "external_skills/external_skills/DwarfMage_Skill1");
        this.put(UI$external_skills$fields.DwarfMage_Skill2, "external_skills/external_skills/DwarfMage_Skill2");
        this.put(UI$external_skills$fields.EarthPhoenix_Skill1, "external_skills/external_skills/EarthPhoenix_Skill1");
        this.put(UI$external_skills$fields.EarthPhoenix_Skill2, "external_skills/external_skills/EarthPhoenix_Skill2");
        this.put(UI$external_skills$fields.EarthSorceress_Skill1, "external_skills/external_skills/EarthSorceress_Skill1");
        this.put(UI$external_skills$fields.EarthSorceress_Skill2, "external_skills/external_skills/EarthSorceress_Skill2");
        this.put(UI$external_skills$fields.Eggsecutioner_Skill1, "external_skills/external_skills/Eggsecutioner_Skill1");
        this.put(UI$external_skills$fields.Eggsecutioner_Skill2, "external_skills/external_skills/Eggsecutioner_Skill2");
        // Case is kept exactly as written: ElvenBard_skill1 uses a lowercase "s", and its path
        // ends in ElvenBard_skill1, not ElvenBard_Skill1. Any code that builds a key or path by
        // pattern, for example name + "_Skill" + n, would not match this entry. The explicit
        // string is what the map returns.
        this.put(UI$external_skills$fields.ElvenBard_skill1, "external_skills/external_skills/ElvenBard_skill1");
        this.put(UI$external_skills$fields.ElvenBard_skill2, "external_skills/external_skills/ElvenBard_skill2");
        this.put(UI$external_skills$fields.Engineer_Skill1, "external_skills/external_skills/Engineer_Skill1");
        this.put(UI$external_skills$fields.Engineer_Skill2, "external_skills/external_skills/Engineer_Skill2");
        this.put(UI$external_skills$fields.Ent_Skill1, "external_skills/external_skills/Ent_Skill1");
        this.put(UI$external_skills$fields.Ent_Skill2, "external_skills/external_skills/Ent_Skill2");
        this.put(UI$external_skills$fields.FaunEnchantress_Skill1, "external_skills/external_skills/FaunEnchantress_Skill1");
        this.put(UI$external_skills$fields.FaunEnchantress_Skill2, "external_skills/external_skills/FaunEnchantress_Skill2");
        this.put(UI$external_skills$fields.FireMaze_Skill1, "external_skills/external_skills/FireMaze_Skill1");
        this.put(UI$external_skills$fields.FireMaze_Skill2, "external_skills/external_skills/FireMaze_Skill2");
        this.put(UI$external_skills$fields.FireSprite_Skill1, "external_skills/external_skills/FireSprite_Skill1");
        this.put(UI$external_skills$fields.FireSprite_Skill2, "external_skills/external_skills/FireSprite_Skill2");
        this.put(UI$external_skills$fields.ForgottenChampion_Skill1, "external_skills/external_skills/ForgottenChampion_Skill1");
        this.put(UI$external_skills$fields.ForgottenChampion_Skill2, "external_skills/external_skills/ForgottenChampion_Skill2");
        this.put(UI$external_skills$fields.GelatinousCube_Skill1, "external_skills/external_skills/GelatinousCube_Skill1");
        this.put(UI$external_skills$fields.GelatinousCube_Skill2, "external_skills/external_skills/GelatinousCube_Skill2");
        this.put(UI$external_skills$fields.GeodeHedgehog_Skill1, "external_skills/external_skills/GeodeHedgehog_Skill1");
        this.put(UI$external_skills$fields.GeodeHedgehog_Skill2, "external_skills/external_skills/GeodeHedgehog_Skill2");
        this.put(UI$external_skills$fields.GirlBackHome_Skill1, "external_skills/external_skills/GirlBackHome_Skill1");
        this.put(UI$external_skills$fields.GirlBackHome_Skill2, "external_skills/external_skills/GirlBackHome_Skill2");
        this.put(UI$external_skills$fields.Goose_Skill1, "external_skills/external_skills/Goose_Skill1");
        this.put(UI$external_skills$fields.Goose_Skill2, "external_skills/external_skills/Goose_Skill2");
        this.put(UI$external_skills$fields.GrannyGardener_Skill1, "external_skills/external_skills/GrannyGardener_Skill1");
        this.put(UI$external_skills$fields.GrannyGardener_Skill2, "external_skills/external_skills/GrannyGardener_Skill2");
        this.put(UI$external_skills$fields.GrimeldaReaper_Skill1, "external_skills/external_skills/GrimeldaReaper_Skill1");
        this.put(UI$external_skills$fields.GrimeldaReaper_Skill2, "external_skills/external_skills/GrimeldaReaper_Skill2");
        this.put(UI$external_skills$fields.Grug_Skill1, "external_skills/external_skills/Grug_Skill1");
        this.put(UI$external_skills$fields.Grug_Skill2, "external_skills/external_skills/Grug_Skill2");
        // Hardened_Merc_Skill1 also carries an inner underscore into its path: the final segment
        // is Hardened_Merc_Skill1, 20 characters, giving a 52-character value. The prefix part of
        // the path does not depend on the name.
        this.put(UI$external_skills$fields.Hardened_Merc_Skill1, "external_skills/external_skills/Hardened_Merc_Skill1");
        this.put(UI$external_skills$fields.Hardened_Merc_Skill2, "external_skills/external_skills/Hardened_Merc_Skill2");
        this.put(UI$external_skills$fields.HeartPhoenix_Skill1, "external_skills/external_skills/HeartPhoenix_Skill1");
        this.put(UI$external_skills$fields.HeartPhoenix_Skill2, "external_skills/external_skills/HeartPhoenix_Skill2");
        this.put(UI$external_skills$fields.Highwayman_Skill1, "external_skills/external_skills/Highwayman_Skill1");
        this.put(UI$external_skills$fields.Highwayman_Skill2, "external_skills/external_skills/Highwayman_Skill2");
        this.put(UI$external_skills$fields.HollowKing_Skill1, "external_skills/external_skills/HollowKing_Skill1");
        this.put(UI$external_skills$fields.HollowKing_Skill2, "external_skills/external_skills/HollowKing_Skill2");
        this.put(UI$external_skills$fields.Hulk_Skill1, "external_skills/external_skills/Hulk_Skill1");
        this.put(UI$external_skills$fields.Hulk_Skill2, "external_skills/external_skills/Hulk_Skill2");
        this.put(UI$external_skills$fields.JanitorKnight_Skill1, "external_skills/external_skills/JanitorKnight_Skill1");
        this.put(UI$external_skills$fields.JanitorKnight_Skill2, "external_skills/external_skills/JanitorKnight_Skill2");
        this.put(UI$external_skills$fields.Jinn_Skill1, "external_skills/external_skills/Jinn_Skill1");
        this.put(UI$external_skills$fields.Jinn_Skill2, "external_skills/external_skills/Jinn_Skill2");
        this.put(UI$external_skills$fields.Kangaroo_Skill1, "external_skills/external_skills/Kangaroo_Skill1");
        this.put(UI$external_skills$fields.Kangaroo_Skill2, "external_skills/external_skills/Kangaroo_Skill2");
        this.put(UI$external_skills$fields.Katniss_Skill1, "external_skills/external_skills/Katniss_Skill1");
        this.put(UI$external_skills$fields.Katniss_Skill2, "external_skills/external_skills/Katniss_Skill2");
        this.put(UI$external_skills$fields.LadyKnifeFighter_Skill1, "external_skills/external_skills/LadyKnifeFighter_Skill1");
        this.put(UI$external_skills$fields.LadyKnifeFighter_Skill2, "external_skills/external_skills/LadyKnifeFighter_Skill2");
        this.put(UI$external_skills$fields.LeafBaby_Skill1, "external_skills/external_skills/LeafBaby_Skill1");
        this.put(UI$external_skills$fields.LeafBaby_Skill2, "external_skills/external_skills/LeafBaby_Skill2");
        this.put(UI$external_skills$fields.Legolass_Skill1, "external_skills/external_skills/Legolass_Skill1");
        this.put(UI$external_skills$fields.Legolass_Skill2, "external_skills/external_skills/Legolass_Skill2");
        this.put(UI$external_skills$fields.LightSorceress_Skill1, "external_skills/external_skills/LightSorceress_Skill1");
        this.put(UI$external_skills$fields.LightSorceress_Skill2, "external_skills/external_skills/LightSorceress_Skill2");
        // LightningMage_Skill2 and the next key, LightningMaze_Skill1, differ in the base name by
        // one letter, and each is its own enum constant with its own slot. Their paths differ in
        // the same position, so a typo in either literal would go unnoticed by the compiler. It
        // would surface only when the path is used.
        this.put(UI$external_skills$fields.LightningMage_Skill2, "external_skills/external_skills/LightningMage_Skill2");
        this.put(UI$external_skills$fields.LightningMaze_Skill1, "external_skills/external_skills/LightningMaze_Skill1");
        this.put(UI$external_skills$fields.Lionknight_Skill1, "external_skills/external_skills/Lionknight_Skill1");
        this.put(UI$external_skills$fields.Lionknight_Skill2, "external_skills/external_skills/Lionknight_Skill2");
        // The listing follows character-code order, so uppercase sorts before lowercase: 'S' is
        // 0x53 and 's' is 0x73. That is why MagicKnight_Skill2 comes before MagicKnight_skill1
        // here. The order of these lines has no effect on the map's contents, because each put
        // touches only its own key's slot.
        this.put(UI$external_skills$fields.MagicKnight_Skill2, "external_skills/external_skills/MagicKnight_Skill2");
        // This key spells skill1 with a lowercase "s", and the path copies that spelling. As with
        // the other mixed-case pairs, the two entries for one base name do not share a common
        // spelling of the suffix.
        this.put(UI$external_skills$fields.MagicKnight_skill1, "external_skills/external_skills/MagicKnight_skill1");
        this.put(UI$external_skills$fields.MagicShrek_Skill1, "external_skills/external_skills/MagicShrek_Skill1");
        this.put(UI$external_skills$fields.MagicShrek_Skill2, "external_skills/external_skills/MagicShrek_Skill2");
        this.put(UI$external_skills$fields.MagpieMage_Skill1, "external_skills/external_skills/MagpieMage_Skill1");
        this.put(UI$external_skills$fields.MagpieMage_Skill2, "external_skills/external_skills/MagpieMage_Skill2");
        this.put(UI$external_skills$fields.MassDestruction_Skill1, "external_skills/external_skills/MassDestruction_Skill1");
        this.put(UI$external_skills$fields.MassDestruction_Skill2, "external_skills/external_skills/MassDestruction_Skill2");
        this.put(UI$external_skills$fields.Minotaur_Skill1, "external_skills/external_skills/Minotaur_Skill1");
        this.put(UI$external_skills$fields.Minotaur_Skill2, "external_skills/external_skills/Minotaur_Skill2");
        this.put(UI$external_skills$fields.Musketeer_Skill1, "external_skills/external_skills/Musketeer_Skill1");
        this.put(UI$external_skills$fields.Musketeer_Skill2, "external_skills/external_skills/Musketeer_Skill2");
        this.put(UI$external_skills$fields.Narwhal_Skill1, "external_skills/external_skills/Narwhal_Skill1");
        this.put(UI$external_skills$fields.Narwhal_Skill2, "external_skills/external_skills/Narwhal_Skill2");
        this.put(UI$external_skills$fields.Necromancer_Skill1, "external_skills/external_skills/Necromancer_Skill1");
        this.put(UI$external_skills$fields.Necromancer_Skill2, "external_skills/external_skills/Necromancer_Skill2");
        this.put(UI$external_skills$fields.NoobHero_Skill1, "external_skills/external_skills/NoobHero_Skill1");
        this.put(UI$external_skills$fields.NoobHero_Skill2, "external_skills/external_skills/NoobHero_Skill2");
        this.put(UI$external_skills$fields.OldAlchemist_Skill1, "external_skills/external_skills/OldAlchemist_Skill1");
        this.put(UI$external_skills$fields.OldAlchemist_Skill2, "external_skills/external_skills/OldAlchemist_Skill2");
        this.put(UI$external_skills$fields.OrbMage_Skill1, "external_skills/external_skills/OrbMage_Skill1");
        this.put(UI$external_skills$fields.OrbMage_Skill2, "external_skills/external_skills/OrbMage_Skill2");
        this.put(UI$external_skills$fields.Owlbear_Skill1, "external_skills/external_skills/Owlbear_Skill1");
        this.put(UI$external_skills$fields.Owlbear_Skill2, "external_skills/external_skills/Owlbear_Skill2");
        this.put(UI$external_skills$fields.Paladin_Skill1, "external_skills/external_skills/Paladin_Skill1");
        this.put(UI$external_skills$fields.Paladin_Skill2, "external_skills/external_skills/Paladin_Skill2");
        this.put(UI$external_skills$fields.Pancakes_Skill1, "external_skills/external_skills/Pancakes_Skill1");
        this.put(UI$external_skills$fields.Pancakes_Skill2, "external_skills/external_skills/Pancakes_Skill2");
        this.put(UI$external_skills$fields.PandaMage_Skill1, "external_skills/external_skills/PandaMage_Skill1");
        this.put(UI$external_skills$fields.PandaMage_Skill2, "external_skills/external_skills/PandaMage_Skill2");
        this.put(UI$external_skills$fields.PantherStalker_Skill1, "external_skills/external_skills/PantherStalker_Skill1");
        this.put(UI$external_skills$fields.PantherStalker_Skill2, "external_skills/external_skills/PantherStalker_Skill2");
        this.put(UI$external_skills$fields.Pirate_Skill1, "external_skills/external_skills/Pirate_Skill1");
        this.put(UI$external_skills$fields.Pirate_Skill2, "external_skills/external_skills/Pirate_Skill2");
        this.put(UI$external_skills$fields.Pixie_Skill1, "external_skills/external_skills/Pixie_Skill1");
        this.put(UI$external_skills$fields.Pixie_Skill2, "external_skills/external_skills/Pixie_Skill2");
        this.put(UI$external_skills$fields.PlagueDoctor_Skill1, "external_skills/external_skills/PlagueDoctor_Skill1");
        this.put(UI$external_skills$fields.PlagueDoctor_Skill2, "external_skills/external_skills/PlagueDoctor_Skill2");
        this.put(UI$external_skills$fields.PlungerBoi_Skill1, "external_skills/external_skills/PlungerBoi_Skill1");
        this.put(UI$external_skills$fields.PlungerBoi_Skill2, "external_skills/external_skills/PlungerBoi_Skill2");
        this.put(UI$external_skills$fields.Poison_Mage_Skill1, "external_skills/external_skills/Poison_Mage_Skill1");
        this.put(UI$external_skills$fields.Poison_Mage_Skill2, "external_skills/external_skills/Poison_Mage_Skill2");
        this.put(UI$external_skills$fields.PortalArchitect_Skill1, "external_skills/external_skills/PortalArchitect_Skill1");
        this.put(UI$external_skills$fields.PortalArchitect_Skill2, "external_skills/external_skills/PortalArchitect_Skill2");
        this.put(UI$external_skills$fields.PrincessButtercup_Skill1, "external_skills/external_skills/PrincessButtercup_Skill1");
        this.put(UI$external_skills$fields.PrincessButtercup_Skill2, "external_skills/external_skills/PrincessButtercup_Skill2");
        this.put(UI$external_skills$fields.ProfessorMcgonagall_Skill1, "external_skills/external_skills/ProfessorMcgonagall_Skill1");
        this.put(UI$external_skills$fields.ProfessorMcgonagall_Skill2, "external_skills/external_skills/ProfessorMcgonagall_Skill2");
        // Another mixed-case pair: the Skill2 constant uses uppercase and the skill1 constant on
        // the next line uses lowercase. The same 'S' (0x53) before 's' (0x73) ordering places the
        // Skill2 line first.
        this.put(UI$external_skills$fields.Pumbaa_Skill2, "external_skills/external_skills/Pumbaa_Skill2");
        this.put(UI$external_skills$fields.Pumbaa_skill1, "external_skills/external_skills/Pumbaa_skill1");
        this.put(UI$external_skills$fields.QueenBruja_Skill1, "external_skills/external_skills/QueenBruja_Skill1");
        this.put(UI$external_skills$fields.QueenBruja_Skill2, "external_skills/external_skills/QueenBruja_Skill2");
        this.put(UI$external_skills$fields.Rebel_Skill1, "external_skills/external_skills/Rebel_Skill1");
        this.put(UI$external_skills$fields.Rebel_Skill2, "external_skills/external_skills/Rebel_Skill2");
        this.put(UI$external_skills$fields.Robot_Skill1, "external_skills/external_skills/Robot_Skill1");
        this.put(UI$external_skills$fields.Robot_Skill2, "external_skills/external_skills/Robot_Skill2");
        this.put(UI$external_skills$fields.RocketSheep_Skill1, "external_skills/external_skills/RocketSheep_Skill1");
        this.put(UI$external_skills$fields.RocketSheep_Skill2, "external_skills/external_skills/RocketSheep_Skill2");
        this.put(UI$external_skills$fields.Scarred_Brawler_Skill1, "external_skills/external_skills/Scarred_Brawler_Skill1");
        this.put(UI$external_skills$fields.Scarred_Brawler_Skill2, "external_skills/external_skills/Scarred_Brawler_Skill2");
        this.put(UI$external_skills$fields.ScorpionPrince_Skill1, "external_skills/external_skills/ScorpionPrince_Skill1");
        this.put(UI$external_skills$fields.ScorpionPrince_Skill2, "external_skills/external_skills/ScorpionPrince_Skill2");
        this.put(UI$external_skills$fields.SerpentKing_Skill1, "external_skills/external_skills/SerpentKing_Skill1");
        this.put(UI$external_skills$fields.SerpentKing_Skill2, "external_skills/external_skills/SerpentKing_Skill2");
        this.put(UI$external_skills$fields.Shark_Skill1, "external_skills/external_skills/Shark_Skill1");
        this.put(UI$external_skills$fields.Shark_Skill2, "external_skills/external_skills/Shark_Skill2");
        this.put(UI$external_skills$fields.ShieldBreaker_Skill1, "external_skills/external_skills/ShieldBreaker_Skill1");
        this.put(UI$external_skills$fields.ShieldBreaker_Skill2, "external_skills/external_skills/ShieldBreaker_Skill2");
        this.put(UI$external_skills$fields.SkeletonKing_Skill1, "external_skills/external_skills/SkeletonKing_Skill1");
        this.put(UI$external_skills$fields.SkeletonKing_Skill2, "external_skills/external_skills/SkeletonKing_Skill2");
        // Digits inside a name are copied as-is: SkellyKing2_Skill1 yields a final segment of
        // SkellyKing2_Skill1, 18 characters, so the full path is 50 characters. The key identifier
        // and the path segment stay identical.
        this.put(UI$external_skills$fields.SkellyKing2_Skill1, "external_skills/external_skills/SkellyKing2_Skill1");
        this.put(UI$external_skills$fields.SkellyKing2_Skill2, "external_skills/external_skills/SkellyKing2_Skill2");
        this.put(UI$external_skills$fields.Snail_Skill1, "external_skills/external_skills/Snail_Skill1");
        this.put(UI$external_skills$fields.Snail_Skill2, "external_skills/external_skills/Snail_Skill2");
        this.put(UI$external_skills$fields.Snow_Hulk_Skill1, "external_skills/external_skills/Snow_Hulk_Skill1");
        this.put(UI$external_skills$fields.Snow_Hulk_Skill2, "external_skills/external_skills/Snow_Hulk_Skill2");
        this.put(UI$external_skills$fields.Sorceress_Skill1, "external_skills/external_skills/Sorceress_Skill1");
        this.put(UI$external_skills$fields.Sorceress_Skill2, "external_skills/external_skills/Sorceress_Skill2");
        this.put(UI$external_skills$fields.SoulCollector_Skill1, "external_skills/external_skills/SoulCollector_Skill1");
        this.put(UI$external_skills$fields.SoulCollector_Skill2, "external_skills/external_skills/SoulCollector_Skill2");
        this.put(UI$external_skills$fields.SparkPhoenix_Skill1, "external_skills/external_skills/SparkPhoenix_Skill1");
        this.put(UI$external_skills$fields.SparkPhoenix_Skill2, "external_skills/external_skills/SparkPhoenix_Skill2");
        this.put(UI$external_skills$fields.SplashPhoenix_Skill1, "external_skills/external_skills/SplashPhoenix_Skill1");
        this.put(UI$external_skills$fields.SplashPhoenix_Skill2, "external_skills/external_skills/SplashPhoenix_Skill2");
        this.put(UI$external_skills$fields.Squid_Skill1, "external_skills/external_skills/Squid_Skill1");
        this.put(UI$external_skills$fields.Squid_Skill2, "external_skills/external_skills/Squid_Skill2");
        this.put(UI$external_skills$fields.StageMagician_Skill1, "external_skills/external_skills/StageMagician_Skill1");
        this.put(UI$external_skills$fields.StageMagician_Skill2, "external_skills/external_skills/StageMagician_Skill2");
        this.put(UI$external_skills$fields.Stoick_Skill1, "external_skills/external_skills/Stoick_Skill1");
        this.put(UI$external_skills$fields.Stoick_Skill2, "external_skills/external_skills/Stoick_Skill2");
        this.put(UI$external_skills$fields.SumoSloth_Skill1, "external_skills/external_skills/SumoSloth_Skill1");
        this.put(UI$external_skills$fields.SumoSloth_Skill2, "external_skills/external_skills/SumoSloth_Skill2");
        this.put(UI$external_skills$fields.SurgePhoenix_Skill1, "external_skills/external_skills/SurgePhoenix_Skill1");
        this.put(UI$external_skills$fields.SurgePhoenix_Skill2, "external_skills/external_skills/SurgePhoenix_Skill2");
        this.put(UI$external_skills$fields.Swashbuckler_Skill1, "external_skills/external_skills/Swashbuckler_Skill1");
        this.put(UI$external_skills$fields.Swashbuckler_Skill2, "external_skills/external_skills/Swashbuckler_Skill2");
        this.put(UI$external_skills$fields.Tabbigail_Skill1, "external_skills/external_skills/Tabbigail_Skill1");
        this.put(UI$external_skills$fields.Tabbigail_Skill2, "external_skills/external_skills/Tabbigail_Skill2");
        this.put(UI$external_skills$fields.TentacleSiren_Skill1, "external_skills/external_skills/TentacleSiren_Skill1");
        this.put(UI$external_skills$fields.TentacleSiren_Skill2, "external_skills/external_skills/TentacleSiren_Skill2");
        this.put(UI$external_skills$fields.TheBeast_Skill1, "external_skills/external_skills/TheBeast_Skill1");
        this.put(UI$external_skills$fields.TheBeast_Skill2, "external_skills/external_skills/TheBeast_Skill2");
        this.put(UI$external_skills$fields.The_Grizz_Skill1, "external_skills/external_skills/The_Grizz_Skill1");
        this.put(UI$external_skills$fields.The_Grizz_Skill2, "external_skills/external_skills/The_Grizz_Skill2");
        this.put(UI$external_skills$fields.Tiger_Skill1, "external_skills/external_skills/Tiger_Skill1");
        this.put(UI$external_skills$fields.Tiger_Skill2, "external_skills/external_skills/Tiger_Skill2");
        this.put(UI$external_skills$fields.TurtleSamurai_Skill1, "external_skills/external_skills/TurtleSamurai_Skill1");
        this.put(UI$external_skills$fields.TurtleSamurai_Skill2, "external_skills/external_skills/TurtleSamurai_Skill2");
        // Unicorn_Skill2 comes before Unicorn_skill1 under the same uppercase-first ordering. The
        // lowercase "s" in the skill1 path comes straight from the constant's spelling.
        this.put(UI$external_skills$fields.Unicorn_Skill2, "external_skills/external_skills/Unicorn_Skill2");
        this.put(UI$external_skills$fields.Unicorn_skill1, "external_skills/external_skills/Unicorn_skill1");
        this.put(UI$external_skills$fields.Valkyrie_Skill1, "external_skills/external_skills/Valkyrie_Skill1");
        this.put(UI$external_skills$fields.Valkyrie_Skill2, "external_skills/external_skills/Valkyrie_Skill2");
        this.put(UI$external_skills$fields.VampireBunny_Skill1, "external_skills/external_skills/VampireBunny_Skill1");
        this.put(UI$external_skills$fields.VampireBunny_Skill2, "external_skills/external_skills/VampireBunny_Skill2");
        this.put(UI$external_skills$fields.VeteranCaptain_Skill1, "external_skills/external_skills/VeteranCaptain_Skill1");
        this.put(UI$external_skills$fields.VeteranCaptain_Skill2, "external_skills/external_skills/VeteranCaptain_Skill2");
        this.put(UI$external_skills$fields.Viking_ShieldMaiden_Skill1, "external_skills/external_skills/Viking_ShieldMaiden_Skill1");
        this.put(UI$external_skills$fields.Viking_ShieldMaiden_Skill2, "external_skills/external_skills/Viking_ShieldMaiden_Skill2");
        this.put(UI$external_skills$fields.ViperPrince_Skill1, "external_skills/external_skills/ViperPrince_Skill1");
        this.put(UI$external_skills$fields.ViperPrince_Skill2, "external_skills/external_skills/ViperPrince_Skill2");
        this.put(UI$external_skills$fields.VoodooPrincess_Skill1, "external_skills/external_skills/VoodooPrincess_Skill1");
        this.put(UI$external_skills$fields.VoodooPrincess_Skill2, "external_skills/external_skills/VoodooPrincess_Skill2");
        // WaterElemental_skill1 uses a lowercase "s", and the path keeps it.
        this.put(UI$external_skills$fields.WaterElemental_skill1, "external_skills/external_skills/WaterElemental_skill1");
        // The trailing underscore in WaterElemental_skill2_ is part of both the constant name and
        // the path. The final segment is WaterElemental_skill2_, 22 characters, so the value is 54
        // characters long. Dropping the underscore from either side would break the
        // name-equals-segment rule.
        this.put(UI$external_skills$fields.WaterElemental_skill2_, "external_skills/external_skills/WaterElemental_skill2_");
        this.put(UI$external_skills$fields.WaterMage_Skill1, "external_skills/external_skills/WaterMage_Skill1");
        this.put(UI$external_skills$fields.WaterMage_Skill2, "external_skills/external_skills/WaterMage_Skill2");
        this.put(UI$external_skills$fields.WaterSorceress_Skill1, "external_skills/external_skills/WaterSorceress_Skill1");
        this.put(UI$external_skills$fields.WaterSorceress_Skill2, "external_skills/external_skills/WaterSorceress_Skill2");
        this.put(UI$external_skills$fields.Wileecoyote_Skill1, "external_skills/external_skills/Wileecoyote_Skill1");
        this.put(UI$external_skills$fields.Wileecoyote_Skill2, "external_skills/external_skills/Wileecoyote_Skill2");
        this.put(UI$external_skills$fields.Wisp_Skill1, "external_skills/external_skills/Wisp_Skill1");
        this.put(UI$external_skills$fields.Wisp_Skill2, "external_skills/external_skills/Wisp_Skill2");
        this.put(UI$external_skills$fields.Worgen_Skill1, "external_skills/external_skills/Worgen_Skill1");
        this.put(UI$external_skills$fields.Worgen_Skill2, "external_skills/external_skills/Worgen_Skill2");
        this.put(UI$external_skills$fields.Wraith_Skill1, "external_skills/external_skills/Wraith_Skill1");
        this.put(UI$external_skills$fields.Wraith_Skill2, "external_skills/external_skills/Wraith_Skill2");
        // Yeti_Skill2 and yeti_Skill1 (the last entry) differ in the case of the first letter.
        // Java identifiers are case-sensitive, so these are two separate constants with separate
        // slots. Character-code ordering puts the lowercase one after every name that starts with
        // an uppercase letter, so it appears far from this line.
        this.put(UI$external_skills$fields.Yeti_Skill2, "external_skills/external_skills/Yeti_Skill2");
        this.put(UI$external_skills$fields.Yoda_Skill1, "external_skills/external_skills/Yoda_Skill1");
        this.put(UI$external_skills$fields.Yoda_Skill2, "external_skills/external_skills/Yoda_Skill2");
        // The skill_ entries that start here have no trailing digit, but the same rule holds: the
        // path is the prefix plus the full constant name. skill_armor is 11 characters, giving a
        // 43-character path. They sort after the uppercase-initial names because 's' (0x73) is
        // greater than every uppercase letter.
        this.put(UI$external_skills$fields.skill_armor, "external_skills/external_skills/skill_armor");
        this.put(UI$external_skills$fields.skill_battle_prepped, "external_skills/external_skills/skill_battle_prepped");
        // skill_berserker_s_call keeps all three of its underscores in the path, so its final
        // segment is 22 characters and the value is 54 characters long. As elsewhere, "_" is
        // copied as an ordinary character.
        this.put(UI$external_skills$fields.skill_berserker_s_call, "external_skills/external_skills/skill_berserker_s_call");
        this.put(UI$external_skills$fields.skill_black_blood, "external_skills/external_skills/skill_black_blood");
        this.put(UI$external_skills$fields.skill_bleed, "external_skills/external_skills/skill_bleed");
        this.put(UI$external_skills$fields.skill_call_of_attunement, "external_skills/external_skills/skill_call_of_attunement");
        this.put(UI$external_skills$fields.skill_call_of_insight, "external_skills/external_skills/skill_call_of_insight");
        this.put(UI$external_skills$fields.skill_cleave, "external_skills/external_skills/skill_cleave");
        this.put(UI$external_skills$fields.skill_crit, "external_skills/external_skills/skill_crit");
        this.put(UI$external_skills$fields.skill_cut_down, "external_skills/external_skills/skill_cut_down");
        this.put(UI$external_skills$fields.skill_energetic_aura, "external_skills/external_skills/skill_energetic_aura");
        this.put(UI$external_skills$fields.skill_execute, "external_skills/external_skills/skill_execute");
        this.put(UI$external_skills$fields.skill_explosive_shields, "external_skills/external_skills/skill_explosive_shields");
        // These bare skill_ keys use the same flat layout as the numbered ones: every path in this
        // constructor sits at the same depth, with exactly two "/" characters.
        this.put(UI$external_skills$fields.skill_flawless, "external_skills/external_skills/skill_flawless");
        this.put(UI$external_skills$fields.skill_immortal, "external_skills/external_skills/skill_immortal");
        this.put(UI$external_skills$fields.skill_in_the_shadows, "external_skills/external_skills/skill_in_the_shadows");
        this.put(UI$external_skills$fields.skill_inner_soul, "external_skills/external_skills/skill_inner_soul");
        this.put(UI$external_skills$fields.skill_keen_eyes, "external_skills/external_skills/skill_keen_eyes");
        this.put(UI$external_skills$fields.skill_knockback, "external_skills/external_skills/skill_knockback");
        this.put(UI$external_skills$fields.skill_last_breath, "external_skills/external_skills/skill_last_breath");
        this.put(UI$external_skills$fields.skill_life_steal, "external_skills/external_skills/skill_life_steal");
        this.put(UI$external_skills$fields.skill_mana_hound, "external_skills/external_skills/skill_mana_hound");
        this.put(UI$external_skills$fields.skill_mana_skin, "external_skills/external_skills/skill_mana_skin");
        this.put(UI$external_skills$fields.skill_mana_source, "external_skills/external_skills/skill_mana_source");
        this.put(UI$external_skills$fields.skill_pacifist, "external_skills/external_skills/skill_pacifist");
        // skill_payout is 12 characters, so its path is 44 characters. Like every value here it is
        // a string literal, so the map stores references to interned constant strings, and equal
        // literals anywhere in the program are the same String object.
        this.put(UI$external_skills$fields.skill_payout, "external_skills/external_skills/skill_payout");
        this.put(UI$external_skills$fields.skill_prepared, "external_skills/external_skills/skill_prepared");
        this.put(UI$external_skills$fields.skill_rage, "external_skills/external_skills/skill_rage");
        this.put(UI$external_skills$fields.skill_rampage, "external_skills/external_skills/skill_rampage");
        this.put(UI$external_skills$fields.skill_regen, "external_skills/external_skills/skill_regen");
        this.put(UI$external_skills$fields.skill_resilient, "external_skills/external_skills/skill_resilient");
        this.put(UI$external_skills$fields.skill_resurrect, "external_skills/external_skills/skill_resurrect");
        this.put(UI$external_skills$fields.skill_revenge, "external_skills/external_skills/skill_revenge");
        this.put(UI$external_skills$fields.skill_sneaky, "external_skills/external_skills/skill_sneaky");
        this.put(UI$external_skills$fields.skill_sniper, "external_skills/external_skills/skill_sniper");
        // skill_spell_cleave and skill_cleave (listed earlier) are distinct constants with
        // distinct paths, even though one name ends with the other. A lookup keyed by the enum
        // never confuses them, whereas a suffix match on path text could.
        this.put(UI$external_skills$fields.skill_spell_cleave, "external_skills/external_skills/skill_spell_cleave");
        this.put(UI$external_skills$fields.skill_spread_shot, "external_skills/external_skills/skill_spread_shot");
        this.put(UI$external_skills$fields.skill_sturdy, "external_skills/external_skills/skill_sturdy");
        this.put(UI$external_skills$fields.skill_team_work, "external_skills/external_skills/skill_team_work");
        this.put(UI$external_skills$fields.skill_tough, "external_skills/external_skills/skill_tough");
        this.put(UI$external_skills$fields.skill_unstable, "external_skills/external_skills/skill_unstable");
        // This last put completes the table, and construction then returns a fully populated map.
        // Nothing here makes the map read-only: callers can still put, remove or clear entries
        // through the inherited EnumMap methods. Any such change affects every holder of this
        // instance.
        this.put(UI$external_skills$fields.yeti_Skill1, "external_skills/external_skills/yeti_Skill1");
    }
}
