/*
 * Dagger members injector for the news-detail activity: create or the constructor stores two
 * providers, and each injectMembers call pulls one value from each provider and writes them into
 * the activity.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.base.BaseMVPDaggerActivity_MembersInjector;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsDetailPresenter;

/**
 * Injects NewsDetailActivity's presenter, through the base activity's injector, and its
 * appointmentInterface.
 */
public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  /**
   * Queried on every injectMembers call; whether that yields a fresh presenter depends on how the
   * provider is bound.
   */
  private final Provider<NewsDetailPresenter> mPresenterProvider;

  private final Provider<AppointmentInterface> appointmentInterfaceProvider;

  public NewsDetailActivity_MembersInjector(Provider<NewsDetailPresenter> mPresenterProvider,
      Provider<AppointmentInterface> appointmentInterfaceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.appointmentInterfaceProvider = appointmentInterfaceProvider;
  }

  /**
   * Static factory equivalent to the constructor; it only stores the providers and calls neither.
   */
  public static MembersInjector<NewsDetailActivity> create(
      Provider<NewsDetailPresenter> mPresenterProvider,
      Provider<AppointmentInterface> appointmentInterfaceProvider) {
    return new NewsDetailActivity_MembersInjector(mPresenterProvider, appointmentInterfaceProvider);
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    // The presenter field lives in the base activity, so its write goes through the base class's
    // injector; the activity's own field is set after it.
    BaseMVPDaggerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAppointmentInterface(instance, appointmentInterfaceProvider.get());
  }

  /**
   * Writes the field directly, so appointmentInterface must stay non-private.
   */
  public static void injectAppointmentInterface(NewsDetailActivity instance,
      AppointmentInterface appointmentInterface) {
    instance.appointmentInterface = appointmentInterface;
  }
}
