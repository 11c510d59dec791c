package com.garnetec.base_library.free.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved touch pattern: the recorded levels as a JSON array of floats (scaleStr), the save
 * date, the toy it was recorded with and how often it was played.
 */
@Entity
public class BY_FreeListBean {
    @Id(autoincrement = true)
    private Long ID;
    private String name;
    private String scaleStr;
    private String dateStr;
    private String toysName;
    private String toyCoding;
    private int number;

    @Generated(hash = 1218431036)
    public BY_FreeListBean(Long ID, String name, String scaleStr, String dateStr,
            String toysName, String toyCoding, int number) {
        this.ID = ID;
        this.name = name;
        this.scaleStr = scaleStr;
        this.dateStr = dateStr;
        this.toysName = toysName;
        this.toyCoding = toyCoding;
        this.number = number;
    }

    @Generated(hash = 1584539339)
    public BY_FreeListBean() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScaleStr() {
        return this.scaleStr;
    }

    public void setScaleStr(String scaleStr) {
        this.scaleStr = scaleStr;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getToysName() {
        return this.toysName;
    }

    public void setToysName(String toysName) {
        this.toysName = toysName;
    }

    public String getToyCoding() {
        return this.toyCoding;
    }

    public void setToyCoding(String toyCoding) {
        this.toyCoding = toyCoding;
    }

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
