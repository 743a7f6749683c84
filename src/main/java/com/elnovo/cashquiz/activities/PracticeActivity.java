/*
 * Runs a practice quiz. onCreate wires the four option views and the done button, then fetches the
 * practice questions for the stored user id behind a modal Loader and shows the first question
 * when they arrive. A tap goes to answer, which scores the choice, colours the options, locks
 * further taps and posts a one-second step. That step advances questionIndex and calls
 * showQuestion, which either fills in the next question and unlocks taps or shows the final score
 * and the done button.
 */
package com.elnovo.cashquiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.models.Question;
import app.toast.ToastHelper;

import com.elnovo.cashquiz.R;
import com.elnovo.cashquiz.utils.Loader;
import com.elnovo.cashquiz.utils.PrefHelper;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A practice round: the practice questions one at a time, each answer marked right or wrong, and
 * the score at the end.
 */
public class PracticeActivity extends AppCompatActivity {
    /**
     * An answer letter's position in this array is its option index; a letter not listed gives -1.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D"};

    private TextView questionText, resultText;
    private final TextView[] options = new TextView[4];
    private List<Question> questions;
    private int questionIndex, score;
    /**
     * Set on the first tap of a question and cleared only by showQuestion, so taps during the
     * one-second pause are ignored.
     */
    private boolean answered;
    /**
     * Created with the activity on the main thread, so the delayed step also runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        questionText = findViewById(R.id.practice_question);
        resultText = findViewById(R.id.practice_result);
        int[] ids = {R.id.practice_optionA, R.id.practice_optionB, R.id.practice_optionC, R.id.practice_optionD};
        for (int i = 0; i < 4; i++) {
            final int choice = i;
            options[i] = findViewById(ids[i]);
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(choice);
                }
            });
        }
        findViewById(R.id.practice_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final Loader loader = new Loader(this);
        loader.show();
        ApiService apiService = ApiClient.getRetrofit(this).create(ApiService.class);
        // Uses the stored user id, or 0 when none is saved.
        apiService.getPracticeQuestions(PrefHelper.getInstance(this).getInt("userId", 0)).enqueue(new Callback<List<Question>>() {
            @Override
            public void onResponse(Call<List<Question>> call, Response<List<Question>> response) {
                loader.hide();
                if (response.isSuccessful()) {
                    questions = response.body();
                    // The first question is shown only once the list has arrived.
                    showQuestion();
                } else {
                    ToastHelper.showError(PracticeActivity.this, "No Response");
                }
            }

            @Override
            public void onFailure(Call<List<Question>> call, Throwable t) {
                loader.hide();
                ToastHelper.showError(PracticeActivity.this, "Network Problem");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back and the done button both open MainActivity and close this screen, instead of
        // returning to whatever was below it.
        startActivity(new Intent(PracticeActivity.this, MainActivity.class));
        finish();
    }

    private void showQuestion() {
        // Past the last question, or at once for an empty list, the options are hidden and a score
        // such as "Score: 3 / 5" is shown.
        if (questionIndex >= questions.size()) {
            questionText.setText("Score: " + score + " / " + questions.size());
            resultText.setText("Practice Over");
            for (TextView option : options) {
                option.setVisibility(View.GONE);
            }
            findViewById(R.id.practice_done).setVisibility(View.VISIBLE);
            return;
        }
        Question q = questions.get(questionIndex);
        questionText.setText((questionIndex + 1) + ") " + q.getQuestionText());
        String[] texts = {q.getOptionAText(), q.getOptionBText(), q.getOptionCText(), q.getOptionDText()};
        for (int i = 0; i < 4; i++) {
            options[i].setText(texts[i]);
            // Clears the red and green left by the previous answer.
            options[i].setBackgroundResource(R.drawable.quiz_rounded_options);
        }
        resultText.setText("");
        answered = false;
    }

    /**
     * Marks the chosen option and the right one, then moves on after a second.
     */
    private void answer(int choice) {
        if (answered) return;
        answered = true;
        String right = questions.get(questionIndex).getAnswer();
        // For example, an answer of "C" gives rightIndex 2, so option C turns green.
        int rightIndex = Arrays.asList(LETTERS).indexOf(right);
        if (choice == rightIndex) {
            score++;
            resultText.setText("CORRECT");
        } else {
            resultText.setText("WRONG");
            options[choice].setBackgroundColor(getResources().getColor(R.color.red_500));
        }
        // With an unlisted answer, no option turns green and every choice counts as wrong.
        if (rightIndex >= 0) {
            options[rightIndex].setBackgroundColor(getResources().getColor(R.color.green_500));
        }
        // After one second, questionIndex moves on and the next question, or the score, replaces
        // this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionIndex++;
                showQuestion();
            }
        }, 1000);
    }
}
