// Part of the Baidu search stand-ins (not an SDK class): the small place list (places.txt beside
// this class, loaded as a class resource) that GeoCoder and PoiSearch compute their answers from,
// and the main-thread delivery those stand-ins share.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static List<PoiInfo> all;

    private Places() {
    }

    public static void onMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The places within maxMeters of the point, nearest first, at most limit of them. */
    public static List<PoiInfo> nearest(final LatLng point, double maxMeters, int limit) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : all()) {
            if (distance(point, p.location) <= maxMeters) found.add(copy(p));
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    /** The places whose name or address contains the keyword, in the given city (null = any city). */
    public static List<PoiInfo> matching(String keyword, String city) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : all()) {
            if ((city == null || sameCity(city, p.city))
                    && (p.name.toLowerCase(Locale.ROOT).contains(k) || p.address.toLowerCase(Locale.ROOT).contains(k))) {
                found.add(copy(p));
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // "北京" and "北京市" name the same city.
    private static boolean sameCity(String asked, String city) {
        return bare(asked).equals(bare(city));
    }

    private static String bare(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    private static PoiInfo copy(PoiInfo p) {
        PoiInfo c = new PoiInfo();
        c.name = p.name;
        c.address = p.address;
        c.city = p.city;
        c.location = p.location;
        return c;
    }

    private static synchronized List<PoiInfo> all() {
        if (all != null) return all;
        List<PoiInfo> list = new ArrayList<>();
        InputStream in = Places.class.getResourceAsStream("places.txt");
        if (in == null) throw new IllegalStateException("places.txt is missing beside " + Places.class.getName());
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|");
                PoiInfo p = new PoiInfo();
                p.name = f[0];
                p.address = f[1];
                p.city = f[2];
                p.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                list.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read places.txt", e);
        }
        all = list;
        return all;
    }
}
