package com.zensano.cn.http.bean;

import java.util.List;

/**
 * One page of shows from GET shows: {"show_list":[...], "page_index":N}.
 */
public class AllThemeBean {

    private List<ShowListBean> show_list;
    private int page_index;

    public List<ShowListBean> getShow_list() {
        return show_list;
    }

    public int getPage_index() {
        return page_index;
    }

    /**
     * One show: a video theme with its cover image.
     */
    public static class ShowListBean {
        private int id;
        private String name;
        private String video_url;
        private String image_url;
        private long like_count;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public long getLike_count() {
            return like_count;
        }
    }
}
