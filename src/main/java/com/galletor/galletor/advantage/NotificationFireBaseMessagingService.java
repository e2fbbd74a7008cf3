package com.galletor.galletor.advantage;

import android.support.v4.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galletor.galletor.StatefulApplication;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.ViewEmergency;
import com.galletor.galletor.Effectiveness.receptacleMain;
import com.galletor.galletor.R;
import com.galletor.galletor.model.EmergencyContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * Routes each incoming message by comparing getFrom() to topic paths. The checks are separate ifs, not
 * else-ifs, so each message is tested against every topic.
 */
public class NotificationFireBaseMessagingService extends FirebaseMessagingService {


    /**
     * This is a field, not a local. Each USER message starts it at "", so a city that matches no
     * entry names none.
     */
    String governorate="";
    Boolean allowNotifications;
     /**
      * Reassigned for every message before anything is posted.
      */
     int notificationId ;



    /**
     * Channels exist only from API 26 (O). Older versions skip this and the builders' channel id
     * is ignored.
     */
    void createChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "CHANNEL_ID_MSGs";
            // The id must equal the "CHANNEL_ID_MSGs" string passed to every builder, or
            // notifications on API 26+ have no channel to post to.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    "channel_public", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("notifications about messages");


            // Creating a channel that already exists is allowed, so calling this before every
            // notify is harmless.
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }


    /**
     * Fetches one post and hands the response to PostResponseListener, which stores the article
     * and posts the notification. Errors go to PostErrorListener, which does nothing. postId is
     * appended to the query as is.
     */
    public void loadPostContent(Context context,String postId) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String postUrl="https://posts.example/api/v1/postcontent?id="+postId;

        Request<String> stringRequest = new PostRequest(this,Request.Method.GET,postUrl
                ,new PostResponseListener(this)
                ,new PostErrorListener(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        queue.add(stringRequest);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // A preference that was never written counts as true, so notifications start out on.
        SharedPreferences sharedPref= getSharedPreferences("allow_notification",0);

        GalletorDbHelper galletorDbHelper=new GalletorDbHelper(getApplicationContext());

        Random rand = new Random();
        // nextInt(8999) yields 0..8998, so ids run from 1000 to 9998. Different ids let
        // notifications stack, and a repeated id replaces the earlier one.
        notificationId = rand.nextInt(8999)+1000;
        allowNotifications = sharedPref.getBoolean("allow_notification"
                , true);


        if (allowNotifications) {
            if (remoteMessage.getFrom().equals("/topics/" +
                    getString(R.string.firebase_notification_topic_new))) {
                Log.e("remoteMessage.get(id)", remoteMessage.getData().get("id"));
                // Only ids not yet stored are fetched, so a repeated announcement for a saved
                // article neither duplicates the row nor notifies again.
                if (!galletorDbHelper.articleExists(remoteMessage.getData().get("id"))) {
                    String newArticleId=remoteMessage.getData().get("id");
                    loadPostContent(getApplicationContext(), remoteMessage.getData().get("id"));
                }
            }

            if(remoteMessage.getFrom().equals("/topics/Emergencie")){
                // body, title, tag and color must all be present. A missing key is null, and the
                // toString() calls below throw before the try block.
                Map<String, String> data = remoteMessage.getData();

                //icon color tag  title link image body
                String body= data.get("body");
                String title= data.get("title");
                String icon= data.get("tag");
                String link= data.get("link");
                String image= data.get("icon");
                String color= data.get("color");
                String bloodGroup="";
                // An empty color becomes the prefix plus the tag, e.g. tag "A+" gives the prefix
                // followed by "A+".
                if(color.toString().equals("")){
                    color="محتاج الى دم :"+ icon.toString();

                }
                // map the donor's governorate code to its name
                String myBloodTypeNow= String.valueOf(galletorDbHelper.getDonorAccount().getCity());

                // Codes "1" to "22" use the same order as the USER switch below, so keep the two
                // in step. Any other code leaves bloodGroup empty, and then only a message with an
                // empty body passes the filter.
                if (myBloodTypeNow.toString().equals("1")){
                    bloodGroup="عدن";
                }else if(myBloodTypeNow.toString().equals("2")){
                    bloodGroup="حضرموت";

                }else if(myBloodTypeNow.toString().equals("3")){
                    bloodGroup="لحج";

                }else if(myBloodTypeNow.toString().equals("4")){
                    bloodGroup="أبين";

                }else if(myBloodTypeNow.toString().equals("5")){
                    bloodGroup="صنعاء";

                }else if(myBloodTypeNow.toString().equals("6")){
                    bloodGroup="شبوة";
                }else if(myBloodTypeNow.toString().equals("7")){
                    bloodGroup="البيضاء";

                }else if(myBloodTypeNow.toString().equals("8")){
                    bloodGroup="تعز";

                }else if(myBloodTypeNow.toString().equals("9")){
                    bloodGroup="إب";

                }else if(myBloodTypeNow.toString().equals("10")){
                    bloodGroup="ذمار";

                }else if(myBloodTypeNow.toString().equals("11")){
                    bloodGroup="المهرة";

                }else if(myBloodTypeNow.toString().equals("12")){
                    bloodGroup="الضالع";

                }else if(myBloodTypeNow.toString().equals("13")){
                    bloodGroup="حجة";

                }else if(myBloodTypeNow.toString().equals("14")){
                    bloodGroup="عمران";

                }
                else if(myBloodTypeNow.toString().equals("15")){
                    bloodGroup="المحويت";

                }
                else if(myBloodTypeNow.toString().equals("16")){
                    bloodGroup="مأرب";

                }
                else if(myBloodTypeNow.toString().equals("17")){
                    bloodGroup="الجوف";

                }
                else if(myBloodTypeNow.toString().equals("18")){
                    bloodGroup="الحديدة";

                }
                else if(myBloodTypeNow.toString().equals("19")){
                    bloodGroup="سقطرى";

                }
                else if(myBloodTypeNow.toString().equals("20")){
                    bloodGroup="ريمة";

                }
                else if(myBloodTypeNow.toString().equals("21")){
                    bloodGroup="الأمانة";

                }
                else if(myBloodTypeNow.toString().equals("22")){
                    bloodGroup="صعدة";

                }

                // Three filters in order: skip messages titled with this donor's own name, require
                // body to equal the donor's governorate name, and require tag to equal the donor's
                // blood type.
                if(!title.toString().equals(galletorDbHelper.getDonorAccount().getName()))
                    if(bloodGroup.equals(body.toString()))  if(galletorDbHelper.getDonorAccount().getBloodType().toString().equals(icon.toString())){
                        try {


                            EmergencyContact emergencyContact=new EmergencyContact();
                            emergencyContact.setName(String.valueOf(link));
                            emergencyContact.setDonor(String.valueOf(icon));
                            emergencyContact.setPhone(String.valueOf(title));
                            emergencyContact.setCity(String.valueOf(bloodGroup));
                            emergencyContact.setDistrict(String.valueOf(image));
                            emergencyContact.setNote(String.valueOf(color));

                            try {
                                // Clearing first keeps only the latest emergency. A database
                                // failure is swallowed so the notification is still posted.
                                galletorDbHelper.clearEmergencyContacts();

                                galletorDbHelper.insertEmergencyContact(emergencyContact);
                            }
                            catch (Exception e){
                            }

                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                                    NotificationFireBaseMessagingService.this.getApplicationContext(),
                                    "CHANNEL_ID_MSGs"
                            );

                            mBuilder.setSmallIcon(R.mipmap.icone_drawingr_giver);
                            mBuilder.setContentTitle("وريد ");
                            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            mBuilder.setContentText("حاله طوارئ");
                            mBuilder.build();

                            mBuilder.setAutoCancel(true);
                            mBuilder.setPriority(1);

                            Intent resultIntent = new Intent(getApplicationContext(), ViewEmergency.class);
                            // Started from a service, so NEW_TASK is required. CLEAR_TASK leaves
                            // ViewEmergency as the only activity in its task.
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            // Request code 0 with FLAG_UPDATE_CURRENT means notifications
                            // targeting the same activity share one PendingIntent, and the latest
                            // one updates it.
                            PendingIntent resultPendingIntent = PendingIntent.getActivity
                                    (getApplicationContext(), 0,
                                            resultIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);

                            mBuilder.setContentIntent(resultPendingIntent);

                            NotificationManager notificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            getSystemService(Context.NOTIFICATION_SERVICE);
                            // The channel has to exist before notify on API 26+.
                            createChannel(notificationManager);
                            notificationManager.notify(notificationId,
                                    mBuilder.build());
                            // receptacleMain is opened directly only when isReady() is true.
                            // Otherwise the notification is the only signal.
                            if (StatefulApplication.isReady()) {
                                Intent mainIntent = new Intent(this, receptacleMain.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mainIntent.putExtra("TYPE", "Emergincy");
                                this.startActivity(mainIntent);
                            }
                        }
                        catch (Exception ex){

                        }

                    }





            }

            if (remoteMessage.getFrom().equals("/topics/USER")) {
                Map<String, String> data = remoteMessage.getData();

                String receivedUDI = data.get("id");
                String userName = data.get("name");
                String userCity = data.get("city");
                governorate = "";

                // remove(21) drops the 22nd entry and shifts the later ones down one place. An
                // entry originally at index 22 now sits at index 21 and maps to code "22".
                String[] stringArray = getResources().getStringArray(R.array.cities);
                ArrayList<String> localeList = new ArrayList<String>(Arrays.asList(stringArray));
                localeList.remove(21);
                // Stops at the first match. Position i gives code i+1, e.g. index 0 gives "1".
                for( int i =0;i < localeList.size();i++)
                {
                    if(userCity.toString().equals(localeList.get(i)))
                    {
                        String tt="" + (i+1);
                        String cityNumberr =  tt;
                        Log.d("ffz",governorate);
                        switch (cityNumberr.toString()) {
                            case "1":
                                governorate = "عدن";
                                break;
                            case "2":
                                governorate = "حضرموت";

                                break;
                            case "3":
                                governorate = "لحج";
                                break;
                            case "4":
                                governorate = "أبين";
                                break;
                            case "5":
                                governorate = "صنعاء";
                                break;
                            case "6":
                                governorate = "شبوة";
                                break;
                            case "7":
                                governorate = "البيضاء";
                                break;
                            case "8":
                                governorate = "تعز";
                                break;
                            case "9":
                                governorate = "إب";
                                break;
                            case "10":
                                governorate = "ذمار";
                                break;
                            case "11":
                                governorate = "المهرة";
                                break;
                            case "12":
                                governorate = "الضالع";
                                break;

                            case "13":
                                governorate = "حجة";
                                break;
                            case "14":
                                governorate = "عمران";
                                break;
                            case "15":
                                governorate = "المحويت";
                                break;
                            case "16":
                                governorate = "مأرب";
                                break;

                            case "17":
                                governorate = "الجوف";
                                break;
                            case "18":
                                governorate = "الحديدة";
                                break;
                            case "19":
                                governorate = "سقطرى";
                                break;
                            case "20":
                                governorate = "ريمة";
                                break;
                            case "21":
                                governorate = "الأمانة";
                                break;
                            case "22":
                                governorate = "صعدة";
                                break;

                        }
                        break;
                    }
                }


                // id and name must be present, or toString() throws. A matching id gets the
                // personal thanks, and any other id gets the public thanks naming userName and
                // governorate.
                if (receivedUDI.toString().equals(galletorDbHelper.getDonorAccount().getId())){


                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                            NotificationFireBaseMessagingService.this.getApplicationContext(),
                            "CHANNEL_ID_MSGs"
                    );

                    mBuilder.setSmallIcon(R.mipmap.icone_drawingr_giver);
                    mBuilder.setContentTitle("وريد ");
                    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    mBuilder.setContentText("شكراً لك وأمنياتنا لمريضك بالشفاء العاجل");
                    mBuilder.build();

                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(1);

                    Intent resultIntent = new Intent(getApplicationContext(), EffectivenessEntry.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent resultPendingIntent = PendingIntent.getActivity
                            (getApplicationContext(), 0,
                                    resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    mBuilder.setContentIntent(resultPendingIntent);

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    getSystemService(Context.NOTIFICATION_SERVICE);
                    createChannel(notificationManager);
                    notificationManager.notify(notificationId,
                            mBuilder.build());

                }
                else {
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                            NotificationFireBaseMessagingService.this.getApplicationContext(),
                            "CHANNEL_ID_MSGs"
                    );

                    mBuilder.setSmallIcon(R.mipmap.icone_drawingr_giver);
                    mBuilder.setContentTitle("وريد");
                    mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                    bigText.bigText(" أسرة وريد تشكر " + userName.toString() + " من محافظة " + governorate.toString() + " (لإنقاذ حياة) ");
                    mBuilder.setStyle(bigText);

                    mBuilder.setContentText(" أسرة وريد تشكر " + userName.toString() + " من محافظة " + governorate.toString() + " (لإنقاذ حياة) ");
                    mBuilder.build();

                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(1);

                    Intent resultIntent = new Intent(getApplicationContext(), EffectivenessEntry.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    PendingIntent resultPendingIntent = PendingIntent.getActivity
                            (getApplicationContext(), 0,
                                    resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    mBuilder.setContentIntent(resultPendingIntent);

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    getSystemService(Context.NOTIFICATION_SERVICE);
                    createChannel(notificationManager);

                    notificationManager.notify(notificationId,
                            mBuilder.build());


                }



            }
        }
        // This check is outside the allowNotifications block, so it tests the preference itself.
        if (allowNotifications && remoteMessage.getFrom().equals("/topics/Notes")) {
            Map<String, String> data = remoteMessage.getData();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date currentDate = new Date();
                // Expects yyyy-MM-dd. A parse failure or a missing date lands in the catch below,
                // which logs it, and then nothing is posted.
                Date userBDDate = sdf.parse(galletorDbHelper.getDonorAccount().getDonated());
                // Days since the last donation, subtracted from 180 with whole days truncated: 30
                // days ago gives "150", 200 days ago gives "-20". 1000*60*60*24 is 86,400,000 and
                // fits in an int.
                String daysBetween = Long.toString(180 - (int) ((currentDate.getTime() - userBDDate.getTime()) / (1000 * 60 * 60 * 24)));
                String messageBody = data.get("message");


                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                        NotificationFireBaseMessagingService.this.getApplicationContext(),
                        "CHANNEL_ID_MSGs"
                );

                mBuilder.setSmallIcon(R.mipmap.icone_drawingr_giver);
                mBuilder.setContentTitle("وريد ");
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(messageBody.toString());
                mBuilder.setStyle(bigText);
                mBuilder.setContentText(messageBody.toString());
                mBuilder.build();

                mBuilder.setAutoCancel(true);
                mBuilder.setPriority(1);

                Intent resultIntent = new Intent(getApplicationContext(), EffectivenessEntry.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                PendingIntent resultPendingIntent = PendingIntent.getActivity
                        (getApplicationContext(), 0,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(resultPendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                getSystemService(Context.NOTIFICATION_SERVICE);
                createChannel(notificationManager);
                notificationManager.notify(notificationId,
                        mBuilder.build());
                if (StatefulApplication.isReady()) {
                    Intent mainIntent = new Intent(this, receptacleMain.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.putExtra("TYPE", "Emergincy");
                    this.startActivity(mainIntent);
                }

            } catch (Exception e) {
                Log.e("notifications", "reminder not posted", e);
            }

        }else {
            Log.e("notifications","OFF");
        }

    }

    /**
     * Any exception from the superclass call is printed and swallowed, so it never reaches the
     * caller.
     */
    @Override
    public void onNewToken(String token) {
        try {
            super.onNewToken(token);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
