package com.zensano.cn.http.bean;

import java.util.List;

/**
 * One page of a user's uploaded or reviewed shows, same shape as AllThemeBean.
 */
public class AllUserThemeBean {

    private List<AllThemeBean.ShowListBean> show_list;
    private int page_index;

    public AllUserThemeBean() {
    }

    public AllUserThemeBean(List<AllThemeBean.ShowListBean> showList, int pageIndex) {
        this.show_list = showList;
        this.page_index = pageIndex;
    }

    public List<AllThemeBean.ShowListBean> getShow_list() {
        return show_list;
    }

    public int getPage_index() {
        return page_index;
    }
}
