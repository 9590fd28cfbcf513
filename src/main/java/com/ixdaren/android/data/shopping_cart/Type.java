/*
 * An immutable pair of an entry type and a system type that describes how a cart item was played.
 * Instances compare by both values, and hashCode matches equals, so they work as keys in
 * hash-based collections.
 */
package com.ixdaren.android.data.shopping_cart;

import java.io.Serializable;

public class Type implements Serializable {

    public enum EntryType {
        QuickPick,
        MarkYourOwn,
        Favourite,
        NONE
    }

    public enum SystemType {
        Standard,
        System,
        PowerHit,
        Lucky,        //Lucky entries
        NONE
    }

    private final EntryType entryType;
    private final SystemType systemType;

    public Type(EntryType entryType, SystemType systemType) {
        this.entryType = entryType;
        this.systemType = systemType;
    }

    public EntryType getEntryType() {
        return this.entryType;
    }

    public SystemType getSystemType() {
        return this.systemType;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null || that.getClass() != this.getClass()) return false;

        Type temp = (Type) that;
        return this.entryType == temp.entryType && this.systemType == temp.systemType;
    }

    @Override
    public int hashCode() {
        // A null part counts as 0, and the hash is 31 times the entry hash plus the system hash.
        // So (null, null) hashes to 0, just as equals treats two such Types as equal.
        int result = entryType == null ? 0 : entryType.hashCode();
        return 31 * result + (systemType == null ? 0 : systemType.hashCode());
    }

}
