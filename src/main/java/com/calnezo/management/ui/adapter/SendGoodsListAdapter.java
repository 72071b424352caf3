/*
 * Lists the goods to ship for an order and lets the user pick a shipping warehouse for each item
 * from an action sheet. Each row shows name, spec, quantity, unit price per spec and total, and
 * bindData hooks the warehouse button to initDialog with the row's position and label. A choice is
 * stored on the item as a SendOrderGoodsBean holding the warehouse id and the item id, and
 * getDatas returns the list carrying these choices. The warehouse list is shared by all rows; the
 * first dialog opened puts a "不选" entry with id -1 at its head.
 */
package com.calnezo.management.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseRecycleAdapter;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.bean.WarehouseBean;
import com.calnezo.management.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsListAdapter extends BaseRecycleAdapter<GoodsDetailBean.DataBean.DataItemBean> {
    private Activity context;
    /**
     * The constructor replaces this empty list with the caller's list, which initDialog then
     * changes in place, so the caller's list gains the "不选" entry too.
     */
    private List<WarehouseBean.WarehouseItemBean> list=new ArrayList<>();
    /**
     * Ensures the "不选" placeholder is inserted only once, whichever row opens the first dialog.
     */
    private boolean isFirst=true;
    public SendGoodsListAdapter(List<GoodsDetailBean.DataBean.DataItemBean> datas,List<WarehouseBean.WarehouseItemBean> list, Activity context) {
        super(datas);
        this.context=context;
        this.list=list;
    }
    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
            holder.setText(R.id.txt_goods_name, AppUtils.isEmptyValue(datas.get(position).getGoodsName()));
            holder.setText(R.id.txt_specification, AppUtils.isEmptyValue(datas.get(position).getGoodsSpecifitionNameValue()));
            holder.setText(R.id.txt_number, AppUtils.isEmptyValue(datas.get(position).getNumber()+""));
            // The unit price is the credit-extension price, then "元/", then the spec name; 12 and
            // "箱" give "12元/箱".
            holder.setText(R.id.txt_unit_price, AppUtils.isEmptyValue(datas.get(position).getCreditExtensionPrice()+"")+"元/"+datas.get(position).getGoodsSpecifitionNameValue());
            holder.setText(R.id.txt_all_price, "总额：￥" + AppUtils.isEmptyValue(datas.get(position).getRetailPrice()+""));
            final TextView txt_warehouse= holder.getView(R.id.txt_warehouse);
            // Clears the hint on every bind and shows the warehouse chosen for this item, if any, so a
            // recycled row keeps no other item's choice.
            txt_warehouse.setHint("");
            txt_warehouse.setText("");
            // Matching is by warehouse id, and a later match overwrites an earlier one. Once the
            // placeholder exists, a stored id of -1 shows "不选".
            if (datas.get(position).getSendOrderGoodsBean() != null) {
                for (WarehouseBean.WarehouseItemBean warehouse : list) {
                    if (warehouse.getId() == datas.get(position).getSendOrderGoodsBean().getWarehouseId()) {
                        txt_warehouse.setText(warehouse.getName());
                    }
                }
            }
            holder.getView(R.id.btn_warehouse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDialog(position, txt_warehouse);
                }
            });
    }
    /*选择发货仓库*/
    private void initDialog(final int position, final TextView txt_warehouse) {
        // The placeholder goes in at index 0 so that dialog positions equal list indices, which
        // lets the tapped index pick the warehouse below.
        if(isFirst){
            WarehouseBean.WarehouseItemBean warehouseItemBean=new WarehouseBean.WarehouseItemBean();
            warehouseItemBean.setId(-1);
            warehouseItemBean.setName("不选");
            list.add(0,warehouseItemBean);
            isFirst=false;
        }
        // Names are copied each time the dialog opens, so the sheet lists the warehouses as they
        // are at that moment.
        final String[] stringItems = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringItems[i] = list.get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
        dialog.title("选择出货仓库")
                .titleTextSize_SP(14.5f)
                .show();
        // position2 is the tapped index in both stringItems and list. It is separate from
        // position, the row index captured from bindData.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position2, long id) {
                txt_warehouse.setHint("");
                txt_warehouse.setText(stringItems[position2]);
                // A new bean replaces any earlier choice for this item. Choosing "不选" stores id -1
                // rather than clearing the bean.
                GoodsDetailBean.DataBean.DataItemBean.SendOrderGoodsBean sendOrderGoodsBean=new GoodsDetailBean.DataBean.DataItemBean.SendOrderGoodsBean();
                sendOrderGoodsBean.setWarehouseId(list.get(position2).getId());
                sendOrderGoodsBean.setId(datas.get(position).getId());
                datas.get(position).setSendOrderGoodsBean(sendOrderGoodsBean);
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the live list, whose items carry the warehouse choices made in the dialogs.
     */
    public List<GoodsDetailBean.DataBean.DataItemBean> getDatas() {
        return datas;
    }
    public void setDatas(List<GoodsDetailBean.DataBean.DataItemBean> datas) {
        this.datas = datas;
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_send_goods_list;
    }
}
