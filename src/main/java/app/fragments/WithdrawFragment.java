/*
 * Withdrawal form: shows the stored balance, collects an amount, a payment method and an account
 * number, and posts them with the stored userId through ApiService.requestWithdrawal. All three
 * fields are trimmed and must be non-empty, but no numeric or balance check is made here, so the
 * amount reaches the server as typed. The result is only shown as a toast and the stored balance
 * is not changed, so the label keeps its value until the screen is rebuilt.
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

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a withdrawal request for an amount of the balance to a payment method and number.
 */
public class WithdrawFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.withdraw_fragment, container, false);
        final PrefHelper session = PrefHelper.getInstance(getContext());
        final ApiService apiService = ApiClient.getRetrofit(getContext()).create(ApiService.class);
        TextView balanceText = rootView.findViewById(R.id.withdraw_balance);
        final EditText amountInput = rootView.findViewById(R.id.withdraw_amount);
        final EditText methodInput = rootView.findViewById(R.id.withdraw_method);
        final EditText numberInput = rootView.findViewById(R.id.withdraw_number);
        MaterialRippleLayout sendButton = rootView.findViewById(R.id.send_withdrawal);
        // Falls back to "रू 0" when no balance is stored, while ProfileFragment reads the same key
        // with an empty default. The stored text is shown unchanged.
        balanceText.setText(session.getString("balance", "रू 0"));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountInput.getText().toString().trim();
                String method = methodInput.getText().toString().trim();
                String number = numberInput.getText().toString().trim();
                // One toast covers all three fields. For example, amount "500" with an empty
                // method stops here and nothing is sent.
                if (amount.isEmpty() || method.isEmpty() || number.isEmpty()) {
                    ToastHelper.showWarning(getContext(), "All Fields are required.");
                    return;
                }
                // As with the lives update, a random number goes with the request.
                apiService.requestWithdrawal(new Random().nextInt(1000), amount, session.getInt("userId", 0), method, number)
                        .enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                BaseResponse body = response.body();
                                // Success needs an HTTP 2xx and a status of exactly "success". Any
                                // other status in a 2xx answer shows the server's message as an
                                // error.
                                if (response.isSuccessful() && body.getStatus().equals("success")) {
                                    ToastHelper.showSuccess(getContext(), body.getMessage());
                                } else {
                                    // For a non-2xx reply Retrofit leaves body() null, so the
                                    // fixed text replaces the message.
                                    ToastHelper.showError(getContext(), body == null ? "Please Try Again" : body.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // Covers cases with no usable HTTP answer, such as no connection,
                                // a timeout or an unparseable body. The form keeps its input, so
                                // the user can send again.
                                ToastHelper.showError(getContext(), "Network Problem");
                            }
                        });
            }
        });
        rootView.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the host activity, just as the system back key would be.
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }
}
