/*
 * A pair of no-argument callbacks that separate a one-click action from a two-click action.
 */
package org.dravirix.dolphin.tv.ahntv.cn.listener;

public interface ISelfClickProcess {
    void OneClick();
    void TwoClick();
}
