/*
 * Injects a ZiXunOneMVPFragment by taking a NewsPresenter from the provider and storing it through
 * the base fragment's injector, which fills mPresenter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zixun;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMVPDaggerFragment_MembersInjector;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsPresenter;

public final class ZiXunOneMVPFragment_MembersInjector
    implements MembersInjector<ZiXunOneMVPFragment> {
  private final Provider<NewsPresenter> mPresenterProvider;

  public ZiXunOneMVPFragment_MembersInjector(Provider<NewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ZiXunOneMVPFragment> create(
      Provider<NewsPresenter> mPresenterProvider) {
    return new ZiXunOneMVPFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ZiXunOneMVPFragment instance) {
    // Each call takes a new get() from the provider; whether the same presenter comes back depends
    // on how the provider is bound.
    BaseMVPDaggerFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
