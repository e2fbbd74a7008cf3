/*
 * Hosts a QuestionFragment in frame_main2, passing it the donor value and the hospital name and
 * mobile taken from the [SET], [SET2] and [SET3] extras. btn_cancel, bound from the layout, closes
 * the screen.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;
import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.QuestionFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.FragmentTransaction;

public class Effec_Questionnaire extends AppCompatActivity {
    public void btn_cancel(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effec__questionnaire);

        String donor = getIntent().getStringExtra("[SET]");
        String hospital_name = getIntent().getStringExtra("[SET2]");
        String hospital_mobile = getIntent().getStringExtra("[SET3]");
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.setCustomAnimations(R.anim.slideanimright, R.anim.toleft, R.anim.slide_animleft, R.anim.toright);
        // All three extras must be present, because calling toString on a missing one throws. The
        // remaining arguments are passed as empty strings.
        QuestionFragment qs = QuestionFragment.newInstance("", donor.toString(), hospital_name.toString(), hospital_mobile.toString(), "", "", "");
        fragmentManager.replace(R.id.frame_main2, qs);
        fragmentManager.commit();

    }

}
