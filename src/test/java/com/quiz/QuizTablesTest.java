package com.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The four question tables and the cue table, read as the quiz reads them. */
public class QuizTablesTest {

    @Test
    public void everyQuestionHasExactlyOneRightOption() {
        checkTable("BibleQuiz", BibleQuiz.questionBank, 6);
        checkTable("BibleQuizQuestions", BibleQuizQuestions.questions, 6);
        checkTable("BibleQuiz2", BibleQuiz2.questions, 5);
        checkTable("QuizData", QuizData.items, 5);
    }

    private static void checkTable(String name, String[] table, int stride) {
        assertEquals(name, 400 * stride, table.length);
        for (int i = 0; i < 400; i++) {
            Options.Question q = Options.readQuestion(table, stride, i);
            String where = name + " question " + q.number + ": " + q.text;
            int marks = 0, same = 0;
            for (int o = 0; o < stride - 1; o++) {
                if (table[i * stride + 1 + o].trim().startsWith("*"))
                    marks++;
                if (q.options[o].equals(q.options[q.correct]))
                    same++;
                assertFalse(where, q.options[o].startsWith("*"));
            }
            // Answer-first tables carry no marks; '*' tables mark exactly one option.
            assertEquals(where, stride == 5 ? 1 : 0, marks);
            assertFalse(where, q.options[q.correct].isEmpty());
            assertEquals(where, 1, same);
            if (stride == 6)
                assertEquals(where, 0, q.correct);
        }
    }

    /** The language switch keeps the question, so both languages must mark the same option. */
    @Test
    public void englishAndTwiMarkTheSameOption() {
        for (int i = 0; i < 400; i++)
            assertEquals("question " + (i + 1), Options.readQuestion(BibleQuiz2.questions, 5, i).correct,
                    Options.readQuestion(QuizData.items, 5, i).correct);
    }

    /** A cue row gives, in order, the time at which each of the five options is spoken. */
    @Test
    public void cueRowsHoldFiveRisingTimes() {
        for (int start = 0; start < BibleQuizQuestions.questions.length; start += 6) {
            float[] cues = ScoreTable.getScores(start);
            if (cues == null)
                continue;
            assertEquals("key " + start, 5, cues.length);
            for (int i = 1; i < cues.length; i++)
                assertTrue("key " + start, cues[i] > cues[i - 1]);
        }
    }
}
