/*
 * Parses strings of the form major.minor, optionally followed by .patch and then -suffix, into
 * three non-negative ints and a suffix string, rejecting malformed input with VersionException.
 * Equality and hashing use all four fields, and ordering compares major, minor and patch
 * numerically before comparing suffixes as strings. toString writes the same format back, dropping
 * a zero patch when there is no suffix.
 */
package com.prirevik.common;

/**
 * Version represents a version number. It should be immutable.
 */
public final class Version implements Comparable {
    /**
     * patch stays 0 when the string has no second period, and suffix is never null after either
     * constructor, which hashCode, equals and compareVersion rely on.
     */
    private int major, minor, patch;
    private String suffix;
    
    static {
        new Version(0, 0, 0);
    }
    
    @Override
    public final int compareTo(Object other) {
        // A non-Version argument throws ClassCastException; null reaches compareVersion and ranks
        // below this version.
        return compareVersion((Version) other);
    }
    
    public Version(String string) {
        this.suffix = "";
        
        int firstPeriod = string.indexOf('.');
        if (firstPeriod < 0)
            throw new VersionException("Version string must contain at least one '.'");
        // A string ending in its first period, such as "1.", is rejected here before any number is
        // parsed.
        if (firstPeriod == string.length() - 1)
            throw new VersionException("No minor version found after '.'");
        
        // Parse the major revision
        try {
            String majorString = string.substring(0, firstPeriod);
            if (majorString.isEmpty())
                throw new VersionException("No major version found");
            this.major = Integer.parseInt(majorString, 10);
            // The VersionException thrown for a negative value is not a NumberFormatException, so
            // it passes through the catch below with its own message.
            if (this.major < 0)
                throw new VersionException("The major version cannot be negative");
        } catch (NumberFormatException exception) {
            throw new VersionException("The major version must be an integer", exception);
        }
        
        // Parse the minor revision
        int searchStart = firstPeriod + 1;
        // The minor number runs to the next period or, failing that, to the end: "1.2" gives minor
        // 2 and leaves no patch.
        int secondPeriod = string.indexOf('.', searchStart);
        if (secondPeriod < 0)
            secondPeriod = string.length();
        else if (secondPeriod == string.length() - 1)
            throw new VersionException("No revision found after '.'");
        try {
            // An empty minor, as in "1..3", makes parseInt fail and reports that the minor version
            // must be an integer.
            this.minor = Integer.parseInt(string.substring(searchStart, secondPeriod), 10);
            if (this.minor < 0)
                throw new VersionException("The minor version cannot be negative");
        } catch (NumberFormatException exception) {
            throw new VersionException("The minor version must be an integer", exception);
        }
        
        // If there's another period, parse the patch number
        if (secondPeriod < string.length()) {
            searchStart = secondPeriod + 1;
            // The dash is searched only after the second period, so "1.2-rc" puts "2-rc" into the
            // minor parse and fails there, while "1.2.3-rc" gives patch 3.
            int dash = string.indexOf('-', searchStart);
            if (dash < 0)
                dash = string.length();
            try {
                this.patch = Integer.parseInt(string.substring(searchStart, dash), 10);
                if (this.patch < 0)
                    throw new VersionException("The patch number cannot be negative");
            } catch (NumberFormatException exception) {
                throw new VersionException("The patch number must be an integer", exception);
            }
            
            // If there's a dash followed by text, use everything after it as the suffix
            if (dash < string.length() - 1) {
                this.suffix = string.substring(dash + 1);
            }   
        }
    }
    
    private Version(int major, int minor, int patch) {
        this(major, minor, patch, "");
    }
    
    private Version(int major, int minor, int patch, String suffix) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }
    
    @Override
    public final int hashCode() {
        int hashCode = this.major;
        hashCode = hashCode * 47 + this.minor;
        hashCode = hashCode * 31 + this.patch;
        hashCode = hashCode * 11 + this.suffix.hashCode();
        return hashCode;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (other instanceof Version) {
            Version otherVersion = (Version) other;
            if (otherVersion.major == this.major &&
                    otherVersion.minor == this.minor &&
                    otherVersion.patch == this.patch &&
                    otherVersion.suffix.equals(this.suffix)) {
                return true;
            }
        }
        return false;
    }
    
    public final int compareVersion(Version other) {
        if (other == null)
            return 1;
        // Plain subtraction cannot overflow because parsing rejects negative parts; 1.10 against
        // 1.9 gives minor 10 - 9 = 1, so 1.10 is newer, unlike a string comparison.
        int result = this.major - other.major;
        if (result != 0)
            return result;
        result = this.minor - other.minor;
        if (result != 0)
            return result;
        result = this.patch - other.patch;
        if (result != 0)
            return result;
        // An empty suffix sorts before any other, so 1.2.3 ranks below 1.2.3-beta.
        return this.suffix.compareTo(other.suffix);
    }
    
    @Override
    public final String toString() {
        // Return the standard format of Major.Minor(.Patch(-Suffix))
        StringBuilder builder = new StringBuilder();
        builder.append(this.major);
        builder.append('.');
        builder.append(this.minor);
        // "1.2.0" parses to patch 0 and prints as "1.2", which equals it, while "1.2.0-rc" keeps
        // its patch because of the suffix.
        if (this.patch > 0 || !this.suffix.isEmpty()) {
            builder.append('.');
            builder.append(this.patch);
            if (!this.suffix.isEmpty()) {
                builder.append('-');
                builder.append(this.suffix);
            }
        }
        return builder.toString();
    }
}
