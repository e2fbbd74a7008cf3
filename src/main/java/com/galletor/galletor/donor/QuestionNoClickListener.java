/*
 * Handles the "no" answer by matching the question text currently shown, not the stored type. It
 * replaces the fragment in R.id.frame_main2 with a new QuestionFragment that records that answer
 * as "0": the phone question sets currentNumber, type 1 sets donationIntention and type 2 sets
 * donatedTo. Every other field passes through unchanged, and the transactions are not added to the
 * back stack.
 */
package com.galletor.galletor.donor;

import android.view.View;
import android.widget.TextView;

import com.galletor.galletor.R;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

class QuestionNoClickListener implements View.OnClickListener {

   final QuestionFragment fragment;
   final TextView questionView;

   QuestionNoClickListener(QuestionFragment fragment, TextView questionView) {
      this.fragment = fragment;
      this.questionView = questionView;
   }

   @Override
   public void onClick(View view) {

      FragmentTransaction fragmentTransaction;
      QuestionFragment fragment1;

      // Each case string must equal the text QuestionFragment sets for that screen. Text that
      // matches no case, such as the empty type-3 text, does nothing.
      switch (questionView.getText().toString()) {
         case "هل هو جاد بالتبرع":
            // nextQuestionType starts at 1 in each instance, so the next screen is type "2"; a
            // second click on this same screen would raise it to 3.
            fragment.nextQuestionType++;
            fragmentTransaction = ((FragmentActivity) this.fragment.i()).getSupportFragmentManager().beginTransaction();
            fragment1 = QuestionFragment.newInstance(String.valueOf(fragment.nextQuestionType), fragment.mobile, fragment.donorName, fragment.city, fragment.donatedTo, "0", fragment.currentNumber);
            fragmentTransaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft, R.anim.slide_animleft, R.anim.toright);
            fragmentTransaction.replace(R.id.frame_main2, fragment1);
            fragmentTransaction.commit();
            break;
         case "هل تم التبرع لك بالدم":
            // 1 + 2 gives type "3", the final screen, which scores the points.
            fragment.nextQuestionType+=2;
            fragmentTransaction = ((FragmentActivity) this.fragment.i()).getSupportFragmentManager().beginTransaction();
            fragment1 = QuestionFragment.newInstance(String.valueOf(fragment.nextQuestionType), fragment.mobile, fragment.donorName, fragment.city, "0", fragment.donationIntention, fragment.currentNumber);

             fragmentTransaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft,R.anim.slide_animleft, R.anim.toright);
            fragmentTransaction.replace(R.id.frame_main2, fragment1);
            fragmentTransaction.commit();
            break;
         case "":
            break;
         case "هل رقم الهاتف متاح للاتصال":
            fragmentTransaction = ((FragmentActivity) this.fragment.i()).getSupportFragmentManager().beginTransaction();
            fragment1 = QuestionFragment.newInstance(String.valueOf(fragment.nextQuestionType), fragment.mobile, fragment.donorName, fragment.city, fragment.donatedTo, fragment.donationIntention, "0");
            fragmentTransaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft, R.anim.slide_animleft, R.anim.toright);
            fragmentTransaction.replace(R.id.frame_main2, fragment1);
            fragmentTransaction.commit();
            break;
      }
   }
}
