/*
 * Builds, at class initialization, three static lookup tables of the same kind as
 * EventSwitchMap's, turning indices into case numbers starting at 1. The ActionType table matches
 * EventSwitchMap's entry for entry. The TutorialEventType table has 14 entries: it has no case for
 * UNIT_HP_CHANGE and puts HERO_DETAIL_HERO_CHANGE at 14. The UnitType table gives case 1 to REBEL
 * and keeps NECROMANCER at 2 and DRAGON_LADY at 3. Each entry has its own try block that swallows
 * NoSuchFieldError, so one missing constant leaves its slot at 0 without stopping the rest.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.network.messages.UnitType;

final class EventSwitchMapB {
	/**
	 * Holds the same 22 entries at the same literal slots as EventSwitchMap.ordinalMap, so both
	 * give any one ActionType position the same case number.
	 */
	static final int[] ordinalMap;
	/**
	 * Holds 1 to 14 by TutorialEventType.ordinal(); UNIT_HP_CHANGE has no entry and so reads 0.
	 */
	static final int[] $SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent;
	/**
	 * Indexed by UnitType.ordinal(); REBEL, NECROMANCER and DRAGON_LADY get 1 to 3, and every
	 * other unit type reads 0.
	 */
	static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$UnitType;
	
	static {
		// Indices up to 56 are written below, so ActionType.values() needs at least 57 elements.
		// Otherwise a store fails with ArrayIndexOutOfBoundsException, which no catch here
		// handles.
		ordinalMap = new int[ActionType.values().length];
		try {
			int value = ActionType.ACTION_4;
			// The read of ACTION_4 just above is what can raise NoSuchFieldError; slot 3 is a
			// literal and is not derived from that value.
			ordinalMap[3] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError1) {}
		
		try {
			int value = ActionType.ACTION_13;
			ordinalMap[12] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError2) {}
		
		try {
			int value = ActionType.ACTION_9;
			ordinalMap[8] = 3;
		}
		catch (NoSuchFieldError localNoSuchFieldError3) {}
		
		try {
			int value = ActionType.ACTION_10;
			ordinalMap[9] = 4;
		}
		catch (NoSuchFieldError localNoSuchFieldError4) {}
		
		try {
			int value = ActionType.ACTION_57;
			// Slot 56 is the highest index this table writes.
			ordinalMap[56] = 5;
		}
		catch (NoSuchFieldError localNoSuchFieldError5) {}
		
		try {
			int value = ActionType.ACTION_39;
			ordinalMap[38] = 6;
		}
		catch (NoSuchFieldError localNoSuchFieldError6) {}
		
		try {
			int value = ActionType.ACTION_7;
			ordinalMap[6] = 7;
		}
		catch (NoSuchFieldError localNoSuchFieldError7) {}
		
		try {
			int value = ActionType.ACTION_6;
			ordinalMap[5] = 8;
		}
		catch (NoSuchFieldError localNoSuchFieldError8) {}
		
		try {
			int value = ActionType.ACTION_5;
			ordinalMap[4] = 9;
		}
		catch (NoSuchFieldError localNoSuchFieldError9) {}
		
		try {
			int value = ActionType.ACTION_14;
			ordinalMap[13] = 10;
		}
		catch (NoSuchFieldError localNoSuchFieldError10) {}
		
		try {
			int value = ActionType.ACTION_46;
			ordinalMap[45] = 11;
		}
		catch (NoSuchFieldError localNoSuchFieldError11) {}
		
		try {
			int value = ActionType.ACTION_47;
			ordinalMap[46] = 12;
		}
		catch (NoSuchFieldError localNoSuchFieldError12) {}
		
		try {
			int value = ActionType.ACTION_48;
			ordinalMap[47] = 13;
		}
		catch (NoSuchFieldError localNoSuchFieldError13) {}
		
		// Case numbers follow the written order, not the index order: slot 49 takes 14, and slot
		// 48, in the next block, takes 15.
		try {
			int value = ActionType.ACTION_50;
			ordinalMap[49] = 14;
		}
		catch (NoSuchFieldError localNoSuchFieldError14) {}
		
		try {
			int value = ActionType.ACTION_49;
			ordinalMap[48] = 15;
		}
		catch (NoSuchFieldError localNoSuchFieldError15) {}
		
		try {
			int value = ActionType.ACTION_41;
			ordinalMap[40] = 16;
		}
		catch (NoSuchFieldError localNoSuchFieldError16) {}
		
		try {
			int value = ActionType.ACTION_45;
			ordinalMap[44] = 17;
		}
		catch (NoSuchFieldError localNoSuchFieldError17) {}
		
		try {
			int value = ActionType.ACTION_42;
			ordinalMap[41] = 18;
		}
		catch (NoSuchFieldError localNoSuchFieldError18) {}
		
		try {
			int value = ActionType.ACTION_40;
			ordinalMap[39] = 19;
		}
		catch (NoSuchFieldError localNoSuchFieldError19) {}
		
		try {
			int value = ActionType.ACTION_23;
			ordinalMap[22] = 20;
		}
		catch (NoSuchFieldError localNoSuchFieldError20) {}
		
		try {
			int value = ActionType.ACTION_43;
			ordinalMap[42] = 21;
		}
		catch (NoSuchFieldError localNoSuchFieldError21) {}
		
		try {
			int value = ActionType.ACTION_2;
			ordinalMap[1] = 22;
		}
		catch (NoSuchFieldError localNoSuchFieldError22) {}
		
		// Sized by TutorialEventType.values().length, so there is one slot per event type even
		// though only 14 are written.
		$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent = new int[TutorialEventType.values().length];
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.START_APP.ordinal()] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError23) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.GENERIC_TAP_TO_CONTINUE.ordinal()] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError24) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.GENERIC_TIMER_EVENT.ordinal()] = 3;
		}
		catch (NoSuchFieldError localNoSuchFieldError25) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.COMBAT_STAGE_COMPLETED.ordinal()] = 4;
		}
		catch (NoSuchFieldError localNoSuchFieldError26) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.ACTIVE_SKILL_READY.ordinal()] = 5;
		}
		catch (NoSuchFieldError localNoSuchFieldError27) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.ACTIVE_SKILL_USED.ordinal()] = 6;
		}
		catch (NoSuchFieldError localNoSuchFieldError28) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.VIEW_SCREEN.ordinal()] = 7;
		}
		catch (NoSuchFieldError localNoSuchFieldError29) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.BUTTON_PRESSED.ordinal()] = 8;
		}
		catch (NoSuchFieldError localNoSuchFieldError30) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.LEAVE_SCREEN.ordinal()] = 9;
		}
		catch (NoSuchFieldError localNoSuchFieldError31) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.MODAL_WINDOW_SHOWN.ordinal()] = 10;
		}
		catch (NoSuchFieldError localNoSuchFieldError32) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.MODAL_WINDOW_HIDDEN.ordinal()] = 11;
		}
		catch (NoSuchFieldError localNoSuchFieldError33) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.NEW_COMBAT_STAGE_STARTED.ordinal()] = 12;
		}
		catch (NoSuchFieldError localNoSuchFieldError34) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.EQUIP_BUTTON_VISIBLE.ordinal()] = 13;
		}
		catch (NoSuchFieldError localNoSuchFieldError35) {}
		
		try {
			// HERO_DETAIL_HERO_CHANGE is 14 here but 15 in EventSwitchMap, so the two tables give
			// this event different numbers.
			$SwitchMap$com$prirevik$voxelgo$game$tutorial$TutorialEvent[TutorialEventType.HERO_DETAIL_HERO_CHANGE.ordinal()] = 14;
		}
		catch (NoSuchFieldError localNoSuchFieldError36) {}
		
		$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType = new int[UnitType.values().length];
		try {
			// Example: REBEL reads 1 here, while EventSwitchMap writes no slot for REBEL, so it
			// reads 0 there.
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.REBEL.ordinal()] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError37) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.NECROMANCER.ordinal()] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError38) {}
		
		try {
			$SwitchMap$com$prirevik$voxelgo$network$messages$UnitType[UnitType.DRAGON_LADY.ordinal()] = 3;
		}
		catch (NoSuchFieldError localNoSuchFieldError39) {}
	}
}
