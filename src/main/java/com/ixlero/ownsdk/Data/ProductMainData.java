/*
 * Holds one section of a product listing: an id, a display name, an int cell type, an optional
 * banner, filter tags, a load-more flag and two product lists. Every list starts as an empty
 * ArrayList and every String as "", so a fresh instance returns no nulls from its list or text
 * getters until a setter is handed null.
 */
package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class ProductMainData {

    /**
     * This list is public and is also returned by its getter, so callers can add to it directly.
     * The setter stores the caller's list object itself, because assigning a reference does not
     * copy the list.
     */
    public ArrayList<ProductData> allMainProductDataList = new ArrayList<>();
    /**
     * This field has no initializer, so getBannerData returns null until setBannerData is called.
     */
    BannerData bannerData;
    String cellName = "";
    /**
     * Starts at 0 until setCellType is called.
     */
    int cellType;
    ArrayList<FilterTagData> filterTagDataArrayList = new ArrayList<>();
    String id = "";
    boolean loadMore;
    public ArrayList<ProductData> productDataArrayList = new ArrayList<>();

    public ArrayList<ProductData> getAllMainProductDataList() {
        return allMainProductDataList;
    }

    public void setAllMainProductDataList(ArrayList<ProductData> allMainProductDataList) {
        this.allMainProductDataList = allMainProductDataList;
    }

    public BannerData getBannerData() {
        return bannerData;
    }

    public void setBannerData(BannerData bannerData) {
        this.bannerData = bannerData;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public void setFilterTagDataArrayList(ArrayList<FilterTagData> filterTagDataArrayList) {
        this.filterTagDataArrayList = filterTagDataArrayList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public ArrayList<ProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    public void setProductDataArrayList(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
    }
}
