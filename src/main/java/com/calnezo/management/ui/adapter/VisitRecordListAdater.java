/*
 * Lists visit and attendance records. Each row shows the submitter's avatar and name, a read-only
 * star rating, a type label, the address, the time, the review status, a picture grid and, when
 * there are any, a table of materials with their review state. The current location comes from the
 * constructor or setLocation and is used only when a row's address is tapped. That tap starts
 * navigation to the record's coordinates in the first installed map app.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.CensusUserRecordBean;
import com.calnezo.management.utils.AMapUtil;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.StarBar;
import com.calnezo.management.view.TableView;
import com.calnezo.management.view.UDsphoto;
import com.calnezo.management.view.XcroundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordListAdater extends BaseRecycleAdapter<CensusUserRecordBean.ListBean> {
    private Context context;
    /**
     * Scratch copy of the materials of the record being bound. It is cleared at the material step
     * of each bind.
     */
    private List<CensusUserRecordBean.ListBean.WuliaoBean> mList = new ArrayList<>();
    private double longitude, latitude;
    /**
     * startLat is built once from latitude and longitude on the first navigation, and later
     * setLocation calls leave it unchanged. openMapNavi replaces endLat with the tapped record's
     * position on each navigation.
     */
    private LatLng startLat, endLat;

    public VisitRecordListAdater(Context context, List<CensusUserRecordBean.ListBean> data, double latitude, double longitude) {
        super(data);
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Only the stored fields change; no rows are rebound.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final ArrayList<UDsphoto> imageList = new ArrayList<>();
        // The pictures field is a comma-separated list of URLs, one grid cell each. An empty field
        // still yields one empty entry, because String.split returns the whole input when no
        // separator occurs.
        String[] split = datas.get(position).getPictures().split(",");
        for(int i = 0; i < split.length; i++) {
            imageList.add(new UDsphoto(split[i]));
        }
        if (endLat == null) {
            endLat = new LatLng(datas.get(position).getLatitude(), datas.get(position).getLongitude());
        }
        final RecyclerView rv_census_imgs = holder.getView(R.id.rv_census_imgs);
        // An even picture count uses 2 columns and an odd count uses 3, so 4 pictures fill a 2 by
        // 2 grid and 3 fill one row. Vertical scrolling is turned off, so the inner grid never
        // scrolls on its own.
        rv_census_imgs.setLayoutManager(new GridLayoutManager(context, (imageList.size()%2) == 0 ? 2 : 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_census_imgs.setAdapter(new PictureRVAdapter(context, imageList));
        XcroundRectImageView civ_census_icon =  holder.getView(R.id.civ_census_icon);
        holder.setText(R.id.tv_census_name, AppUtils.isEmptyValue(datas.get(position).getSubmitName()));
        StarBar starBar = holder.getView(R.id.starBar2);
        // Clicks are turned off so the stars only display the record's rate.
        starBar.setClickAble(false);
        starBar.setStarMark(datas.get(position).getRate());
        holder.setText(R.id.tv_census_visit_object, "拜访对象：" + AppUtils.isEmptyValue(datas.get(position).getuName()));
        holder.setText(R.id.tv_census_remark, AppUtils.isEmptyValue(datas.get(position).getDescribe()));
        TextView tv_census_object = holder.getView(R.id.tv_census_object);
        // 2 means visit, 0 means clock-in, 3 means sign-out, and any other type means sign-in.
        if (datas.get(position).getType() == 2) {
            tv_census_object.setText("拜访");
            tv_census_object.setTextColor(context.getResources().getColor(R.color.blue_tab));
        } else {
            if (datas.get(position).getType() == 0) {
                tv_census_object.setText("打卡");
                tv_census_object.setTextColor(context.getResources().getColor(R.color.blue_color));
            } else {
                if (datas.get(position).getType() == 3) {
                    tv_census_object.setText("签出");
                    tv_census_object.setTextColor(context.getResources().getColor(R.color.command_red_button_color));
                } else {
                    tv_census_object.setText("签入");
                    tv_census_object.setTextColor(context.getResources().getColor(R.color.moneygreen));
                }
            }
        }
        holder.setText(R.id.tv_census_address, AppUtils.isEmptyValue(datas.get(position).getAddress()));
        holder.setText(R.id.tv_census_time, AppUtils.isEmptyValue(Utils.getDateNYRSF(datas.get(position).getVisitTime())));
        TextView tv_status = holder.getView(R.id.tv_status);
        // Status 0 is pending and 1 is valid. Any other value shows as invalid with the review
        // opinion in parentheses. Every case except valid is colored red.
        if (datas.get(position).getStatus() == 0) {
            tv_status.setText("未审核");
            tv_status.setTextColor(context.getResources().getColor(R.color.command_red_button_color));
        } else {
            if (datas.get(position).getStatus() == 1) {
                tv_status.setText("审核有效");
                tv_status.setTextColor(context.getResources().getColor(R.color.moneygreen));
            } else {
                tv_status.setText("审核无效(" + datas.get(position).getAuditIdea() + ")");
                tv_status.setTextColor(context.getResources().getColor(R.color.command_red_button_color));
            }
        }
        GlideUtils.load(datas.get(position).getSubmitHeadimgurl(), civ_census_icon);
        // On tap, the record at the bound position is read again and its coordinates become the
        // navigation end.
        holder.getView(R.id.tv_census_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapNavi(datas.get(position).getLatitude(), datas.get(position).getLongitude());
            }
        });

        TableView tbv_census = holder.getView(R.id.table_view);

        mList.clear();
        // Rows without materials hide the table. Otherwise the table is cleared, given a header
        // and filled with one row per material, and then refreshTable is called.
        if (datas.get(position).getMaterialList() == null || datas.get(position).getMaterialList().size() == 0) {
            tbv_census.setVisibility(View.GONE);
        } else {
            tbv_census.setVisibility(View.VISIBLE);
            tbv_census.clearTableContents();
            tbv_census.setHeader("物料", "状态");
            mList.addAll(datas.get(position).getMaterialList());
            for (int i = 0; i < mList.size(); i++) {
                // Statuses 0, 1 and 2 map to pending, passed and failed. A material with any other
                // status gets no table row.
                if (mList.get(i).getStatus() == 0) {
                    tbv_census.addContent(mList.get(i).getName(), "未审核");
                } else if (1 == mList.get(i).getStatus()) {
                    tbv_census.addContent(mList.get(i).getName(), "审核通过");
                } else if (2 == mList.get(i).getStatus()) {
                    tbv_census.addContent(mList.get(i).getName(), "审核不通过");
                }
            }
            tbv_census.refreshTable();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_census_layout;
    }

    /**
     * 打开已安装的地图应用进行导航（依次尝试高德、百度、腾讯）
     */
    private void openMapNavi(double endlat, double endLong) {
        if (startLat == null) {
            startLat = new LatLng(latitude, longitude);
        }
        // 导航终点使用被点击记录的位置
        endLat = new LatLng(endlat, endLong);
        // Apps are tried in a fixed order and only the first installed one is opened. The Gaode
        // call gets only the end coordinates, the Baidu call gets startLat and endLat, and the
        // Tencent call gets endLat.
        if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
            AMapUtil.toGaodeNaviMap(context, "com.calnezo.management", "OnRideNavi", "elebike",
                    endlat, endLong, "0");
        } else if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
            AMapUtil.toBaiduNaviMap(context, "com.calnezo.management", startLat, endLat);
        } else if (AMapUtil.isInstallByRead("com.tencent.map")) {
            AMapUtil.toTencentRouteMap(context, "bike", "", "", "CurrentLocation", "", endLat, "", "com.calnezo.management");
        } else {
            // When none of the three apps is installed, a short toast is shown and nothing else
            // happens.
            Toast.makeText(context, "您未安装地图软件，无法使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
