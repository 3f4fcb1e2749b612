/*
 * Destination record that can hold one entry at each level: point of interest, area, city,
 * province and nation. It also carries an isChina marker, an invite count, a type code and a count
 * of people who stayed there. Every field is boxed or an object reference, so any of them can be
 * null, and nothing here decides which level is filled.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.AreaInfo;
import com.bj8264.alvetor.android.models.entity.CityInfo;
import com.bj8264.alvetor.android.models.entity.NationInfo;
import com.bj8264.alvetor.android.models.entity.PoiInfo;
import com.bj8264.alvetor.android.models.entity.ProvinceInfo;

/**
 * 类描述: 附近终点详情
 */
public class CustomerHierarchicalTermini {
    /**
     * The five info references are independent, and none is required, so a record may fill only
     * some levels.
     */
    private PoiInfo poiInfo;
    private AreaInfo areaInfo;
    private CityInfo cityInfo;
    private ProvinceInfo provinceInfo;
    private NationInfo nationInfo;
    /**
     * An Integer rather than an int, unlike the other termini classes, so null means not set;
     * comparing it with == against another Integer compares identity.
     */
    private Integer isChina;
    /**
     * Boxed, so unboxing an unset sum throws a NullPointerException.
     */
    private Integer inviteFeedSum;
    private Integer terminiType; // 如果终点是poi，这里就是poi的类型 如果是各种area这里就是区域的类型
    private Integer terminiLeaveSum; // 这个地方留有多少人

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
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

    public Integer getIsChina() {
        return isChina;
    }

    public void setIsChina(Integer isChina) {
        this.isChina = isChina;
    }

    public Integer getInviteFeedSum() {
        return inviteFeedSum;
    }

    public void setInviteFeedSum(Integer inviteFeedSum) {
        this.inviteFeedSum = inviteFeedSum;
    }

    public Integer getTerminiType() {
        return terminiType;
    }

    public void setTerminiType(Integer terminiType) {
        this.terminiType = terminiType;
    }

    public Integer getTerminiLeaveSum() {
        return terminiLeaveSum;
    }

    public void setTerminiLeaveSum(Integer terminiLeaveSum) {
        this.terminiLeaveSum = terminiLeaveSum;
    }
}
