/*
 * Shows the stored profile and totals from PrefHelper and offers a back button. All six values are
 * read once in onCreateView, so they reflect whatever was last stored under those keys and do not
 * refresh while the view stays up. A missing key shows as empty text.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.PrefHelper;

/**
 * The signed-in user's stored profile and totals.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        // Keys are matched exactly, including case; for example, the earned total is read from
        // "totalearned".
        PrefHelper session = PrefHelper.getInstance(getContext());
        ((TextView) rootView.findViewById(R.id.profile_name)).setText(session.getString("userName", ""));
        ((TextView) rootView.findViewById(R.id.profile_phone)).setText(session.getString("userPhone", ""));
        ((TextView) rootView.findViewById(R.id.profile_address)).setText(session.getString("userAddress", ""));
        ((TextView) rootView.findViewById(R.id.profile_balance)).setText(session.getString("balance", ""));
        ((TextView) rootView.findViewById(R.id.profile_lives)).setText(session.getString("lives", ""));
        ((TextView) rootView.findViewById(R.id.profile_earned)).setText(session.getString("totalearned", ""));
        rootView.findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handed to the host activity, so this fragment leaves the same way the
                // system back key would take it away.
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }
}
