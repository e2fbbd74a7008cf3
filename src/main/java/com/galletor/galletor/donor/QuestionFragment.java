/*
 * Shows one yes/no question of a short donor follow-up and scores the answers. newInstance packs
 * the question type and three answer flags (donatedTo, donationIntention, currentNumber) into
 * arguments, onCreate unpacks them, and onCreateView picks the question text from the type and
 * wires both buttons. QuestionNoClickListener replaces this fragment with the next one and carries
 * the flags forward. Every created view resets the stored totals to "0", and only the type "3"
 * screen adds points and can show the notes box. sendMessage reports points, flags and notes, and
 * MessageResponseListener then triggers sendPushNotification.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

public class QuestionFragment extends a.b.d.a.l {

   Button yesButton;
   Button noButton;

   private String questionType;

   String donorId;
   /**
    * Starts at 1 in every new instance. QuestionNoClickListener raises it to pick the next
    * question type, by 1 after type 1 and by 2 after type 2, giving 2 and 3.
    */
   int nextQuestionType = 1;
   String mobile;
   String donorName;
   String city;
   String donatedTo;
   String currentNumber;
   /**
    * Running score for this screen, written back to the stored totals and sent as the points query
    * value by sendMessage. It stays 0 unless questionType is "3".
    */
   int points = 0;
   String donationIntention;
   String extraInfo;

   boolean isLoading = false;
   boolean isSubmitting = false;
   boolean isFinished = false;

   private QuestionFragment.QuestionFragmentCallback callback;

   EditText notes;

   public QuestionFragment() {
   }

   /**
    * The argument keys param1 to param7 must stay in step with onCreate, which reads them back
    * under the same names for the same fields.
    */
   public static QuestionFragment newInstance(String questionType, String mobile, String donorName, String city, String  donatedTo, String donationIntention, String currentNumber ) {
      QuestionFragment fragment = new QuestionFragment();
      final Bundle args = new Bundle();
      args.putString("param1", questionType);
      args.putString("param2", mobile);
      args.putString("param3", donorName);
      args.putString("param4", city);
      args.putString("param5", donatedTo);
      args.putString("param6", donationIntention);
      args.putString("param7", currentNumber);
      fragment.m(args);
      return fragment;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.callback = null;
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

      final View view = layoutInflater.inflate(R.layout.fragment_frag__que, viewGroup, false);
      final TextView questionView = (TextView) view.findViewById(R.id.txt_q);
      this.yesButton = (Button) view.findViewById(R.id.yes);
      this.noButton = (Button) view.findViewById(R.id.no);
      Button button = (Button) view.findViewById(R.id.btn_cancel2);

      notes = (EditText) view.findViewById(R.id.edit);

      GalletorDbHelper galletorDbHelper = new GalletorDbHelper(i());

      // reset the stored points before the questions start
      galletorDbHelper.clearQuestions();
      galletorDbHelper.insertQuestion("0");

      // Text kept when questionType matches no case below. QuestionNoClickListener recognizes each
      // question text exactly, so changing one here means changing it there too.
      questionView.setText("هل رقم الهاتف متاح للاتصال");

      // A null questionType, as when no arguments were set, makes this string switch throw
      // NullPointerException.
      switch (this.questionType) {
         case "1":
            questionView.setText(("هل هو جاد بالتبرع"));
            break;
         case "2":
            questionView.setText(("هل تم التبرع لك بالدم"));
            break;
         case "3":
            questionView.setText("");
            this.yesButton.setText(("شكراً لك"));
            this.noButton.setVisibility(View.GONE);

            // The notes box stays hidden otherwise, but sendMessage reads its text in every case.
            if (this.donatedTo.toString().equals("0")) {
               notes.setVisibility((View.VISIBLE));
            }

            // each "1" answer adds 10 points to the stored total
            switch (this.donatedTo.toString()) {
               case "0":

                  break;
               case "1":
                  // Worked example: with donatedTo "1", donationIntention "0" and currentNumber
                  // "1", the total goes from 0 to 10, stays there, then goes to 20, which is
                  // stored and becomes points. It starts from "0" because the reset above ran in
                  // this same call. Integer.valueOf throws NumberFormatException if the stored
                  // total is not an integer.
                  this.points = Integer.valueOf(galletorDbHelper.getQuestionTotals());

                  this.points = this.points + 10;
                  galletorDbHelper.clearQuestions();
                  galletorDbHelper.insertQuestion(String.valueOf(this.points));
                  break;
            }
            switch (this.donationIntention.toString()) {
               case "0":

                  break;
               case "1":
                  this.points = Integer.valueOf(galletorDbHelper.getQuestionTotals());

                  this.points = this.points + 10;
                  galletorDbHelper.clearQuestions();
                  galletorDbHelper.insertQuestion(String.valueOf(this.points));
                  break;
            }
            switch (this.currentNumber.toString()) {
               case "0":

                  break;
               case "1":
                  this.points = Integer.valueOf(galletorDbHelper.getQuestionTotals());

                  this.points = this.points + 10;
                  galletorDbHelper.clearQuestions();
                  galletorDbHelper.insertQuestion(String.valueOf(this.points));
                  break;
            }
            break;
      }
      this.yesButton.setOnClickListener(new ContactOptionClickListener(this,questionView));
      this.noButton.setOnClickListener(new QuestionNoClickListener(this,questionView));
      b.c.a.c.a(view);
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The callback is kept only when the host context implements QuestionFragmentCallback;
      // otherwise it stays null.
      if (context instanceof QuestionFragment.QuestionFragmentCallback) {
         this.callback = (QuestionFragment.QuestionFragmentCallback) context;
      }
   }

   public void sendMessage(){
      final RequestQueue requestQueue = Volley.newRequestQueue(this.i());
      // Integer.valueOf rejects a missing or non-numeric flag with NumberFormatException before
      // anything is queued. Uri.encode escapes the notes so that spaces and non-ASCII characters
      // survive in the query string.
      final String url = "https://wareedapp.com/api/v1/donors/message?id=" + this.donorId+"&points=" + this.points+ "&currect_number="+ Integer.valueOf(this.currentNumber)+"&donation_intention=" + Integer.valueOf(donationIntention)+"&donated_to=" + Integer.valueOf(donatedTo)+"&notes="+Uri.encode(notes.getText().toString());
      // method 0: GET
      final Request<String> messageRequest = new MessageRequest(this, Request.Method.GET,     url, new MessageResponseListener(this), new MessageErrorListener(this));
      // Sets a 5000 ms timeout with one retry. With a backoff multiplier of 1, Volley adds the
      // current timeout to itself, so the retry waits up to 10000 ms.
      messageRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
      requestQueue.add(messageRequest);
   }

   /**
    * sends an FCM message to the USER topic with the donor's id, name and city
    */
   public void sendPushNotification(){
      final RequestQueue requestQueue = Volley.newRequestQueue(i());
      final JSONObject jsonObject = new JSONObject();
      // Any exception while building or queuing is logged, and no push is sent.
      try {
         jsonObject.put("to", "/topics/USER");
         final JSONObject fcmData = new JSONObject();
         fcmData.put("id", new GalletorDbHelper(this.i()).getDonorAccount().getId());
         fcmData.put("name", this.donorName);
         fcmData.put("city", this.city);
         jsonObject.put("data", fcmData);
         // method 1: POST
         final FcmPushRequest fcmPushRequest = new FcmPushRequest(this, Request.Method.POST, "https://fcm.googleapis.com/fcm/send", jsonObject,
                 (Response.Listener<JSONObject>) response -> Log.d("MUR", "onResponse: "),
                 error -> Log.d("MUR", "onError: " + error.networkResponse));
         requestQueue.add(fcmPushRequest);
      } catch (Exception e) {
         Log.e("MUR", "sendPushNotification", e);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Each key mirrors newInstance, and getString returns null for a key that is absent.
      if (g() != null) {
         this.questionType = g().getString("param1");
         this.mobile = g().getString("param2");
         this.donorName = g().getString("param3");
         this.city = g().getString("param4");
         this.donatedTo = g().getString("param5");
         this.donationIntention = g().getString("param6");
         this.currentNumber = g().getString("param7");
      }
   }

   public interface QuestionFragmentCallback {
   }
}
