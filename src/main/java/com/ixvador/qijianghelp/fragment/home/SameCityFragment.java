/*
 * Shows a two-column grid of videos near the device's location, paged by pull-to-refresh and
 * load-more. Each fetch goes through getVideoData, which asks LocationHelper for a new fix when
 * one is needed and otherwise reuses the stored location. getSameCityData then sends those
 * coordinates with the page number. A page 1 result replaces dataList and later pages append to
 * it; because the adapter was built on dataList itself, notifyDataSetChanged is all it needs.
 * onResume starts the first load while the list is still empty.
 */
package com.ixvador.qijianghelp.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.koloce.kulibrary.utils.LogUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.common.VideoDetailListActivity;
import com.ixvador.qijianghelp.activity.live.LivePullActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.adapter.VideoSameCityAdapter;
import com.ixvador.qijianghelp.base.BaseFragment;
import com.ixvador.qijianghelp.bean.VideoZoneBean;
import com.ixvador.qijianghelp.bean.net.SameCityBean;
import com.ixvador.qijianghelp.utils.Constants;
import com.ixvador.qijianghelp.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class SameCityFragment extends BaseFragment {

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.mSmartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.locationCity)
  TextView mLocationCity;

  /**
   * Page number of the newest request; 1 means the list is being rebuilt.
   */
  private int reqDataPage = 1;
  /**
   * The adapter and the detail screen are both handed this list, so it is changed in place and
   * never reassigned.
   */
  private ArrayList<VideoZoneBean> dataList = new ArrayList<>();
  private VideoSameCityAdapter hotAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_same_city;
  }

  @Override
  protected void initView(View view) {
    hotAdapter = new VideoSameCityAdapter(dataList);
    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
    mRecyclerView.setAdapter(hotAdapter);
    mLocationCity.setText(LocationHelper.getCityAndDistrict());
  }

  @Override
  protected void initListener() {
    hotAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the detail screen the whole loaded list, the tapped index and the current page
        // number.
        VideoDetailListActivity.invoke(mActivity, Constants.REQ_VIDEO_TYPE_SAMECITY, dataList, position, reqDataPage, true);
      }
    });
    hotAdapter.addChildClickViewIds(R.id.txLivingTag);
    hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on the living tag of an item flagged as living opens the live stream, and
        // only when that item carries a user id.
        if (view.getId() == R.id.txLivingTag && hotAdapter.getData().get(position).isLiving()) {
          String liveUid = hotAdapter.getItem(position).getUserId();
          if (!StringUtil.isEmpty(liveUid)) {
            LivePullActivity.invoke(mActivity, liveUid);
          }
        }
      }
    });
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the response clear dataList before adding the new items.
        reqDataPage = 1;
        getVideoData();
        // The refresh indicator is closed right away, without waiting for the request to finish.
        mSmartRefreshLayout.finishRefresh(true);
      }
    });
    mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request; a failed request steps reqDataPage back.
        reqDataPage++;
        getVideoData();
        mSmartRefreshLayout.finishLoadMore(true);
      }
    });
  }

  private void getVideoData() {
    //判断是否需要重新定位
    if (LocationHelper.isNeedReLocation()) {
      LocationHelper.getLocation(mActivity, new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
          // Location updates stop after the first callback, so each reload asks for a single fix.
          LocationHelper.stopLocationOption();
          if (amapLocation != null) {
            // Only error code 0 stores the new location, updates the city label and loads data.
            // Any other code is only logged, so no request is sent and the list stays as it was.
            if (amapLocation.getErrorCode() == 0) {
              LocationHelper.setLocationBean(amapLocation);
              mLocationCity.setText(String.format("%s%s", amapLocation.getCity(), amapLocation.getDistrict()));
              getSameCityData();
            } else {
              LogUtils.e("LocationError", "location Error, ErrCode:"
                + amapLocation.getErrorCode() + ", errInfo:"
                + amapLocation.getErrorInfo());
            }
          }
        }
      });
    } else {
      getSameCityData();
    }
  }

  private void getSameCityData() {
    String longitude = LocationHelper.getLocationBean().getLongitude();
    String latitude = LocationHelper.getLocationBean().getLatitude();
    String city = LocationHelper.getLocationBean().getDistrict();
    String cityCode = LocationHelper.getLocationBean().getCityCode();
    // The page is copied so the callbacks judge the response by the page it asked for, even if
    // reqDataPage changes in the meantime.
    final int page = reqDataPage;
    HttpUtil.getCityVideo(page, longitude, latitude, city, cityCode, new JsonCallback<ResponseBean<List<SameCityBean.DataBean>>>() {
      @Override
      protected void onResult(ResponseBean<List<SameCityBean.DataBean>> bean) {
        dissmissLoading();
        if (bean == null) {
          return;
        }
        List<VideoZoneBean> newItem = createItem(bean.data);
        if (page == 1) {
          dataList.clear();
        }
        dataList.addAll(newItem);
        hotAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(Response<ResponseBean<List<SameCityBean.DataBean>>> response) {
        dissmissLoading();
        // Rolls back the load-more step only if no newer refresh or load-more has moved
        // reqDataPage. A failed page 3 sets it back to 2, but a failure that arrives after a
        // refresh has reset it to 1 changes nothing.
        if (page > 1 && reqDataPage == page) {
          reqDataPage = page - 1;
        }
      }
    });
  }

  private List<VideoZoneBean> createItem(List<SameCityBean.DataBean> data) {
    // A missing list converts to an empty one, so a page 1 response with no data still clears the
    // grid.
    if (data == null) {
      return new ArrayList<>();
    }
    List<VideoZoneBean> pushItems = new ArrayList<>(data.size());
    for (int i = 0; i < data.size(); i++) {
      VideoZoneBean item = VideoZoneBean.parseBySameCityBean(data.get(i));
      pushItems.add(item);
    }
    return pushItems;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Loads only when the list is empty, so returning to the fragment keeps the pages already
    // loaded instead of fetching them again.
    if (dataList.size() == 0) {
      getVideoData();
    }
  }

}
