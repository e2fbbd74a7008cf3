/*
 * Host screen that shows one fragment in frame_main, chosen by the TYPE string extra. The accepted
 * values are DONOR, HOSPITAL, UPLOAD_FILE_HOS (which also uses the USER_ID extra) and Emergincy.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;

import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.EditDonorFragment;
import com.galletor.galletor.donor.EmergencyFragment;
import com.galletor.galletor.donor.HospitalAccountFragment;
import com.galletor.galletor.donor.UploadFileFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.FragmentTransaction;

public class receptacleMain extends AppCompatActivity
{

    a.b.d.a.l currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receptacle_main);

        CommonUtils.setRightToLeft(this);
        // TYPE must be present, and the comparisons below are exact and case-sensitive, so
        // Emergincy must match the caller's spelling exactly.
        String type = getIntent().getStringExtra("TYPE");

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();

        if(type.equals("DONOR")){
            currentFragment = new EditDonorFragment();
        }
        else if(type.equals("HOSPITAL")){
            currentFragment = new HospitalAccountFragment();
        }
        else if(type.equals("UPLOAD_FILE_HOS")){
            currentFragment = UploadFileFragment.newInstance(getIntent().getStringExtra("USER_ID"));
        }
        else if(type.equals("Emergincy")){
            currentFragment = new EmergencyFragment();
        }else {
            // An unknown type returns before commit, leaving frame_main with no fragment and the
            // begun transaction unused.
            return;
        }

        // replace removes any fragment already in frame_main before adding the chosen one.
        fragmentManager.replace(R.id.frame_main, currentFragment);
        fragmentManager.commit();
    }
}
