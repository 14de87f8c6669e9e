/*
 * Kinds of resistance a unit can get: magical, physical, both, or none.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

public enum ResistanceType {
	MAGICAL, PHYSICAL, NONE, BOTH
}
