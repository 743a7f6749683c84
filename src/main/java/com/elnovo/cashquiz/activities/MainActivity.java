/*
 * Hosts the main screen: a frame that swaps fragments, a bottom navigation bar, and a floating
 * button that opens the live history. onCreate first sends users with no stored user id back to
 * the intro. It then either asks for a missing name and address in a blocking dialog, or loads
 * HomeFragment. The dialog saves the details through ApiService.updateUserDetails; on a "success"
 * status it stores them in PrefHelper and calls showHome. The bar and floating button are hidden
 * when a non-home fragment is pushed onto the back stack, and showBottomNav restores them when
 * Back empties it. backPressedOnce gives a press-twice-to-exit rule with a two-second window.
 */
package com.elnovo.cashquiz.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiClient;
import app.api.ApiService;
import app.fragments.HistoryFragment;
import app.fragments.HomeFragment;
import app.fragments.LeaderboardFragment;
import app.fragments.LiveHistoryFragment;
import app.fragments.ProfileFragment;
import app.models.BaseResponse;
import app.toast.ToastHelper;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.NepKoderBottomNavigation;
import com.elnovo.cashquiz.utils.PrefHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    FloatingActionButton floatingButton;
    NepKoderBottomNavigation bottomNavigation;
    private PrefHelper preferences;
    private ApiService apiService;

    /**
     * Set for two seconds after a Back press that finds an empty back stack; a second Back inside
     * that window finishes the activity.
     */
    boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if(backPressedOnce){
            finish();
        } else {
            // popBackStack is asynchronous, so the count read before the call decides what to do.
            // A count of 1 means this pop empties the stack and returns to the base home fragment,
            // so the bar and floating button are shown again.
            int backCount = getSupportFragmentManager().getBackStackEntryCount();
            if(backCount > 0){
                getSupportFragmentManager().popBackStack();
                if(backCount == 1){
                    showBottomNav();
                }
            } else {
                // With nothing left to pop, the exit flag is armed. The Handler clears it after
                // 2000 ms, so a later single press only warns again.
                showBottomNav();
                backPressedOnce = true;
                ToastHelper.showInfo(this, "Press Again To Exit App");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ApiService is created before setupListeners and the user dialog, which both use it.
        apiService = ApiClient.getRetrofit(this).create(ApiService.class);
        preferences = PrefHelper.getInstance(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // let's setup our bottom navigation
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        // let's setup our floating action button
        floatingButton = findViewById(R.id.floatingActionButton);
        // Besides showing the bar, showBottomNav checks menu item 0, so the bar starts with its
        // first item selected.
        showBottomNav();
        setupListeners();
        // A stored id of 0 means nobody has signed up: the intro opens instead.
        if(preferences.getInt("userId", 0)==0){
            ToastHelper.showWarning(MainActivity.this, "No User Found");
            Intent intent = new Intent(MainActivity.this, IntroActivity.class);
            startActivity(intent);
            finish();
            // The return keeps the profile check below from running after finish() has been
            // called.
            return;
        }
        // A null or empty name or address means the profile is incomplete; the dialog below writes
        // both values. The home fragment is loaded only when both are present.
        if((preferences.getString("userName", null)==null || preferences.getString("userName", null).isEmpty())
                || (preferences.getString("userAddress", null)==null || preferences.getString("userAddress", null).isEmpty())){
            showUserInfoDialog();
        } else {
            showHome(preferences.getInt("userId", 0));
        }
    }

    /**
     * Checks for id 0 again because this is also reached from the dialog callback. It clears the
     * three prize strings that WinListActivity reads. It then replaces the frame with HomeFragment
     * without a back stack entry, so that fragment becomes the base that Back returns to.
     */
    private void showHome(int id){
        if(id == 0){
            ToastHelper.showError(this, "No user found.");
            Intent intent = new Intent(MainActivity.this, IntroActivity.class);
            startActivity(intent);
            finish();
        } else {
            preferences.putString("totalPrize", "");
            preferences.putString("prizeEarn", "");
            preferences.putString("totalWinner", "");
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            Fragment homeFragment = new HomeFragment();
            fragmentTransaction.replace(R.id.main_framelayout, homeFragment, "HOME");

            fragmentTransaction.commit();

        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is a successful save. All three fields
     * are required, and their text is read when the button is pressed, before the request is sent.
     */
    private void showUserInfoDialog(){
        InputMethodManager imm = (InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE);
        Dialog userInfo = new Dialog(MainActivity.this);
        userInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userInfo.setContentView(R.layout.user_info_dialog);
        userInfo.setCancelable(false);
        EditText first_name = userInfo.findViewById(R.id.firstname);
        EditText last_name = userInfo.findViewById(R.id.lastname);
        EditText user_address = userInfo.findViewById(R.id.useraddress);
        MaterialRippleLayout change_information = userInfo.findViewById(R.id.change_information);
        ProgressBar loading = userInfo.findViewById(R.id.sign_loading);
        Window window = userInfo.getWindow();
        // The transparent window background lets the layout's own shape show, and ADJUST_RESIZE
        // keeps the button above the keyboard. The dialog takes full width and its content's
        // height.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        change_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks guard the hide call: the input manager may be null, and
                // getCurrentFocus returns null when no view has focus.
                if (imm != null && MainActivity.this.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                String firstName = first_name.getText().toString();
                String lastName = last_name.getText().toString();
                String address = user_address.getText().toString();
                if(!firstName.isEmpty() && !lastName.isEmpty() && !address.isEmpty()){

                    // The spinner replaces the button so the request cannot be sent twice. Every
                    // failure path below swaps them back; success dismisses the dialog.
                    loading.setVisibility(View.VISIBLE);
                    change_information.setVisibility(View.GONE);
                    apiService.updateUserDetails(preferences.getInt("userId", 0), firstName, lastName, address)
                            .enqueue(new Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    if(response.isSuccessful()){
                                        BaseResponse baseResponse = response.body();
                                        if(baseResponse.getStatus().equals("success")){
                                            ToastHelper.showSuccess(MainActivity.this, baseResponse.getMessage());
                                            userInfo.dismiss();
                                            // The name is stored as first and last name joined by
                                            // one space, e.g. "A" and "B" become "A B". Storing
                                            // both keys lets onCreate skip this dialog on the next
                                            // launch.
                                            preferences.putString("userName", firstName+" "+lastName);
                                            preferences.putString("userAddress", address);
                                            // proceed to home
                                            showHome(preferences.getInt("userId", 0));

                                        } else {
                                            change_information.setVisibility(View.VISIBLE);
                                            loading.setVisibility(View.GONE);
                                            ToastHelper.showError(MainActivity.this, "Please Try Again");
                                        }
                                    } else {
                                        ToastHelper.showError(MainActivity.this, "Cannot Save Your Information");
                                        change_information.setVisibility(View.VISIBLE);
                                        loading.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    ToastHelper.showError(MainActivity.this, "Network Problem");
                                    change_information.setVisibility(View.VISIBLE);
                                    loading.setVisibility(View.GONE);
                                }
                            });
                }else {
                    ToastHelper.showWarning(MainActivity.this, "All Fields are required.");
                }
            }
        });
        userInfo.show();
    }

    /**
     * Home replaces the frame and adds a back stack entry but leaves the bar visible. Leaderboard,
     * History and Profile fall through to the shared code after the switch, which also hides the
     * bar and floating button, so those screens are left only with Back.
     */
    private void setupListeners() {
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                Fragment fragment = null;
                String fmTag = "";
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        fragment = new HomeFragment();
                        fmTag = "HOME";

                        fragmentTransaction.replace(R.id.main_framelayout, fragment, fmTag);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        return true;
                    case R.id.leaderboard:
                        fragment = new LeaderboardFragment();
                        fmTag = "LEADERBOARD";
                        break;
                    case R.id.history:
                        fragment = new HistoryFragment();
                        fmTag = "HISTORY";
                        break;
                    // Play and any unknown item return before the shared replace code, which would
                    // otherwise receive a null fragment; the current fragment stays in place.
                    case R.id.play:
                        showBottomNav();
                        return true;
                    case R.id.profile:
                        fragment = new ProfileFragment();
                        fmTag = "PROFILE";
                        break;
                    default:
                        return true;
                }

                fragmentTransaction.replace(R.id.main_framelayout, fragment, fmTag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                hideBottomNav();
                return true;

            }
        });
        // The live history follows the same pattern as the non-home nav items: replace, back stack
        // entry, and the bar hidden until Back.
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                Fragment fragment = new LiveHistoryFragment();
                String fmTag = "LIFEHISTORY";

                fragmentTransaction.replace(R.id.main_framelayout, fragment, fmTag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                hideBottomNav();
            }
        });

    }

    /**
     * Resets the selection to the first menu item before showing both the bar and the floating
     * button.
     */
    @SuppressLint("RestrictedApi")
    private void showBottomNav() {
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.setVisibility(View.VISIBLE);
        floatingButton.setVisibility(View.VISIBLE);
    }

    /**
     * GONE hides both controls and also frees their layout space, so the fragment frame can use
     * it.
     */
    @SuppressLint("RestrictedApi")
    public void hideBottomNav(){
        bottomNavigation.setVisibility(View.GONE);
        floatingButton.setVisibility(View.GONE);
    }
}
