package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VersionBean;

/**
 * Version-update dialog: the new version and its description, "以后再说" and "立即更新". The update
 * opens download_url in the system browser, which downloads and installs the package. When
 * force_update is "1" there is no "以后再说" and the dialog stays open after the update starts.
 */
public class UpdateDialog extends DialogFragment {

    private VersionBean versionBean;

    /**
     * Must be called before show; the dialog renders data of this bean.
     */
    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_version_update, container, false);
        TextView tvVersion = (TextView) view.findViewById(R.id.tv_update_version);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_update_description);
        TextView tvLater = (TextView) view.findViewById(R.id.tv_update_later);
        View divider = view.findViewById(R.id.view_update_divider);
        TextView tvNow = (TextView) view.findViewById(R.id.tv_update_now);

        final VersionBean.Version version = versionBean == null ? null : versionBean.data;
        if (version != null) {
            tvVersion.setText("V" + version.client_version);
            tvDescription.setText(version.description);
        }
        final boolean force = version != null && "1".equals(version.force_update);
        if (force) {
            tvLater.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (version == null || TextUtils.isEmpty(version.download_url)) {
                    Toast.makeText(getActivity(), "下载地址无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.download_url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "没有可用的浏览器", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A forced update keeps the dialog, so the app stays blocked until it is updated.
                if (!force) {
                    dismissAllowingStateLoss();
                }
            }
        });
        return view;
    }
}
