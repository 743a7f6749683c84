/*
 * Collects a four-character password in four boxes and sends it, with the stored phone number and
 * the current login status, to the verify endpoint. Text watchers copy each box into pin1 to pin4,
 * move focus forward on input and back on deletion. When the setup button is hidden they submit as
 * soon as the joined text has four characters; when it is shown, submission waits for a tap on it.
 * A "success" status stores the user's id, name, image and address in preferences and starts
 * MainActivity; any other answer shows a toast.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.activities.MainActivity;
import com.elnovo.cashquiz.utils.AppData;
import com.elnovo.cashquiz.utils.Loader;
import com.elnovo.cashquiz.utils.PrefHelper;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.VerifyResponse;
import app.toast.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinCodeFragment extends Fragment {
     private EditText digit1Input;
     private EditText digit2Input;
     private EditText digit3Input;
     private EditText digit4Input;
     /**
      * Current text of each box, set by that box's watcher and joined in submitPinIfComplete.
      */
     String pin1,pin2,pin3,pin4;
     private MaterialRippleLayout pinSetupLayout;
    PrefHelper session;
    ApiService apiService;
    private Loader loadingDialog;
    private TextView pinTitle,pinHeading;
    private LinearLayout forgotPinLayout;

    /**
     * Sends the phone, the joined pin and the status with a fixed code string; the loader stays
     * visible until a callback hides it.
     */
    private void verifyPin(String userPhone, String userPass, String status) {
        loadingDialog.show();
        apiService.verifyCode(userPhone,userPass,status,"+977").enqueue(new Callback<VerifyResponse>() {
            @Override
            public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
                   if(response.isSuccessful()){
                       VerifyResponse verifyResponse = response.body();
                       String status = verifyResponse.getStatus();
                       if (status.equals("success")){
                           // The user id arrives as a string and is parsed before being stored as
                           // an int under "userId", the key the leaderboard and history screens
                           // read with a default of 0.
                           session.putInt("userId",Integer.parseInt(verifyResponse.getUserId()));
                           session.putString("userName",verifyResponse.getName());
                           session.putString("userImage",verifyResponse.getImage());
                           session.putString("userAddress",verifyResponse.getAddress());
                           ToastHelper.showSuccess(getContext(),verifyResponse.getMessage());
                           loadingDialog.hide();
                           // Opens the main screen and finishes the current activity, so back does
                           // not return to the pin entry.
                           startActivity(new Intent(getActivity(), MainActivity.class));
                           getActivity().finish();
                       }else {
                           ToastHelper.showError(getContext(),verifyResponse.getMessage());
                           loadingDialog.hide();
                           // A rejected code clears all boxes for a fresh attempt; a non-success
                           // HTTP response or a network failure keeps the digits.
                           clearPinFields();
                       }
                   } else {
                       loadingDialog.hide();
                       ToastHelper.showError(getContext(), "No Response");
                   }
            }

            @Override
            public void onFailure(Call<VerifyResponse> call, Throwable t) {
                loadingDialog.hide();
                ToastHelper.showWarning(getContext(),"Network Problem");

            }
        });
    }

    /**
     * Hides the soft keyboard from whichever view has focus; if no view has focus, nothing
     * happens.
     */
    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hide the keyboard
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Pins are reset before the text. Each setText fires its watcher, which sets the pin to ""
     * again and moves focus back, and the final requestFocus puts focus on the first box.
     */
    private void clearPinFields() {
        pin1 = "";
        pin2 = "";
        pin3 = "";
        pin4 = "";
        digit1Input.setText(null);
        digit2Input.setText(null);
        digit3Input.setText(null);
        digit4Input.setText(null);
        digit1Input.setFocusable(true);
        digit1Input.requestFocus();

    }

    private void submitPinIfComplete(){
        // Submits only when the joined text has exactly four characters: boxes holding 1, 2, 3 and
        // 4 give "1234".
        String pin = (pin1+pin2+pin3+pin4);
        if(pin.length()==4){
            hideKeyboard();
            // The phone comes from preferences and is null if it was never stored; the status is
            // the same global login status that onCreateView checks.
            String userPhone = session.getString("userPhone",null);
            String userPin = pin;
            String userStatus = AppData.loginStatus;
            verifyPin(userPhone,userPin,userStatus);
        }
    }

    // auto-submit on each digit only while the manual submit button is hidden
    private void addPinWatchers() {
        // onTextChanged records the box's value before afterTextChanged moves focus and tries to
        // submit, so the join already sees the new character.
        digit1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
             pin1 = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
             // Focus moves on after a digit; a deleted digit keeps it here.
             if (editable.length() > 0) digit2Input.requestFocus();
             if (pinSetupLayout.getVisibility()!=View.VISIBLE){
                 submitPinIfComplete();
             }
            }
        });


        digit2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
              pin2 = charSequence.toString();
            }

            // Middle boxes move focus forward when filled and back to the previous box when
            // emptied.
            @Override
            public void afterTextChanged(Editable editable) {
             (editable.length() > 0 ? digit3Input : digit1Input).requestFocus();
                if (pinSetupLayout.getVisibility()!=View.VISIBLE){
                    submitPinIfComplete();
                }
            }
        });

        digit3Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
              pin3 = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
               (editable.length() > 0 ? digit4Input : digit2Input).requestFocus();
                if (pinSetupLayout.getVisibility()!=View.VISIBLE){
                    submitPinIfComplete();
                }
            }
        });

        digit4Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 pin4 = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The last box moves focus back only on a deleted digit, and tries to submit.
                if (editable.length() == 0) digit3Input.requestFocus();
                if (pinSetupLayout.getVisibility()!=View.VISIBLE){
                    submitPinIfComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = LayoutInflater.from(getContext()).inflate(R.layout.pincode_fragment,container,false);
        loadingDialog = new Loader(getContext());
        apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        session = PrefHelper.getInstance(getContext());
        pinSetupLayout = rootView.findViewById(R.id.pinsetup);
        pinHeading = rootView.findViewById(R.id.pin_heading);
        forgotPinLayout = rootView.findViewById(R.id.forgotpin);
        digit1Input = rootView.findViewById(R.id.input1);
        digit2Input = rootView.findViewById(R.id.input2);
        digit3Input = rootView.findViewById(R.id.input3);
        digit4Input = rootView.findViewById(R.id.input4);
        pinTitle = rootView.findViewById(R.id.pintitle);
        // Status "success" or "pin" shows the setup button and hides forgot-pin, which turns off
        // auto-submit. Any other status hides the button, so filling the boxes submits on its own.
        if(AppData.loginStatus.equals("success")||AppData.loginStatus.equals("pin")){
            pinSetupLayout.setVisibility(View.VISIBLE);
            pinTitle.setText("TYPE NEW PASSWORD");
            forgotPinLayout.setVisibility(View.GONE);
        }else {
            pinSetupLayout.setVisibility(View.GONE);
            forgotPinLayout.setVisibility(View.VISIBLE);
            pinTitle.setText("तपाईलाई स्वागत छ");
            pinHeading.setText("कृपया, तपाईको PASSWORD हाल्नुहोस ।");

        }
        // Watchers are added after the visibility is set, and they read pinSetupLayout's
        // visibility again on every change.
        addPinWatchers();
     pinSetupLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // A tap submits only if four characters are present; otherwise it does nothing.
             submitPinIfComplete();
         }
     });
      return rootView;
    }
}
