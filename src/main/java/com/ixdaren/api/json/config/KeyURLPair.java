/*
 * Names a URL entry. Equality and hash use Name alone, so two pairs with the same Name but
 * different URL values are equal.
 */
package com.ixdaren.api.json.config;

public class KeyURLPair implements Comparable<String> {
    public KeyURLPair(String s) {
        Name = s;
    }
    public String Name;
    public String URL;


    /**
     * Compares against a bare String rather than another pair, and the comparison is
     * case-sensitive.
     */
    @Override
    public int compareTo(String s) {
        return Name.compareTo(s);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            KeyURLPair r = (KeyURLPair) o;
            if (Name.equals(r.Name)) {
                return true;
            }
        }
        return false;

    }

    @Override
    public int hashCode() {
        return Name.hashCode();
    }
}
