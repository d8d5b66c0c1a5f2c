/*
 * Empty class that declares nothing beyond the implicit default constructor.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class MoveEvent {
}
