package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnovo.cashquiz.R;

/**
 * An intro slide.
 */
public class WithdrawSlideFragment extends Fragment {

    public static WithdrawSlideFragment newInstance() {
        return new WithdrawSlideFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide_withdraw, container, false);
    }
}
