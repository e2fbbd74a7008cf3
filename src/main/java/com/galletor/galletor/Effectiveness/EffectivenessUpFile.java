/*
 * Activity that, on creation, reads a file path and a hospital id from its intent extras and
 * uploads that file at once. The file is read whole into memory, base64-encoded and sent as form
 * fields through the app's shared Volley queue. Outcome messages go to the UI thread through small
 * Runnable classes.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.support.v7.app.AppCompatActivity;

/**
 * Uploads the file at "[FILE_PATH]" for the hospital "[USER_ID]" and shows the outcome.
 */
public class EffectivenessUpFile extends AppCompatActivity {

    /**
     * Its view also posts the delayed retry.
     */
    TextView messageText;
    String filePath;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectivenes_up_file);
        messageText = findViewById(R.id.message_text);
        // The path must be present, since new File throws on a null path.
        filePath = getIntent().getStringExtra("[FILE_PATH]");
        userId = getIntent().getStringExtra("[USER_ID]");
        uploadFile(filePath);
    }

    /**
     * Posts the file's bytes as base64. A missing or unreadable file and a refused upload are
     * reported; a failed request is tried again after 5 s.
     */
    public void uploadFile(String sourceFileUri) {
        final File sourceFile = new File(sourceFileUri);
        // isFile is false both for a missing path and for a directory, and both are reported as
        // missing.
        if (!sourceFile.isFile()) {
            runOnUiThread(new MissingFileRunnable(this, sourceFileUri));
            return;
        }
        // The array is sized from length() cast to int, so the file must fit in memory; readFully
        // fills exactly that many bytes or throws.
        final byte[] bytes = new byte[(int) sourceFile.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(sourceFile))) {
            in.readFully(bytes);
        } catch (IOException e) {
            runOnUiThread(new FileNotFoundRunnable(this));
            return;
        }

        // method 1: POST
        Request<String> uploadRequest = new StringRequest(Request.Method.POST, "https://app.example/api/v1/hospital/upload",
                (Response.Listener<String>) response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Only a JSON reply with success true counts; its "file" value goes to the
                        // completion message.
                        if (json.optBoolean("success")) {
                            runOnUiThread(new UploadCompleteRunnable(this, json.optString("file")));
                            return;
                        }
                    } catch (JSONException ignored) {
                    }
                    // Reached for success false, a missing key, or a reply that isn't JSON.
                    runOnUiThread(new FileNotFoundRunnable(this));
                },
                (Response.ErrorListener) error -> messageText.postDelayed(new UploadRetryRunnable(this), 5000)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                params.put("file_name", sourceFile.getName());
                // NO_WRAP keeps the base64 on one line, with no newlines inside the form value.
                params.put("file", Base64.encodeToString(bytes, Base64.NO_WRAP));
                return params;
            }
        };
        ((AnalyticsApplication) getApplication()).getRequestQueue().add(uploadRequest);
    }
}
