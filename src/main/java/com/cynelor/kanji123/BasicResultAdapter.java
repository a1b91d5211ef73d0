/*
 * Binds question entries to result rows showing each entry's kanji and reading with the lesson
 * field hidden, and marks a row with a cross image when its answer equals one of the answers from
 * the third onward. Both lists are held by reference, so rows reflect their contents whenever the
 * list view asks.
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

public class BasicResultAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<QuestionEntry> results;
	ArrayList<String> answers;
	
	public BasicResultAdapter(Context context, ArrayList<QuestionEntry> entries, ArrayList<String> ans) {
		this.context=context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.results = entries;
		this.answers = ans;
	}

	@Override
	public int getCount() {
		return this.results.size();
	}

	@Override
	public Object getItem(int position) {
		return this.results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the recycled convertView is dropped, so a
		// cross set on one row cannot carry over to another.
		convertView = this.inflater.inflate(R.layout.liststyle_result, parent, false);
		
		TextView lesson = (TextView) convertView.findViewById(R.id.tv_Rlesson);
		TextView kanji = (TextView) convertView.findViewById(R.id.tv_Rkanji);
		TextView yomi = (TextView) convertView.findViewById(R.id.tv_Ryomi);
		ImageView correctness = (ImageView) convertView.findViewById(R.id.iv_batsu_result);

		//hide lesson
		lesson.setVisibility(View.GONE);
		
		//set text on kanji
		kanji.setText(this.results.get(position).getKanji());	// from QuestionEntries
		
		//set text on yomi
		yomi.setText(this.results.get(position).getYomi());	// from QuestionEntries
		
		//set image on correctness
		for (int i=0; i<this.answers.size()-2; i++) {
			// The first two answers are skipped; with five answers only indices 2, 3 and 4 are
			// compared, and with fewer than three the loop body never runs. A row with no match
			// keeps the layout's own image.
			if (this.results.get(position).getAnswer().equals(this.answers.get(i+2))) {
				correctness.setImageResource(R.drawable.batsu_answer);
			}
		}

		return convertView;
	}

}
