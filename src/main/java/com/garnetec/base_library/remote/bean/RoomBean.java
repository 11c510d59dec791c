package com.garnetec.base_library.remote.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A remote-play room joined or created on this phone: its code, name and the product type
 * (ordinal) it was opened for.
 */
@Entity
public class RoomBean {
    @Id(autoincrement = true)
    private Long id;
    private String roomCode;
    private String roomName;
    private int product;

    @Keep
    public RoomBean(String roomCode, String roomName, int product) {
        this.roomCode = roomCode;
        this.roomName = roomName;
        this.product = product;
    }

    @Generated(hash = 1950431398)
    public RoomBean(Long id, String roomCode, String roomName, int product) {
        this.id = id;
        this.roomCode = roomCode;
        this.roomName = roomName;
        this.product = product;
    }

    @Generated(hash = 1055574829)
    public RoomBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoomCode() {
        return this.roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getProduct() {
        return this.product;
    }

    public void setProduct(int product) {
        this.product = product;
    }
}
