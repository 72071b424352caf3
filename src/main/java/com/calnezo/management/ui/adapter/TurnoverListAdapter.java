/*
 * Lists orders and adds one footer row after the last order to show that all data is loaded.
 * getItemCount adds one to the data size, and getItemViewType gives type 1 to the position equal
 * to that size; onCreateViewHolder maps type 1 to the footer layout. Each order row holds a nested
 * vertical RecyclerView whose TurnoverListItemAdapter shows that order's goods and carries the
 * order id for tapping through.
 */
package com.calnezo.management.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnezo.management.R;
import com.calnezo.management.bean.TunoverListBean;
import com.calnezo.management.utils.AppUtils;

import java.util.List;

public class TurnoverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    List<TunoverListBean.DataBean> datas;

    public TurnoverListAdapter(Context context, List<TunoverListBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is an order row and any other type is the footer. Both get full-width,
        // wrap-content params because View.inflate with a null parent attaches no layout params.
        if (viewType==0) {
            View view=View.inflate(context,R.layout.item_fragmet_turnover_layout,null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(linearParams);
            holder=new TurnoverListHolder(view);
        }else{
            View view= View.inflate(context,R.layout.item_nomore_layout,null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(linearParams);
            holder=new NoMoreHolders(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, so only order rows are filled.
        if (holder instanceof TurnoverListHolder){
            TurnoverListHolder turnoverListHolder= (TurnoverListHolder) holder;
            TunoverListBean.DataBean dataBean = datas.get(position);
            // A new layout manager and item adapter are attached on every bind, so a recycled row
            // never shows the goods of the order it held before.
            turnoverListHolder.rv_f_orderlist_rvcontent.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
            turnoverListHolder.rv_f_orderlist_rvcontent.setAdapter(new TurnoverListItemAdapter(context,dataBean.getGoodsList(),dataBean.getId()));
            turnoverListHolder.tv_f_orderlist_rv_storename.setText(AppUtils.isEmptyValue(dataBean.getOrder_sn()));
            // This is the number of goods entries in the order, not the sum of their quantities.
            turnoverListHolder.tv_f_orderlist_rv_totalnum.setText(AppUtils.isEmptyValue(""+dataBean.getGoodsList().size()));
            turnoverListHolder.tv_f_orderlist_rv_totalmoney.setText(AppUtils.isEmptyValue(dataBean.getActual_price()));
            turnoverListHolder.tv_f_orderlist_rv_sendmoney.setText(AppUtils.isEmptyValue(dataBean.getFreight_price()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 orders, positions 0 to 2 are type 0 and position 3 is the footer, type 1.
        return position == datas.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all. An empty list still gives the single footer row.
        return datas==null? 0 : datas.size()+1;
    }


    /**
     * Holds the order-row views, which are looked up once when the holder is created.
     */
    class TurnoverListHolder extends RecyclerView.ViewHolder{
        TextView
                tv_f_orderlist_rv_storename,tv_f_orderlist_rv_totalnum,tv_f_orderlist_rv_totalmoney,tv_f_orderlist_rv_sendmoney;
        RecyclerView
                rv_f_orderlist_rvcontent;

        public TurnoverListHolder(View itemView) {
            super(itemView);
            tv_f_orderlist_rv_storename=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_storename);
            tv_f_orderlist_rv_totalmoney=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_totalmoney);
            tv_f_orderlist_rv_totalnum=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_totalnum);
            rv_f_orderlist_rvcontent=(RecyclerView)itemView.findViewById(R.id.rv_f_orderlist_rvcontent);
            tv_f_orderlist_rv_sendmoney=(TextView)itemView.findViewById(R.id.tv_f_orderlist_rv_sendmoney);
        }
    }
    //    最后一个no more Holder，显示全部加载完毕
    class NoMoreHolders  extends RecyclerView.ViewHolder{
        public NoMoreHolders(View itemView) {
            super(itemView);
        }
    }
}
