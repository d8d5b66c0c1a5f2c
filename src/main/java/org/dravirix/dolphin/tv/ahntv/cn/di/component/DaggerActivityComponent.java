/*
 * Builds the activity injection graph from one HttpModule. build() supplies a default module, and
 * initialize() chains the module, the AppointmentInterface provider, the presenter providers and
 * the members injectors. Each inject call hands the screen to its injector. Because the
 * AppointmentInterface factory asks the module again on every get, a NewsDetailActivity receives
 * one AppointmentInterface inside its presenter and a separate one in its own field.
 */
package org.dravirix.dolphin.tv.ahntv.cn.di.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.base.BaseMVPDaggerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseMVPDaggerActivity_MembersInjector;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule_ProvideAppointmentInterfaceFactory;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.MyMessagePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.MyMessagePresenter_Factory;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsDetailPresenter;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsDetailPresenter_Factory;
import org.dravirix.dolphin.tv.ahntv.cn.ui.MyMessageActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity_MembersInjector;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YuYueSuccssActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YuYueSuccssActivity_MembersInjector;

/**
 * ActivityComponent written by hand in the form Dagger generates, on the existing factories and
 * members injectors. Presenters are unscoped: every inject builds a new one.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<AppointmentInterface> provideAppointmentInterfaceProvider;

  private Provider<NewsDetailPresenter> newsDetailPresenterProvider;

  private MembersInjector<NewsDetailActivity> newsDetailActivityMembersInjector;

  private MembersInjector<YuYueSuccssActivity> yuYueSuccssActivityMembersInjector;

  private Provider<MyMessagePresenter> myMessagePresenterProvider;

  /**
   * MyMessageActivity has no @Inject field of its own, so the base activity's injector serves it.
   */
  private MembersInjector<BaseMVPDaggerActivity<MyMessagePresenter>> myMessageActivityMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so the component always gets a new default HttpModule.
   */
  public static ActivityComponent create() {
    return new Builder().build();
  }

  /**
   * Each provider is built from the ones assigned above it, so this order must be kept; a provider
   * read before its assignment is still null and would be handed to the factory as null.
   */
  private void initialize(final Builder builder) {
    this.provideAppointmentInterfaceProvider =
        HttpModule_ProvideAppointmentInterfaceFactory.create(builder.httpModule);
    this.newsDetailPresenterProvider =
        NewsDetailPresenter_Factory.create(provideAppointmentInterfaceProvider);
    this.newsDetailActivityMembersInjector =
        NewsDetailActivity_MembersInjector.create(
            newsDetailPresenterProvider, provideAppointmentInterfaceProvider);
    this.yuYueSuccssActivityMembersInjector =
        YuYueSuccssActivity_MembersInjector.create(provideAppointmentInterfaceProvider);
    this.myMessagePresenterProvider =
        MyMessagePresenter_Factory.create(provideAppointmentInterfaceProvider);
    // Typed on the base activity, so only the presenter field declared there is set; every inject
    // builds a new MyMessagePresenter on its own AppointmentInterface.
    this.myMessageActivityMembersInjector =
        BaseMVPDaggerActivity_MembersInjector.create(myMessagePresenterProvider);
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    newsDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(YuYueSuccssActivity activity) {
    yuYueSuccssActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyMessageActivity activity) {
    myMessageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HttpModule httpModule;

    private Builder() {}

    public ActivityComponent build() {
      // Without an explicit module a new HttpModule is made here, so initialize never sees a null
      // module.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerActivityComponent(this);
    }

    public Builder httpModule(HttpModule httpModule) {
      // A null module is rejected at once, with its name in the message, rather than failing later
      // when a provider first calls it.
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
