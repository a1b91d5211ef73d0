/*
 * Maps a zero-based index to a resource id by looking it up in a fixed table: one table of 25
 * lesson title strings and two parallel tables of 123 drawables each, a small and a big picture.
 * Each method builds its table anew on every call and returns the element at the given index, so
 * callers must keep the index within that table's range.
 */
package com.cynelor.kanji123;

/**
 * Holds no fields, so any instance gives the same answers and instances can be created freely.
 */
public class ImageLookup {
	/**
	 * Index 0 returns R.string.l1 and index 24 returns R.string.l25; the table holds 25 entries,
	 * so only 0 to 24 are valid.
	 */
	public int lessonTextId(int lessonId) {
		// return the id of the string that corresponds to the lesson id
		Integer temp[] = { R.string.l1, R.string.l2, R.string.l3, R.string.l4, R.string.l5,
				R.string.l6, R.string.l7, R.string.l8, R.string.l9, R.string.l10,
				R.string.l11, R.string.l12, R.string.l13, R.string.l14, R.string.l15,
				R.string.l16, R.string.l17, R.string.l18, R.string.l19, R.string.l20,
				R.string.l21, R.string.l22, R.string.l23, R.string.l24, R.string.l25, };

		// An index below 0 or above 24 throws ArrayIndexOutOfBoundsException rather than returning
		// a default id.
		return temp[lessonId];
	}
	
	/**
	 * The table holds 123 entries in rows of five, with the last row holding three, so valid
	 * indices run from 0 to 122, a much wider range than lessonTextId accepts for the same
	 * parameter name.
	 */
	public int imageId(int lessonId) {
		// return the small image id of associated lesson
				
		Integer temp[] = {
				R.drawable.yama,     	R.drawable.kawa, 		R.drawable.ta, 			R.drawable.nichi, 		R.drawable.tsuki,
				R.drawable.hi,       	R.drawable.mizu, 		R.drawable.moku, 		R.drawable.kin, 		R.drawable.tsuchi,
				R.drawable.ichi,     	R.drawable.ni, 			R.drawable.san, 		R.drawable.yon, 		R.drawable.go,						
				R.drawable.roku,     	R.drawable.nana, 		R.drawable.hachi, 		R.drawable.kyuu, 		R.drawable.juu,
				R.drawable.hyaku,    	R.drawable.sen, 		R.drawable.man, 		R.drawable.en, 			R.drawable.nen,
				R.drawable.ue,       	R.drawable.shita, 		R.drawable.naka, 		R.drawable.soto, 		R.drawable.hon,				
				R.drawable.hidari,   	R.drawable.migi, 		R.drawable.mon, 		R.drawable.chikara, 	R.drawable.hito,
				R.drawable.me,       	R.drawable.kuchi, 		R.drawable.mimi, 		R.drawable.te, 			R.drawable.ashi,
				R.drawable.chichi,   	R.drawable.haha, 		R.drawable.ko, 			R.drawable.onna, 		R.drawable.otoko,
				R.drawable.ji,       	R.drawable.fun, 		R.drawable.han, 		R.drawable.mai, 		R.drawable.ima,
				R.drawable.nani,     	R.drawable.saki, 		R.drawable.nama, 		R.drawable.gaku, 		R.drawable.kou,
				R.drawable.na,       	R.drawable.mae, 		R.drawable.ushiro, 		R.drawable.gogo, 		R.drawable.aida,
				R.drawable.dai,      	R.drawable.chiisa, 		R.drawable.taka, 		R.drawable.yasu, 		R.drawable.naga,
				R.drawable.ooi,      	R.drawable.sukuna, 		R.drawable.atara, 		R.drawable.furu, 		R.drawable.tadashi,
				R.drawable.ame,      	R.drawable.ten, 		R.drawable.kimochi, 	R.drawable.sora, 		R.drawable.haya,
				R.drawable.hairu,    	R.drawable.deru, 		R.drawable.iku, 		R.drawable.kuru, 		R.drawable.tomo,
				R.drawable.gyuu,     	R.drawable.uma, 		R.drawable.sakana, 		R.drawable.kai, 		R.drawable.hana,
				R.drawable.higashi,  	R.drawable.nishi, 		R.drawable.minami, 		R.drawable.kita, 		R.drawable.kuni,		
				R.drawable.au,       	R.drawable.sha, 		R.drawable.mise, 		R.drawable.yasumi, 		R.drawable.shuu,		 
				R.drawable.taberu,   	R.drawable.nomu, 		R.drawable.iu, 			R.drawable.miru, 		R.drawable.tatsu,		
				R.drawable.hanasu,   	R.drawable.yomu, 		R.drawable.gengo, 		R.drawable.kaku, 		R.drawable.kiku,		 
				R.drawable.kuruma,   	R.drawable.michi, 		R.drawable.den, 		R.drawable.eki, 		R.drawable.kau,			 
				R.drawable.shiro,    	R.drawable.kuro, 		R.drawable.aka, 		R.drawable.ao, 			R.drawable.akarui,		
				R.drawable.fu,       	R.drawable.isogu, 		R.drawable.sumu, 		R.drawable.tokoro, 		R.drawable.tsuyoi,		
				R.drawable.yowai,    	R.drawable.hiku, 		R.drawable.mijika,
				};
		
		// The Integer element is unboxed to int on return; index 0 gives R.drawable.yama and index
		// 122 gives R.drawable.mijika, while 123 throws ArrayIndexOutOfBoundsException.
		return temp[lessonId];
	}
	
	/**
	 * Lists the same names in the same order as imageId with a b_ prefix, so one index picks the
	 * small and big picture of the same entry; any edit to one table has to be mirrored in the
	 * other or the pairs fall out of step.
	 */
	public int bigImageId(int lessonId) {
		// return the big image id of associated lesson
				
		Integer temp[] = {
				R.drawable.b_yama,     		R.drawable.b_kawa, 		R.drawable.b_ta, 		R.drawable.b_nichi, 		R.drawable.b_tsuki,
				R.drawable.b_hi,       		R.drawable.b_mizu, 		R.drawable.b_moku, 		R.drawable.b_kin, 			R.drawable.b_tsuchi,
				R.drawable.b_ichi,     		R.drawable.b_ni, 		R.drawable.b_san, 		R.drawable.b_yon, 			R.drawable.b_go,						
				R.drawable.b_roku,     		R.drawable.b_nana, 		R.drawable.b_hachi, 	R.drawable.b_kyuu, 			R.drawable.b_juu,
				R.drawable.b_hyaku,    		R.drawable.b_sen, 		R.drawable.b_man, 		R.drawable.b_en, 			R.drawable.b_nen,
				R.drawable.b_ue,       		R.drawable.b_shita, 	R.drawable.b_naka, 		R.drawable.b_soto, 			R.drawable.b_hon,				
				R.drawable.b_hidari,   		R.drawable.b_migi, 		R.drawable.b_mon, 		R.drawable.b_chikara, 		R.drawable.b_hito,
				R.drawable.b_me,       		R.drawable.b_kuchi, 	R.drawable.b_mimi, 		R.drawable.b_te, 			R.drawable.b_ashi,
				R.drawable.b_chichi,   		R.drawable.b_haha, 		R.drawable.b_ko, 		R.drawable.b_onna, 			R.drawable.b_otoko,
				R.drawable.b_ji,       		R.drawable.b_fun, 		R.drawable.b_han, 		R.drawable.b_mai, 			R.drawable.b_ima,
				R.drawable.b_nani,     		R.drawable.b_saki, 		R.drawable.b_nama, 		R.drawable.b_gaku, 			R.drawable.b_kou,
				R.drawable.b_na,       		R.drawable.b_mae, 		R.drawable.b_ushiro, 	R.drawable.b_gogo, 			R.drawable.b_aida,
				R.drawable.b_dai,      		R.drawable.b_chiisa, 	R.drawable.b_taka, 		R.drawable.b_yasu, 			R.drawable.b_naga,
				R.drawable.b_ooi,      		R.drawable.b_sukuna, 	R.drawable.b_atara, 	R.drawable.b_furu, 			R.drawable.b_tadashi,
				R.drawable.b_ame,      		R.drawable.b_ten, 		R.drawable.b_kimochi, 	R.drawable.b_sora, 			R.drawable.b_haya,
				R.drawable.b_hairu,    		R.drawable.b_deru, 		R.drawable.b_iku, 		R.drawable.b_kuru, 			R.drawable.b_tomo,
				R.drawable.b_gyuu,     		R.drawable.b_uma, 		R.drawable.b_sakana, 	R.drawable.b_kai, 			R.drawable.b_hana,
				R.drawable.b_higashi,  		R.drawable.b_nishi, 	R.drawable.b_minami, 	R.drawable.b_kita, 			R.drawable.b_kuni,		
				R.drawable.b_au,       		R.drawable.b_sha, 		R.drawable.b_mise, 		R.drawable.b_yasumi, 		R.drawable.b_shuu,		 
				R.drawable.b_taberu,   		R.drawable.b_nomu, 		R.drawable.b_iu, 		R.drawable.b_miru, 			R.drawable.b_tatsu,		
				R.drawable.b_hanasu,   		R.drawable.b_yomu, 		R.drawable.b_gengo, 	R.drawable.b_kaku, 			R.drawable.b_kiku,		 
				R.drawable.b_kuruma,   		R.drawable.b_michi, 	R.drawable.b_den, 		R.drawable.b_eki, 			R.drawable.b_kau,			 
				R.drawable.b_shiro,    		R.drawable.b_kuro, 		R.drawable.b_aka, 		R.drawable.b_ao, 			R.drawable.b_akarui,		
				R.drawable.b_fu,       		R.drawable.b_isogu, 	R.drawable.b_sumu, 		R.drawable.b_tokoro, 		R.drawable.b_tsuyoi,		
				R.drawable.b_yowai,    		R.drawable.b_hiku, 		R.drawable.b_mijika,
				};
		
		// Valid indices are 0 to 122 as in imageId; index 5 gives R.drawable.b_hi just as
		// imageId(5) gives R.drawable.hi.
		return temp[lessonId];
	}
}
