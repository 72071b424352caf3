/*
 * Shows one image, loaded from the URL found under the argument key "tu", in a SpaceImageView.
 * Tapping the image finishes the hosting activity with a custom exit animation.
 */
package com.calnezo.management.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnezo.management.R;
import com.calnezo.management.ui.activity.work.sign.PictureActivity;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.view.SpaceImageView;

public class PictureFragment  extends Fragment{
    SpaceImageView spaceImageView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tupian_fangda,null);
        // The fragment needs an arguments bundle holding a String under "tu"; the cast fails if
        // the value has another type.
        String imageUrl = (String) getArguments().get("tu");
        LogUtils.i("DynamicAdapter","onCreateView:PictureFragment" + imageUrl);
         spaceImageView = (SpaceImageView) view.findViewById(R.id.siv);
        spaceImageView.setImag(imageUrl);
        // The host is cast to PictureActivity, so hosting this fragment in any other activity
        // throws ClassCastException when the image is tapped.
        spaceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PictureActivity)getContext()).finish();
                ((PictureActivity)getContext()).overridePendingTransition(
                        R.anim.animsexit,
                        R.anim.picture_exit);

            }
        });

        return view;
    }
}
