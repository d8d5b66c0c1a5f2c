package org.dravirix.dolphin.tv.ahntv.cn.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the plain support fragments of the live screens. getNeedArguments gets the arguments in
 * onCreate. onCreateView inflates getLayoutView, binds the ButterKnife fields and clicks,
 * registers on EventBus and calls processBusiness. Events arrive in onEvent on the main thread
 * while the view exists.
 */
public abstract class MyBaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            getNeedArguments(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutView(), container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        processBusiness();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected abstract int getLayoutView();

    protected abstract void getNeedArguments(Bundle arguments);

    /**
     * Sets up the views and starts the first loads; runs once per view.
     */
    protected abstract void processBusiness();

    /**
     * Receives every posted event; fragments override it and pick the types they handle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
    }
}
