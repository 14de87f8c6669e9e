/*
 * Protocol versions with the byte each sends on the wire; V1 selects the legacy field layout.
 */
package com.prirevik.grunt.translate;

public enum GruntVersion {
    V1(42),
    V2(43);

    private final int wireVersion;


    private GruntVersion(int wireVersion) {
        this.wireVersion = wireVersion;
    }

    public final int getWireVersion() {
        return this.wireVersion;
    }
}
