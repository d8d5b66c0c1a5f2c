/*
 * Builds the fragment injection graph from one HttpModule. build() supplies a default module, and
 * initialize() wraps it in an AppointmentInterface provider, builds the NewsPresenter provider on
 * top of it and makes one members injector per fragment. Each inject call delegates to the
 * matching injector. ZiXunOneMVPFragment receives only a presenter, while HistoryTuWenFragment
 * receives an AppointmentInterface directly.
 */
package org.dravirix.dolphin.tv.ahntv.cn.di.component;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule;
import org.dravirix.dolphin.tv.ahntv.cn.di.module.HttpModule_ProvideAppointmentInterfaceFactory;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory.HistoryTuWenFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.viewhistory.HistoryTuWenFragment_MembersInjector;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun.ZiXunOneMVPFragment;
import org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun.ZiXunOneMVPFragment_MembersInjector;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsPresenter;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsPresenter_Factory;

/**
 * FragmentComponent written by hand in the form Dagger generates, on the existing factories and
 * members injectors. Presenters are unscoped: every inject builds a new one.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<AppointmentInterface> provideAppointmentInterfaceProvider;

  private Provider<NewsPresenter> newsPresenterProvider;

  private MembersInjector<ZiXunOneMVPFragment> ziXunOneMVPFragmentMembersInjector;

  private MembersInjector<HistoryTuWenFragment> historyTuWenFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static FragmentComponent create() {
    return new Builder().build();
  }

  /**
   * Each line uses providers assigned above it, so this order must be kept; a provider read before
   * its assignment is still null.
   */
  private void initialize(final Builder builder) {
    this.provideAppointmentInterfaceProvider =
        HttpModule_ProvideAppointmentInterfaceFactory.create(builder.httpModule);
    this.newsPresenterProvider = NewsPresenter_Factory.create(provideAppointmentInterfaceProvider);
    this.ziXunOneMVPFragmentMembersInjector =
        ZiXunOneMVPFragment_MembersInjector.create(newsPresenterProvider);
    // HistoryTuWenFragment takes the interface provider directly, with no presenter in between.
    this.historyTuWenFragmentMembersInjector =
        HistoryTuWenFragment_MembersInjector.create(provideAppointmentInterfaceProvider);
  }

  @Override
  public void inject(ZiXunOneMVPFragment fragment) {
    ziXunOneMVPFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HistoryTuWenFragment fragment) {
    historyTuWenFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HttpModule httpModule;

    private Builder() {}

    public FragmentComponent build() {
      // Defaults to a new HttpModule, so create() and a builder without httpModule(...) behave
      // alike.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder httpModule(HttpModule httpModule) {
      // Null is refused here, so initialize can pass the module on without a check.
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
