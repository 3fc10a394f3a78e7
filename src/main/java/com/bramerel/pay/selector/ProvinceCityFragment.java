/*
 * Shows a slide-up dialog with a province picker and a city picker, and reports either the chosen
 * CityInfo or a cancel to a listener. The caller supplies the province list and the listener
 * before showing the dialog. onActivityCreated fills the province column with names and the city
 * column with the first province's cities. It also reloads the city column whenever a province
 * scroll stops. On confirm, the selected province and city texts are matched by name against the
 * list. Display names are the only link between picker rows and model objects.
 */
package com.bramerel.pay.selector;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.model.CityInfo;
import com.bramerel.model.ProvinceInfo;
import com.bramerel.pay.R;
import com.bramerel.pay.R2;
import com.blankj.utilcode.utils.ScreenUtils;
import com.rae.widget.ScrollerNumberPicker;
import com.rae.widget.dialog.impl.SlideDialog;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityFragment extends DialogFragment {

    @BindView(R2.id.container)
    LinearLayout mContainer;
    @BindView(R2.id.snp_province)
    ScrollerNumberPicker mSnpProvince;
    @BindView(R2.id.snp_city)
    ScrollerNumberPicker mSnpCity;
    Unbinder unbinder;

    @BindView(R2.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R2.id.tv_define)
    TextView mTvDefine;

    /**
     * Cities are read from each province's getCityInfos; an unset or empty list leaves both
     * pickers empty.
     */
    private List<ProvinceInfo> mProvinceInfos;

    private OnSelectListener<CityInfo> mListener;

    /**
     * Returns this so the setters can be chained.
     */
    public ProvinceCityFragment setInfos(List<ProvinceInfo> infos) {
        mProvinceInfos = infos;
        return this;
    }

    public ProvinceCityFragment setListener(OnSelectListener<CityInfo> listener) {
        this.mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_province_city, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Widening the container to the screen width makes the dialog span the screen.
        ViewGroup.LayoutParams l = mContainer.getLayoutParams();
        l.width = ScreenUtils.getScreenWidth();
        mContainer.setLayoutParams(l);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SlideDialog(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returning early avoids get(0) on an empty list; the pickers then stay unfilled.
        if (mProvinceInfos == null || mProvinceInfos.size() == 0) return;
        mSnpProvince.setData(getKey());
        // The city column starts with the cities of the first province, which matches the province
        // column's default row 0.
        mSnpCity.setData(getValue(getKey().get(0)));
        mSnpProvince.setDefault(0);
        mSnpCity.setDefault(0);
        // Only endSelect reacts, so the city column is rebuilt once the province scroll stops, not
        // on each intermediate row.
        mSnpProvince.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                // The city column is reset to row 0 for the new province, so an old city index
                // never carries over.
                mSnpCity.setData(getValue(text));
                mSnpCity.setDefault(0);
            }

            @Override
            public void selecting(int i, String s) {

            }
        });
    }


    @OnClick(R2.id.tv_cancle)
    public void onCancle() {
        if (mListener != null) mListener.onCancle(this);
    }

    @OnClick(R2.id.tv_define)
    public void onDefine() {
        if (mListener != null) {
            // Reads the displayed text rather than an index, so the lookup below works by name.
            String cityName = mSnpCity.getSelectedText();
            // Matched by name within the selected province.
            CityInfo info = getCity(cityName);

            // If no city matches, the listener is not called and the dialog stays open.
            if (info != null) mListener.onDefineListener(info, this);
        }
    }

    private ArrayList<String> getKey() {
        ArrayList<String> key = new ArrayList<>();
        for (ProvinceInfo provinceInfo : mProvinceInfos) {
            key.add(provinceInfo.getName());
        }
        return key;
    }

    /**
     * Finds the first province whose name equals key; an unknown name yields an empty list, not
     * null.
     */
    private ArrayList<String> getValue(String key) {
        ProvinceInfo bean = null;
        for (ProvinceInfo itemBean : mProvinceInfos) {
            if (itemBean.getName().equals(key)) {
                bean = itemBean;
                break;
            }
        }
        ArrayList<String> value = new ArrayList<>();
        if (bean != null) {
            for (CityInfo cityInfo : bean.getCityInfos()) {
                value.add(cityInfo.getName());
            }
        }
        return value;
    }

    /**
     * Searches only the currently selected province. For example, if provinces P1 and P2 both have
     * a city named C and P2 is selected, P2's C is returned; null is returned if nothing matches.
     */
    private CityInfo getCity(String cityName) {
        for (ProvinceInfo provinceInfo : mProvinceInfos) {
            if (!provinceInfo.getName().equals(mSnpProvince.getSelectedText())) continue;
            for (CityInfo cityInfo : provinceInfo.getCityInfos()) {
                if (cityInfo.getName().equals(cityName)) return cityInfo;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
    }
}
