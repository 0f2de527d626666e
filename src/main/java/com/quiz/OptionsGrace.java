package com.quiz;

/**
 * The Bible quiz in Grace's voice (the easy level): the questions of QuizData (Twi) or BibleQuiz2
 * (English), five strings each, the right option marked with '*'. Score and high score are shared
 * with Options.
 */
public class OptionsGrace extends Options {

    @Override
    String[] table(boolean english) {
        return english ? BibleQuiz2.questions : QuizData.items;
    }

    @Override
    int stride() {
        return 5;
    }

    @Override
    String voice() {
        return "Grace";
    }

    @Override
    String audioKey() {
        return "achFemAudio";
    }

    @Override
    String firstTimeKey() {
        return "isFirstTimeGrace";
    }
}
