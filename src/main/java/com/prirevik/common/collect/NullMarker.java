/*
 * Stands in for null values in IdMap slots and always hashes to zero.
 */
package com.prirevik.common.collect;

final class NullMarker {

    public final int hashCode() {
        return 0;
    }
    
    public final String toString() {
        return "com.prirevik.grunt.translate.FnumMap.NULL";
    }
}
