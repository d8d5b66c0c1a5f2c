package org.dravirix.dolphin.tv.ahntv.cn;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;

import org.dravirix.dolphin.tv.ahntv.cn.fragment.MainFragment;

/**
 * Main screen, opened by SplashActivity and BindChangePhone2Activity. It only hosts MainFragment,
 * which holds the four bottom tabs, as its root fragment.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        // On re-creation the fragment manager restores MainFragment itself, so it is loaded only
        // on the first creation.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }
}
