/*
 * Refer-and-earn screen: shows the user's own referral code from PrefHelper and lets them submit a
 * friend's code. On tap, the typed code is trimmed and checked for emptiness, then sent with the
 * stored userId through ApiService.applyReferralCode. The asynchronous answer is reported only as
 * a toast, and nothing is written back to the session. A back button returns through the host
 * activity.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.BaseResponse;
import app.toast.ToastHelper;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.PrefHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refer and earn: shows the user's own code to share and applies a friend's code.
 */
public class ReferralFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.referral_fragment, container, false);
        final PrefHelper session = PrefHelper.getInstance(getContext());
        final ApiService apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        TextView referCode = rootView.findViewById(R.id.refer_code);
        final EditText referralInput = rootView.findViewById(R.id.referral_input);
        MaterialRippleLayout applyButton = rootView.findViewById(R.id.apply_referral);
        // The user's own code comes from the "refer" key, and an empty string shows when that key
        // is absent.
        referCode.setText(session.getString("refer", ""));
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes first, so input made only of spaces counts as empty and never
                // reaches the server.
                String code = referralInput.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastHelper.showWarning(getContext(), "Enter a referral code");
                    return;
                }
                // userId falls back to 0 when no id is stored, and the request is still sent with
                // it.
                apiService.applyReferralCode(code, session.getInt("userId", 0)).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        // Success needs both an HTTP 2xx and a status of exactly "success". Any
                        // other status in a 2xx answer goes to the error toast with the server's
                        // message instead.
                        if (response.isSuccessful() && body.getStatus().equals("success")) {
                            ToastHelper.showSuccess(getContext(), body.getMessage());
                        } else {
                            // For a non-2xx reply Retrofit leaves body() null, so the fixed text
                            // is shown in place of a server message.
                            ToastHelper.showError(getContext(), body == null ? "Please Try Again" : body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Reached when no usable HTTP answer arrives, such as no connection, a
                        // timeout or a body that fails to convert. This is separate from a refusal
                        // by the server.
                        ToastHelper.showError(getContext(), "Network Problem");
                    }
                });
            }
        });
        rootView.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }
}
