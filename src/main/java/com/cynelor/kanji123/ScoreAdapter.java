/*
 * Binds score items to score sheet rows that show a one-based lesson label, the kanji, the score
 * with a percent sign and a star image picked from the score. The scores list is held by reference
 * and gives both the row count and each row's data.
 */
package com.cynelor.kanji123;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ScoreAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<ScoreItem> scores;
	
	public ScoreAdapter(Context context, ArrayList<ScoreItem> s) {
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.scores = s;
	}

	@Override
	public int getCount() {
		return this.scores.size();
	}

	@Override
	public Object getItem(int position) {
		return this.scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so a star image set
		// for one row never shows on another.
		convertView = this.inflater.inflate(R.layout.liststyle_scoresheet, parent, false);
		
		TextView lesson = (TextView) convertView.findViewById(R.id.liststyle_scoresheet_tv_lessonNo);
		TextView kanji = (TextView) convertView.findViewById(R.id.liststyle_scoresheet_tv_kanji);
		TextView score = (TextView) convertView.findViewById(R.id.liststyle_scoresheet_tv_score);
		ImageView stars = (ImageView) convertView.findViewById(R.id.liststyle_scoresheet_iv_star);
		
		// The lesson index is zero-based, so index 0 is shown as Lesson 1.
		int lessonIndex = this.scores.get(position).getLessonIndex();
		String letter = this.scores.get(position).getKanji();
		int scoreValue = this.scores.get(position).getScore();
		
		lesson.setText("Lesson "+ (lessonIndex + 1));
		kanji.setText(letter);
		score.setText(scoreValue +"%");
		
		//set star image according to % score
		if (scoreValue >= 85) {
			//score >= 85%
			stars.setImageResource(R.drawable.scoresheet_star_3);
		} else if (scoreValue >= 60 && scoreValue < 85) {
			//score >= 60% and < 85%
			stars.setImageResource(R.drawable.scoresheet_star_2);
		} else if (scoreValue > 0 && scoreValue < 60) {
			//score > 0% and < 60%
			stars.setImageResource(R.drawable.scoresheet_star_1);
		}

		// The star branches give 85 or more three stars, 60 to 84 two and 1 to 59 one, so 84 shows
		// two; a score of 0 or below sets no image and the row keeps what the layout supplies.
		return convertView;
	}

}
