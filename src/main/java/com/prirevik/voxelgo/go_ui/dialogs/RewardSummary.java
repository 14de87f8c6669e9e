/*
 * Defines a reward popup as a map from resource type to amount, a title, and a close action.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

public interface RewardSummary {

   Map<ResourceType, Integer> getRewards();

   void close();

   CharSequence getTitle();
}
