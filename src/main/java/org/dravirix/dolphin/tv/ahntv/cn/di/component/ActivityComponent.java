package org.dravirix.dolphin.tv.ahntv.cn.di.component;

import dagger.Component;

import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;
import org.dravirix.dolphin.tv.ahntv.cn.di.scope.ActivityScope;
import org.dravirix.dolphin.tv.ahntv.cn.ui.MyMessageActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YuYueSuccssActivity;

/**
 * Injects the screens that take their presenter or AppointmentInterface by injection. Built by
 * DaggerActivityComponent.
 */
@ActivityScope
@Component(modules = HttpModule.class)
public interface ActivityComponent {

    void inject(NewsDetailActivity activity);

    void inject(YuYueSuccssActivity activity);

    void inject(MyMessageActivity activity);
}
