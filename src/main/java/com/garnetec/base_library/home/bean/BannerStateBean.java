package com.garnetec.base_library.home.bean;

import java.util.List;

/**
 * Reply of GET /client/api/v1/banner-release: {code, message, data: {resources: [{path, link, name}]}}.
 */
public class BannerStateBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> resources;

        public List<BannerBean> getResources() {
            return resources;
        }
    }

    /**
     * One banner: the image's address (path), the page it opens (link) and its name.
     */
    public static class BannerBean {
        private String path;
        private String link;
        private String name;

        public String getPath() {
            return path;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }
    }
}
