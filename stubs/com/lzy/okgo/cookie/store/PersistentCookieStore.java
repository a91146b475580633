// Replacement for OkGo 2.x's PersistentCookieStore (com.lzy.okgo.cookie.store), not served: an okhttp3 CookieJar kept in SharedPreferences, so cookies outlive the process until they expire.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private static final String PREFS = "okgo_cookie";
    private static final String KEY = "cookies";
    private final SharedPreferences prefs;
    /** name|domain|path -> cookie */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String line : prefs.getStringSet(KEY, new HashSet<String>())) {
            int tab = line.indexOf('\t');
            if (tab <= 0) continue;
            Cookie c = Cookie.parse(new HttpUrl.Builder().scheme("http").host(line.substring(0, tab)).build(),
                    line.substring(tab + 1));
            if (c != null) cookies.put(key(c), c);
        }
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        long now = System.currentTimeMillis();
        for (Cookie c : list) {
            if (c.expiresAt() < now) cookies.remove(key(c));
            else cookies.put(key(c), c);
        }
        persist();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        boolean changed = false;
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) {
                it.remove();
                changed = true;
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        if (changed) persist();
        return result;
    }

    private void persist() {
        Set<String> lines = new HashSet<>();
        for (Cookie c : cookies.values()) lines.add(c.domain() + "\t" + c.toString());
        prefs.edit().putStringSet(KEY, lines).apply();
    }
}
