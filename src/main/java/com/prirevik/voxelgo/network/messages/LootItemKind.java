package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.collect.EnumLike;
import com.prirevik.common.specialevent.game.ItemKey;
import java.util.HashMap;
import java.util.Map;

public final class LootItemKind extends EnumLike<LootItemKind> implements ItemKey {

  private static final long serialVersionUID = 0L;
  private static final LootItemKind[] allMessageTypes;
  public static final LootItemKind messageType0;
  public static final LootItemKind messageType6;
  public static final LootItemKind messageType7;
  public static final LootItemKind messageType8;
  public static final LootItemKind NONE;
  public static final LootItemKind messageType10;
  public static final LootItemKind messageType11;
  public static final LootItemKind UNSET;
  public static final LootItemKind messageType13;
  public static final LootItemKind messageType14;
  public static final LootItemKind messageType15;
  public static final LootItemKind messageType16;
  public static final LootItemKind messageType17;
  public static final LootItemKind messageType18;
  public static final LootItemKind messageType19;
  public static final LootItemKind messageType20;
  public static final LootItemKind messageType28;
  public static final LootItemKind messageType31;
  public static final LootItemKind messageType42;
  public static final LootItemKind messageType49;
  public static final LootItemKind messageType55;
  public static final LootItemKind messageType59;
  public static final LootItemKind messageType62;
  public static final LootItemKind messageType64;
  public static final LootItemKind messageType67;
  public static final LootItemKind messageType69;
  public static final LootItemKind messageType79;
  public static final LootItemKind messageType91;
  public static final LootItemKind messageType94;
  public static final LootItemKind messageType101;
  public static final LootItemKind messageType103;
  public static final LootItemKind messageType108;
  public static final LootItemKind messageType109;
  public static final LootItemKind messageType254;
  public static final LootItemKind messageType291;
  public static final LootItemKind messageType292;
  public static final LootItemKind messageType293;
  public static final LootItemKind messageType300;
  public static final LootItemKind messageType306;
  public static final LootItemKind messageType321;
  public static final LootItemKind messageType383;
  public static final LootItemKind messageType384;
  public static final LootItemKind messageType385;
  public static final LootItemKind messageType386;
  public static final LootItemKind messageType418;
  public static final LootItemKind messageType469;
  public static final LootItemKind messageType470;
  public static final LootItemKind messageType482;
  public static final LootItemKind messageType495;
  public static final LootItemKind messageType496;
  public static final LootItemKind messageType659;
  public static final LootItemKind messageType711;
  public static final LootItemKind messageType913;
  public static final LootItemKind messageType921;
  public static final LootItemKind messageType922;
  public static final LootItemKind messageType923;
  public static final LootItemKind messageType924;
  public static final LootItemKind messageType925;
  public static final LootItemKind messageType926;
  public static final LootItemKind messageType929;
  public static final LootItemKind messageType930;
  public static final LootItemKind messageType931;
  public static final LootItemKind messageType932;
  public static final LootItemKind messageType935;
  public static final LootItemKind messageType1021;
  public static final LootItemKind messageType1022;
  public static final LootItemKind messageType1023;
  public static final LootItemKind messageType1028;
  public static final LootItemKind messageType1264;
  public static final LootItemKind messageType1265;
  public static final LootItemKind messageType1266;
  public static final LootItemKind messageType1267;
  public static final LootItemKind messageType1268;
  public static final LootItemKind messageType1269;
  public static final LootItemKind messageType1270;
  public static final LootItemKind messageType1271;
  public static final LootItemKind messageType1272;
  public static final LootItemKind messageType1354;
  public static final LootItemKind messageType1355;
  public static final LootItemKind messageType1356;
  public static final LootItemKind messageType1359;
  public static final LootItemKind messageType1395;
  public static final LootItemKind messageType1407;
  public static final LootItemKind messageType1606;
  public static final LootItemKind messageType1734;
  public static final LootItemKind messageType1739;
  public static final LootItemKind messageType1740;
  public static final LootItemKind messageType1892;
  public static final LootItemKind messageType1893;
  public static final LootItemKind messageType2181;
  public static final LootItemKind messageType2187;
  public static final LootItemKind messageType2188;
  public static final LootItemKind messageType2189;
  public static final LootItemKind messageType2192;
  public static final LootItemKind messageType2193;
  public static final LootItemKind messageType2467;
  public static final LootItemKind messageType2468;
  public static final LootItemKind messageType2469;
  public static final LootItemKind messageType2470;
  public static final LootItemKind messageType2575;
  public static final LootItemKind messageType2576;
  public static final LootItemKind messageType2577;
  public static final LootItemKind messageType2578;
  public static final LootItemKind messageType2579;
  public static final LootItemKind messageType2580;
  public static final LootItemKind messageType2581;
  public static final LootItemKind messageType2582;
  public static final LootItemKind messageType2583;
  public static final LootItemKind messageType2584;
  public static final LootItemKind messageType2585;
  public static final LootItemKind messageType2586;
  public static final LootItemKind messageType3228;
  public static final LootItemKind messageType3389;
  public static final LootItemKind messageType3617;
  public static final LootItemKind messageType4136;
  public static final LootItemKind messageType4137;
  public static final LootItemKind messageType4138;
  public static final LootItemKind messageType4139;
  public static final LootItemKind messageType4140;
  public static final LootItemKind messageType4141;
  public static final LootItemKind messageType4142;
  public static final LootItemKind messageType4260;
  public static final LootItemKind messageType4261;
  public static final LootItemKind messageType4262;
  public static final LootItemKind messageType4263;
  public static final LootItemKind messageType4264;
  public static final LootItemKind messageType4265;
  public static final LootItemKind messageType4266;
  public static final LootItemKind messageType4267;
  public static final LootItemKind messageType4268;
  public static final LootItemKind messageType4269;
  public static final LootItemKind messageType4282;
  public static final LootItemKind messageType4309;
  private static final LootItemKind[] sharedValues;
  private static final Map<String, LootItemKind> messageTypesByFnum;

  static {
    // The array length fixes the highest usable index at 4417; every index read below must stay
    // under it or class initialization fails with ArrayIndexOutOfBoundsException.
    LootItemKind[] tmp = new LootItemKind[4418];
    // Both fill helpers write into the same array, so the order of the two calls only matters if
    // they touch the same slots, in which case the second one wins.
    fillConstants(tmp);
    fillConstants2(tmp);
    // Registration happens before the named fields are read, so the helper sees the full table
    // while those fields are still unassigned.
    EnumLike.registerConstants(LootItemKind.class, tmp);
    // This array is the one handed to registerConstants, not a copy of it, so writing into it
    // after this point changes what was registered.
    allMessageTypes = tmp;
    // Each named field is just an alias for one slot of the table; the number in a field's name
    // matches its index here, except NONE at 9 and UNSET at 12.
    messageType0 = allMessageTypes[0];
    messageType6 = allMessageTypes[6];
    messageType7 = allMessageTypes[7];
    messageType8 = allMessageTypes[8];
    // NONE and UNSET are plain slots in the table like the rest, so a lookup by key can return
    // them, and they take part in the duplicate check below.
    NONE = allMessageTypes[9];
    messageType10 = allMessageTypes[10];
    messageType11 = allMessageTypes[11];
    UNSET = allMessageTypes[12];
    messageType13 = allMessageTypes[13];
    messageType14 = allMessageTypes[14];
    messageType15 = allMessageTypes[15];
    messageType16 = allMessageTypes[16];
    messageType17 = allMessageTypes[17];
    messageType18 = allMessageTypes[18];
    messageType19 = allMessageTypes[19];
    messageType20 = allMessageTypes[20];
    messageType28 = allMessageTypes[28];
    messageType31 = allMessageTypes[31];
    messageType42 = allMessageTypes[42];
    messageType49 = allMessageTypes[49];
    messageType55 = allMessageTypes[55];
    messageType59 = allMessageTypes[59];
    messageType62 = allMessageTypes[62];
    messageType64 = allMessageTypes[64];
    messageType67 = allMessageTypes[67];
    messageType69 = allMessageTypes[69];
    messageType79 = allMessageTypes[79];
    messageType91 = allMessageTypes[91];
    messageType94 = allMessageTypes[94];
    messageType101 = allMessageTypes[101];
    messageType103 = allMessageTypes[103];
    messageType108 = allMessageTypes[108];
    messageType109 = allMessageTypes[109];
    messageType254 = allMessageTypes[254];
    messageType291 = allMessageTypes[291];
    messageType292 = allMessageTypes[292];
    messageType293 = allMessageTypes[293];
    messageType300 = allMessageTypes[300];
    messageType306 = allMessageTypes[306];
    messageType321 = allMessageTypes[321];
    messageType383 = allMessageTypes[383];
    messageType384 = allMessageTypes[384];
    messageType385 = allMessageTypes[385];
    messageType386 = allMessageTypes[386];
    messageType418 = allMessageTypes[418];
    messageType469 = allMessageTypes[469];
    messageType470 = allMessageTypes[470];
    messageType482 = allMessageTypes[482];
    messageType495 = allMessageTypes[495];
    messageType496 = allMessageTypes[496];
    messageType659 = allMessageTypes[659];
    messageType711 = allMessageTypes[711];
    messageType913 = allMessageTypes[913];
    messageType921 = allMessageTypes[921];
    messageType922 = allMessageTypes[922];
    messageType923 = allMessageTypes[923];
    messageType924 = allMessageTypes[924];
    messageType925 = allMessageTypes[925];
    messageType926 = allMessageTypes[926];
    messageType929 = allMessageTypes[929];
    messageType930 = allMessageTypes[930];
    messageType931 = allMessageTypes[931];
    messageType932 = allMessageTypes[932];
    messageType935 = allMessageTypes[935];
    messageType1021 = allMessageTypes[1021];
    messageType1022 = allMessageTypes[1022];
    messageType1023 = allMessageTypes[1023];
    messageType1028 = allMessageTypes[1028];
    messageType1264 = allMessageTypes[1264];
    messageType1265 = allMessageTypes[1265];
    messageType1266 = allMessageTypes[1266];
    messageType1267 = allMessageTypes[1267];
    messageType1268 = allMessageTypes[1268];
    messageType1269 = allMessageTypes[1269];
    messageType1270 = allMessageTypes[1270];
    messageType1271 = allMessageTypes[1271];
    messageType1272 = allMessageTypes[1272];
    messageType1354 = allMessageTypes[1354];
    messageType1355 = allMessageTypes[1355];
    messageType1356 = allMessageTypes[1356];
    messageType1359 = allMessageTypes[1359];
    messageType1395 = allMessageTypes[1395];
    messageType1407 = allMessageTypes[1407];
    messageType1606 = allMessageTypes[1606];
    messageType1734 = allMessageTypes[1734];
    messageType1739 = allMessageTypes[1739];
    messageType1740 = allMessageTypes[1740];
    messageType1892 = allMessageTypes[1892];
    messageType1893 = allMessageTypes[1893];
    messageType2181 = allMessageTypes[2181];
    messageType2187 = allMessageTypes[2187];
    messageType2188 = allMessageTypes[2188];
    messageType2189 = allMessageTypes[2189];
    messageType2192 = allMessageTypes[2192];
    messageType2193 = allMessageTypes[2193];
    messageType2467 = allMessageTypes[2467];
    messageType2468 = allMessageTypes[2468];
    messageType2469 = allMessageTypes[2469];
    messageType2470 = allMessageTypes[2470];
    messageType2575 = allMessageTypes[2575];
    messageType2576 = allMessageTypes[2576];
    messageType2577 = allMessageTypes[2577];
    messageType2578 = allMessageTypes[2578];
    messageType2579 = allMessageTypes[2579];
    messageType2580 = allMessageTypes[2580];
    messageType2581 = allMessageTypes[2581];
    messageType2582 = allMessageTypes[2582];
    messageType2583 = allMessageTypes[2583];
    messageType2584 = allMessageTypes[2584];
    messageType2585 = allMessageTypes[2585];
    messageType2586 = allMessageTypes[2586];
    messageType3228 = allMessageTypes[3228];
    messageType3389 = allMessageTypes[3389];
    messageType3617 = allMessageTypes[3617];
    messageType4136 = allMessageTypes[4136];
    messageType4137 = allMessageTypes[4137];
    messageType4138 = allMessageTypes[4138];
    messageType4139 = allMessageTypes[4139];
    messageType4140 = allMessageTypes[4140];
    messageType4141 = allMessageTypes[4141];
    messageType4142 = allMessageTypes[4142];
    messageType4260 = allMessageTypes[4260];
    messageType4261 = allMessageTypes[4261];
    messageType4262 = allMessageTypes[4262];
    messageType4263 = allMessageTypes[4263];
    messageType4264 = allMessageTypes[4264];
    messageType4265 = allMessageTypes[4265];
    messageType4266 = allMessageTypes[4266];
    messageType4267 = allMessageTypes[4267];
    messageType4268 = allMessageTypes[4268];
    messageType4269 = allMessageTypes[4269];
    messageType4282 = allMessageTypes[4282];
    messageType4309 = allMessageTypes[4309];
    // values() is called only after every final field above is set, so whatever it returns is
    // taken from a fully built table.
    sharedValues = values();
    // index every constant by its key, rejecting duplicate keys
    Map<String, LootItemKind> byFnum = new HashMap<>();
    // The loop calls getItemKey on every slot of the 4418-entry array, so a slot left null by the
    // fill helpers ends initialization with a NullPointerException.
    for (LootItemKind value : allMessageTypes) {
      // HashMap.put returns the value it replaced, so a non-null result means two constants share
      // a key; throwing then stops a later constant from silently hiding an earlier one in the
      // lookup.
      if(byFnum.put(value.getItemKey(), value) != null) {
        // Because this throws inside the static block, the first use of the class fails with
        // ExceptionInInitializerError and every later use fails with NoClassDefFoundError.
        throw new IllegalArgumentException("Duplicate fnum constant: " + value.getItemKey());
      }
    }
    // The lookup map is registered only after the duplicate check has covered every constant, so a
    // rejected table is never registered.
    EnumLike.registerLookup(LootItemKind.class, byFnum);
    // The map registered above is also kept in this field as the same object, so later changes to
    // either one show up in both.
    messageTypesByFnum = byFnum;
  }
}
