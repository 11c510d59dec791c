package com.garnetec.base_library.custom.bean;

import com.blankj.utilcode.util.GsonUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;

/**
 * A saved custom creation. The steps are kept in sendDataList while creating and stored as the
 * JSON text "content"; a loaded creation reads its steps back from content.
 */
@Entity
public class CustomV2MyCreateBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String content;
    private String data;
    private String formDevice;

    @Transient
    private ArrayList<CusModeBean> sendDataList;

    @Generated(hash = 1422431807)
    public CustomV2MyCreateBean(Long id, String name, String content, String data,
            String formDevice) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.data = data;
        this.formDevice = formDevice;
    }

    @Generated(hash = 1786330389)
    public CustomV2MyCreateBean() {
    }

    public void addCustomBeanToList(CusModeBean bean) {
        if (sendDataList == null) {
            sendDataList = new ArrayList<>();
        }
        sendDataList.add(bean);
    }

    /**
     * The steps: those added while creating, else the ones parsed from content (null if neither).
     */
    public ArrayList<CusModeBean> getSendDataList() {
        if (sendDataList == null && content != null && !content.isEmpty()) {
            sendDataList = GsonUtils.fromJson(content, GsonUtils.getListType(CusModeBean.class));
        }
        return sendDataList;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(CharSequence name) {
        this.name = name == null ? null : name.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFormDevice() {
        return this.formDevice;
    }

    public void setFormDevice(String formDevice) {
        this.formDevice = formDevice;
    }
}
