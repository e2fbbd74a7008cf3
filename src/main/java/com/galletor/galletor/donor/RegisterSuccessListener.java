/*
 * Reads the hospital registration reply and acts on its "response" code. Depending on the code it
 * shows a dialog or toast, or starts the activation or file upload screen with the returned user
 * id. The loading dialog is closed once the body parses. A body that is not JSON, or that lacks
 * "data", ends in the register failed toast.
 */
package com.galletor.galletor.donor;

import android.content.Intent;
import android.widget.Toast;

import com.galletor.galletor.DonorListController;
import com.galletor.galletor.Effectiveness.Activation_code;
import com.galletor.galletor.Effectiveness.receptacleMain;
import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class RegisterSuccessListener implements Response.Listener<String> {
    final HospitalAccountFragment owner;
    RegisterSuccessListener(HospitalAccountFragment owner)
    { this.owner=owner; }
    @Override
    public void onResponse(String response){

        try {
        // Throws JSONException when the body is not a JSON object; the catch below handles that
        // case.
        JSONObject jsonObject = new JSONObject(response);
        owner.loadingDialog.dismiss();
        // "data" is read before any code is checked, so every reply needs it. Without it, the
        // caught JSONException shows the failure message.
        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            owner.responseCode = jsonObject.optString("response");
        // Code "9": the account is already registered and activated, shown in a message dialog.
        if(owner.responseCode.equals("9")){
            MessageDialog alert = new MessageDialog(owner.selfRef.b());
            alert.showMessage(owner.a(R.string.already_registered_and_activated));
        }else if (owner.responseCode.equals("2")) {
            // Code "2": the user id is saved through DonorListController and passed to
            // Activation_code under the key "[USER_ID]".
            owner.userId = jsonObject1.optString("user_id");
            DonorListController donorListController = new DonorListController(owner.b().getApplicationContext());
            donorListController.saveUserId(owner.userId);
            Intent intent = new Intent(owner.selfRef.b(), Activation_code.class);
            intent.putExtra("[USER_ID]", owner.userId);
            owner.a(intent);
        } else if(owner.responseCode.equals("3")){
            // Code "3": opens receptacleMain for a hospital file upload, with the id under
            // "USER_ID". This branch does not save the id.
            owner.userId = jsonObject1.optString("user_id");
            Intent intent = new Intent(owner.selfRef.b(), receptacleMain.class);
            intent.putExtra("TYPE", "UPLOAD_FILE_HOS");
            intent.putExtra("USER_ID", owner.userId);
            owner.a(intent);
        }else if(owner.responseCode.equals("4")){
            Toast.makeText(owner.selfRef.b(), owner.a(R.string.sign_in_failed), Toast.LENGTH_SHORT).show();
        }else if(owner.responseCode.equals("10")){
            Toast.makeText(owner.selfRef.b(), R.string.code_sent_failed_invalid_mobile, Toast.LENGTH_SHORT).show();
        }

    } catch (JSONException e) {
        e.printStackTrace();
        // Dismissed here as well, because parsing can fail before the earlier dismiss call.
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.selfRef.b(), owner.a(R.string.register_failed), Toast.LENGTH_SHORT).show();
    }
    }
}
