/*
 * Origin of a saved favourite, as held in LotteriesFavourite.source.
 */
package com.ixdaren.api.model;

/**
 * Enum FavouriteSource
 */
public enum FavouriteSource {
    Digital,
    Retail
}
