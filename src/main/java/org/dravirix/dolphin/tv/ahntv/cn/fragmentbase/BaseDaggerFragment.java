package org.dravirix.dolphin.tv.ahntv.cn.fragmentbase;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.dravirix.dolphin.tv.ahntv.cn.di.component.DaggerFragmentComponent;
import org.dravirix.dolphin.tv.ahntv.cn.di.component.FragmentComponent;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;

/**
 * A BaseMainFragment whose @Inject fields are filled by initInject in onCreate, before the view
 * and processBusiness.
 */
public abstract class BaseDaggerFragment extends BaseMainFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .httpModule(new HttpModule())
                .build();
    }

    /**
     * Calls getFragmentComponent().inject(this).
     */
    protected abstract void initInject();
}
