/*
 * Hosts the sign-up step. On first creation it places SignupFragment, tagged "SIGNUP", into the
 * intro_framelayout container with a fade transition.
 */
package com.elnovo.cashquiz.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.SignupFragment;

import com.elnovo.cashquiz.R;

public class VerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // After recreation the fragment manager restores the fragments it had.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment verify = new SignupFragment();
            // add is used because the container starts empty; the tag lets the fragment be looked
            // up by name later.
            fragmentTransaction.add(R.id.intro_framelayout, verify, "SIGNUP");
            fragmentTransaction.commit();
        }
    }
}
