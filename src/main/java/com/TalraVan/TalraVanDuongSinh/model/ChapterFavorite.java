/*
 * Mutable pair read from one table row; the id is kept but only the favorite value can be read or
 * changed, and the tests see 1 after a heart tap.
 */
package com.TalraVan.TalraVanDuongSinh.model;

/**
 * The favorite flag of one list entry: a row of DataCacChuong, Id and GiaTriFavorite. 0 means not
 * a favorite.
 */
public class ChapterFavorite {
    private int id;
    private int favorite;

    public ChapterFavorite(int id, int favorite) {
        this.id = id;
        this.favorite = favorite;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
