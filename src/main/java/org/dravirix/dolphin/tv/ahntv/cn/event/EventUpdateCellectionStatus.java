/*
 * Mutable carrier of a count, a boolean flag and a position; each value is set separately and read
 * back unchanged.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class EventUpdateCellectionStatus {

    /*
   * 收藏更新成功
   */
    private int num ;
    private boolean isCollection ;
    /**
     * Defaults to 0, like num, if its setter is never called.
     */
    private int pisition;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public int getPisition() {
        return pisition;
    }

    public void setPisition(int pisition) {
        this.pisition = pisition;
    }
}
