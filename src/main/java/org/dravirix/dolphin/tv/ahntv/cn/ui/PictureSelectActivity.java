/*
 * Image viewer that pages through a list of URLs. initData copies the intent's list into mList,
 * parses the start index, then attaches the adapter and a page listener that keeps the counter
 * text in step. Each page is an ImageView filled by Picasso that closes the screen when tapped.
 * The adapter and the counter both read mList, so it is filled before the adapter is set and left
 * unchanged afterwards.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;

/**
 * Full-screen picture viewer. The callers pass the picture URLs under "mList" and the index to
 * open as a String under "position"; the pictures are swiped through and a tap closes the viewer.
 */
public class PictureSelectActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * getCount reads this list's size directly, so changing it without notifying the adapter would
     * make ViewPager throw.
     */
    List<String> mList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_picture_select;
    }

    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("mList");
        if (list != null) {
            mList.addAll(list);
        }
        // A missing or non-numeric "position" makes parseInt throw, null included; the catch
        // leaves the index at 0.
        int position = 0;
        try {
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPager.setAdapter(new PicturePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showNum(i);
            }
        });
        // An index outside the list is ignored: with three pictures, "5" opens the first one and
        // shows "1/3".
        if (position >= 0 && position < mList.size()) {
            mViewPager.setCurrentItem(position);
        }
        // Called directly because setting the item the pager is already on, such as 0, does not
        // raise onPageSelected, so the counter would otherwise stay blank.
        showNum(mViewPager.getCurrentItem());
    }

    /**
     * Shows "2/3" for the second of three pictures.
     */
    private void showNum(int position) {
        // An empty list shows no counter rather than "1/0".
        if (mList.size() == 0) {
            tv_num.setText("");
        } else {
            tv_num.setText((position + 1) + "/" + mList.size());
        }
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView per page; it doubles as the page key returned to the pager, which is
            // why isViewFromObject compares by identity.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // If Picasso rejects the URL while building the request, the exception is caught and
            // the page is left empty.
            try {
                Picasso.with(container.getContext())
                        .load(mList.get(position))
                        .placeholder(R.mipmap.default_img_news)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, so removing it from the
            // container releases the page.
            container.removeView((View) object);
        }
    }
}
