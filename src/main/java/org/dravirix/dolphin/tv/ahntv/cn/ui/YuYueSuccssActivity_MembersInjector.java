/*
 * Supplies YuYueSuccssActivity's appointmentInterface field from a Dagger Provider. Each
 * injectMembers call takes one instance from the provider and writes it straight into the field.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;

public final class YuYueSuccssActivity_MembersInjector implements MembersInjector<YuYueSuccssActivity> {
  private final Provider<AppointmentInterface> appointmentInterfaceProvider;

  public YuYueSuccssActivity_MembersInjector(Provider<AppointmentInterface> appointmentInterfaceProvider) {
    this.appointmentInterfaceProvider = appointmentInterfaceProvider;
  }

  public static MembersInjector<YuYueSuccssActivity> create(Provider<AppointmentInterface> appointmentInterfaceProvider) {
    return new YuYueSuccssActivity_MembersInjector(appointmentInterfaceProvider);
  }

  @Override
  public void injectMembers(YuYueSuccssActivity instance) {
    // The provider is asked for an instance each time an activity is injected.
    injectAppointmentInterface(instance, appointmentInterfaceProvider.get());
  }

  public static void injectAppointmentInterface(YuYueSuccssActivity instance,
      AppointmentInterface appointmentInterface) {
    // Plain field assignment, which works because the field is package-private and this class is
    // in the same package.
    instance.appointmentInterface = appointmentInterface;
  }
}
