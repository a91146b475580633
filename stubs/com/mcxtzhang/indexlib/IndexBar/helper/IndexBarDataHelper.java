// Replacement for SuspensionIndexBar's data helper (com.mcxtzhang.indexlib.IndexBar.helper), not served. The library ships its own pinyin table; this one has none: it uses the platform's ICU transliterator "Han-Latin/Names" (android.icu, API 29+) and, below API 29, indexes Latin initials only and puts every other name under "#", sorted by its own text.
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;
import android.os.Build;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelper {
    private static Transliterator toLatin;

    /** Sets each row's pinyin and index tag, then sorts by tag ("#" last) and pinyin. */
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) return;
        for (BaseIndexPinyinBean d : datas) {
            if (!d.isNeedToPinyin()) continue;
            String pinyin = toPinyin(d.getTarget());
            d.setBaseIndexPinyin(pinyin);
            char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            d.setBaseIndexTag(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                String ta = a.getBaseIndexTag() == null ? "#" : a.getBaseIndexTag();
                String tb = b.getBaseIndexTag() == null ? "#" : b.getBaseIndexTag();
                if (!ta.equals(tb)) {
                    if (ta.equals("#")) return 1;
                    if (tb.equals("#")) return -1;
                    return ta.compareTo(tb);
                }
                String pa = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
                String pb = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
                return pa.compareTo(pb);
            }
        });
    }

    /** Upper-case Latin spelling without spaces, e.g. 北京 -> BEIJING; "" for null. */
    private static synchronized String toPinyin(String text) {
        if (text == null) return "";
        String latin = text;
        if (Build.VERSION.SDK_INT >= 29) {
            if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
            latin = toLatin.transliterate(text);
        }
        return latin.replace(" ", "").toUpperCase(Locale.US);
    }
}
