package com.cynelor.kanji123;

/**
 * One question of testlist.xml as the result screen lists it: getAnswer() is the word a missed
 * question is recorded by (N), getKanji() what was asked (Q), getYomi() its reading (AC) and
 * getLesson() its lesson (L).
 */
public class QuestionEntry {
	private String answer;
	private int lesson;
	private String kanji;
	private String yomi;

	public QuestionEntry(String answer, int lesson, String kanji, String yomi) {
		this.answer = answer;
		this.lesson = lesson;
		this.kanji = kanji;
		this.yomi = yomi;
	}

	public String getAnswer() {
		return answer;
	}

	public int getLesson() {
		return lesson;
	}

	public String getKanji() {
		return kanji;
	}

	public String getYomi() {
		return yomi;
	}
}
