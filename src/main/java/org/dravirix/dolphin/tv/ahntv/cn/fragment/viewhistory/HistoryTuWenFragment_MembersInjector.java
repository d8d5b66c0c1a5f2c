/*
 * Sets HistoryTuWenFragment's appointmentInterface field from a Provider. create wraps the
 * provider; injectMembers takes one value from it on each call and assigns it through the static
 * injectAppointmentInterface, which writes the package-visible field directly. This must happen
 * before the fragment sends any request, since getComment and deleteItem both call through that
 * field.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;

public final class HistoryTuWenFragment_MembersInjector implements MembersInjector<HistoryTuWenFragment> {
  private final Provider<AppointmentInterface> appointmentInterfaceProvider;

  public HistoryTuWenFragment_MembersInjector(Provider<AppointmentInterface> appointmentInterfaceProvider) {
    this.appointmentInterfaceProvider = appointmentInterfaceProvider;
  }

  public static MembersInjector<HistoryTuWenFragment> create(Provider<AppointmentInterface> appointmentInterfaceProvider) {
    return new HistoryTuWenFragment_MembersInjector(appointmentInterfaceProvider);
  }

  @Override
  public void injectMembers(HistoryTuWenFragment instance) {
    injectAppointmentInterface(instance, appointmentInterfaceProvider.get());
  }

  public static void injectAppointmentInterface(HistoryTuWenFragment instance,
      AppointmentInterface appointmentInterface) {
    instance.appointmentInterface = appointmentInterface;
  }
}
