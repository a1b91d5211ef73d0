package com.cynelor.kanji123;

/**
 * One row of a level's score sheet: the zero-based lesson index, the lesson's kanji and its best
 * score in percent.
 */
public class ScoreItem {
	private int lessonIndex;
	private String kanji;
	private int score;

	public ScoreItem(int lessonIndex, String kanji, int score) {
		this.lessonIndex = lessonIndex;
		this.kanji = kanji;
		this.score = score;
	}

	public int getLessonIndex() {
		return lessonIndex;
	}

	public String getKanji() {
		return kanji;
	}

	public int getScore() {
		return score;
	}
}
