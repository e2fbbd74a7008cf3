package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.UploadFileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.ServerStandIn.Account;

public class UploadTest extends AppTest {

    /**
     * Starts the upload screen with the path and user id under the bracketed extra keys it reads.
     */
    private static EffectivenessUpFile upload(String path, String userId) {
        return start(EffectivenessUpFile.class,
                new Intent().putExtra("[FILE_PATH]", path).putExtra("[USER_ID]", userId));
    }

    private static File file(byte[] bytes) throws Exception {
        File f = File.createTempFile("licence", ".pdf");
        f.deleteOnExit();
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void uploadScreenOpensTheActivationPage() {
        Activity host = start(receptacleMain.class, new Intent().putExtra("TYPE", "UPLOAD_FILE_HOS").putExtra("USER_ID", "42"));
        UploadFileFragment f = (UploadFileFragment) host.getFragmentManager().findFragmentById(R.id.frame_main);
        // The click is expected to start WebEffectiveness with the type and user id forwarded
        // under bracketed keys. Those keys are checked before that screen is started with the same
        // intent.
        f.getView().findViewById(R.id.btn_press).performClick();
        Intent next = nextStarted();
        assertEquals(WebEffectiveness.class.getName(), next.getComponent().getClassName());
        assertEquals("UPLOAD_FILE_HOS", next.getStringExtra("[TYPE]"));
        assertEquals("42", next.getStringExtra("[USER_ID]"));

        WebEffectiveness web = start(WebEffectiveness.class, next);
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/hospitals/activation/42"));
    }

    @Test
    public void uploadsTheGivenFile() throws Exception {
        Account a = server.addHospital("773000201", "pass1", "H", "1");
        // Cleared first so the assertion below can only pass if this upload set it.
        a.fileUploaded = false;
        byte[] bytes = {37, 80, 68, 70, 0, -1};
        File f = file(bytes);
        EffectivenessUpFile screen = upload(f.getPath(), a.id);
        // The screen's message ending with the file name marks the upload as finished.
        await(() -> screen.messageText.getText().toString().endsWith(f.getName()));
        assertTrue(a.fileUploaded);
        assertArrayEquals(bytes, a.file);
    }

    @Test
    public void missingRefusedAndRetriedUploads() throws Exception {
        Account a = server.addHospital("773000211", "pass1", "H", "1");
        a.fileUploaded = false;
        File f = file(new byte[]{5, 6});
        String gone = f.getPath() + ".gone";
        // No await is needed: the missing-file message is already set when start returns.
        assertEquals("Source File Doesn't Exist: " + gone, upload(gone, a.id).messageText.getText().toString());

        upload(f.getPath(), "0");
        await(() -> "File Not Found".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("volley.base.url", "http://127.0.0.1:1");
        EffectivenessUpFile screen;
        try {
            screen = upload(f.getPath(), a.id);
            // Waits for a task scheduled more than 4 s ahead on the main looper, which is the
            // delayed retry. The 5 s idle below is what lets that retry run.
            await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 4000);
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
        // Proves the failed attempt stored nothing, so the upload seen afterwards comes from the
        // retry.
        assertFalse(a.fileUploaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> a.fileUploaded);
        await(() -> screen.messageText.getText().toString().endsWith(f.getName()));
    }
}
