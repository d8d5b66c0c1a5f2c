// Stand-in for the Fragmentation library's SupportFragment: a support-v4 Fragment with real
// child-fragment transactions (loadMultipleRootFragment, showHideFragment, start) and the
// visibility callbacks: onLazyInitView once, the first time the fragment is visible (resumed, not
// hidden, user-visible, parent visible); onSupportVisible / onSupportInvisible on every change.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;

    private boolean mResumedState;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumedState = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumedState = false;
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mResumedState) {
            updateVisible();
        }
    }

    /**
     * Called once, the first time this fragment becomes visible, before onSupportVisible.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Return true to consume the back key.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Adds all fragments to the child container containerId and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Shows showFragment and hides hideFragment, both children of this fragment.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        fm.beginTransaction().show(showFragment).hide(hideFragment).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Opens toFragment over this one, in the same container, on the back stack of this fragment's
     * manager; the back key (or popping) brings this one back.
     */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .add(getId(), toFragment, toFragment.getClass().getName())
                .hide(this)
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * The child fragment of exactly this class, or null.
     */
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return findIn(getChildFragmentManager(), fragmentClass);
    }

    static <T extends SupportFragment> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        Fragment f = fm.findFragmentByTag(fragmentClass.getName());
        if (f == null) {
            for (Fragment each : fm.getFragments()) {
                if (each != null && each.getClass() == fragmentClass) {
                    f = each;
                    break;
                }
            }
        }
        return fragmentClass.isInstance(f) ? fragmentClass.cast(f) : null;
    }

    /**
     * Offers the back key to the visible top fragment of fm, deepest child first.
     */
    static boolean dispatchBack(FragmentManager fm) {
        Fragment top = SupportActivity.topVisible(fm.getFragments());
        if (top == null) {
            return false;
        }
        if (dispatchBack(top.getChildFragmentManager())) {
            return true;
        }
        if (top instanceof SupportFragment && ((SupportFragment) top).onBackPressedSupport()) {
            return true;
        }
        FragmentManager childFm = top.getChildFragmentManager();
        if (childFm.getBackStackEntryCount() > 0) {
            childFm.popBackStackImmediate();
            return true;
        }
        return false;
    }

    private boolean shouldBeVisible() {
        if (!mResumedState || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent == null || (parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
    }

    private void updateVisible() {
        boolean visible = shouldBeVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisible();
                }
            }
        }
    }
}
