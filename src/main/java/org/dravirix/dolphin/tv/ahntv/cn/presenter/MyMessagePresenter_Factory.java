/*
 * Dagger Factory that builds a new MyMessagePresenter on every get(), taking the
 * AppointmentInterface from the held Provider at the moment of that call.
 */
package org.dravirix.dolphin.tv.ahntv.cn.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;

public final class MyMessagePresenter_Factory implements Factory<MyMessagePresenter> {
    private final Provider<AppointmentInterface> appointmentInterfaceProvider;

    public MyMessagePresenter_Factory(Provider<AppointmentInterface> appointmentInterfaceProvider) {
        this.appointmentInterfaceProvider = appointmentInterfaceProvider;
    }

    @Override
    public MyMessagePresenter get() {
        // The provider is asked again on each call, so its scoping decides whether presenters
        // share one AppointmentInterface.
        return new MyMessagePresenter(appointmentInterfaceProvider.get());
    }

    public static MyMessagePresenter_Factory create(Provider<AppointmentInterface> appointmentInterfaceProvider) {
        return new MyMessagePresenter_Factory(appointmentInterfaceProvider);
    }
}
