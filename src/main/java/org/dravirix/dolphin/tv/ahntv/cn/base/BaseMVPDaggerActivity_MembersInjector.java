/*
 * Fills the injected mPresenter field of BaseMVPDaggerActivity. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and writes it into the field. Attaching the
 * presenter is left to BaseMVPDaggerActivity.onCreate, which runs after initInject.
 */
package org.dravirix.dolphin.tv.ahntv.cn.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;

public final class BaseMVPDaggerActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMVPDaggerActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPDaggerActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMVPDaggerActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMVPDaggerActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPDaggerActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a subclass's injector can set the field directly.
   */
  public static <T extends BasePresenter> void injectMPresenter(
      BaseMVPDaggerActivity<T> instance, T mPresenter) {
    // Overwrites any presenter already there. The protected field is reachable because both
    // classes share a package.
    instance.mPresenter = mPresenter;
  }
}
