// Stand-in for MagicIndicator's IPagerIndicator: a view drawn over the title strip that follows
// the pager. onPositionDataProvide gives the bounds of every title, in the indicator's own
// coordinates, after each layout.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
