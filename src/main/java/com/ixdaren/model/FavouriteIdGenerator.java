/*
 * Hands out increasing int ids from one lazily created shared instance. Because next increments
 * first, the first id is 1, and current returns the last id given.
 */
package com.ixdaren.model;

class FavouriteIdGenerator {
    private int num = 0;

    private static FavouriteIdGenerator singleInstance = null;

    static FavouriteIdGenerator getInstance() {
        if(singleInstance == null) {
            singleInstance = new FavouriteIdGenerator();
        }
        return singleInstance;
    }

    int next() {
        num++;
        return num;
    }

    int current() {
        return num;
    }

}
