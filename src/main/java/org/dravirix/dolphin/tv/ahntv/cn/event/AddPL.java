package org.dravirix.dolphin.tv.ahntv.cn.event;

/*
    * 评论成功
    */
public class AddPL {
}
