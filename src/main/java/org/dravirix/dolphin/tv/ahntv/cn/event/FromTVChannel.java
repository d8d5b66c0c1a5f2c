/*
 * Has no members, so only its type carries meaning.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class FromTVChannel {
}
