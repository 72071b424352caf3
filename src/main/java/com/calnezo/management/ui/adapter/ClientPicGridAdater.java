/*
 * Shows client image URLs in a grid and opens PictureActivity on tap, passing the full image list
 * and the tapped index.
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
 * 用于展示客户图片的gridview
 */

public class ClientPicGridAdater extends BaseRecycleAdapter<String> {
    private Context context;

    public ClientPicGridAdater(Context context, List<String> data) {
        super(data);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The whole list is rebuilt from all datas on every bind, so each cell's click carries
        // every image, not just its own.
        final ArrayList<UDsphoto> imageList = new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                imageList.add(new UDsphoto(datas.get(i)));
            }
        }
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        GlideUtils.load(datas.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入到查看图片的界面
                Intent intent = new Intent(context, PictureActivity.class);
                // With three URLs and a tap on the second cell, the viewer gets a three-item list
                // under "tupian" and index 1 under "weizhi".
                intent.putExtra("tupian", imageList);
                intent.putExtra("weizhi", position);
                // context starts the viewer directly, so it should be an Activity context.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.client_pic_grid_item;
    }
}
