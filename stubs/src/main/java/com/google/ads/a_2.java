/*
 * Stand-in for the ad SDK's load error, which no registry here serves. Only the members the game
 * and the offer wall use: an error made from its description.
 */
package com.google.ads;

public final class a_2 {
    private final String description;

    private a_2(String description) {
        this.description = description;
    }

    /** An error with the given description. */
    public static a_2 a(String description) {
        return new a_2(description);
    }

    @Override
    public String toString() {
        return description;
    }
}
