/*
 * Kept apart from LiveSoundPause only by its class; both are empty.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class LiveSoundPauseTwo {
}
