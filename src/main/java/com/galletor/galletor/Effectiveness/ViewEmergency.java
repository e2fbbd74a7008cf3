/*
 * Shows the emergency contact stored in the local database and lets the user call it, text it or
 * return to the entry screen. The three actions are public methods that take a View, the form used
 * for layout onClick handlers.
 */
package com.galletor.galletor.Effectiveness;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import android.support.v4.content.ContextCompat;

/**
 * Each handler and onCreate reads the contact through getEmergencyContact() on the helper created
 * in onCreate.
 */
public class ViewEmergency extends AppCompatActivity {

    GalletorDbHelper userStorage;
    TextView nameView, mobileView, bloodTypeView, cityView, addressView, notesView;

   /**
    * Below API 23 it places the call directly with ACTION_CALL, but only when CALL_PHONE is
    * granted, and it returns silently otherwise. From API 23 it uses ACTION_DIAL, which opens the
    * dialer with the number prefilled and needs no permission.
    */
   public void  Call(View v)
    {
        try {
            Intent callIntent = null;

            if (Build.VERSION.SDK_INT < 23) {
                callIntent = new Intent(Intent.ACTION_CALL);

                callIntent.setData(Uri.parse("tel:" + userStorage.getEmergencyContact().getPhone()));

                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (ContextCompat.checkSelfPermission(ViewEmergency.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

            } else {
                callIntent = new Intent(Intent.ACTION_DIAL);

                callIntent.setData(Uri.parse("tel:" + userStorage.getEmergencyContact().getPhone()));

                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
            // When no app handles the intent, the catch below only prints the trace.
            startActivity(callIntent);
        }
        catch (ActivityNotFoundException activityException){
            activityException.printStackTrace();
        }
    }
  /**
   * Starts EffectivenessEntry without finishing this activity, so this screen stays on the back
   * stack.
   */
  public   void close(View v)
    {
        Intent i= new Intent(ViewEmergency.this,EffectivenessEntry.class);
        startActivity(i);
    }
    /**
     * Opens an SMS composer addressed to the contact with ACTION_SENDTO and an "sms:" URI, on
     * every API level.
     */
    public void mess(View v )
    {
        try {
            Intent callIntent = null;

            if (Build.VERSION.SDK_INT < 23) {
                callIntent = new Intent(Intent.ACTION_SENDTO);

                callIntent.setData(Uri.parse("sms:" + userStorage.getEmergencyContact().getPhone()));


            } else {
                callIntent = new Intent(Intent.ACTION_SENDTO);

                callIntent.setData(Uri.parse("sms:" + userStorage.getEmergencyContact().getPhone()));

            }
            startActivity(callIntent);
        }
        catch (ActivityNotFoundException activityException){
            activityException.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_emergency);
        // The helper is created here, before any view is filled and before any handler can run.
        userStorage = new GalletorDbHelper(getApplicationContext());

        b.c.a.c.a(this);


        nameView = (TextView) findViewById(R.id._name);
        mobileView = (TextView) findViewById(R.id._mobile);
        bloodTypeView = (TextView) findViewById(R.id._blood_type);
        cityView = (TextView) findViewById(R.id._city);
        addressView = (TextView) findViewById(R.id._address);
        notesView = (TextView) findViewById(R.id.notess);


        nameView.setText(userStorage.getEmergencyContact().getName());
        mobileView.setText(userStorage.getEmergencyContact().getPhone());
        // The blood type view is filled from getDonor(), and the address view below is filled from
        // getDistrict().
        bloodTypeView.setText(userStorage.getEmergencyContact().getDonor());
        cityView.setText(userStorage.getEmergencyContact().getCity());
        addressView.setText(userStorage.getEmergencyContact().getDistrict());
        notesView.setText(userStorage.getEmergencyContact().getNote());
    }
}
