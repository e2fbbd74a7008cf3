/*
 * Collects an emergency blood request and broadcasts it. validateForm flags each empty or
 * too-short field. sendEmergency posts the six form values as a data message to a Firebase Cloud
 * Messaging topic, clears the form, and shows a progress bar driven by a five-second
 * ProgressCountdownTimer; on failure it puts the values back. searchDonors maps the chosen city
 * name to its numeric id and asks the server for donors of that city and blood type. onCreate sets
 * currentFragment and the tracker, onCreateView binds the fields and their click listeners, and
 * onDetach cancels any running timer.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.analytics.Tracker;

public class EmergencyFragment extends a.b.d.a.l {

    private Tracker tracker;
    private EmergencyListener listener;

    String datePattern = "yyyy-MM-dd";
    Calendar now = Calendar.getInstance();
    Calendar dateCalendar = Calendar.getInstance();
    EmergencyFragment currentFragment;

    EditText nameEdit, bloodTypeEdit, cityEdit, addressEdit, mobileEdit, noteEdit;
    Button sendButton;
    ProgressBar progressBar;
    /**
     * Starting value given to the progress bar when a send begins.
     */
    int progressCount = 0;

    /**
     * Null until the first send; each send replaces it with a new timer, which is why onDetach()
     * checks for null before cancelling.
     */
    CountDownTimer resendTimer;

    /**
     * Stays 0 until searchDonors matches a known city name, so a first search with an unknown name
     * sends city=0.
     */
    int cityId;

    /**
     * Clears the host listener set in onAttach(Context), so it is null again until the next attach, and
     * stops a running send timer so it does not outlive the screen.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        b.c.a.c.a(this.b());

        View emergencyView =  inflater.inflate(R.layout.fragment_emergencie, container, false);

        f(true);
        // The title is blanked only when the host is EffectivenessMain; other hosts keep their
        // current title.
        if (b() instanceof EffectivenessMain) {
            CommonUtils.setActionBarTitle(b(), "");
        }

        nameEdit = (EditText) emergencyView.findViewById(R.id.edt_namez);
        mobileEdit = (EditText) emergencyView.findViewById(R.id.edt_mobilez);
        bloodTypeEdit = (EditText) emergencyView.findViewById(R.id.edt_blood_typez);
        cityEdit = (EditText) emergencyView.findViewById(R.id.edt_cityz);
        addressEdit = (EditText) emergencyView.findViewById(R.id.edt_addressz);
        sendButton = (Button)  emergencyView.findViewById(R.id.btn_sends);
        progressBar = (ProgressBar) emergencyView.findViewById(R.id.progressBarz);
        noteEdit = (EditText) emergencyView.findViewById(R.id.edt_note);

        bloodTypeEdit.setOnClickListener(new BloodTypeClickListener(this));
        cityEdit.setOnClickListener(new CityClickListener(this));
        sendButton.setOnClickListener(new SubmitClickListener(this));

        b.c.a.c.a(emergencyView);

        return emergencyView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmergencyListener) {
            listener = (EmergencyListener) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the back item is added, and onOptionsItemSelected handles it.
        inflater.inflate(R.menu.menu_back, menu);
    }

    /**
     * A mobile shorter than 9 characters, or an empty name, blood type, city or address, sets that
     * field's error and returns false.
     */
    public boolean validateForm() {
        // Every check runs even after one fails, so all errors show at once. A mobile of
        // "12345678" (8 characters) fails, while "123456789" passes.
        boolean valid = true;

        if (mobileEdit.getText().toString().length() < 9) {
            mobileEdit.setError(a(R.string.number_less_than_9));
            valid = false;
        } else {
            mobileEdit.setError(null);
        }

        if (nameEdit.getText().toString().equals("")) {
            nameEdit.setError(a(R.string.nameEmpty));
            valid = false;
        }

        if (bloodTypeEdit.getText().toString().equals("")) {
            bloodTypeEdit.setError(a(R.string.booldEmpty));
            valid = false;
        }

        if (cityEdit.getText().toString().equals("")) {
            cityEdit.setError(a(R.string.cityEmpty));
            valid = false;
        }

        if (addressEdit.getText().toString().equals("")) {
            addressEdit.setError(a(R.string.addressEmpty));
            valid = false;
        }

        return valid;
    }

    public void sendEmergency() {

        RequestQueue queue = Volley.newRequestQueue(i());

        // The six values sit in the data object under fixed keys: mobile as title, city as body,
        // blood type as tag, name as link, address as icon and note as color. The error listener
        // reads the same keys back, so the two must change together.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("to", "/topics/Emergencie");

            JSONObject notification = new JSONObject();
            notification.put("title", mobileEdit.getText().toString());
            notification.put("body", cityEdit.getText().toString());
            notification.put("tag", bloodTypeEdit.getText().toString());
            notification.put("link", nameEdit.getText().toString());
            notification.put("icon", addressEdit.getText().toString());
            notification.put("color", noteEdit.getText().toString());

            jsonBody.put("data", notification);

            PushNotificationRequest request = new PushNotificationRequest(EmergencyFragment.this, Request.Method.POST, "https://fcm.googleapis.com/fcm/send", jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Success only logs: the form stays empty and the timer keeps running.
                    Log.d("MUR", "onResponse: ");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("MUR", "onError: " + error.networkResponse);
                    if (i() == null) {
                        return; // the form was left meanwhile; onDetach() stopped its timer
                    }
                    // The send failed: the timer stops, the form gets its values back and the send
                    // button returns, so the user is told and can send again.
                    resendTimer.cancel();
                    // The notification object still holds the text read before the form was
                    // cleared, so it is the source for the refill.
                    nameEdit.setText(notification.optString("link"));
                    mobileEdit.setText(notification.optString("title"));
                    bloodTypeEdit.setText(notification.optString("tag"));
                    cityEdit.setText(notification.optString("body"));
                    addressEdit.setText(notification.optString("icon"));
                    noteEdit.setText(notification.optString("color"));
                    progressBar.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                    Toast.makeText(i(), R.string.problem_conn, Toast.LENGTH_LONG).show();
                }
            });

            // The request is queued and runs asynchronously. The lines below run before any reply;
            // a failed send undoes them.
            queue.add(request);

            // The form is emptied while the send runs, so the same input is not sent twice.
            nameEdit.setText("");
            mobileEdit.setText("");
            bloodTypeEdit.setText("");
            cityEdit.setText("");
            addressEdit.setText("");
            noteEdit.setText("");

            // The progress bar takes the send button's place, so the gone button cannot be pressed
            // again while the send runs.
            progressBar.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            progressBar.setProgress(progressCount);

            // A 5000 ms countdown ticking every 1000 ms; it is cancelled on a failed send or in
            // onDetach().
            resendTimer = new ProgressCountdownTimer(this, 5000, 1000);
            resendTimer.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Back pops the fragment back stack; other items return false and are left to other
        // handlers.
        if (id == com.galletor.galletor.R.id.back) {
            b().getSupportFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    public void searchDonors() {

        // City names map to ids 1 to 22 in the order of this chain, so the fifth name gives 5.
        // Each match is exact.
        String city = cityEdit.getText().toString();

        // map the selected city name to its server id; an unknown name keeps the previous id
        if (city.toString().equals("عدن")) {
            cityId = 1;
        } else if (city.toString().equals("حضرموت")) {
            cityId = 2;
        } else if (city.toString().equals("لحج")) {
            cityId = 3;
        } else if (city.toString().equals("أبين")) {
            cityId = 4;
        } else if (city.toString().equals("صنعاء")) {
            cityId = 5;
        } else if (city.toString().equals("شبوة")) {
            cityId = 6;
        } else if (city.toString().equals("البيضاء")) {
            cityId = 7;
        } else if (city.toString().equals("تعز")) {
            cityId = 8;
        } else if (city.toString().equals("إب")) {
            cityId = 9;
        } else if (city.toString().equals("ذمار")) {
            cityId = 10;
        } else if (city.toString().equals("المهرة")) {
            cityId = 11;
        } else if (city.toString().equals("الضالع")) {
            cityId = 12;
        } else if (city.toString().equals("حجة")) {
            cityId = 13;
        } else if (city.toString().equals("عمران")) {
            cityId = 14;
        } else if (city.toString().equals("المحويت")) {
            cityId = 15;
        } else if (city.toString().equals("مأرب")) {
            cityId = 16;
        } else if (city.toString().equals("الجوف")) {
            cityId = 17;
        } else if (city.toString().equals("الحديدة")) {
            cityId = 18;
        } else if (city.toString().equals("سقطرى")) {
            cityId = 19;
        } else if (city.toString().equals("ريمة")) {
            cityId = 20;
        } else if (city.toString().equals("الأمانة")) {
            cityId = 21;
        } else if (city.toString().equals("صعدة")) {
            cityId = 22;
        }

        // The blood type is URL-encoded so that a sign such as + reaches the server as itself
        // rather than as a space.
        final String url = "https://bloodbank.example/api/v1/donor/bloodtype?city=" + cityId + "&blood_type=" + Uri.encode(bloodTypeEdit.getText().toString());

        AuthorizedJsonRequest request = new AuthorizedJsonRequest(this, Request.Method.GET, url, null, new AreaCheckResponseListener(this), new IgnoreErrorListener(this));

        // The first attempt gets 5000 ms, with one retry and a multiplier of 1.0. Volley adds
        // timeout times multiplier on each retry, so the retry waits up to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));

        // currentFragment is this fragment, assigned in onCreate(Bundle); before that it is null.
        Volley.newRequestQueue(currentFragment.b()).add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        g();

        currentFragment = this;
        AnalyticsApplication application = (AnalyticsApplication) EmergencyFragment.this.b().getApplication();
        tracker = application.getGlobalTracker();
        boolean cameFromEffectivenessScreen = b() instanceof EffectivenessMain;
    }

    /**
     * Hosts may implement this; onAttach(Context) keeps the host as listener only in that case.
     */
    public interface EmergencyListener {

    }
}
