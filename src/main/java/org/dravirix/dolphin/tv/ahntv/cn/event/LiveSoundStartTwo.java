/*
 * Empty type, kept apart from LiveSoundStart purely by its class.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class LiveSoundStartTwo {
}
