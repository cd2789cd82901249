/*
 * Walks the profile screen of a logged-in user from end to end, starting from the personal centre.
 * The name is changed through an input dialog, the birthday through a date picker, and the avatar
 * through the image picker, with the upload checked byte for byte. The cache is then cleared, and
 * the change-password and logout entries are followed. Each change is confirmed on screen and by
 * reading the profile back from the server with profile(). find and hasText search the view tree
 * for dialog buttons and picker cells that have no known id.
 */
package com.syrodex.bls.flowershop.ui.activity.user_info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syrodex.bls.flowershop.AppTestBase;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.activity.change_pwd.ChangePwdActivity;
import com.syrodex.bls.flowershop.ui.activity.main.MainActivity;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.PersonalCenterFragmentTest;
import com.syrodex.bls.flowershop.ui.fragment.personal_center.UserInfoRes;
import com.syrodex.bls.flowershop.utils.AccountUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class UserInfoActivityTest extends AppTestBase {

    @Test
    public void editsNameBirthdayAndAvatarClearsTheCacheAndLogsOut() throws Exception {
        logIn();
        // An 8×8 PNG written to the public Pictures folder gives the image picker a picture to
        // show, found later by the text me.png.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 4096-byte file in the cache directory makes the cache size non-zero, so the
        // clear-cache step has something to change.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old").toPath(), new byte[4096]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View centre = PersonalCenterFragmentTest.openCentre(main);
        waitFor(() -> text(centre, R.id.tv_name).equals("花小美"));
        // Position 7 of the centre's entry list is the profile entry.
        tap(row((RecyclerView) centre.findViewById(R.id.rv_tab), 7));
        UserInfoActivity info = opened(main, UserInfoActivity.class);
        View root = info.getWindow().getDecorView();
        // et_address holds the birthday on this screen, as the date picker step below confirms.
        assertEquals("1990-05-20", text(root, R.id.et_address));

        tap(info.findViewById(R.id.et_name));
        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        nameDialog.getInputEditText().setText("花大美");
        tap(nameDialog.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> text(root, R.id.et_name).equals("花大美"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        tap(info.findViewById(R.id.et_address));
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        DatePicker date = find(picker, DatePicker.class, null);
        // DatePicker months count from zero, so month 6 is July and the field must then read
        // 1991-07-08.
        date.updateDate(1991, 6, 8);
        tap(find(picker, Button.class, "确定"));
        waitFor(() -> text(root, R.id.et_address).equals("1991-07-08"));
        UserInfoRes.DataBean profile = profile();
        assertEquals("花大美", profile.getU_Name());
        assertEquals("1991-07-08", profile.getU_Birthday());

        tap(info.findViewById(R.id.btn_header));
        // Peeked rather than taken, so that the request can be answered below with the grid's
        // result.
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        ImageGridActivity grid = opened(info, ImageGridActivity.class);
        tap(find((ViewGroup) grid.findViewById(android.R.id.content), View.class, "me.png"));
        shadowOf(info).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // Waits until the server's profile points at an uploaded file, then downloads that file
        // and compares it with the PNG written above.
        waitFor(() -> profile().getU_Image().contains("/upload/"));
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(profile().getU_Image()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), image.body().bytes());
        }

        assertNotEquals("0K", text(root, R.id.et_cache));
        tap(info.findViewById(R.id.btn_clear_cache));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("0K", text(root, R.id.et_cache));
        // Besides the displayed size being reset, the old file must actually be gone.
        assertEquals(0, info.getCacheDir().listFiles().length);

        tap(info.findViewById(R.id.btn_change_pwd));
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        tap(info.findViewById(R.id.btn_logout));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Logout, once confirmed, clears the account, closes this screen and starts MainActivity.
        assertFalse(AccountUtil.isLogin());
        assertTrue(info.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wraps the checked IOException from ask in an AssertionError so the call can sit inside
     * waitFor lambdas.
     */
    private static UserInfoRes.DataBean profile() {
        try {
            return ask(UserInfoRes.class, "My_Detail_2").getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of this type under the root (if a text is given: clickable and showing that text). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // The root is checked before its children, so the search goes depth first and returns the
        // outermost match. With a text given, any clickable view whose subtree shows that text
        // qualifies; for View.class this is the first clickable ancestor of the text.
        if (type.isInstance(root) && (text == null || root.hasOnClickListeners() && hasText(root, text))) {
            return type.cast(root);
        }
        // A leaf that does not match ends its branch with null.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when the view is a TextView with exactly that text, or a group with such a view
     * anywhere below it; a TextView's own text decides on its own.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
