package org.dravirix.dolphin.tv.ahntv.cn.di.component;

import dagger.Component;

import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;
import org.dravirix.dolphin.tv.ahntv.cn.di.scope.FragmentScope;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory.HistoryTuWenFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun.ZiXunOneMVPFragment;

/**
 * Injects the fragments that take their presenter or AppointmentInterface by injection. Built by
 * DaggerFragmentComponent.
 */
@FragmentScope
@Component(modules = HttpModule.class)
public interface FragmentComponent {

    void inject(ZiXunOneMVPFragment fragment);

    void inject(HistoryTuWenFragment fragment);
}
