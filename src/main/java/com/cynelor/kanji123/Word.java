package com.cynelor.kanji123;

/**
 * One flash card: the word shown first, its reading, the name of its raw sound resource and its
 * meaning in the chosen language, shown on the answer side.
 */
public class Word {
    private final String word;
    private final String reading;
    private final String soundName;
    private final String answer;

    public Word(String word, String reading, String soundName, String answer) {
        this.word = word;
        this.reading = reading;
        this.soundName = soundName;
        this.answer = answer;
    }

    public String getWord() {
        return word;
    }

    public String getReading() {
        return reading;
    }

    public String getSoundName() {
        return soundName;
    }

    public String getAnswer() {
        return answer;
    }
}
