/*
 * Immutable holder for one status string fixed at construction; the constructor does not reject
 * null.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

/**
 * 二维码状态事件
 */

public class MoveCodeStatus {
    private String status;

    public MoveCodeStatus(String status){
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
