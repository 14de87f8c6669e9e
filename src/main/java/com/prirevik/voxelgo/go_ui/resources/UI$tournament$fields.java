/*
 * Lists the three tournament keys that UI$tournament uses as EnumMap keys.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$tournament$fields {
   Currency_Coin_Royal_Tournament,
   Tournament_stamina,
   divider_horiz_yellow;
}
