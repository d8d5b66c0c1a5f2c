/*
 * One row of a combined search result list, holding a single news, video, live or interact bean.
 * Each of the four constructors sets itemType, one bean, and that category's size and position.
 * The fields of the other three categories stay null or 0. Callers should read the getters that
 * match getItemType, since, for example, getLiveSize on a NEWS row returns 0. There are no
 * setters, so a row is fixed once built.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchAllMultipleItem implements MultiItemEntity {
    /**
     * Only the position field of the constructor's category is set: a VIDEO row built with
     * position 2 reports getVideoPosition 2 and getLivePosition 0.
     */
    private int livePosition;

    public int getVideoPosition() {
        return videoPosition;
    }

    private int videoPosition;

    public int getNewPosition() {
        return newPosition;
    }

    private int newPosition;

    public int getInteractPosition() {
        return interactPosition;
    }

    private int interactPosition;

    public int getLivePosition() {
        return livePosition;
    }

    private int itemType;
    /**
     * The constants run from 1 to 4, but the constructor overload chosen does not set the type, so
     * callers must pass the constant that matches the bean.
     */
    public static final int NEWS = 1;
    public static final int VIDEO = 2;
    public static final int LIVE = 3;
    public static final int HUDONG = 4;

    public int getNewSize() {
        return newSize;
    }

    /**
     * Each size holds the count passed for its category and is stored per row; whether positions
     * count from 0 or 1 depends on what the caller passes.
     */
    private int newSize;

    public int getVideoSize() {
        return videoSize;
    }

    private int videoSize;

    public int getLiveSize() {
        return liveSize;
    }

    private int liveSize;

    public int getInteractSize() {
        return interactSize;
    }

    private int interactSize;

    public SearchResultBean.DataBean.NewsBean getNewsBean() {
        return newsBean;
    }

    public SearchResultBean.DataBean.VideoBean getVideoBean() {
        return videoBean;
    }

    public SearchResultBean.DataBean.LiveBean getLiveBean() {
        return liveBean;
    }

    public SearchResultBean.DataBean.InteractBean getInteractBean() {
        return interactBean;
    }

    private SearchResultBean.DataBean.NewsBean newsBean;
    private SearchResultBean.DataBean.VideoBean videoBean;
    private SearchResultBean.DataBean.LiveBean liveBean;
    private SearchResultBean.DataBean.InteractBean interactBean;

    /**
     * The parameters come in size, position order, so swapping the two int arguments compiles and
     * silently exchanges the values.
     */
    public SearchAllMultipleItem(int itemType, SearchResultBean.DataBean.NewsBean newsBean,int newSize,int newPosition) {
        this.itemType = itemType;
        this.newsBean = newsBean;
        this.newPosition=newPosition;
        this.newSize=newSize;
    }
    public SearchAllMultipleItem(int itemType, SearchResultBean.DataBean.VideoBean videoBean,int videoSize,int videoPosition) {
        this.itemType = itemType;
        this.videoBean = videoBean;
        this.videoPosition=videoPosition;
        this.videoSize=videoSize;
    }
    public SearchAllMultipleItem(int itemType, SearchResultBean.DataBean.LiveBean liveBean,int liveSize,int livePosition) {
        this.itemType = itemType;
        this.liveBean = liveBean;
        this.livePosition=livePosition;
        this.liveSize=liveSize;
    }
    public SearchAllMultipleItem(int itemType, SearchResultBean.DataBean.InteractBean interactBean,int interactSize,int interactPosition) {
        this.itemType = itemType;
        this.interactBean = interactBean;
        this.interactPosition=interactPosition;
        this.interactSize=interactSize;
    }



    @Override
    public int getItemType() {
        return itemType;
    }
}
