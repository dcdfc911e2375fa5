/*
 * Hosts ExperienceShopFragment in the fl container, adding it only when the activity is first
 * created.
 */
package com.zenlezo.experience.ui.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlezo.experience.R;

public class ExperienceShopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_shop);
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl,new ExperienceShopFragment());
        transaction.commit();
    }
}
