package com.torverix.h5_game.bean;

import java.io.Serializable;

/**
 * One game of the server's game list (NetworkManager.Game_Get_List). type 0 plays with any toy
 * (pressure input optional), type 2 needs a pressure toy; url is the game's page.
 */
public class GameListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String icon;
    private String banner;
    private String content;
    private int openNum;
    private String url;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public int getOpenNum() {
        return openNum;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
