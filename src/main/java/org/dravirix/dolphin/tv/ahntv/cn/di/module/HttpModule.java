package org.dravirix.dolphin.tv.ahntv.cn.di.module;

import dagger.Module;
import dagger.Provides;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterfaceImpl;

/**
 * Provides the backend access that presenters and injected screens use.
 */
@Module
public class HttpModule {

    @Provides
    AppointmentInterface provideAppointmentInterface() {
        return new AppointmentInterfaceImpl();
    }
}
