/*
 * Has no members, so its instances differ only by being this type.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class LiveFinish {
}
