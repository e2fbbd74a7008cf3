/*
 * Handles a tap on a yes option of a QuestionFragment. Each tap first copies the fragment's mobile
 * into extraInfo and donorId. The label's exact text then picks one of three questions, an empty
 * label sends the message instead, and any other text stops there. For a matched question, the
 * next QuestionFragment is built from the current one's fields with "1" in the answered slot, then
 * swapped into frame_main2 with a slide animation.
 */
package com.galletor.galletor.donor;

import android.view.View;
import android.widget.TextView;

import com.galletor.galletor.R;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

/**
 * Answers a QuestionFragment question with yes. The label text picks the question and opens the
 * next QuestionFragment with "1" in that question's slot.
 */
class ContactOptionClickListener implements View.OnClickListener {

    final QuestionFragment fragment;
    final TextView label;

    ContactOptionClickListener(QuestionFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // This runs before the label is read, so even a label that matches nothing leaves donorId
        // equal to the mobile text.
        fragment.extraInfo = fragment.mobile.toString();
        fragment.donorId = fragment.extraInfo;

        String text = label.getText().toString();

        FragmentTransaction transaction;
        QuestionFragment nextFragment;

        switch(text) {
            case "هل تم التبرع لك بالدم":
                // As with "no" (QuestionNoClickListener): the next question type goes up by 2
                // here, by 1 for the intention question, and stays for the phone question.
                fragment.isLoading = true;
                fragment.nextQuestionType += 2;
                transaction = ((FragmentActivity) fragment.i()).getSupportFragmentManager().beginTransaction();
                // For example, nextQuestionType 1 becomes 3 and the new fragment gets "3"; the "1"
                // goes in the fifth argument, the donatedTo slot.
                nextFragment = QuestionFragment.newInstance(String.valueOf(fragment.nextQuestionType), fragment.mobile, fragment.donorName, fragment.city, "1", fragment.donationIntention, fragment.currentNumber);
                break;
            case "هل هو جاد بالتبرع":
                fragment.nextQuestionType++;
                transaction = ((FragmentActivity) fragment.i()).getSupportFragmentManager().beginTransaction();
                // Here the "1" takes the sixth argument, the donationIntention slot.
                nextFragment = QuestionFragment.newInstance(String.valueOf(fragment.nextQuestionType), fragment.mobile, fragment.donorName, fragment.city, fragment.donatedTo, "1", fragment.currentNumber);
                break;
            case "هل رقم الهاتف متاح للاتصال":
                transaction = ((FragmentActivity) fragment.i()).getSupportFragmentManager().beginTransaction();
                // The type is not changed, so the next fragment gets the same number; the "1"
                // takes the last argument, the currentNumber slot.
                nextFragment = QuestionFragment.newInstance(String.valueOf(fragment.nextQuestionType), fragment.mobile, fragment.donorName, fragment.city, fragment.donatedTo, fragment.donationIntention, "1");
                break;
            case "" :
                // An empty label sends instead of moving on, and returns before any transaction is
                // begun.
                fragment.sendMessage();
                return;
            default:
                return;
        }

        // The animations must be set before replace(), because they apply only to operations added
        // after them.
        transaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft, R.anim.slide_animleft, R.anim.toright); // animation transition
        transaction.replace(R.id.frame_main2, nextFragment);
        // The replacement is not added to the back stack.
        transaction.commit();
    }
}
