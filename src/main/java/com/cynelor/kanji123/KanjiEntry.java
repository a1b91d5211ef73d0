package com.cynelor.kanji123;

/**
 * One kanji of a lesson as read from a kanji_XX.xml asset: its lesson, its meaning and up to four
 * words, each with its kanji, reading (yomi) and meaning (imi).
 */
public class KanjiEntry {
	private int lesson;
	private String meaning;
	private String[] kanji;
	private String[] yomi;
	private String[] imi;

	public KanjiEntry(int L, String ME, String K1, String Y1, String M1, String K2, String Y2, String M2,
			String K3, String Y3, String M3, String K4, String Y4, String M4) {
		this.lesson = L;
		this.meaning = ME;
		this.kanji = new String[] { K1, K2, K3, K4 };
		this.yomi = new String[] { Y1, Y2, Y3, Y4 };
		this.imi = new String[] { M1, M2, M3, M4 };
	}

	public String getMeaning() { return meaning; }

	public String getKanji1() { return kanji[0]; }
	public String getKanji2() { return kanji[1]; }
	public String getKanji3() { return kanji[2]; }
	public String getKanji4() { return kanji[3]; }

	public String getYomi1() { return yomi[0]; }
	public String getYomi2() { return yomi[1]; }
	public String getYomi3() { return yomi[2]; }
	public String getYomi4() { return yomi[3]; }

	public String getImi1() { return imi[0]; }
	public String getImi2() { return imi[1]; }
	public String getImi3() { return imi[2]; }
	public String getImi4() { return imi[3]; }
}
