/*
 * Declares the thirteen keys that UI$hero_skills maps to path strings, visible only inside this
 * package.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$hero_skills$fields {
  Antihero_Skill1,
  Antihero_Skill2,
  House_Skill1,
  House_Skill2,
  MotherNature_Skill1,
  MotherNature_Skill2,
  skill_crazed,
  skill_cursed,
  skill_dodge,
  skill_heavy,
  skill_mana_vamp,
  skill_medic,
  skill_unknown
}
