package com.prirevik.voxelgo.game.objects;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Which player property a resource change updates: a resource with a property of its own name
 * updates that one, every kind of diamond updates DIAMONDS, the three dungeon lights share
 * DUNGEON_LIGHT, endless dungeon XP is DUNGEON_XP, and everything else is OTHER_RESOURCE.
 */
public class UserPropertyTest {

    @Test
    public void eachResourceUpdatesItsProperty() {
        final Set<ResourceType> shared = EnumSet.of(ResourceType.FREE_DIAMONDS, ResourceType.PAID_DIAMONDS,
                ResourceType.DUNGEON_LIGHT_ENDLESS, ResourceType.DUNGEON_LIGHT_BOSS, ResourceType.DUNGEON_LIGHT_EPIC,
                ResourceType.DUNGEON_XP_ENDLESS);
        for (final ResourceType resource : ResourceType.values()) {
            if (shared.contains(resource)) {
                continue;
            }
            UserProperty own = UserProperty.OTHER_RESOURCE;
            for (final UserProperty property : UserProperty.values()) {
                if (property.name().equals(resource.name())) {
                    own = property;
                }
            }
            assertEquals(resource.name(), own, UserProperty.fromResourceType(resource));
        }
        assertEquals(UserProperty.DIAMONDS, UserProperty.fromResourceType(ResourceType.FREE_DIAMONDS));
        assertEquals(UserProperty.DIAMONDS, UserProperty.fromResourceType(ResourceType.PAID_DIAMONDS));
        assertEquals(UserProperty.DUNGEON_LIGHT, UserProperty.fromResourceType(ResourceType.DUNGEON_LIGHT_ENDLESS));
        assertEquals(UserProperty.DUNGEON_LIGHT, UserProperty.fromResourceType(ResourceType.DUNGEON_LIGHT_BOSS));
        assertEquals(UserProperty.DUNGEON_LIGHT, UserProperty.fromResourceType(ResourceType.DUNGEON_LIGHT_EPIC));
        assertEquals(UserProperty.DUNGEON_XP, UserProperty.fromResourceType(ResourceType.DUNGEON_XP_ENDLESS));
        assertEquals(UserProperty.OTHER_RESOURCE, UserProperty.fromResourceType(ResourceType.WAR_TOKENS));
    }
}
