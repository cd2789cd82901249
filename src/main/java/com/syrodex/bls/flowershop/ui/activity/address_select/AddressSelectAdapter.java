/*
 * Shows address rows, each displaying its province, city or district name depending on the level
 * last passed in with the data.
 */
package com.syrodex.bls.flowershop.ui.activity.address_select;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressSelectRes.DatasBean, BaseViewHolder> {
    private AddressSelectActivity.AddressState addressState;

    public AddressSelectAdapter() {
        super(R.layout.item_address_select, null);
    }


    /**
     * The level is stored before the base setNewData refreshes the list. That way every row bound
     * during the refresh reads the new level in convert.
     */
    public void setNewData(AddressSelectActivity.AddressState addressState, List<AddressSelectRes.DatasBean> data) {
        this.addressState = addressState;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressSelectRes.DatasBean item) {
        TextView tvName = helper.getView(R.id.tv_name);

        // Each row shows only the field that matches the level. For example, at City a bean's
        // getC_City value goes into tv_name.
        switch (addressState) {
            case Province:
                tvName.setText(item.getC_Province());
                break;
            case City:
                tvName.setText(item.getC_City());
                break;
            case District:
                tvName.setText(item.getC_District());
                break;
            default:
                break;
        }


    }
}
