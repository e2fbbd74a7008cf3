/*
 * Sign-in screen for either a donor or a hospital, chosen by the "[USER]" extra, which sets the
 * analytics screen name and the logo. validateInputs checks the phone and password lengths
 * locally. requestLogin and requestLoginFallback each send a POST to the same login endpoint, each
 * through its own request and listener classes that are given this activity. A broadcast receiver
 * object is also built with the activity when the activity is constructed.
 */
package com.galletor.galletor.Effectiveness;

import android.content.BroadcastReceiver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import b.c.a.c;

public class EffectivenessSign_in extends AppCompatActivity {
    EditText passwordInput;
    AutoCompleteTextView mobileInput;
    ImageView logoImage;
    Typeface fontTypeface;
    TextView createAccountText, forgotPasswordText;
    Tracker tracker;

    String userType;
    String extraValue1, extraValue2, extraValue3;
    String accountType, responseCode, userId;

    LoadingDialog loadingDialog;
    BroadcastReceiver receiver = new LoginCompleteReceiver(this);

    /**
     * A new Volley queue is created on each call. The retry policy sets a 5000 ms timeout, one
     * retry and a backoff multiplier of 1.0, so the retry gets a 10000 ms timeout (5000 + 5000 ×
     * 1.0) before SignInErrorListener is called.
     */
    public void requestLogin() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        Request<String> signInRequest = new SignInRequest(this, Request.Method.POST,
                "https://app.example/api/v1/user/login",
                new SignInResponseListener(this),
                new SignInErrorListener(this));
        signInRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0F));
        queue.add(signInRequest);
    }

    /**
     * Same endpoint and retry policy as requestLogin, but built with FallbackSignInRequest and a
     * separate pair of listeners.
     */
    public void requestLoginFallback() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        Request<String> signInRequest = new FallbackSignInRequest(this, Request.Method.POST,
                "https://app.example/api/v1/user/login",
                new SignInSuccessListener(this),
                new FallbackSignInErrorListener(this));
        signInRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0F));
        queue.add(signInRequest);
    }

    /**
     * Both fields are always checked, so both errors can show at once, and a passing field has its
     * error cleared with null. Example: mobile "12345678" has 8 characters and fails the
     * 9-character minimum, while password "abcde" meets the 5-character minimum, so the result is
     * false.
     */
    public boolean validateInputs() {
        boolean result = true;

        // check if the inputs are valid locally
        if (mobileInput.getText().toString().length() < 9) {
            this.mobileInput.setError(this.getString(R.string.number_less_than_9));
            result = false;
        } else {
            this.mobileInput.setError(null);
        }
        if (passwordInput.getText().toString().length() < 5) {
            this.passwordInput.setError(this.getString(R.string.error_too_short_password));
            result = false;
        } else {
            this.passwordInput.setError(null);
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectivenes_sign_in);
        CommonUtils.setRightToLeft(this);
        c.a(this);
        // userType must be present, because equals is called on it directly. Values other than
        // DONOR or HOSPITAL skip both the screen-view hit and the logo change.
        this.userType = getIntent().getStringExtra("[USER]");
        this.tracker = ((AnalyticsApplication) getApplication()).getGlobalTracker();

        if (this.userType.equals("DONOR")) {
            this.tracker.setScreenName(getString(R.string.screen) + " " + getString(R.string.login_donor));
            this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (this.userType.equals("HOSPITAL")) {
            this.tracker.setScreenName(getString(R.string.screen) + " " + getString(R.string.login_hospital2));
            this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // The font asset is loaded once here and applied to both TextInputLayouts at the end of
        // onCreate.
        fontTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/GE_SS_Text_Light_Regular.otf");
        this.mobileInput = this.<AutoCompleteTextView>findViewById(R.id.mobile);
        this.mobileInput.requestFocus();
        this.passwordInput = this.<EditText>findViewById(R.id.password);
        this.logoImage = this.<ImageView>findViewById(R.id.img_form_logo);
        this.createAccountText = this.<TextView>findViewById(R.id.txt_create_account);
        this.forgotPasswordText = this.<TextView>findViewById(R.id.txt_forgot_password);

        if (this.userType.equals("DONOR")) {
            this.logoImage.setImageResource(R.drawable.ic_giver_logo);
        } else if (this.userType.equals("HOSPITAL")) {
            this.logoImage.setImageResource(R.drawable.logo_hospital);
        }

        this.createAccountText.setOnClickListener(new OpenPolicyListener(this));
        this.forgotPasswordText.setOnClickListener(new ResetPasswordListener(this));
        Button mSignInButton = this.<Button>findViewById(R.id.mobile_sign_in_button);
        mSignInButton.setOnClickListener(new SignInClickListener(this));

        TextInputLayout tl = findViewById(R.id.text_input1);
        TextInputLayout t2 = findViewById(R.id.text_input2);
        tl.setTypeface(this.fontTypeface);
        t2.setTypeface(this.fontTypeface);
    }
}
