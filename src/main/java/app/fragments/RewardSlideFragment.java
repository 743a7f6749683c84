/*
 * Stateless intro page that only inflates slide_reward. With no arguments to pass, newInstance
 * just calls the no-argument constructor, which the framework also uses when it recreates the
 * fragment.
 */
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
public class RewardSlideFragment extends Fragment {

    public static RewardSlideFragment newInstance() {
        return new RewardSlideFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide_reward, container, false);
    }
}
