/*
 * Empty type with no fields, so an instance holds no information.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class LiveSoundPause {
}
