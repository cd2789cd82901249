/*
 * Checks the balance screen against server data and the detail page it opens. The test changes the
 * seeded Balance record with B_ID 3 to 8.33 and waits for three history rows. It then checks the
 * total, a deduction shown as a minus row and a credit row. Tapping a row opens a web page whose
 * URL carries the token and that record's id. That page, fetched over HTTP, must show the same
 * name and amount.
 */
package com.syrodex.bls.flowershop.ui.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.web_link.WebLinkActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BalanceActivityTest extends AppTestBase {

    @Test
    public void showsTheHistoryAndItsBalanceAndATapOpensTheDetailPage() throws Exception {
        String token = logIn();
        // This must run before the screen is built so the first load already sees the changed
        // amount.
        server.set("Balance", "B_ID", "3", "B_Money", "8.33");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        RecyclerView list = balance.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("￥ 374.67", text(balance, R.id.tv_balance));
        assertEquals("扣款", text(row(list, 0), R.id.tv_name));
        assertEquals("- ￥8.33", text(row(list, 0), R.id.tv_money));
        assertEquals("+ ￥500.00", text(row(list, 2), R.id.tv_money));
        tap(row(list, 0));
        WebLinkActivity page = opened(balance, WebLinkActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl();
        // The URL is built from the server URL, the login token and the tapped row's B_ID, so row
        // 0 is the record changed above.
        assertEquals(server.url() + "/admin/h5page/incomeDetail.html?token=" + token + "&bid=3", url);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = response.body().string();
            // The page writes the amount without the space the list row puts after the minus sign.
            assertTrue(html, html.contains("扣款") && html.contains("-￥8.33"));
        }
    }
}
