/*
 * Drives the address screens through the UI against the shop server. The test adds an address,
 * checking each required-field toast, and picks its region in three steps. It then edits the
 * address and returns it from the list in select mode. Server state is checked through ask, so the
 * assertions see stored data rather than only the screen. Each step waits for the main looper,
 * because answers arrive from network threads.
 */
package com.syrodex.bls.flowershop.ui.activity.address_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.address_edit.AddressEditActivity;
import com.syrodex.bls.flowershop.ui.activity.address_select.AddressSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

public class AddressListActivityTest extends AppTestBase {

    @Test
    public void addsThroughTheRegionPickerEditsAndPicksAnAddress() throws IOException {
        logIn();
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rv_list);
        // Waits until the seeded address is laid out as row 0, so the list has loaded before the
        // add screen opens.
        row(rows, 0);
        tap(list.get().findViewById(R.id.btn_add));
        AddressEditActivity add = opened(list.get(), AddressEditActivity.class);
        // Pausing here and resuming later takes the list through leaving and returning. After the
        // resume the test expects two rows, so the list must refresh on return.
        list.pause();

        // each empty field toasts and nothing is sent
        saveAndExpect(add, "请填写收货人");
        type(add, R.id.et_name, "花小美");
        saveAndExpect(add, "请填写手机号");
        type(add, R.id.et_phone, "13800138000");
        saveAndExpect(add, "请选择区域");
        pickRegion(add);
        assertEquals("广东省-广州市-越秀区", text(add, R.id.et_address));
        saveAndExpect(add, "请填写详细地址");
        // The server still holds only the seeded address, so none of the rejected saves reached
        // it.
        assertEquals(1, addresses().size());

        type(add, R.id.et_address_detail, "北京路2号");
        saveAndExpect(add, "添加成功");
        // Advancing the main looper's clock by one second runs delayed tasks; the add screen must
        // be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
        list.resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // The new address is row 1 because the seeded default stays listed first.
        tap(row(rows, 1).findViewById(R.id.btn_edit));
        AddressEditActivity edit = opened(list.get(), AddressEditActivity.class);
        assertEquals("广东省-广州市-越秀区", text(edit, R.id.et_address));
        // the address is not the default one, and saving it keeps it so: the seeded default stays listed first
        assertFalse(((CheckBox) edit.findViewById(R.id.cb_default_address)).isChecked());
        type(edit, R.id.et_address_detail, "北京路8号");
        saveAndExpect(edit, "修改成功");
        assertEquals("北京路8号", addresses().get(1).getAsJsonObject().get("A_Address").getAsString());
        // A_Istrue "0" is how the server stores "not default", matching the unchecked box.
        assertEquals("0", addresses().get(1).getAsJsonObject().get("A_Istrue").getAsString());

        // A fresh list started with IS_SELECT true acts as a picker: a tapped row is returned
        // instead of opening the edit screen.
        AddressListActivity select = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("IS_SELECT", true)).setup().get();
        tap(row(select.findViewById(R.id.rv_list), 1));
        // Result code 100 carries the chosen row's bean as a Serializable under "Address".
        assertEquals(100, shadowOf(select).getResultCode());
        AddressListRes.DatasBean picked = (AddressListRes.DatasBean) shadowOf(select).getResultIntent()
                .getSerializableExtra("Address");
        assertEquals("北京路8号", picked.getA_Address());
    }

    /** The region picker as the user taps it: 广东省 → 广州市 → 越秀区, its result handed back to the edit screen. */
    private void pickRegion(AddressEditActivity edit) {
        tap(edit.findViewById(R.id.et_address));
        AddressSelectActivity picker = opened(edit, AddressSelectActivity.class);
        RecyclerView rows = picker.findViewById(R.id.rv_list);
        String[] names = {"广东省", "广州市", "越秀区"};
        // Row index of each name in its level's list; for example, 广东省 is row 1 of the province
        // list.
        int[] at = {1, 0, 1};
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            int position = at[i];
            // Each tap reloads the same list with the next level. Waiting for the expected name
            // keeps the tap from hitting a row of the previous level. row returns the item view,
            // which here is itself the TextView.
            waitFor(() -> name.equals(((TextView) row(rows, position)).getText().toString()));
            tap(row(rows, position));
        }
        assertEquals(103, shadowOf(picker).getResultCode());
        // Robolectric does not pass the picker's result back by itself. receiveResult matches the
        // picker's start intent to the edit screen's request and delivers code 103 with the
        // picker's data.
        shadowOf(edit).receiveResult(picker.getIntent(), 103, shadowOf(picker).getResultIntent());
    }

    private void saveAndExpect(AddressEditActivity edit, String toast) {
        tap(edit.findViewById(R.id.btn_save));
        // The toast text must match exactly; any other message makes waitFor time out after ten
        // seconds.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonArray addresses() throws IOException {
        // Reads the server's address list with the logged-in token and returns its datas array in
        // server order.
        return ask(JsonObject.class, "Address_List_2").getAsJsonArray("datas");
    }
}
