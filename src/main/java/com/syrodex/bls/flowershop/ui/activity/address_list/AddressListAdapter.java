/*
 * Binds each address to a list row: name, phone, and the full address built from province, city,
 * district and street. The address gets a "[默认] " prefix when A_Istrue is "1". The edit button is
 * registered for child clicks so the activity's child-click listener receives them. The list
 * starts with null data until setNewData.
 */
package com.syrodex.bls.flowershop.ui.activity.address_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

public class AddressListAdapter extends BaseQuickAdapter<AddressListRes.DatasBean, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_address_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListRes.DatasBean item) {
        helper.setText(R.id.tv_name, item.getA_Username());
        helper.setText(R.id.tv_phone, item.getA_UserTel());
        helper.setText(R.id.tv_address, ("1".equals(item.getA_Istrue()) ? "[默认] " : "")
                + item.getA_Province() + item.getA_City() + item.getA_District() + item.getA_Address());
        helper.addOnClickListener(R.id.btn_edit);
    }
}
