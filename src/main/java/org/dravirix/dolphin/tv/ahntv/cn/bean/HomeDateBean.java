/*
 * Models a layered page payload: message and resultCode, then DataBean with a nav list, one
 * NewsBean and one VideoBean. NavBean entries pair a title and image_url with an event_type and
 * event_value. NewsBean has its own title and event_value plus a list of ListBean items, and
 * VideoBean has a title plus a list of ListBeanX items. A caller walks from getData down to each
 * section, and any level is null when it was never set, so each step needs its own null check.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class HomeDateBean {
    private String message;
    private String resultCode;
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
         * nav stays null until setNav runs, and the setter stores the passed list itself rather
         * than a copy, so later changes to that list show through getNav.
         */
        private List<NavBean> nav;
        /**
         * news and video are single objects while nav is a list, so a page carries at most one
         * news section and one video section.
         */
        private NewsBean news;
        private VideoBean video;

        public List<NavBean> getNav() {
            return nav;
        }

        public void setNav(List<NavBean> nav) {
            this.nav = nav;
        }

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public static class NavBean {
            private String title;
            private String image_url;
            /**
             * event_type and event_value are both free Strings, and nothing here ties a given type
             * to the form its value must take, so interpretation lives with whatever reads them.
             */
            private String event_type;
            private String event_value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getEvent_type() {
                return event_type;
            }

            public void setEvent_type(String event_type) {
                this.event_type = event_type;
            }

            public String getEvent_value() {
                return event_value;
            }

            public void setEvent_value(String event_value) {
                this.event_value = event_value;
            }
        }

        public static class NewsBean {
            private String title;
            /**
             * NewsBean carries an event_value but no event_type, unlike NavBean, whereas each
             * NewsBean.ListBean item has an event_type but no event_value.
             */
            private String event_value;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEvent_value() {
                return event_value;
            }

            public void setEvent_value(String event_value) {
                this.event_value = event_value;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                /**
                 * id is an int and defaults to 0 if never set, so 0 cannot serve as a sure sign of
                 * a real item.
                 */
                private int id;
                private String title;
                private String icon;
                /**
                 * update_time is kept as a raw String, and no parsing or formatting happens here.
                 */
                private String update_time;
                /**
                 * Items of the news list carry event_type and content on top of the id, title,
                 * icon and update_time that video items also carry.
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
        }

        public static class VideoBean {
            private String title;
            /**
             * VideoBean uses ListBeanX for its items, a type distinct from NewsBean.ListBean, so
             * neither list can hold the other's items.
             */
            private List<ListBeanX> list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * ListBeanX holds id, title, icon and update_time, a strict subset of the news item
             * fields, with plain accessors and no conversion.
             */
            public static class ListBeanX {
                private int id;
                private String title;
                private String icon;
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
            }
        }
    }
}
