/*
 * Has no fields or methods, so only the class identity is meaningful.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class QueryTime {
}
