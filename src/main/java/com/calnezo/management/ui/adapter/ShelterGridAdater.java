/*
 * Shows one picture per grid cell from a list of image URLs and opens PictureActivity when a cell
 * is tapped. Each bind wraps every URL in a UDsphoto, so the viewer gets the whole list under the
 * key "tupian" and the tapped index under "weizhi", and can start at that picture.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.ui.activity.work.sign.PictureActivity;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.view.UDsphoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示adapter
 */
public class ShelterGridAdater extends BaseRecycleAdapter<String> {
    private Context context;

    public ShelterGridAdater(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // The list is rebuilt from all of datas on every bind, not only from this cell, so the
        // list sent to the viewer always matches the current data.
        final ArrayList<UDsphoto> imageList = new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                imageList.add(new UDsphoto(datas.get(i)));
            }
        }
        ImageView view = holder.getView(R.id.img);
        GlideUtils.load(datas.get(position), view);
        //图片点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PictureActivity.class);
                intent.putExtra("tupian", imageList);
                intent.putExtra("weizhi", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.shelter_grid_item;
    }
}
