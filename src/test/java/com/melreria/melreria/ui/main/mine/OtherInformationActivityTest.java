/*
 * Checks the supplementary-materials screen and the page it opens for each of three kinds. Row
 * index i of `ROWS` opens `OtherSupplementInfoActivity` with type "i+1". On that page,
 * `pickFromAlbum` answers the album pick with a green PNG. Submitting uploads the picture on
 * Qiniu's threads, so the tests poll the store, sleeping and settling, until a material appears.
 * The second test shows that a kind under review is refused before anything is uploaded.
 */
package com.melreria.melreria.ui.main.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.entity.OtherInfoBean;
import com.melreria.melreria.ui.certification.OtherSupplementInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OtherInformationActivity: nothing in the app starts it; the host (here the test) does. */
public class OtherInformationActivityTest extends ServerTestBase {
    /**
     * Order matters: a row's index plus one is the material type its page gets.
     */
    private static final int[] ROWS = {R.id.ll_item1, R.id.ll_item2, R.id.ll_item3};

    @Before
    public void signInAsZhangWei() {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    private OtherInformationActivity open() {
        // Built directly because no screen navigates to it.
        OtherInformationActivity materials = Robolectric.buildActivity(OtherInformationActivity.class).setup().get();
        settle();
        return materials;
    }

    /** Taps a row of the materials screen and opens the supplement page it asks for. */
    private OtherSupplementInfoActivity openRow(OtherInformationActivity materials, int row) {
        click(materials, ROWS[row]);
        Intent intent = shadowOf(materials).getNextStartedActivity();
        assertEquals(OtherSupplementInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The type extra is a String, "1" to "3", not an int.
        assertEquals(String.valueOf(row + 1), intent.getStringExtra("type"));
        return Robolectric.buildActivity(OtherSupplementInfoActivity.class, intent).setup().get();
    }

    /** Picks a picture from the album through the page's choose dialog. */
    private void pickFromAlbum(OtherSupplementInfoActivity page, String name) throws IOException {
        click(page, R.id.ll_add_pic);
        Dialog choose = ShadowDialog.getLatestDialog();
        // `tv_file` takes the album route of the choose dialog.
        choose.findViewById(R.id.tv_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // 21 is the request code of the album pick.
        assertEquals(21, pick.requestCode);
        File file = new File(page.getFilesDir(), name);
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A picture of each of the three kinds is uploaded and stored, under review, and listed by its row. */
    @Test
    public void uploadsThreeKindsOfMaterial() throws Exception {
        OtherInformationActivity materials = open();
        for (int row = 0; row < 3; row++) {
            OtherSupplementInfoActivity page = openRow(materials, row);
            pickFromAlbum(page, "material" + row + ".png");
            // the page names an upload after the second it is sent in: one upload a second
            long second = System.currentTimeMillis() / 1000;
            // Only rows after the first need to wait. For example, if row 0 was sent during second
            // 100, row 1 sleeps until the clock reads 101, so the two uploads don't share a name.
            while (row > 0 && System.currentTimeMillis() / 1000 == second) {
                Thread.sleep(10);
            }
            click(page, R.id.btn_submit);
            // the upload runs on Qiniu's own threads
            for (int i = 0; i < 1000 && server.store().materials.size() <= row; i++) {
                Thread.sleep(10);
                settle();
            }
            Store.Material material = server.store().materials.get(row);
            assertEquals(String.valueOf(row + 1), material.type);
            // The store keeps the bare upload key; the host prefix is added only when the list is
            // served back.
            assertEquals(server.store().uploads.get(row).key, material.url);
            assertEquals(1, material.is_check);
            assertTrue(ShadowToast.showedToast("提交成功"));
        }

        // A fresh screen reloads the list, so the rows now carry the stored materials.
        materials = open();
        for (int row = 0; row < 3; row++) {
            click(materials, ROWS[row]);
            // Each row hands its entry to the page as the "other_info" extra. There, `is_check`
            // and `type` are strings, while the store holds `is_check` as an int.
            OtherInfoBean listed = (OtherInfoBean) shadowOf(materials).getNextStartedActivity().getSerializableExtra("other_info");
            assertEquals(String.valueOf(row + 1), listed.type);
            assertEquals("http://images.example/" + server.store().materials.get(row).url, listed.url);
            assertEquals("1", listed.is_check);
        }
    }

    /** A kind not sent yet comes unreviewed; one under review can't be sent again. */
    @Test
    public void refusesSecondMaterialUnderReview() throws Exception {
        OtherSupplementInfoActivity page = openRow(open(), 1);
        // For a kind never sent, the entry has `is_check` "0" and no url.
        OtherInfoBean listed = (OtherInfoBean) page.getIntent().getSerializableExtra("other_info");
        assertEquals("0", listed.is_check);
        assertNull(listed.url);
        pickFromAlbum(page, "first.png");
        click(page, R.id.btn_submit);
        // The second submit must come after the first material is stored, or it couldn't be
        // refused as under review.
        for (int i = 0; i < 1000 && server.store().materials.isEmpty(); i++) {
            Thread.sleep(10);
            settle();
        }

        page = openRow(open(), 1);
        pickFromAlbum(page, "second.png");
        click(page, R.id.btn_submit);
        // The refusal comes before any upload, so the counts of both materials and uploads stay at
        // one.
        assertEquals("资料正在审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().materials.size());
        assertEquals(1, server.store().uploads.size());
    }
}
