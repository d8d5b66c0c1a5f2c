/*
 * Holds a search answer. Its data splits the hits into four typed lists, news, video, live and
 * interact, beside two int fields, currentNumber and total. Each kind is its own static nested
 * class with private fields reached only by getters and setters. The lists start null, and the
 * getters return the stored list with no copy, so code that merges or pages them works on the same
 * objects this bean holds. Each list has its own setter, so any one may be null while the others
 * are filled, and each needs its own check.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class SearchResultBean {
    private String message;
    private String resultCode;
    /**
     * Null until setData runs; reading getData().getNews() without a check throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ints start at 0 and are set apart from the lists, so neither is derived from or
         * checked against the sizes of news, video, live or interact; for example, total can read
         * 40 while news holds 10 entries.
         */
        private int currentNumber;
        private int total;
        /**
         * The four lists are separate fields with separate setters; setting one leaves the others
         * as they were, which is null if they were never set.
         */
        private List<NewsBean> news;
        private List<VideoBean> video;
        private List<LiveBean> live;
        private List<InteractBean> interact;

        public int getCurrentNumber() {
            return currentNumber;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public List<InteractBean> getInteract() {
            return interact;
        }

        public void setInteract(List<InteractBean> interact) {
            this.interact = interact;
        }

        /**
         * event_type "0": content holds the article's web address.
         */
        public static class NewsBean {
            /**
             * An int here, while MyCollectVO and NewsDetailVO keep ids as text, so passing it
             * where a String id is wanted needs String.valueOf(id); for example, 42 becomes "42".
             */
            private int id;
            private String title;
            private String icon;
            private String update_time;
            /**
             * A String, unlike the int event_type of MyCollectVO, so the check is
             * "0".equals(getEvent_type()), which stays false for null rather than throwing.
             */
            private String event_type;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getEvent_type() {
                return event_type;
            }

            public void setEvent_type(String event_type) {
                this.event_type = event_type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Holds a video hit: an int id, title, cover image and update_time; unlike NewsBean it has
         * no event_type or content field.
         */
        public static class VideoBean {
            private int id;
            private String title;
            private String cover;
            /**
             * Kept as text, like every update_time here; nothing parses it, so sorting hits by it
             * orders characters, not times.
             */
            private String update_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }

        /**
         * status: 3 upcoming, 10 live now, 1 replay (video_url is played for a replay).
         */
        public static class LiveBean {
            private int id;
            /**
             * Starts at 0 when unset, which matches none of the listed states, so a switch over
             * status needs a default branch.
             */
            private int status;
            private String title;
            /**
             * headpic is the picture field for live hits, where NewsBean uses icon and VideoBean
             * uses cover, so shared display code must pick the field by kind.
             */
            private String headpic;
            private String update_time;
            private String video_url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHeadpic() {
                return headpic;
            }

            public void setHeadpic(String headpic) {
                this.headpic = headpic;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }

        /**
         * Holds one interact hit: the poster's nick_name and image_url, the text content,
         * create_time, like and comment counts, an is_like flag and a list of image strings.
         */
        public static class InteractBean {
            private int id;
            private String nick_name;
            private String image_url;
            private String content;
            private String create_time;
            /**
             * Counts are text, so Integer.parseInt(getLike_count()) + 1 turns "7" into 8, while
             * getLike_count() + 1 would give "71"; parseInt throws NumberFormatException on null
             * or on non-digits.
             */
            private String like_count;
            private String comment_count;
            /**
             * Starts false; nothing here changes like_count when it flips, so a toggle must update
             * both fields together.
             */
            private boolean is_like;
            /**
             * A list of strings, separate from the single image_url string; it is null until set,
             * so check it before calling image.get(0), which also throws on an empty list.
             */
            private List<String> image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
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

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public boolean isIs_like() {
                return is_like;
            }

            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }
        }
    }
}
