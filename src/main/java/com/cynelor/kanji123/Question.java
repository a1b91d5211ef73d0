package com.cynelor.kanji123;

/**
 * One reading question from testlist.xml: the word it is recorded by when missed, its lesson, what
 * is asked, the correct reading and three wrong ones.
 */
public class Question {
    private final String word;
    private final int lesson;
    private final String question;
    private final String correctAnswer;
    private final String wrongAnswer1;
    private final String wrongAnswer2;
    private final String wrongAnswer3;

    public Question(String word, int lesson, String question, String correct, String wrong1, String wrong2,
            String wrong3) {
        this.word = word;
        this.lesson = lesson;
        this.question = question;
        this.correctAnswer = correct;
        this.wrongAnswer1 = wrong1;
        this.wrongAnswer2 = wrong2;
        this.wrongAnswer3 = wrong3;
    }

    public String getWord() {
        return word;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getWrongAnswer1() {
        return wrongAnswer1;
    }

    public String getWrongAnswer2() {
        return wrongAnswer2;
    }

    public String getWrongAnswer3() {
        return wrongAnswer3;
    }
}
