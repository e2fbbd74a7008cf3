/*
 * Shows the registration terms for a donor or hospital account, choosing the title and body from
 * the "TYPE" intent extra, and reports a screen view named after the title shown. The agree and
 * disagree buttons each pass this activity to their own listener class.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import b.c.a.c;

public class EffectivenessPolicy extends AppCompatActivity {
    Button agreeButton, disagreeButton;
    TextView titleText, contentText;
    String policyType;
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectiveness_policy);
        CommonUtils.setRightToLeft(this);
        c.a(this);
        agreeButton = findViewById(R.id.btn_agree);
        disagreeButton = findViewById(R.id.btn_disagree);
        titleText = findViewById(R.id.policy_terms_title);
        contentText = findViewById(R.id.policy_terms_content);

        // TYPE must be present, because equals is called on it directly. Values other than DONOR
        // or HOSPITAL leave the layout's own text in place.
        policyType = getIntent().getStringExtra("TYPE");

        if (policyType.equals("DONOR")) {
            this.titleText.setText(getString(R.string.donor_policy_terms));
            this.contentText.setText(getString(R.string.donor_register_policy_terms));
        } else if (policyType.equals("HOSPITAL")) {
            this.titleText.setText(getString(R.string.hospital_policy_terms));
            this.contentText.setText(getString(R.string.hospital_register_policy_terms));
        }
        this.tracker = ((AnalyticsApplication) getApplication()).getGlobalTracker();
        // Runs after the title is set, so the screen name carries the chosen heading: the screen
        // label plus the donor or hospital terms title.
        this.tracker.setScreenName(getString(R.string.screen) + " " + this.titleText.getText().toString());
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        agreeButton.setOnClickListener(new PolicyAgreeListener(this));
        disagreeButton.setOnClickListener(new PolicyDisagreeListener(this));
    }

}
