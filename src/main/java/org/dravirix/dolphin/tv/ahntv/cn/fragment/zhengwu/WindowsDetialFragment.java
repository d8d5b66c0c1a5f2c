/*
 * Shows one window's address and route text. newInstance packs both strings into the fragment's
 * arguments, getNeedArguments copies them back into fields, and processBusiness writes those
 * fields into the two TextViews that ButterKnife binds in onCreateView. processBusiness therefore
 * relies on the arguments having been read and the views bound before it runs.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhengwu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;

public class WindowsDetialFragment extends BaseMainFragment {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_route)
    TextView tvRoute;
    Unbinder unbinder;
    String adress;
    String route;



    /**
     * The bundle keys "adress" and "route" must match the keys read in getNeedArguments, or the
     * fields stay null.
     */
    public static synchronized WindowsDetialFragment newInstance(String address, String route){
        WindowsDetialFragment mainFragment = new WindowsDetialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("adress", address);
        bundle.putString("route", route);
        mainFragment.setArguments(bundle);
        return mainFragment;

    }


    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_windows_detial;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        // Bundle.getString returns null for a missing key, so a fragment created without
        // newInstance ends up with null address and route.
        adress = arguments.getString("adress");
        route = arguments.getString("route");
    }

    @Override
    protected void processBusiness() {
        tvAdress.setText(adress);
        tvRoute.setText(route);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views; tvAdress and
        // tvRoute are only usable between these two callbacks.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
