/*
 * Dagger Factory for NewsPresenter: each get() builds a fresh presenter with an
 * AppointmentInterface taken from the provider at that call, and create wraps a provider in a new
 * factory.
 */
package org.dravirix.dolphin.tv.ahntv.cn.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
    private final Provider<AppointmentInterface> appointmentInterfaceProvider;

    public NewsPresenter_Factory(Provider<AppointmentInterface> appointmentInterfaceProvider) {
        this.appointmentInterfaceProvider = appointmentInterfaceProvider;
    }

    @Override
    public NewsPresenter get() {
        return new NewsPresenter(appointmentInterfaceProvider.get());
    }

    public static NewsPresenter_Factory create(Provider<AppointmentInterface> appointmentInterfaceProvider) {
        return new NewsPresenter_Factory(appointmentInterfaceProvider);
    }
}
