/*
 * Drawer toggle for EffectivenessMain that, on every drawer state change, rereads which account is
 * stored locally. It then shows or hides the drawer's logout, emergency and account rows to match.
 * It writes directly into the layout and text fields of the EffectivenessMain passed in, so those
 * views must be set before the drawer first moves.
 */
package com.galletor.galletor.Effectiveness;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import android.support.v7.app.ActionBarDrawerToggle;

class NavDrawerToggle extends ActionBarDrawerToggle 
{
    final EffectivenessMain main;

    NavDrawerToggle(EffectivenessMain _main, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

          main = _main;
      }
    
    @Override
    public void onDrawerStateChanged(int newState) 
    {
        super.onDrawerStateChanged(newState);
        
        // A new helper is created and queried on each state change, which includes the idle,
        // dragging and settling transitions of a single swipe.
        GalletorDbHelper dbManager = new GalletorDbHelper(main.getApplicationContext());
        if (dbManager.isDonorAccountEmpty() && dbManager.isHospitalAccountEmpty())
        {
            main.logoutLayout    .setVisibility(View.GONE);
            main.emergencyLayout .setVisibility(View.GONE);
        }
        else 
        {
            // When both tables hold an account, this donor branch wins and the hospital layout is
            // hidden.
            if (!dbManager.isDonorAccountEmpty())
            {
                main.logoutLayout    .setVisibility(View.VISIBLE);
                main.emergencyLayout .setVisibility(View.VISIBLE);  
                main.hospitalAccountLayout.setVisibility(View.GONE);
                
                main.donorText.setText(main.getString(R.string.my_account));
            }
            else if (!dbManager.isHospitalAccountEmpty())
            {
                main.logoutLayout    .setVisibility(View.VISIBLE);      
                // Each branch only hides the other account's layout; neither sets
                // donorAccountLayout or hospitalAccountLayout back to VISIBLE.
                main.donorAccountLayout.setVisibility(View.GONE);
                main.emergencyLayout .setVisibility(View.GONE);
                
                main.hospitalText.setText(main.getString(R.string.hospital_account));
            }
        }
    }

}
