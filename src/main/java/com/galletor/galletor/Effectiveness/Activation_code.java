/*
 * Screen where a registered but inactive user enters an activation code. The user id arrives in
 * the [USER_ID] extra, and a countdown runnable is started on the main-thread handler. The buttons
 * get listener objects that hold this activity and call back into its public methods:
 * validateInput checks the field and sendActivationRequest posts the id and code. The screen view
 * is reported to the analytics tracker on creation.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import android.support.v7.app.AppCompatActivity;

public class Activation_code extends AppCompatActivity {

    String userId;
    String userToken;
    String pendingUserId;

    TextView resendCodeView;
    LoadingDialog progressDialog;

    EditText activationCodeInput;
    Button activateButton;
    Button cancelButton;
    Button cancelButton2;
    TextView counterView;

    Handler handler = new Handler();
    int countdownSeconds = 60;

    Runnable countdownRunnable = new CountdownRunnable(
        Activation_code.this
    );

    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_activation);
        CommonUtils.setRightToLeft(this);
        b.c.a.c.a(this);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getGlobalTracker();
        String callingScreen = getString(R.string.screen) + " " + getString(R.string.activation);
        tracker.setScreenName(callingScreen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        activateButton = (Button)findViewById(R.id.btn_activate);
        cancelButton = (Button)findViewById(R.id.btn_cancel1);
        cancelButton2 = (Button)findViewById(R.id.btn_cancel2);
        activationCodeInput = (EditText)findViewById(R.id.edt_activation);
        resendCodeView = (TextView)findViewById(R.id.send_code_again);
        counterView = (TextView)findViewById(R.id.txt_counter);

        // Schedules the first countdown tick 100 ms after creation. onDestroy removes it, so a
        // pending tick never touches a destroyed screen.
        handler.postDelayed(countdownRunnable, 100);
        // Null if the starting intent lacks the [USER_ID] extra. The sign-in response listener
        // supplies it when it opens this screen.
        userId = getIntent().getStringExtra("[USER_ID]");

        cancelButton.setOnClickListener(new BackClickListener(this));
        cancelButton2.setOnClickListener(new CancelClickListener(this));

        activateButton.setOnClickListener(new ActivateClickListener(this));
        resendCodeView.setOnClickListener(new ResendCodeListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownRunnable);
        // Passing null clears every pending runnable and message on this handler, including
        // anything posted besides countdownRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns false and shows the required-field error on the input when the code is empty;
     * otherwise it clears any earlier error. Input made only of whitespace counts as non-empty.
     */
    public boolean validateInput() {
        boolean result;
        if (TextUtils.isEmpty(activationCodeInput.getText().toString())) {
            activationCodeInput.setError(getString(R.string.error_field_required));
            result = false;
        } else {
            activationCodeInput.setError(null);
            result = true;
        }

        return result;
    }

    public void sendActivationRequest(String userId, String activationCode) {
        String url = "https://donation.example/api/v1/user/active";
        ActivationCodeRequest request = new ActivationCodeRequest(this, Request.Method.POST, url, new ActivationSuccessListener(this, userId), new ActivationErrorListener(this), userId, activationCode);
        // The first attempt times out after 5000 ms and one retry is allowed. With multiplier 1
        // the timeout doubles, so the retry waits 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        RequestQueue requestQueue = ((AnalyticsApplication) getApplication()).getRequestQueue();
        requestQueue.add(request);
    }

}
