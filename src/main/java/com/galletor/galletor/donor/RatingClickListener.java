package com.galletor.galletor.donor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galletor.galletor.Effectiveness.Effec_Questionnaire;
import com.galletor.galletor.R;

class RatingClickListener implements View.OnClickListener {
    final ProfileFragment host;
    final EditText input;
    final RatingBar ratingBar;

    RatingClickListener(ProfileFragment fragment, EditText inpt, RatingBar ratingBr) {
        host = fragment;
        input = inpt;
        ratingBar = ratingBr;
    }

    @Override
    public void onClick(View v) {
        input.setText("");
        String rating = String.valueOf(ratingBar.getRating());
        // Centres the rating on 3: 4.5 stars gives 1.5, 3 gives 0.0, 1 gives -2.0.
        Double vote = Double.valueOf(rating) - 3;
        // Shows the vote and the raw rating on two lines.
        Toast.makeText(host.i(), String.valueOf(vote).toString() + "\n" + rating.toString(), Toast.LENGTH_LONG).show();
        Intent mainIntent = new Intent(host.i(), Effec_Questionnaire.class);
        // the rated donor's id (the message's id), name and the city name the profile shows
        mainIntent.putExtra("[SET]", host.idd);
        mainIntent.putExtra("[SET2]", host.name);
        mainIntent.putExtra("[SET3]", ((TextView) v.getRootView().findViewById(R.id._citys)).getText().toString());

        host.b().startActivity(mainIntent);
    }
}
