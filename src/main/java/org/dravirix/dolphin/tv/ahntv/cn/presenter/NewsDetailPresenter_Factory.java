/*
 * Dagger Factory that creates a new NewsDetailPresenter on each get(), using whatever
 * AppointmentInterface the wrapped Provider returns at that call.
 */
package org.dravirix.dolphin.tv.ahntv.cn.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;

public final class NewsDetailPresenter_Factory implements Factory<NewsDetailPresenter> {
    private final Provider<AppointmentInterface> appointmentInterfaceProvider;

    public NewsDetailPresenter_Factory(Provider<AppointmentInterface> appointmentInterfaceProvider) {
        this.appointmentInterfaceProvider = appointmentInterfaceProvider;
    }

    @Override
    public NewsDetailPresenter get() {
        return new NewsDetailPresenter(appointmentInterfaceProvider.get());
    }

    /**
     * Wraps the given provider in a new factory without calling it, so no AppointmentInterface is
     * obtained until get().
     */
    public static NewsDetailPresenter_Factory create(Provider<AppointmentInterface> appointmentInterfaceProvider) {
        return new NewsDetailPresenter_Factory(appointmentInterfaceProvider);
    }
}
