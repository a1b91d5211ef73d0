/*
 * Binds question entries to result rows that show each entry's lesson number, kanji and reading,
 * with the correctness image always hidden. The entries list is held by reference and supplies
 * both the row count and each row's data.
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

public class ExtendedResultAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<QuestionEntry> results;
	ArrayList<String> answers;
	
	public ExtendedResultAdapter(Context c, ArrayList<QuestionEntry> entries, ArrayList<String> ans) {
		this.context = c;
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
		convertView = this.inflater.inflate(R.layout.liststyle_result, parent, false);
		
		TextView lesson = (TextView) convertView.findViewById(R.id.tv_Rlesson);
		TextView kanji = (TextView) convertView.findViewById(R.id.tv_Rkanji);
		TextView yomi = (TextView) convertView.findViewById(R.id.tv_Ryomi);
		ImageView correctness = (ImageView) convertView.findViewById(R.id.iv_batsu_result);

		// The lesson number goes through String.valueOf because TextView.setText(int) would treat
		// the number as a string resource id.
		lesson.setText(String.valueOf(this.results.get(position).getLesson()));
		kanji.setText(this.results.get(position).getKanji());
		yomi.setText(this.results.get(position).getYomi());
		correctness.setVisibility(View.GONE);

		return convertView;
	}

}
