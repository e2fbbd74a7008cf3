/*
 * Screen that shows a count, taken from the "nn1" extra, followed by fixed Arabic label text. It
 * records that text as part of the analytics screen name. Both buttons close the screen. Only the
 * OK button also sends an "agree" event tagged with the same text.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Activity that displays the remaining count and its two dismiss buttons.
 */
public class EffectivenessdonerDate extends AppCompatActivity {

    TextView countText;
    Button okButton, cancelButton;


    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectivenes_donerdate);

        CommonUtils.setRightToLeft(this);
        b.c.a.c.a(this);

        countText = (TextView) findViewById(R.id.ount_donor);
        okButton = (Button) findViewById(R.id.btn_oke);
        cancelButton = (Button) findViewById(R.id.btn_cancel2);

        getIntent().getStringExtra("nn1");

        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras. getExtras() returns null otherwise, and the
        // next call throws.
        String n = bundle.getString("nn1");

        // The label words are hard-coded here rather than taken from string resources.
        countText.setText( n + " " + "يوم" + " " + "متبقي" + " ");



        tracker= ((AnalyticsApplication)getApplication()).getGlobalTracker();

        // The screen name includes the displayed text, so each distinct count is reported as its
        // own screen.
        tracker.setScreenName(getString(R.string.screen)+" "+countText.getText().toString());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the analytics event below is still sent.
                finish();


                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                // The event category also carries the displayed count text.
                eventBuilder.setCategory(getResources().getString(R.string.action)+" "+countText.getText().toString());
                eventBuilder.setAction(getResources().getString(R.string.agree));
                tracker.send(eventBuilder.build());

            }
        });


    }


}
