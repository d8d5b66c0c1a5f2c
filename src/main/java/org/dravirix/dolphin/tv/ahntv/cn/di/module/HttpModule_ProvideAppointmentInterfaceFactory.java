/*
 * Wraps HttpModule's provider method as a Dagger Factory. Both component builders create it in
 * initialize and pass it to the presenter factories and members injectors.
 */
package org.dravirix.dolphin.tv.ahntv.cn.di.module;

import dagger.internal.Factory;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;

/**
 * Each get() asks the module again, so every injection gets its own AppointmentInterface.
 */
public final class HttpModule_ProvideAppointmentInterfaceFactory implements Factory<AppointmentInterface> {
  private final HttpModule module;

  public HttpModule_ProvideAppointmentInterfaceFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public AppointmentInterface get() {
    // When built by the component builders the module is never null, since they fill in a default
    // first.
    return module.provideAppointmentInterface();
  }

  public static Factory<AppointmentInterface> create(HttpModule module) {
    return new HttpModule_ProvideAppointmentInterfaceFactory(module);
  }
}
