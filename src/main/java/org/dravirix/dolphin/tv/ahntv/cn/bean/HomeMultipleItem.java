/*
 * One row of a multi-type home list: a navigation strip, a news entry or a video entry. Each of
 * the three constructors fills only the fields for its kind and leaves the others null. A caller
 * must therefore read the getter that matches getItemType. The type int comes from the caller and
 * is not checked against the constructor used.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeMultipleItem implements MultiItemEntity {
    /**
     * Four type constants share three constructors, so the caller decides which constructor goes
     * with each constant.
     */
    public static final int Navigation = 1;
    public static final int NEWS = 2;
    public static final int VIDEO_BIG = 3;
    public static final int VIDEO = 4;

    private String newsCategory_id;

    public String getNewsCategory_id() {
        return newsCategory_id;
    }

    public String getNewsName() {
        return newsName;
    }

    private String newsName;

    public String getVideoName() {
        return videoName;
    }

    private String videoName;

    private int itemType;

    public List<HomeDateBean.DataBean.NavBean> getNavBeanList() {
        return navBeanList;
    }

    public void setNavBeanList(List<HomeDateBean.DataBean.NavBean> navBeanList) {
        this.navBeanList = navBeanList;
    }

    /**
     * The setters on this field and on the two beans below can fill fields a constructor left
     * null, so one object may end up holding more than one kind of data.
     */
    List<HomeDateBean.DataBean.NavBean> navBeanList;

    public HomeDateBean.DataBean.NewsBean.ListBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(HomeDateBean.DataBean.NewsBean.ListBean newsBean) {
        this.newsBean = newsBean;
    }

    HomeDateBean.DataBean.NewsBean.ListBean newsBean;

    public HomeDateBean.DataBean.VideoBean.ListBeanX getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(HomeDateBean.DataBean.VideoBean.ListBeanX videoBean) {
        this.videoBean = videoBean;
    }

    HomeDateBean.DataBean.VideoBean.ListBeanX videoBean;

    /**
     * Navigation row: holds the whole nav list as a single item, while the news, video and name
     * fields stay null.
     */
    public HomeMultipleItem(int itemType, List<HomeDateBean.DataBean.NavBean> navBeanList) {

        this.itemType = itemType;
        this.navBeanList = navBeanList;
    }

    /**
     * News row: also stores the section's category id and name, while videoName and videoBean stay
     * null.
     */
    public HomeMultipleItem(int itemType, HomeDateBean.DataBean.NewsBean.ListBean newsBean, String newsCategory_id, String newsName) {

        this.itemType = itemType;
        this.newsBean = newsBean;
        this.newsCategory_id=newsCategory_id;
        this.newsName=newsName;
    }
    /**
     * Video row: stores the section name, while newsCategory_id, newsName and newsBean stay null.
     */
    public HomeMultipleItem(int itemType, HomeDateBean.DataBean.VideoBean.ListBeanX videoBean,  String videoName) {

        this.itemType = itemType;
        this.videoBean = videoBean;
        this.videoName=videoName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
