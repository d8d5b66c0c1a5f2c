// Stand-in for MagicIndicator's IPagerTitleView: a page title told when it is selected or
// deselected, and how far it has entered or left while the pager scrolls (0 = not at all,
// 1 = completely).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
