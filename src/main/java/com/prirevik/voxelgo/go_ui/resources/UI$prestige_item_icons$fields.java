/*
 * The six prestige icon keys, one per put in UI$prestige_item_icons$1.
 */
package com.prirevik.voxelgo.go_ui.resources;

enum UI$prestige_item_icons$fields {
    wings_angel,
    wings_bat,
    wings_monarchbutterfly,
    wings_parrot,
    wings_puppyretriever,
    wings_rainbowbutterfly;

}
