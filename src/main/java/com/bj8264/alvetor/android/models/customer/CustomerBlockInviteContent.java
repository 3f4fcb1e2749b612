/*
 * Mutable record for one block of invite content: a chosen flag, a destination name, two time
 * strings, nation and province ids, an isChina int, exp3 and a state. No field is derived from
 * another, and none is checked.
 */
package com.bj8264.alvetor.android.models.customer;

public class CustomerBlockInviteContent {
    /**
     * A boxed Boolean: it is null until set, so a test such as if (getIsChoosed()) throws when it
     * has never been set.
     */
    private Boolean isChoosed;
    private String terminiName;
    /**
     * The times are stored as raw strings, and no parsing or format check happens here.
     */
    private String goTime;
    private String passTime;
    private Long nationId;
    /**
     * A primitive int that starts at 0, while the nation and province ids beside it are boxed and
     * start as null.
     */
    private int isChina;
    private Long provinceId;
    private String exp3;
    /**
     * Primitive, so an unset state reads as 0.
     */
    private int state;

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public String getPassTime() {
        return passTime;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public String getTerminiName() {
        return terminiName;
    }

    public void setTerminiName(String terminiName) {
        this.terminiName = terminiName;
    }

    public Long getNationId() {
        return nationId;
    }

    public void setNationId(Long nationId) {
        this.nationId = nationId;
    }

    public int getIsChina() {
        return isChina;
    }

    public void setIsChina(int isChina) {
        this.isChina = isChina;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getExp3() {
        return exp3;
    }

    public void setExp3(String exp3) {
        this.exp3 = exp3;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Boolean getIsChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(Boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}
