/*
 * Empty class with no members, so an instance carries no data at all.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class StopYuYue {
}
