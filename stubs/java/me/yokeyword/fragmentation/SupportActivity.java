// Stand-in for the Fragmentation library's SupportActivity (me.yokeyword.fragmentation): an
// AppCompatActivity that loads a root SupportFragment with a real support-v4 transaction, finds
// fragments by class, and hands the back key to the top fragment's onBackPressedSupport first.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds toFragment to the container with id containerId as the first fragment of this activity.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * The fragment of exactly this class added to this activity, or null.
     */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportFragment.findIn(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * The visible top fragment (and, inside it, its own visible top child) may consume the key;
     * otherwise the back stack is popped, or the activity finishes when it is empty.
     */
    public void onBackPressedSupport() {
        if (SupportFragment.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            finish();
        }
    }

    static Fragment topVisible(List<Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }
}
