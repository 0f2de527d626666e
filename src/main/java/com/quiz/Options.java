package com.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.GMSActivity;
import com.melvetia.twibibleofflineaudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Bible quiz in the male voice (the medium level): the questions of BibleQuizQuestions (Twi) or
 * BibleQuiz (English), six strings each, the right answer first. OptionsGrace runs the same quiz in
 * Grace's voice (the easy level) on QuizData / BibleQuiz2. A right answer scores one point; the best
 * score is kept as the high score. When the voice's audio is installed, each question is spoken.
 */
public class Options extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    static final String HIGH_SCORE = "quizHighScore";
    static final String ENGLISH = "quizEnglish";

    /** One question as a table holds it. */
    static class Question {
        final int number;
        final String text;
        final String[] options;
        final int correct;

        Question(int number, String text, String[] options, int correct) {
            this.number = number;
            this.text = text;
            this.options = options;
            this.correct = correct;
        }
    }

    /**
     * Question index (from 0) of a table with stride strings a question: the question, then its
     * options. The option marked with a leading '*' is right (the mark is dropped); with no mark the
     * first one is. An empty option is an unused slot.
     */
    static Question readQuestion(String[] table, int stride, int index) {
        int start = index * stride;
        String[] options = new String[stride - 1];
        int correct = 0;
        for (int i = 0; i < options.length; i++) {
            String option = table[start + 1 + i].trim();
            if (option.startsWith("*")) {
                correct = i;
                option = option.substring(1).trim();
            }
            options[i] = option;
        }
        return new Question(index + 1, table[start].trim(), options, correct);
    }

    public static int getHighScore(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(HIGH_SCORE, 0);
    }

    String[] table(boolean english) {
        return english ? BibleQuiz.questionBank : BibleQuizQuestions.questions;
    }

    int stride() {
        return 6;
    }

    /** Part of the audio folder name; SpeechDataInstaller picks the voice by it. */
    String voice() {
        return "";
    }

    /** Written true by SpeechDataInstaller once the voice's audio is installed. */
    String audioKey() {
        return "achMaleAudio";
    }

    /** Written false once a question of this level has been answered. */
    String firstTimeKey() {
        return "isFirstTimeQuiz";
    }

    SharedPreferences prefs;
    boolean english;
    int score;
    List<Integer> order = new ArrayList<>();
    int position;
    Question current;
    /** Table option shown on each button. */
    final List<Integer> shown = new ArrayList<>();
    boolean answered;

    TextView scoreView, highScoreView, questionView, resultView;
    Button[] optionButtons;
    Button nextButton, languageButton, audioButton;
    ColorStateList optionColors;

    MediaPlayer player;
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        english = prefs.getBoolean(ENGLISH, false);

        scoreView = (TextView) findViewById(R.id.quiz_score);
        highScoreView = (TextView) findViewById(R.id.quiz_high_score);
        questionView = (TextView) findViewById(R.id.quiz_question);
        resultView = (TextView) findViewById(R.id.quiz_result);
        optionButtons = new Button[]{(Button) findViewById(R.id.quiz_option1),
                (Button) findViewById(R.id.quiz_option2), (Button) findViewById(R.id.quiz_option3),
                (Button) findViewById(R.id.quiz_option4), (Button) findViewById(R.id.quiz_option5)};
        nextButton = (Button) findViewById(R.id.quiz_next);
        languageButton = (Button) findViewById(R.id.quiz_language);
        audioButton = (Button) findViewById(R.id.quiz_audio);
        optionColors = optionButtons[0].getTextColors();
        for (Button button : optionButtons)
            button.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        languageButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        highScoreView.setOnClickListener(this);

        int count = table(english).length / stride();
        for (int i = 0; i < count; i++)
            order.add(i);
        Collections.shuffle(order);
        position = 0;
        showQuestion();
    }

    String audioDir() {
        return getFilesDir() + "/twi_first400" + voice() + "/";
    }

    boolean audioInstalled() {
        return prefs.getBoolean(audioKey(), false);
    }

    void showQuestion() {
        int index = order.get(position);
        shown.clear();
        for (int i = 0; i < stride() - 1; i++)
            shown.add(i);
        // Table A lists the right answer first, so its options are shown in a random order.
        if (stride() == 6)
            Collections.shuffle(shown);
        answered = false;
        resultView.setText("");
        bindQuestion();
        playQuestion(index);
    }

    /** Shows the current question in the chosen language. */
    void bindQuestion() {
        current = readQuestion(table(english), stride(), order.get(position));
        questionView.setText(current.text);
        for (int b = 0; b < optionButtons.length; b++) {
            Button button = optionButtons[b];
            String option = b < shown.size() ? current.options[shown.get(b)] : "";
            button.setText(option);
            button.setVisibility(option.length() > 0 ? View.VISIBLE : View.GONE);
            button.setEnabled(!answered);
            button.setTextColor(optionColors);
        }
        scoreView.setText(getString(R.string.game_quiz_score, score));
        highScoreView.setText(getString(R.string.game_quiz_high_score, getHighScore(this)));
        languageButton.setText(english ? R.string.game_quiz_twi : R.string.game_quiz_english);
        audioButton.setText(audioInstalled() ? R.string.game_quiz_listen : R.string.game_quiz_install);
    }

    /**
     * Plays the spoken question, if installed. Table A has ScoreTable cues: when the voice starts
     * each option, the button showing it is marked.
     */
    void playQuestion(int index) {
        stopAudio();
        File file = new File(audioDir() + current.number + ".mp3");
        if (!audioInstalled() || !file.exists())
            return;
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getPath());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopAudio();
            return;
        }
        float[] cues = stride() == 6 ? ScoreTable.getScores(index * stride()) : null;
        if (cues == null)
            return;
        for (int i = 0; i < cues.length; i++) {
            final int option = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    markOption(option);
                }
            }, (long) cues[i]);
        }
    }

    void markOption(int option) {
        for (int b = 0; b < optionButtons.length; b++) {
            boolean spoken = b < shown.size() && shown.get(b) == option;
            if (spoken)
                optionButtons[b].setTextColor(getResources().getColor(R.color.colorAccent));
            else
                optionButtons[b].setTextColor(optionColors);
        }
    }

    void stopAudio() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    void answer(int button) {
        if (answered)
            return;
        answered = true;
        stopAudio();
        prefs.edit().putBoolean(firstTimeKey(), false).apply();
        if (shown.get(button) == current.correct) {
            score++;
            if (score > getHighScore(this))
                prefs.edit().putInt(HIGH_SCORE, score).apply();
            resultView.setText(R.string.game_quiz_right);
        } else {
            resultView.setText(getString(R.string.game_quiz_wrong, current.options[current.correct]));
        }
        bindQuestion();
    }

    @Override
    public void onClick(View view) {
        for (int b = 0; b < optionButtons.length; b++) {
            if (view == optionButtons[b]) {
                answer(b);
                return;
            }
        }
        if (view == nextButton) {
            position++;
            if (position == order.size()) {
                Collections.shuffle(order);
                position = 0;
            }
            showQuestion();
        } else if (view == languageButton) {
            english = !english;
            prefs.edit().putBoolean(ENGLISH, english).apply();
            bindQuestion();
        } else if (view == audioButton) {
            if (audioInstalled())
                playQuestion(order.get(position));
            else
                SpeechDataInstaller.startInstall(audioDir(), this, true, this);
        } else if (view == highScoreView) {
            startActivity(new Intent(this, GMSActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAudio();
    }

    /** An install still running when the quiz closes is cancelled and its dialog dismissed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpeechDataInstaller.cancelTask();
    }
}
