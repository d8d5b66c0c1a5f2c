/*
 * Sets a fragment's mPresenter field from a Provider. injectMembers asks the provider for one
 * presenter on each call and passes it to the static injectMPresenter, which writes the field
 * directly.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragmentbase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.dravirix.dolphin.tv.ahntv.cn.base_mvp.BasePresenter;

public final class BaseMVPDaggerFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMVPDaggerFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPDaggerFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMVPDaggerFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMVPDaggerFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPDaggerFragment<T> instance) {
    // A new get() happens on every injection, so whether fragments share one presenter depends on
    // the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseMVPDaggerFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
