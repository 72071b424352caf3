/*
 * Holds the views of both commission layouts for one row, bound by id through ButterKnife in the
 * constructor. The adapter fills the set that matches its mode and hides the other container.
 */
package com.calnezo.management.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnezo.management.R;

class MDeuctViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_total_order)
    TextView tvTotalOrder;
    @BindView(R.id.tv_total_deduct)
    TextView tvTotalDeduct;
    @BindView(R.id.tv_payment_new)
    TextView tvPaymentNew;
    @BindView(R.id.tv_name_new)
    TextView tvNameNew;
    @BindView(R.id.tv_date_new)
    TextView tvDateNew;
    @BindView(R.id.tv_order_num_new)
    TextView tvOrderNumNew;
    /**
     * The container for the new-order layout; MDeductRVAdapter shows either it or llAwardWrap,
     * never both.
     */
    @BindView(R.id.ll_award_wrap_new)
    LinearLayout llAwardWrapNew;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total_gold)
    TextView tvTotalGold;
    @BindView(R.id.tv_get_gold)
    TextView tvGetGold;
    @BindView(R.id.tv_not_get_gold)
    TextView tvNotGetGold;
    /**
     * The container for the commission-breakdown layout, which holds the total, earned and pending
     * amount texts above.
     */
    @BindView(R.id.ll_award_wrap)
    LinearLayout llAwardWrap;
    /**
     * Shows the payment status text in the new-order layout. The status code is mapped to this
     * text by the adapter.
     */
    @BindView(R.id.tv_payment_new_status)
    TextView tv_payment_new_status;

    public MDeuctViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
