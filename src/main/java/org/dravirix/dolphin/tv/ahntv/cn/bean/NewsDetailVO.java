/*
 * Combines one item's detail with a list of recommended items. DetailBean carries the title,
 * content, creation time, two counts and the is_collection flag; RecommendBean carries id, title,
 * icon, creation time, content and an int event_type. Both outer fields start null and the getters
 * hand back the stored objects, so code that reads detail and loops over recommend must check each
 * for null first.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class NewsDetailVO {
    private DetailBean detail;
    private List<RecommendBean> recommend;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public static class DetailBean {
        public String title;
        public String content;
        public String create_time;
        /**
         * Counts arrive as text, so parse before doing math: Integer.parseInt("12") + 1 gives 13,
         * whereas "12" + 1 gives "121"; parseInt throws NumberFormatException on null or on
         * non-digits.
         */
        public String viewer_count;
        public String collection_count;
        /**
         * Starts false; nothing here changes collection_count when it flips, so a toggle must
         * update both fields together.
         */
        public boolean is_collection;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getViewer_count() {
            return viewer_count;
        }

        public void setViewer_count(String viewer_count) {
            this.viewer_count = viewer_count;
        }

        public String getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(String collection_count) {
            this.collection_count = collection_count;
        }

        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }
    }

    /**
     * event_type 0: content holds the article's web address.
     */
    public static class RecommendBean {
        /**
         * Same fields as MyCollectVO but a separate type, so code written for one does not accept
         * the other unless the fields are copied across.
         */
        public String id;
        public String title;
        public String icon;
        public String create_time;
        public String content;
        /**
         * Reads 0 until set, the same value as the web-address case, so a recommendation built
         * without setEvent_type would have its content treated as an address.
         */
        public int event_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }
    }
}
