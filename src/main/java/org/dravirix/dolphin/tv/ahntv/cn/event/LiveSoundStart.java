/*
 * Has no members, so any instance is interchangeable with any other.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class LiveSoundStart {
}
