/*
 * Popular destination entry with a feed count, a type code, city, province and nation info, an
 * isChina marker and a picture. Unlike CustomerHierarchicalTermini, its numbers are primitive
 * ints, so unset values read as 0 instead of null.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.CityInfo;
import com.bj8264.alvetor.android.models.entity.NationInfo;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.ProvinceInfo;

public class CustomerHotHierarchicalTermini {
    /**
     * Starts at 0 and changes only through setFeedCount.
     */
    private int feedCount;
    /**
     * A primitive int, so an unset type cannot be told apart from a type whose code is 0.
     */
    private int terminiType;
    /**
     * The city, province and nation references may each be null, and nothing here requires any
     * level to be filled.
     */
    private CityInfo cityInfo;
    private ProvinceInfo provinceInfo;
    private NationInfo nationInfo;
    /**
     * Also a primitive int, which cannot hold null, unlike the Integer isChina in
     * CustomerHierarchicalTermini.
     */
    private int isChina;
    /**
     * One picture per entry; it is null until setTerminiPicture runs.
     */
    private Picture terminiPicture;

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getTerminiType() {
        return terminiType;
    }

    public void setTerminiType(int terminiType) {
        this.terminiType = terminiType;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public ProvinceInfo getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(ProvinceInfo provinceInfo) {
        this.provinceInfo = provinceInfo;
    }

    public NationInfo getNationInfo() {
        return nationInfo;
    }

    public void setNationInfo(NationInfo nationInfo) {
        this.nationInfo = nationInfo;
    }

    public int getIsChina() {
        return isChina;
    }

    public void setIsChina(int isChina) {
        this.isChina = isChina;
    }

    public Picture getTerminiPicture() {
        return terminiPicture;
    }

    public void setTerminiPicture(Picture terminiPicture) {
        this.terminiPicture = terminiPicture;
    }
}
