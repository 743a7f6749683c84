/*
 * First step of sign-in: reads the mobile number and asks the server to start verification. On any
 * answer not marked "error", it stores the number and the answer's status, then swaps in
 * PinCodeFragment. The status is left in the static AppData.loginStatus, which is shared state
 * rather than a fragment argument. A Loader stays up for the length of the request.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.BaseResponse;
import app.toast.ToastHelper;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.AppData;
import com.elnovo.cashquiz.utils.Loader;
import com.elnovo.cashquiz.utils.PrefHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the mobile number, sends it for verification and hands on to PinCodeFragment, which
 * sets or asks the PIN as the answer's status tells.
 */
public class SignupFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.signup_fragment, container, false);
        final EditText phoneInput = rootView.findViewById(R.id.phone);
        MaterialRippleLayout sendButton = rootView.findViewById(R.id.send_phone);
        final ApiService apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        final PrefHelper session = PrefHelper.getInstance(getContext());
        final Loader loader = new Loader(getContext());
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number is captured as final, so the callback stores exactly the
                // number that was sent even if the field is edited while the request runs.
                final String phone = phoneInput.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastHelper.showWarning(getContext(), "Enter your mobile number");
                    return;
                }
                // The Loader is shown before the request starts, and each callback hides it first,
                // so it comes down whether the call succeeds, is refused or fails.
                loader.show();
                // The prefix "+977" goes as its own argument, and the typed number is sent as
                // entered without that prefix added.
                apiService.requestMobileVerification("+977", phone).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        loader.hide();
                        BaseResponse body = response.body();
                        // Here any status other than exactly "error" counts as success, unlike the
                        // referral and withdrawal forms, which require "success". Whatever status
                        // string the server sent is what AppData.loginStatus then holds.
                        if (response.isSuccessful() && !body.getStatus().equals("error")) {
                            session.putString("userPhone", phone);
                            AppData.loginStatus = body.getStatus();
                            // replace() swaps out the fragment in intro_framelayout, and because
                            // addToBackStack is not used, back does not return to this screen. The
                            // "PIN" tag lets the new fragment be found by name.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.intro_framelayout, new PinCodeFragment(), "PIN")
                                    .commit();
                        } else {
                            ToastHelper.showError(getContext(), body == null ? "Please Try Again" : body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        loader.hide();
                        ToastHelper.showError(getContext(), "Network Problem");
                    }
                });
            }
        });
        return rootView;
    }
}
