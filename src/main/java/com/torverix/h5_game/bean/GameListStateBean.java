package com.torverix.h5_game.bean;

import java.util.List;

/**
 * Reply envelope of the game list: {code, message, data: [game]}.
 */
public class GameListStateBean {

    private int code;
    private String message;
    private List<GameListBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GameListBean> getData() {
        return data;
    }
}
