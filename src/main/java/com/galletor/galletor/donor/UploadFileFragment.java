/*
 * Shows a single upload button whose clicks go to an UploadButtonClickListener holding this
 * fragment. The user id travels through the arguments: newInstance stores it under "USER_ID", and
 * onCreate reads it back into userId. onAttach keeps the host context as the callback only if it
 * implements the empty UploadFileCallback interface.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galletor.galletor.R;

public class UploadFileFragment extends a.b.d.a.l {

   private UploadFileFragment.UploadFileCallback callback;
   Button uploadButton;
   String userId;

   public UploadFileFragment() {
   }

   public static UploadFileFragment newInstance(String userId) {
      UploadFileFragment fragment = new UploadFileFragment();
      final Bundle args = new Bundle();
      args.putString("USER_ID", userId);
      fragment.m(args);
      return fragment;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Cleared so that no reference to the context set in onAttach(Context) is kept.
      this.callback = null;
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

      final View view = layoutInflater.inflate(R.layout.frag_up_file, viewGroup, false);
      this.uploadButton = (Button) view.findViewById(R.id.btn_press);
      this.uploadButton.setOnClickListener(new UploadButtonClickListener(this));
      b.c.a.c.a(view);
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof com.galletor.galletor.donor.UploadFileFragment.UploadFileCallback) {
         this.callback = (com.galletor.galletor.donor.UploadFileFragment.UploadFileCallback) context;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When the fragment is built with the public constructor and no arguments, userId stays
      // null; getString also returns null when the key is absent.
      if (g() != null) {
         this.userId = g().getString("USER_ID");
      }
   }

   public interface UploadFileCallback {

   }
}
