/*
 * Builds an ordered list of Android drawable resource id arrays and hands it back to the caller.
 * The single method empties the instance's list, then appends 123 Integer arrays in a fixed order,
 * from the yama group at index 0 to the mijika group at index 122. Each array keeps its ids in
 * suffix order, so yama1 sits at position 0 of its array. The list returned is the same object the
 * instance keeps, so every later call refills what earlier callers already hold.
 */
package com.cynelor.kanji123;

import java.util.ArrayList;

/**
 * Holds no other state than the list below, so two instances build two independent lists with
 * equal contents. Nothing here is static, which means a caller that wants to reuse the built list
 * must keep either this instance or the returned reference.
 */
public class KanjiImageGroups {

    /**
     * Raw ArrayList, so the compiler does not check element types; every element added below is an
     * Integer[] and callers must cast each get() result back to Integer[]. The field is
     * package-private, so code in the same package can also read or change it directly between
     * calls.
     */
    ArrayList imageGroups = new ArrayList();

    // Rebuilds the list of drawable ids, one array per kanji.
    public ArrayList loadImageGroups() {
        // Clearing first keeps the result at exactly 123 groups no matter how often the method
        // runs; without it a second call would append a second full set, giving 246 entries with
        // index 123 again holding the yama ids. Because the same list object is reused, any
        // reference a caller got from an earlier call is emptied here and then filled again.
        imageGroups.clear();

        //yama
        imageGroups.add(new Integer[] {
                R.drawable.yama1,
                R.drawable.yama2,
                R.drawable.yama3
        });
        //kawa
        imageGroups.add(new Integer[] {
                R.drawable.kawa1,
                R.drawable.kawa2,
                R.drawable.kawa3
        });
        //ta
        imageGroups.add(new Integer[] {
                R.drawable.ta1,
                R.drawable.ta2,
                R.drawable.ta3,
                R.drawable.ta4,
                R.drawable.ta5
        });
        //nichi
        imageGroups.add(new Integer[] {
                R.drawable.nichi1,
                R.drawable.nichi2,
                R.drawable.nichi3,
                R.drawable.nichi4
        });
        //tsuki
        imageGroups.add(new Integer[] {
                R.drawable.tsuki1,
                R.drawable.tsuki2,
                R.drawable.tsuki3,
                R.drawable.tsuki4
        });
        //hi
        imageGroups.add(new Integer[] {
                R.drawable.hi1,
                R.drawable.hi2,
                R.drawable.hi3,
                R.drawable.hi4
        });
        //mizu
        imageGroups.add(new Integer[] {
                R.drawable.mizu1,
                R.drawable.mizu2,
                R.drawable.mizu3
        });
        //moku
        imageGroups.add(new Integer[] {
                R.drawable.moku1,
                R.drawable.moku2,
                R.drawable.moku3,
                R.drawable.moku4
        });
        //kin
        imageGroups.add(new Integer[] {
                R.drawable.kin1,
                R.drawable.kin2,
                R.drawable.kin3,
                R.drawable.kin4,
                R.drawable.kin5,
                R.drawable.kin6,
                R.drawable.kin7,
                R.drawable.kin8
        });
        //tsuchi
        imageGroups.add(new Integer[] {
                R.drawable.tsuchi1,
                R.drawable.tsuchi2,
                R.drawable.tsuchi3
        });
        //ichi
        imageGroups.add(new Integer[] {
                R.drawable.ichi1
        });
        //ni
        imageGroups.add(new Integer[] {
                R.drawable.ni1,
                R.drawable.ni2
        });
        //san
        imageGroups.add(new Integer[] {
                R.drawable.san1,
                R.drawable.san2,
                R.drawable.san3
        });
        //yon
        imageGroups.add(new Integer[] {
                R.drawable.yon1,
                R.drawable.yon2,
                R.drawable.yon3,
                R.drawable.yon4,
                R.drawable.yon5
        });
        //go
        imageGroups.add(new Integer[] {
                R.drawable.go1,
                R.drawable.go2,
                R.drawable.go3,
                R.drawable.go4
        });
        //roku
        imageGroups.add(new Integer[] {
                R.drawable.roku1,
                R.drawable.roku2,
                R.drawable.roku3,
                R.drawable.roku4
        });
        //nana
        imageGroups.add(new Integer[] {
                R.drawable.nana1,
                R.drawable.nana2
        });
        //hachi
        imageGroups.add(new Integer[] {
                R.drawable.hachi1,
                R.drawable.hachi2
        });
        //kyuu
        imageGroups.add(new Integer[] {
                R.drawable.kyuu1,
                R.drawable.kyuu2
        });
        //juu
        imageGroups.add(new Integer[] {
                R.drawable.juu1,
                R.drawable.juu2
        });
        //hyaku
        imageGroups.add(new Integer[] {
                R.drawable.hyaku1,
                R.drawable.hyaku2,
                R.drawable.hyaku3,
                R.drawable.hyaku4,
                R.drawable.hyaku5,
                R.drawable.hyaku6
        });
        //sen
        imageGroups.add(new Integer[] {
                R.drawable.sen1,
                R.drawable.sen2,
                R.drawable.sen3
        });
        //man
        imageGroups.add(new Integer[] {
                R.drawable.man1,
                R.drawable.man2,
                R.drawable.man3
        });
        //en
        imageGroups.add(new Integer[] {
                R.drawable.en1,
                R.drawable.en2,
                R.drawable.en3,
                R.drawable.en4
        });
        //nen
        imageGroups.add(new Integer[] {
                R.drawable.nen1,
                R.drawable.nen2,
                R.drawable.nen3,
                R.drawable.nen4,
                R.drawable.nen5,
                R.drawable.nen6
        });
        //ue
        imageGroups.add(new Integer[] {
                R.drawable.ue1,
                R.drawable.ue2,
                R.drawable.ue3
        });
        //shita
        imageGroups.add(new Integer[] {
                R.drawable.shita1,
                R.drawable.shita2,
                R.drawable.shita3
        });
        //naka
        imageGroups.add(new Integer[] {
                R.drawable.naka1,
                R.drawable.naka2,
                R.drawable.naka3,
                R.drawable.naka4
        });
        //soto
        imageGroups.add(new Integer[] {
                R.drawable.soto1,
                R.drawable.soto2,
                R.drawable.soto3,
                R.drawable.soto4,
                R.drawable.soto5
        });
        //hon
        imageGroups.add(new Integer[] {
                R.drawable.hon1,
                R.drawable.hon2,
                R.drawable.hon3,
                R.drawable.hon4,
                R.drawable.hon5
        });
        //hidari
        imageGroups.add(new Integer[] {
                R.drawable.hidari1,
                R.drawable.hidari2,
                R.drawable.hidari3,
                R.drawable.hidari4,
                R.drawable.hidari5
        });
        //migi
        imageGroups.add(new Integer[] {
                R.drawable.migi1,
                R.drawable.migi2,
                R.drawable.migi3,
                R.drawable.migi4,
                R.drawable.migi5
        });
        //mon
        imageGroups.add(new Integer[] {
                R.drawable.mon1,
                R.drawable.mon2,
                R.drawable.mon3,
                R.drawable.mon4,
                R.drawable.mon5,
                R.drawable.mon6,
                R.drawable.mon7,
                R.drawable.mon8
        });
        //chikara
        imageGroups.add(new Integer[] {
                R.drawable.chikara1,
                R.drawable.chikara2
        });
        //hito
        imageGroups.add(new Integer[] {
                R.drawable.hito1,
                R.drawable.hito2
        });
        //me
        imageGroups.add(new Integer[] {
                R.drawable.me1,
                R.drawable.me2,
                R.drawable.me3,
                R.drawable.me4,
                R.drawable.me5
        });
        //kuchi
        imageGroups.add(new Integer[] {
                R.drawable.kuchi1,
                R.drawable.kuchi2,
                R.drawable.kuchi3
        });
        //mimi
        imageGroups.add(new Integer[] {
                R.drawable.mimi1,
                R.drawable.mimi2,
                R.drawable.mimi3,
                R.drawable.mimi4,
                R.drawable.mimi5,
                R.drawable.mimi6
        });
        //te
        imageGroups.add(new Integer[] {
                R.drawable.te1,
                R.drawable.te2,
                R.drawable.te3,
                R.drawable.te4
        });
        //ashi
        imageGroups.add(new Integer[] {
                R.drawable.ashi1,
                R.drawable.ashi2,
                R.drawable.ashi3,
                R.drawable.ashi4,
                R.drawable.ashi5,
                R.drawable.ashi6,
                R.drawable.ashi7
        });
        //chichi
        imageGroups.add(new Integer[] {
                R.drawable.chichi1,
                R.drawable.chichi2,
                R.drawable.chichi3,
                R.drawable.chichi4
        });
        //haha
        imageGroups.add(new Integer[] {
                R.drawable.haha1,
                R.drawable.haha2,
                R.drawable.haha3,
                R.drawable.haha4,
                R.drawable.haha5
        });
        //ko
        imageGroups.add(new Integer[] {
                R.drawable.ko1,
                R.drawable.ko2,
                R.drawable.ko3
        });
        //onna
        imageGroups.add(new Integer[] {
                R.drawable.onna1,
                R.drawable.onna2,
                R.drawable.onna3
        });
        //otoko
        imageGroups.add(new Integer[] {
                R.drawable.otoko1,
                R.drawable.otoko2,
                R.drawable.otoko3,
                R.drawable.otoko4,
                R.drawable.otoko5,
                R.drawable.otoko6,
                R.drawable.otoko7
        });
        //ji
        imageGroups.add(new Integer[] {
                R.drawable.ji1,
                R.drawable.ji2,
                R.drawable.ji3,
                R.drawable.ji4,
                R.drawable.ji5,
                R.drawable.ji6,
                R.drawable.ji7,
                R.drawable.ji8,
                R.drawable.ji9,
                R.drawable.ji10
        });
        //fun
        imageGroups.add(new Integer[] {
                R.drawable.fun1,
                R.drawable.fun2,
                R.drawable.fun3,
                R.drawable.fun4
        });
        //han
        imageGroups.add(new Integer[] {
                R.drawable.han1,
                R.drawable.han2,
                R.drawable.han3,
                R.drawable.han4,
                R.drawable.han5
        });
        //mai
        imageGroups.add(new Integer[] {
                R.drawable.mai1,
                R.drawable.mai2,
                R.drawable.mai3,
                R.drawable.mai4,
                R.drawable.mai5,
                R.drawable.mai6
        });
        //ima
        imageGroups.add(new Integer[] {
                R.drawable.ima1,
                R.drawable.ima2,
                R.drawable.ima3,
                R.drawable.ima4
        });
        //nani
        imageGroups.add(new Integer[] {
                R.drawable.nani1,
                R.drawable.nani2,
                R.drawable.nani3,
                R.drawable.nani4,
                R.drawable.nani5,
                R.drawable.nani6,
                R.drawable.nani7
        });
        //saki
        imageGroups.add(new Integer[] {
                R.drawable.saki1,
                R.drawable.saki2,
                R.drawable.saki3,
                R.drawable.saki4,
                R.drawable.saki5,
                R.drawable.saki6
        });
        //nama
        imageGroups.add(new Integer[] {
                R.drawable.nama1,
                R.drawable.nama2,
                R.drawable.nama3,
                R.drawable.nama4,
                R.drawable.nama5
        });
        //gaku
        imageGroups.add(new Integer[] {
                R.drawable.gaku1,
                R.drawable.gaku2,
                R.drawable.gaku3,
                R.drawable.gaku4,
                R.drawable.gaku5,
                R.drawable.gaku6,
                R.drawable.gaku7,
                R.drawable.gaku8
        });
        //kou
        imageGroups.add(new Integer[] {
                R.drawable.kou1,
                R.drawable.kou2,
                R.drawable.kou3,
                R.drawable.kou4,
                R.drawable.kou5,
                R.drawable.kou6,
                R.drawable.kou7,
                R.drawable.kou8,
                R.drawable.kou9,
                R.drawable.kou10
        });
        //na
        imageGroups.add(new Integer[] {
                R.drawable.na1,
                R.drawable.na2,
                R.drawable.na3,
                R.drawable.na4,
                R.drawable.na5,
                R.drawable.na6
        });
        //mae
        imageGroups.add(new Integer[] {
                R.drawable.mae1,
                R.drawable.mae2,
                R.drawable.mae3,
                R.drawable.mae4,
                R.drawable.mae5,
                R.drawable.mae6,
                R.drawable.mae7,
                R.drawable.mae8,
                R.drawable.mae9
        });
        //ushiro
        imageGroups.add(new Integer[] {
                R.drawable.ushiro1,
                R.drawable.ushiro2,
                R.drawable.ushiro3,
                R.drawable.ushiro4,
                R.drawable.ushiro5,
                R.drawable.ushiro6,
                R.drawable.ushiro7,
                R.drawable.ushiro8,
                R.drawable.ushiro9
        });
        //gogo
        imageGroups.add(new Integer[] {
                R.drawable.gogo1,
                R.drawable.gogo2,
                R.drawable.gogo3,
                R.drawable.gogo4
        });
        //aida
        imageGroups.add(new Integer[] {
                R.drawable.aida1,
                R.drawable.aida2,
                R.drawable.aida3,
                R.drawable.aida4,
                R.drawable.aida5,
                R.drawable.aida6,
                R.drawable.aida7,
                R.drawable.aida8,
                R.drawable.aida9,
                R.drawable.aida10,
                R.drawable.aida11,
                R.drawable.aida12
        });
        //dai
        imageGroups.add(new Integer[] {
                R.drawable.dai1,
                R.drawable.dai2,
                R.drawable.dai3
        });
        //chiisa
        imageGroups.add(new Integer[] {
                R.drawable.chiisa1,
                R.drawable.chiisa2,
                R.drawable.chiisa3
        });
        //taka
        imageGroups.add(new Integer[] {
                R.drawable.taka1,
                R.drawable.taka2,
                R.drawable.taka3,
                R.drawable.taka4,
                R.drawable.taka5,
                R.drawable.taka6,
                R.drawable.taka7,
                R.drawable.taka8,
                R.drawable.taka9,
                R.drawable.taka10
        });
        //yasu
        imageGroups.add(new Integer[] {
                R.drawable.yasu1,
                R.drawable.yasu2,
                R.drawable.yasu3,
                R.drawable.yasu4,
                R.drawable.yasu5,
                R.drawable.yasu6
        });
        //naga
        imageGroups.add(new Integer[] {
                R.drawable.naga1,
                R.drawable.naga2,
                R.drawable.naga3,
                R.drawable.naga4,
                R.drawable.naga5,
                R.drawable.naga6,
                R.drawable.naga7,
                R.drawable.naga8
        });
        //ooi
        imageGroups.add(new Integer[] {
                R.drawable.ooi1,
                R.drawable.ooi2,
                R.drawable.ooi3,
                R.drawable.ooi4,
                R.drawable.ooi5,
                R.drawable.ooi6
        });
        //sukuna
        imageGroups.add(new Integer[] {
                R.drawable.sukuna1,
                R.drawable.sukuna2,
                R.drawable.sukuna3,
                R.drawable.sukuna4
        });
        //atara
        imageGroups.add(new Integer[] {
                R.drawable.atara1,
                R.drawable.atara2,
                R.drawable.atara3,
                R.drawable.atara4,
                R.drawable.atara5,
                R.drawable.atara6,
                R.drawable.atara7,
                R.drawable.atara8,
                R.drawable.atara9,
                R.drawable.atara10,
                R.drawable.atara11,
                R.drawable.atara12,
                R.drawable.atara13
        });
        //furu
        imageGroups.add(new Integer[] {
                R.drawable.furu1,
                R.drawable.furu2,
                R.drawable.furu3,
                R.drawable.furu4,
                R.drawable.furu5
        });
        //tadashi
        imageGroups.add(new Integer[] {
                R.drawable.tadashi1,
                R.drawable.tadashi2,
                R.drawable.tadashi3,
                R.drawable.tadashi4,
                R.drawable.tadashi5
        });
        //ame
        imageGroups.add(new Integer[] {
                R.drawable.ame1,
                R.drawable.ame2,
                R.drawable.ame3,
                R.drawable.ame4,
                R.drawable.ame5,
                R.drawable.ame6,
                R.drawable.ame7,
                R.drawable.ame8
        });
        //ten
        imageGroups.add(new Integer[] {
                R.drawable.ten1,
                R.drawable.ten2,
                R.drawable.ten3,
                R.drawable.ten4
        });
        //kimochi
        imageGroups.add(new Integer[] {
                R.drawable.kimochi1,
                R.drawable.kimochi2,
                R.drawable.kimochi3,
                R.drawable.kimochi4,
                R.drawable.kimochi5,
                R.drawable.kimochi6
        });
        //sora
        imageGroups.add(new Integer[] {
                R.drawable.sora1,
                R.drawable.sora2,
                R.drawable.sora3,
                R.drawable.sora4,
                R.drawable.sora5,
                R.drawable.sora6,
                R.drawable.sora7,
                R.drawable.sora8
        });
        //haya
        imageGroups.add(new Integer[] {
                R.drawable.haya1,
                R.drawable.haya2,
                R.drawable.haya3,
                R.drawable.haya4,
                R.drawable.haya5,
                R.drawable.haya6
        });
        //hairu
        imageGroups.add(new Integer[] {
                R.drawable.hairu1,
                R.drawable.hairu2
        });
        //deru
        imageGroups.add(new Integer[] {
                R.drawable.deru1,
                R.drawable.deru2,
                R.drawable.deru3,
                R.drawable.deru4,
                R.drawable.deru5
        });
        //iku
        imageGroups.add(new Integer[] {
                R.drawable.iku1,
                R.drawable.iku2,
                R.drawable.iku3,
                R.drawable.iku4,
                R.drawable.iku5,
                R.drawable.iku6
        });
        //kuru
        imageGroups.add(new Integer[] {
                R.drawable.kuru1,
                R.drawable.kuru2,
                R.drawable.kuru3,
                R.drawable.kuru4,
                R.drawable.kuru5,
                R.drawable.kuru6,
                R.drawable.kuru7
        });
        //tomo
        imageGroups.add(new Integer[] {
                R.drawable.tomo1,
                R.drawable.tomo2,
                R.drawable.tomo3,
                R.drawable.tomo4
        });
        //ushi
        imageGroups.add(new Integer[] {
                R.drawable.ushi1,
                R.drawable.ushi2,
                R.drawable.ushi3,
                R.drawable.ushi4
        });
        //uma
        imageGroups.add(new Integer[] {
                R.drawable.uma1,
                R.drawable.uma2,
                R.drawable.uma3,
                R.drawable.uma4,
                R.drawable.uma5,
                R.drawable.uma6,
                R.drawable.uma7,
                R.drawable.uma8,
                R.drawable.uma9,
                R.drawable.uma10
        });
        //sakana
        imageGroups.add(new Integer[] {
                R.drawable.sakana1,
                R.drawable.sakana2,
                R.drawable.sakana3,
                R.drawable.sakana4,
                R.drawable.sakana5,
                R.drawable.sakana6,
                R.drawable.sakana7,
                R.drawable.sakana8,
                R.drawable.sakana9,
                R.drawable.sakana10,
                R.drawable.sakana11
        });
        //kai
        imageGroups.add(new Integer[] {
                R.drawable.kai1,
                R.drawable.kai2,
                R.drawable.kai3,
                R.drawable.kai4,
                R.drawable.kai5,
                R.drawable.kai6,
                R.drawable.kai7
        });
        //hana
        imageGroups.add(new Integer[] {
                R.drawable.hana1,
                R.drawable.hana2,
                R.drawable.hana3,
                R.drawable.hana4,
                R.drawable.hana5,
                R.drawable.hana6,
                R.drawable.hana7
        });
        //higashi
        imageGroups.add(new Integer[] {
                R.drawable.higashi1,
                R.drawable.higashi2,
                R.drawable.higashi3,
                R.drawable.higashi4,
                R.drawable.higashi5,
                R.drawable.higashi6,
                R.drawable.higashi7,
                R.drawable.higashi8
        });
        //nishi
        imageGroups.add(new Integer[] {
                R.drawable.nishi1,
                R.drawable.nishi2,
                R.drawable.nishi3,
                R.drawable.nishi4,
                R.drawable.nishi5,
                R.drawable.nishi6
        });
        //minami
        imageGroups.add(new Integer[] {
                R.drawable.minami1,
                R.drawable.minami2,
                R.drawable.minami3,
                R.drawable.minami4,
                R.drawable.minami5,
                R.drawable.minami6,
                R.drawable.minami7,
                R.drawable.minami8,
                R.drawable.minami9
        });
        //kita
        imageGroups.add(new Integer[] {
                R.drawable.kita1,
                R.drawable.kita2,
                R.drawable.kita3,
                R.drawable.kita4,
                R.drawable.kita5
        });
        //kuni
        imageGroups.add(new Integer[] {
                R.drawable.kuni1,
                R.drawable.kuni2,
                R.drawable.kuni3,
                R.drawable.kuni4,
                R.drawable.kuni5,
                R.drawable.kuni6,
                R.drawable.kuni7,
                R.drawable.kuni8
        });
        //au
        imageGroups.add(new Integer[] {
                R.drawable.au1,
                R.drawable.au2,
                R.drawable.au3,
                R.drawable.au4,
                R.drawable.au5,
                R.drawable.au6
        });
        //sha
        imageGroups.add(new Integer[] {
                R.drawable.sha1,
                R.drawable.sha2,
                R.drawable.sha3,
                R.drawable.sha4,
                R.drawable.sha5,
                R.drawable.sha6,
                R.drawable.sha7
        });
        //mise
        imageGroups.add(new Integer[] {
                R.drawable.mise1,
                R.drawable.mise2,
                R.drawable.mise3,
                R.drawable.mise4,
                R.drawable.mise5,
                R.drawable.mise6,
                R.drawable.mise7,
                R.drawable.mise8
        });
        //yasumi
        imageGroups.add(new Integer[] {
                R.drawable.yasumi1,
                R.drawable.yasumi2,
                R.drawable.yasumi3,
                R.drawable.yasumi4,
                R.drawable.yasumi5,
                R.drawable.yasumi6
        });
        //shuu
        imageGroups.add(new Integer[] {
                R.drawable.shuu1,
                R.drawable.shuu2,
                R.drawable.shuu3,
                R.drawable.shuu4,
                R.drawable.shuu5,
                R.drawable.shuu6,
                R.drawable.shuu7,
                R.drawable.shuu8,
                R.drawable.shuu9,
                R.drawable.shuu10,
                R.drawable.shuu11
        });
        //taberu
        imageGroups.add(new Integer[] {
                R.drawable.taberu1,
                R.drawable.taberu2,
                R.drawable.taberu3,
                R.drawable.taberu4,
                R.drawable.taberu5,
                R.drawable.taberu6,
                R.drawable.taberu7,
                R.drawable.taberu8,
                R.drawable.taberu9
        });
        //nomu
        imageGroups.add(new Integer[] {
                R.drawable.nomu1,
                R.drawable.nomu2,
                R.drawable.nomu3,
                R.drawable.nomu4,
                R.drawable.nomu5,
                R.drawable.nomu6,
                R.drawable.nomu7,
                R.drawable.nomu8,
                R.drawable.nomu9,
                R.drawable.nomu10,
                R.drawable.nomu11,
                R.drawable.nomu12
        });
        //iu
        imageGroups.add(new Integer[] {
                R.drawable.iu1,
                R.drawable.iu2,
                R.drawable.iu3,
                R.drawable.iu4,
                R.drawable.iu5,
                R.drawable.iu6,
                R.drawable.iu7
        });
        //miru
        imageGroups.add(new Integer[] {
                R.drawable.miru1,
                R.drawable.miru2,
                R.drawable.miru3,
                R.drawable.miru4,
                R.drawable.miru5,
                R.drawable.miru6,
                R.drawable.miru7
        });
        //tatsu
        imageGroups.add(new Integer[] {
                R.drawable.tatsu1,
                R.drawable.tatsu2,
                R.drawable.tatsu3,
                R.drawable.tatsu4,
                R.drawable.tatsu5
        });
        //hanasu
        imageGroups.add(new Integer[] {
                R.drawable.hanasu1,
                R.drawable.hanasu2,
                R.drawable.hanasu3,
                R.drawable.hanasu4,
                R.drawable.hanasu5,
                R.drawable.hanasu6,
                R.drawable.hanasu7,
                R.drawable.hanasu8,
                R.drawable.hanasu9,
                R.drawable.hanasu10,
                R.drawable.hanasu11,
                R.drawable.hanasu12,
                R.drawable.hanasu13
        });
        //yomu
        imageGroups.add(new Integer[] {
                R.drawable.yomu1,
                R.drawable.yomu2,
                R.drawable.yomu3,
                R.drawable.yomu4,
                R.drawable.yomu5,
                R.drawable.yomu6,
                R.drawable.yomu7,
                R.drawable.yomu8,
                R.drawable.yomu9,
                R.drawable.yomu10,
                R.drawable.yomu11,
                R.drawable.yomu12,
                R.drawable.yomu13,
                R.drawable.yomu14
        });
        //gengo
        imageGroups.add(new Integer[] {
                R.drawable.gengo1,
                R.drawable.gengo2,
                R.drawable.gengo3,
                R.drawable.gengo4,
                R.drawable.gengo5,
                R.drawable.gengo6,
                R.drawable.gengo7,
                R.drawable.gengo8,
                R.drawable.gengo9,
                R.drawable.gengo10,
                R.drawable.gengo11,
                R.drawable.gengo12,
                R.drawable.gengo13,
                R.drawable.gengo14
        });
        //kaku
        imageGroups.add(new Integer[] {
                R.drawable.kaku1,
                R.drawable.kaku2,
                R.drawable.kaku3,
                R.drawable.kaku4,
                R.drawable.kaku5,
                R.drawable.kaku6,
                R.drawable.kaku7,
                R.drawable.kaku8,
                R.drawable.kaku9,
                R.drawable.kaku10
        });
        //kiku
        imageGroups.add(new Integer[] {
                R.drawable.kiku1,
                R.drawable.kiku2,
                R.drawable.kiku3,
                R.drawable.kiku4,
                R.drawable.kiku5,
                R.drawable.kiku6,
                R.drawable.kiku7,
                R.drawable.kiku8,
                R.drawable.kiku9,
                R.drawable.kiku10,
                R.drawable.kiku11,
                R.drawable.kiku12,
                R.drawable.kiku13,
                R.drawable.kiku14
        });
        //kuruma
        imageGroups.add(new Integer[] {
                R.drawable.kuruma1,
                R.drawable.kuruma2,
                R.drawable.kuruma3,
                R.drawable.kuruma4,
                R.drawable.kuruma5,
                R.drawable.kuruma6,
                R.drawable.kuruma7
        });
        //michi
        imageGroups.add(new Integer[] {
                R.drawable.michi1,
                R.drawable.michi2,
                R.drawable.michi3,
                R.drawable.michi4,
                R.drawable.michi5,
                R.drawable.michi6,
                R.drawable.michi7,
                R.drawable.michi8,
                R.drawable.michi9,
                R.drawable.michi10,
                R.drawable.michi11,
                R.drawable.michi12
        });
        //den
        imageGroups.add(new Integer[] {
                R.drawable.den1,
                R.drawable.den2,
                R.drawable.den3,
                R.drawable.den4,
                R.drawable.den5,
                R.drawable.den6,
                R.drawable.den7,
                R.drawable.den8,
                R.drawable.den9,
                R.drawable.den10,
                R.drawable.den11,
                R.drawable.den12,
                R.drawable.den13
        });
        //eki
        imageGroups.add(new Integer[] {
                R.drawable.eki1,
                R.drawable.eki2,
                R.drawable.eki3,
                R.drawable.eki4,
                R.drawable.eki5,
                R.drawable.eki6,
                R.drawable.eki7,
                R.drawable.eki8,
                R.drawable.eki9,
                R.drawable.eki10,
                R.drawable.eki11,
                R.drawable.eki12,
                R.drawable.eki13,
                R.drawable.eki14
        });
        //kau
        imageGroups.add(new Integer[] {
                R.drawable.kau1,
                R.drawable.kau2,
                R.drawable.kau3,
                R.drawable.kau4,
                R.drawable.kau5,
                R.drawable.kau6,
                R.drawable.kau7,
                R.drawable.kau8,
                R.drawable.kau9,
                R.drawable.kau10,
                R.drawable.kau11,
                R.drawable.kau12
        });
        //shiro
        imageGroups.add(new Integer[] {
                R.drawable.shiro1,
                R.drawable.shiro2,
                R.drawable.shiro3,
                R.drawable.shiro4,
                R.drawable.shiro5
        });
        //kuro
        imageGroups.add(new Integer[] {
                R.drawable.kuro1,
                R.drawable.kuro2,
                R.drawable.kuro3,
                R.drawable.kuro4,
                R.drawable.kuro5,
                R.drawable.kuro6,
                R.drawable.kuro7,
                R.drawable.kuro8,
                R.drawable.kuro9,
                R.drawable.kuro10,
                R.drawable.kuro11
        });
        //aka
        imageGroups.add(new Integer[] {
                R.drawable.aka1,
                R.drawable.aka2,
                R.drawable.aka3,
                R.drawable.aka4,
                R.drawable.aka5,
                R.drawable.aka6,
                R.drawable.aka7
        });
        //ao
        imageGroups.add(new Integer[] {
                R.drawable.ao1,
                R.drawable.ao2,
                R.drawable.ao3,
                R.drawable.ao4,
                R.drawable.ao5,
                R.drawable.ao6,
                R.drawable.ao7,
                R.drawable.ao8
        });
        //akarui
        imageGroups.add(new Integer[] {
                R.drawable.akarui1,
                R.drawable.akarui2,
                R.drawable.akarui3,
                R.drawable.akarui4,
                R.drawable.akarui5,
                R.drawable.akarui6,
                R.drawable.akarui7,
                R.drawable.akarui8
        });
        //fu
        imageGroups.add(new Integer[] {
                R.drawable.fu1,
                R.drawable.fu2,
                R.drawable.fu3,
                R.drawable.fu4
        });
        //isogu
        imageGroups.add(new Integer[] {
                R.drawable.isogu1,
                R.drawable.isogu2,
                R.drawable.isogu3,
                R.drawable.isogu4,
                R.drawable.isogu5,
                R.drawable.isogu6,
                R.drawable.isogu7,
                R.drawable.isogu8,
                R.drawable.isogu9
        });
        //sumu
        imageGroups.add(new Integer[] {
                R.drawable.sumu1,
                R.drawable.sumu2,
                R.drawable.sumu3,
                R.drawable.sumu4,
                R.drawable.sumu5,
                R.drawable.sumu6,
                R.drawable.sumu7
        });
        //tokoro
        imageGroups.add(new Integer[] {
                R.drawable.tokoro1,
                R.drawable.tokoro2,
                R.drawable.tokoro3,
                R.drawable.tokoro4,
                R.drawable.tokoro5,
                R.drawable.tokoro6,
                R.drawable.tokoro7,
                R.drawable.tokoro8
        });
        //tsuyoi
        imageGroups.add(new Integer[] {
                R.drawable.tsuyoi1,
                R.drawable.tsuyoi2,
                R.drawable.tsuyoi3,
                R.drawable.tsuyoi4,
                R.drawable.tsuyoi5,
                R.drawable.tsuyoi6,
                R.drawable.tsuyoi7,
                R.drawable.tsuyoi8,
                R.drawable.tsuyoi9,
                R.drawable.tsuyoi10,
                R.drawable.tsuyoi11
        });
        //yowai
        imageGroups.add(new Integer[] {
                R.drawable.yowai1,
                R.drawable.yowai2,
                R.drawable.yowai3,
                R.drawable.yowai4,
                R.drawable.yowai5,
                R.drawable.yowai6,
                R.drawable.yowai7,
                R.drawable.yowai8,
                R.drawable.yowai9,
                R.drawable.yowai10
        });
        //hiku
        imageGroups.add(new Integer[] {
                R.drawable.hiku1,
                R.drawable.hiku2,
                R.drawable.hiku3,
                R.drawable.hiku4,
                R.drawable.hiku5,
                R.drawable.hiku6,
                R.drawable.hiku7
        });
        //mijika
        imageGroups.add(new Integer[] {
                R.drawable.mijika1,
                R.drawable.mijika2,
                R.drawable.mijika3,
                R.drawable.mijika4,
                R.drawable.mijika5,
                R.drawable.mijika6,
                R.drawable.mijika7,
                R.drawable.mijika8,
                R.drawable.mijika9,
                R.drawable.mijika10,
                R.drawable.mijika11,
                R.drawable.mijika12
        });
        // Returns the field itself, not a copy, so changes the caller makes to the list or to any
        // of its arrays stay in this instance until the next call rebuilds it. Every group has at
        // least one id: the smallest, ichi at index 10, holds one, and the largest, such as yomu
        // at index 101, hold fourteen, so a caller can read element 0 of any group without an
        // empty check.
        return imageGroups;
    }
}
