/*
 * A field-for-field copy of EventUpdateCellectionStatus as a separate type, so the two can be told
 * apart by class alone.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class EventUpdateCellectionStatus1 {

    /*
   * 收藏更新成功
   */
    private int num ;
    /**
     * Reads false until setCollection assigns true; num and pisition start at 0.
     */
    private boolean isCollection ;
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
