/*
 * Handles the server's answer to an activation request and decides what the Activation_code screen
 * does next. The body's "type" and "response" fields are copied into the activity's pendingUserId
 * and userToken, and the branch is chosen from them. A donor with response 1 has its "data" object
 * saved as the donor account, and the app restarts on EffectivenessMain. A hospital with response
 * 3 goes to receptacleMain to upload a file for the given user id. Other cases show a toast, and
 * the progress dialog is dismissed on both the normal path and the JSON-error path.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.widget.Toast;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.model.Donor;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class ActivationSuccessListener implements Response.Listener<String>
{
    final Activation_code activity;
    /**
     * User id the request was made for; only the hospital branch uses it, passing it on as
     * USER_ID.
     */
    final String userId;
    
    ActivationSuccessListener(Activation_code activity, String _userId) {
        this.activity = activity;
        userId = _userId;
    }
    
	@Override
	public void onResponse(String response) 
	{
	    try
	    {
    	    // A body that is not JSON, or that has no "data" object, jumps to the catch block, which
    	    // closes the dialog and shows the not-activated message.
    	    JSONObject json = new JSONObject(response);
    	    
    	    JSONObject jsonData  =  json.getJSONObject("data"); 
    	    
            // optString returns an empty string for a missing key, so the equals checks below
            // never see null, and a missing type or response falls to the final else.
            activity.pendingUserId   =  json.optString("type");
            activity.userToken = json.optString("response");
            
            // For example, {"type":"donor","response":"1","data":{...}} takes this branch, while
            // type donor with response 6 takes the last branch and shows the wrong-code message.
            if (activity.pendingUserId.equals("donor") && activity.userToken.equals("1"))
            {
                Donor donor = new Donor();
                donor.setId(jsonData.optString("id"));
                donor.setName(jsonData.optString("name"));
                donor.setMobile(jsonData.optString("mobile"));
                donor.setBirthDate(jsonData.optString("birth_date"));
                donor.setGender(jsonData.optString("gender"));
                donor.setAddress(jsonData.optString("district"));
                donor.setCity(jsonData.optString("city"));
                donor.setBloodType(jsonData.optString("blood_type")); 
                donor.setEmail(jsonData.optString("email"));
                donor.setPhone(jsonData.optString("phone"));
                donor.setToken(jsonData.optString("token"));
                donor.setShowInfo(jsonData.optString("show_info"));
                donor.setAvailabilityTime(jsonData.optString("availability_time"));
                donor.setBloodTypeDonate(jsonData.optString("blood_donating_cultured"));
                
                String donated = jsonData.optString("donated");
                // An empty or missing donated value is stored as "0".
                donor.setDonated(donated.length() == 0 ? "0" : donated);
                
                GalletorDbHelper db = new GalletorDbHelper(activity.getApplicationContext());
                db.clearDonorAccount();
                db.insertDonorAccount(donor);

                activity.finish();

 
                Intent newActivity = new Intent(activity.getApplicationContext(), EffectivenessMain.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so Back from
                // EffectivenessMain cannot return to the activation screen.
                newActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Uses the same [SET] key that ChooseCityListener sets to CHOOSE_CITY, but here
                // its value is empty.
                newActivity.putExtra("[SET]", "");
                activity.startActivity(newActivity);

                Toast.makeText(activity.getApplicationContext(), R.string.account_has_been_activated_successfully, Toast.LENGTH_SHORT).show();
            }
            else if (activity.pendingUserId.equals("hospital") && activity.userToken.equals("3")){
                // Unlike the donor branch, the activation screen is not finished here, so it stays
                // on the back stack under receptacleMain.
                Intent intent = new Intent(activity, receptacleMain.class);
                intent.putExtra("TYPE", "UPLOAD_FILE_HOS");
                intent.putExtra("USER_ID", userId);
                activity.startActivity(intent);
            }
            else 
            {
              // Response 6 selects the wrong-code message. Any other unmatched combination,
              // including donor with a response other than 1, shows the not-activated message.
              if (activity.userToken.equals("6"))
                      Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_activation_code), Toast.LENGTH_SHORT).show();
              else             
                  Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_hasnot_been_activated), Toast.LENGTH_SHORT).show();
            }
            
            // Reached after all three branches; the earlier activity.finish() in the donor branch
            // does not skip this dismissal.
            activity.progressDialog.dismiss();
	    }
	    catch (JSONException e) 
	    {
            e.printStackTrace();
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_hasnot_been_activated), Toast.LENGTH_SHORT).show();
	    }
	} 
}
