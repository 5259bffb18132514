/*
 * Three-step address picker (city, then area, then road) built from the records in the
 * address.json asset. mSelectType holds the current step, mRecords holds every record and mCity
 * holds the rows on screen. Tapping a row in the first two steps writes its name into that step's
 * tab and lists its children; in the third step the three tab texts go to GetCityListener and the
 * dialog closes. Tapping the city or area tab goes back to that step and resets the later ones.
 */
package com.ixvador.qijianghelp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.koloce.kulibrary.base.BaseApp;
import com.koloce.kulibrary.base.BaseDialog;
import com.koloce.kulibrary.utils.city.AddressBean;
import com.ixvador.qijianghelp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectorCityAreaDialog extends BaseDialog {
    private TextView mTvCity;
    private TextView mLineCity;
    private TextView mTvArea;
    private TextView mLineArea;
    private TextView mTvRoad;
    private TextView mLineRoad;
    private LinearLayout mLlCity;
    private LinearLayout mLlArea;
    private LinearLayout mLlRoad;
    private RecyclerView mRecyclerView;
    private GetCityListener mCityListener;
    /**
     * 1 for city, 2 for area, 3 for road; setData switches on this value.
     */
    private int mSelectType = 1;
    private BankCardAdaper mAdaper;
    private List<AddressBean> mCity;
    /**
     * Every record read from the file, and the id of the city picked at the first step.
     */
    private List<AddressBean> mRecords;
    private String mCityId = "";
    /**
     * 城市 地址
     */

    public SelectorCityAreaDialog(Context context) {
        super(context);
    }

    @Override
    protected void findView() {
        mTvCity = findViewById(R.id.mTvCity);
        mLineCity = findViewById(R.id.mLineCity);
        mTvArea = findViewById(R.id.mTvArea);
        mLineArea = findViewById(R.id.mLineArea);
        mTvRoad = findViewById(R.id.mTvRoad);
        mLineRoad = findViewById(R.id.mLineRoad);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mLlCity = findViewById(R.id.mLlCity);
        mLlArea = findViewById(R.id.mLlArea);
        mLlRoad = findViewById(R.id.mLlRoad);

    }

    @Override
    protected void setListener() {
        // Back to the first step: all cities are listed again, and the area and road choices are
        // cleared and hidden.
        mLlCity.setOnClickListener(view -> {
            mSelectType = 1;
            showLevel("");
            mTvArea.setText("请选择");
            mTvRoad.setText("请选择");
            mLlArea.setVisibility(View.INVISIBLE);
            mLlRoad.setVisibility(View.INVISIBLE);
        });
        // Back to the second step, listing the areas of the city picked earlier, which is kept in
        // mCityId.
        mLlArea.setOnClickListener(view -> {
            mSelectType = 2;
            showLevel(mCityId);
            mTvRoad.setText("请选择");
            mLlRoad.setVisibility(View.INVISIBLE);
        });
        mLlRoad.setOnClickListener(view -> {

        });
    }

    @Override
    protected void initView() {
        getDataAddress();
        setCancelable(true);
    }

    private void getDataAddress() {
        mCity = new ArrayList<>();
        try {
            InputStream inputStream = BaseApp.getContext().getResources().getAssets().open("address.json");
            // Reads the whole asset into one buffer sized by available(), then decodes it as UTF-8
            // before parsing.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            String result = new String(buffer, "utf-8");
            Gson gson = new Gson();
            // The JSON needs a top-level RECORDS array, matching the field name in CitysBean.
            CitysBean cityBean = gson.fromJson(result, CitysBean.class);
            mCity = cityBean.RECORDS;
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even when reading fails. The adapter then shows the empty list created above;
            // otherwise it shows the first step's records.
            mAdaper = new BankCardAdaper(mCity);
            mRecords = mCity;
            showLevel("");
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdaper);
            // The lambda reads mCity at tap time, so position i refers to whichever level
            // showLevel set last.
            mAdaper.setOnItemClickListener((adapter, view, i) -> setData(mCity.get(i)));
        }

    }

    private void setData(AddressBean addressBean) {
        // A null row is ignored and the step does not change.
        if (addressBean != null) {
            switch (mSelectType) {
                case 1:
                    // For example, tapping city "12" stores "12" in mCityId and lists the
                    // 4-character ids that start with "12", such as "1201".
                    mSelectType = 2;
                    mCityId = addressBean.id;
                    showLevel(addressBean.id);
                    mTvCity.setText(addressBean.name);
                    mLineCity.setVisibility(View.INVISIBLE);
                    mLineArea.setVisibility(View.VISIBLE);
                    mLlArea.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // For example, tapping area "1201" lists the 6-character ids that start with
                    // "1201"; mCityId still holds the city for the area tab.
                    mSelectType = 3;
                    showLevel(addressBean.id);
                    mTvArea.setText(addressBean.name);
                    mLineCity.setVisibility(View.INVISIBLE);
                    mLineArea.setVisibility(View.INVISIBLE);
                    mLlRoad.setVisibility(View.VISIBLE);
                    mLineRoad.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // setmCityListener must have been called before this tap, since the three tab
                    // texts are passed straight to it.
                    mTvRoad.setText(addressBean.name);
                    mCityListener.getCity(mTvCity.getText(), mTvArea.getText(), mTvRoad.getText());
                    dismiss();
                default:

            }

        }
    }

    /**
     * Lists the records one level below parentId, "" for the first step: a record's id is its
     * parent's id and two more digits. The list replaces the adapter's, so taps index into it.
     */
    private void showLevel(String parentId) {
        // A fresh list on every call, handed to the adapter below, so mCity and the adapter share
        // the same rows.
        mCity = new ArrayList<>();
        for (AddressBean bean : mRecords) {
            if (bean.id.length() == parentId.length() + 2 && bean.id.startsWith(parentId)) mCity.add(bean);
        }
        mAdaper.setNewInstance(mCity);
    }

    public void setmCityListener(GetCityListener cityListener) {
        mCityListener = cityListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_selector_city_area;
    }

    public interface GetCityListener {
        /**
         * Receives the city, area and road names exactly as the three tabs show them.
         */
        void getCity(CharSequence city, CharSequence area, CharSequence road);
    }

    /**
     * Shows each record's name in one row; a null record leaves the row as inflated.
     */
    class BankCardAdaper extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        public BankCardAdaper(List<AddressBean> pLists) {
            super(R.layout.item_address_city_area, pLists);
        }

        @Override
        protected void convert(BaseViewHolder pHolder, AddressBean pDataBean) {
            if (pDataBean != null) {
                pHolder.setText(R.id.mTvName, pDataBean.name);
            }

        }
    }

    /**
     * 内部类 解析地址
     */
    private class CitysBean {
        /**
         * Filled by Gson from the JSON key of the same name.
         */
        List<AddressBean> RECORDS;
    }
}
