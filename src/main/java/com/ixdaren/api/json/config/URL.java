/*
 * Same shape as KeyURLPair: a Name with a URL, where equality and hash use Name alone and
 * compareTo takes a bare String. The class shares its simple name with java.net.URL, so code using
 * both needs a qualified name.
 */
package com.ixdaren.api.json.config;

public class URL implements Comparable<String> {
    public URL(String s) {
        Name = s;
    }
    public String Name;
    public String URL;


    @Override
    public int compareTo(String s) {
        return Name.compareTo(s);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            URL r = (URL) o;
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
