/*
 * Maps the thirteen hero_skills keys to path strings under base/hero_skills/. Each path is exposed
 * as a public constant and as an entry in a private EnumMap, which get reads after converting a
 * name through AdNetwork.tryValueOf.
 */
package com.prirevik.voxelgo.go_ui.resources;

import com.prirevik.common.ads.AdNetwork;
import java.util.EnumMap;

public final class UI$hero_skills {
	public static final String Antihero_Skill1 = "base/hero_skills/Antihero_Skill1";
	public static final String Antihero_Skill2 = "base/hero_skills/Antihero_Skill2";
	public static final String House_Skill1 = "base/hero_skills/House_Skill1";
	public static final String House_Skill2 = "base/hero_skills/House_Skill2";
	public static final String MotherNature_Skill1 = "base/hero_skills/MotherNature_Skill1";
	public static final String MotherNature_Skill2 = "base/hero_skills/MotherNature_Skill2";
	public static final String skill_crazed = "base/hero_skills/skill_crazed";
	public static final String skill_cursed = "base/hero_skills/skill_cursed";
	public static final String skill_dodge = "base/hero_skills/skill_dodge";
	public static final String skill_heavy = "base/hero_skills/skill_heavy";
	public static final String skill_mana_vamp = "base/hero_skills/skill_mana_vamp";
	public static final String skill_medic = "base/hero_skills/skill_medic";
	public static final String skill_unknown = "base/hero_skills/skill_unknown";
	/**
	 * Each of the thirteen enum constants gets a put here with the same string as its public
	 * constant, so get returns a path, never null, for any non-null key. Adding an enum constant
	 * needs a matching put to keep that true.
	 */
	private static final EnumMap<UI$hero_skills$fields, String> map = new EnumMap<UI$hero_skills$fields, String>(
			UI$hero_skills$fields.class) {
		{
			put(UI$hero_skills$fields.Antihero_Skill1, "base/hero_skills/Antihero_Skill1");
			put(UI$hero_skills$fields.Antihero_Skill2, "base/hero_skills/Antihero_Skill2");
			put(UI$hero_skills$fields.House_Skill1, "base/hero_skills/House_Skill1");
			put(UI$hero_skills$fields.House_Skill2, "base/hero_skills/House_Skill2");
			put(UI$hero_skills$fields.MotherNature_Skill1, "base/hero_skills/MotherNature_Skill1");
			put(UI$hero_skills$fields.MotherNature_Skill2, "base/hero_skills/MotherNature_Skill2");
			put(UI$hero_skills$fields.skill_crazed, "base/hero_skills/skill_crazed");
			put(UI$hero_skills$fields.skill_cursed, "base/hero_skills/skill_cursed");
			put(UI$hero_skills$fields.skill_dodge, "base/hero_skills/skill_dodge");
			put(UI$hero_skills$fields.skill_heavy, "base/hero_skills/skill_heavy");
			put(UI$hero_skills$fields.skill_mana_vamp, "base/hero_skills/skill_mana_vamp");
			put(UI$hero_skills$fields.skill_medic, "base/hero_skills/skill_medic");
			put(UI$hero_skills$fields.skill_unknown, "base/hero_skills/skill_unknown");
		}
	};

	/**
	 * Reachable only within the package, since protected in a final class allows no subclass.
	 */
	protected static String get(String fieldName) {
		UI$hero_skills$fields field = AdNetwork.tryValueOf(UI$hero_skills$fields.class, fieldName, null);
		if (field != null) {
			// For example, if tryValueOf yields skill_dodge, this returns
			// base/hero_skills/skill_dodge.
			return map.get(field);
		} else {
			// A name that yields no key falls through to the empty string, as in the other shown
			// resource classes.
			return "";
		}
	}
}
